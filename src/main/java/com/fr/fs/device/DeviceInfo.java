/*
 * Holds one device's MAC address, name and passed flag, and converts it to a JSON object or to a
 * single XML element and back. writeXML and readXML use the same three attribute names, so what
 * writeXML emits is what readXML expects. UserDevice builds its device list from these objects.
 */
package com.fr.fs.device;

import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

/**
 * One device of a user: its MAC address, its name and whether it has passed.
 */
public class DeviceInfo implements XMLable {
    /**
     * Element name that writeXML opens for each device.
     */
    public static final String XML_TAG = "DeviceInfo";

    private String macAddress;
    private String deviceName;
    private boolean passed;

    public DeviceInfo() {
    }

    public DeviceInfo(String macAddress, String deviceName, boolean passed) {
        this.macAddress = macAddress;
        this.deviceName = deviceName;
        this.passed = passed;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public boolean isPassed() {
        return passed;
    }

    public void setPassed(boolean passed) {
        this.passed = passed;
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject jo = new JSONObject();
        jo.put("macAddress", macAddress);
        jo.put("deviceName", deviceName);
        jo.put("passed", passed);
        return jo;
    }

    /**
     * Reads the attributes of the reader's current node.
     */
    @Override
    public void readXML(XMLableReader reader) {
        // Missing attributes leave macAddress and deviceName null and passed false; every field is
        // overwritten, so a reused instance keeps nothing from its earlier values.
        this.macAddress = reader.getAttrAsString("macAddress", null);
        this.deviceName = reader.getAttrAsString("deviceName", null);
        this.passed = reader.getAttrAsBoolean("passed", false);
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        // Writes one empty element with three attributes and closes it at once.
        writer.startTAG(XML_TAG).attr("macAddress", macAddress).attr("deviceName", deviceName).attr("passed", passed).end();
    }
}
