/*
 * Checks UserDevice's device bookkeeping by MAC address, binding and unbinding, JSON export, XML
 * round trip, equality and clone. Each test starts from user(), in which m1 is passed and m2 and
 * m3 are not.
 */
package com.fr.fs.device;

import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;
import org.junit.jupiter.api.Test;

import java.io.StringReader;
import java.io.StringWriter;

import static org.junit.jupiter.api.Assertions.*;

class UserDeviceTest {

    private static UserDevice user() {
        UserDevice user = new UserDevice("alice", new DeviceInfo("m1", "laptop", true));
        user.addDeviceInfo(new DeviceInfo("m2", "phone", false));
        user.addDeviceInfo(new DeviceInfo("m3", "tablet", false));
        return user;
    }

    /**
     * Wraps writeXML in a Users root and flushes before taking the text.
     */
    private static String xml(UserDevice user) {
        StringWriter out = new StringWriter();
        XMLPrintWriter writer = new XMLPrintWriter(out);
        writer.startTAG("Users");
        user.writeXML(writer);
        writer.end();
        writer.flush();
        return out.toString();
    }

    @Test
    void keepsDevicesByMac() {
        UserDevice user = user();
        // A duplicate MAC replaces the existing device, so the count stays at 3 and m2 takes the
        // new name.
        user.addDeviceInfo(new DeviceInfo("m2", "new phone", true));
        assertEquals(3, user.toJSONArray().length());
        assertEquals("new phone", user.findDeviceInfoByMacAddress("m2").getDeviceName());
        // matchMacAddress needs a device that is both known and passed: m2 is now passed, m3 is
        // not, and m9 is unknown.
        assertTrue(user.matchMacAddress("m2"));
        assertFalse(user.matchMacAddress("m3"));
        assertFalse(user.matchMacAddress("m9"));
        user.updateMacAddress("m3", "m4");
        assertNull(user.findDeviceInfoByMacAddress("m3"));
        assertEquals("tablet", user.findDeviceInfoByMacAddress("m4").getDeviceName());
        assertFalse(user.isEmpty());
        assertTrue(new UserDevice().isEmpty());
    }

    @Test
    void bindsAndUnbinds() {
        UserDevice user = user();
        // Binding an unknown MAC adds it as passed; binding a known one keeps the stored name.
        user.bind("m9", "watch");
        user.bind("m3", "other name");
        assertTrue(user.matchMacAddress("m9") && user.matchMacAddress("m3"));
        assertEquals("tablet", user.findDeviceInfoByMacAddress("m3").getDeviceName());
        user.unbind("m9", "whatever");
        assertNull(user.findDeviceInfoByMacAddress("m9"));

        // At this point m1 and m3 are passed and m2 is not. An empty MAC with "other" removes
        // nothing, a blank " " with "false" removes the unpassed m2, and null with "true" removes
        // the passed rest.
        user.unbind("", "other");
        assertEquals(3, user.toJSONArray().length());
        user.unbind(" ", "false");
        assertEquals(2, user.toJSONArray().length());
        assertNull(user.findDeviceInfoByMacAddress("m2"));
        user.unbind(null, "true");
        assertTrue(user.isEmpty());

        UserDevice blank = user();
        // An empty name leaves m3 matched along with m2.
        blank.bind("m2", "");
        assertTrue(blank.matchMacAddress("m2") && blank.matchMacAddress("m3"));
    }

    @Test
    void exportsAndReadsBack() throws Exception {
        UserDevice user = user();
        assertEquals("m2", user.toJSONArray().getJSONObject(1).getString("macAddress"));
        assertFalse(user.toJSONArray().getJSONObject(1).getBoolean("passed"));

        UserDevice back = new UserDevice();
        back.addDeviceInfo(new DeviceInfo("old", "old", true));
        String xml = xml(user);
        // Reading twice into a UserDevice that already held an old device still leaves exactly the
        // written devices.
        new XMLableReader(new StringReader(xml)).readXMLObject(back);
        new XMLableReader(new StringReader(xml)).readXMLObject(back);
        assertEquals("alice", back.getUsername());
        assertEquals(user, back);
        assertEquals(user.toJSONArray().length(), back.toJSONArray().length());
        assertEquals("tablet", back.findDeviceInfoByMacAddress("m3").getDeviceName());
        // The passed flag survives the round trip: m1 matches, m2 does not.
        assertTrue(back.matchMacAddress("m1") && !back.matchMacAddress("m2"));

        // The test expects a device added to the clone to be seen by the original too.
        UserDevice copy = (UserDevice) user.clone();
        copy.addDeviceInfo(new DeviceInfo("m5", "shared", true));
        assertTrue(user.matchMacAddress("m5"));
        // A different username with no device is not equal.
        assertNotEquals(user, new UserDevice("bob", null));
    }
}
