/*
 * Holds one user name and the list of devices bound to that user, each a DeviceInfo keyed by MAC
 * address with a passed flag that marks it as approved. addDeviceInfo, bind, unbind and
 * updateMacAddress change the list in place, and they find entries through the same MAC comparison
 * as findDeviceInfoByMacAddress. matchMacAddress accepts a MAC only if its entry is also passed.
 * readXML and writeXML map the object to a UserDevice element that has a username attribute and
 * DeviceInfo children. Equality and hashing use the username alone.
 */
package com.fr.fs.device;

import com.fr.general.ComparatorUtils;
import com.fr.json.JSONArray;
import com.fr.json.JSONException;
import com.fr.stable.StringUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserDevice implements XMLable {
    public static final String XML_TAG = "UserDevice";

    private String username;
    private List<DeviceInfo> deviceInfoList = new ArrayList<DeviceInfo>();

    public UserDevice() {
    }

    /**
     * The list starts with this one device.
     */
    public UserDevice(String username, DeviceInfo deviceInfo) {
        this.username = username;
        this.deviceInfoList.add(deviceInfo);
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isEmpty() {
        return this.deviceInfoList.isEmpty();
    }

    /**
     * Works as an upsert by MAC: the first entry with an equal MAC takes the new passed flag and
     * device name and keeps its own MAC; a new MAC is appended.
     */
    public void addDeviceInfo(DeviceInfo deviceInfo) {
        boolean find = false;
        for (DeviceInfo info : deviceInfoList) {
            if (ComparatorUtils.equals(info.getMacAddress(), deviceInfo.getMacAddress())) {
                info.setPassed(deviceInfo.isPassed());
                info.setDeviceName(deviceInfo.getDeviceName());
                find = true;
                break;
            }
        }
        if (!find) {
            this.deviceInfoList.add(deviceInfo);
        }
    }

    public boolean matchMacAddress(String macAddress) {
        for (DeviceInfo info : deviceInfoList) {
            // A MAC that is present but not passed still gives false.
            if (ComparatorUtils.equals(info.getMacAddress(), macAddress) && info.isPassed()) {
                return true;
            }
        }
        return false;
    }

    public DeviceInfo findDeviceInfoByMacAddress(String macAddress) {
        for (DeviceInfo info : deviceInfoList) {
            if (ComparatorUtils.equals(info.getMacAddress(), macAddress)) {
                return info;
            }
        }
        // Returns the first entry with an equal MAC, or null.
        return null;
    }

    public void unbind(String macAddress, String wrong) {
        Iterator<DeviceInfo> it = deviceInfoList.iterator();
        // With a MAC given, only the first matching entry is removed. With a blank MAC, wrong
        // "false" removes every unapproved entry and "true" removes every approved one. Any other
        // value removes nothing. For example, with entries A (passed) and B (not passed), wrong
        // "false" leaves only A. The two checks below test opposite isPassed values, so it.remove
        // runs at most once per element.
        if (!StringUtils.isBlank(macAddress)) {
            while (it.hasNext()) {
                DeviceInfo info = it.next();
                if (ComparatorUtils.equals(info.getMacAddress(), macAddress)) {
                    it.remove();
                    return;
                }
            }
        } else {
            while (it.hasNext()) {
                DeviceInfo info = it.next();
                if (!info.isPassed() && "false".equals(wrong)){
                    it.remove();
                }
                if (info.isPassed() && "true".equals(wrong)){
                    it.remove();
                }
            }
        }


    }

    public void bind(String macAddress, String deviceName) {
        // A blank MAC or name approves every device; otherwise an existing entry is approved with
        // its name unchanged, or a new passed entry is added.
        if (StringUtils.isBlank(macAddress) || StringUtils.isBlank(deviceName) ) {
            for(DeviceInfo deviceInfo : deviceInfoList){
                deviceInfo.setPassed(true);
            }
        }else{
            DeviceInfo deviceInfo = findDeviceInfoByMacAddress(macAddress);
            if(deviceInfo != null){
               deviceInfo.setPassed(true);
            }else{
                addDeviceInfo(new DeviceInfo(macAddress,deviceName,true));
            }
        }

    }

    public void updateMacAddress(String oldMacAddress, String newMacAddress) {
        // A blank old MAC does nothing; only the first match is renamed, and the new MAC is not
        // compared with the other entries.
        if(!StringUtils.isBlank(oldMacAddress)){
            DeviceInfo deviceInfo = findDeviceInfoByMacAddress(oldMacAddress);
            if(deviceInfo != null){
                deviceInfo.setMacAddress(newMacAddress);
            }
        }
    }

    public JSONArray toJSONArray() throws JSONException {
        JSONArray ja = new JSONArray();
        for (DeviceInfo info : deviceInfoList) {
            ja.put(info.toJSONObject());
        }
        return ja;
    }

    @Override
    public void readXML(XMLableReader reader) {
        // The attribute event clears the list, so each read replaces the current devices rather
        // than adding to them.
        if (reader.isAttr()) {
            this.deviceInfoList.clear();
        }
        if (reader.isChildNode()) {
            String tagName = reader.getTagName();
            if (tagName.equals(XML_TAG)) {
                this.username = reader.getAttrAsString("username", null);
                // The nested reader appends one DeviceInfo for each DeviceInfo child element
                // inside the UserDevice element.
                reader.readXMLObject(new XMLReadable() {
                    @Override
                    public void readXML(XMLableReader reader) {
                        if (reader.isChildNode()) {
                            String tagName = reader.getTagName();
                            if (tagName.equals("DeviceInfo")) {
                                DeviceInfo deviceInfo = new DeviceInfo();
                                deviceInfo.readXML(reader);
                                UserDevice.this.deviceInfoList.add(deviceInfo);
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML_TAG);
        writer.attr("username", this.username);
        for (DeviceInfo deviceInfo : deviceInfoList) {
            deviceInfo.writeXML(writer);
        }
        writer.end();
    }

    public Object clone() throws CloneNotSupportedException {
        // UserDevice extends Object directly, so this is a shallow copy that shares the same
        // deviceInfoList.
        return super.clone();
    }

    public boolean equals(Object o) {
        // Compares usernames only, so two users with different device lists are equal.
        return o instanceof UserDevice &&
                ComparatorUtils.equals(((UserDevice) o).username, this.username);
    }

    public int hashCode() {
        // Throws NullPointerException when username is null, for example on an instance made by
        // the no-argument constructor.
        return this.username.hashCode();
    }
}
