/*
 * Tests how ExtraPlatformClassManager turns platform.xml entries into plugin objects. Most tests
 * write a platform.xml into a temporary environment folder and call getInstance, which builds a
 * manager from that folder. Two tests instead construct a manager and feed readXML one node at a
 * time, passing a tag list and a PluginSimplify. The nested classes are the plugins the entries
 * name, including ones that are rejected for their type, their API level or a missing class.
 */
package com.fr.fs.plugin;

import com.fr.fs.fun.OutputFormatProcessor;
import com.fr.fs.fun.impl.AbstractFSSyncDBGenIDCompatibleProcessor;
import com.fr.fs.fun.impl.AbstractFSUACompatibleProcessor;
import com.fr.fs.fun.impl.AbstractFileSenderProcessor;
import com.fr.fs.fun.impl.AbstractFsConfigCompatibleProcessor;
import com.fr.fs.fun.impl.AbstractGradeAuthManagerProcessor;
import com.fr.fs.fun.impl.AbstractLoginUIProcessor;
import com.fr.fs.fun.impl.AbstractPlateProvider;
import com.fr.fs.fun.impl.AbstractPlatformDBCacheProcessor;
import com.fr.fs.fun.impl.AbstractThemeFinder;
import com.fr.fs.fun.impl.AbstractThemeVariousProvider;
import com.fr.general.GeneralContext;
import com.fr.plugin.PluginLicenseManager;
import com.fr.stable.bridge.StableFactory;
import com.fr.stable.fun.Authorize;
import com.fr.stable.plugin.PluginSimplify;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLableReader;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ExtraPlatformClassManagerTest {
    /**
     * Minimal implementations; each relies on its base class for currentAPILevel and the other
     * defaults.
     */
    public static class Plate extends AbstractPlateProvider {}
    public static class Theme extends AbstractThemeVariousProvider {}
    public static class OtherTheme extends AbstractThemeVariousProvider {}
    public static class Login extends AbstractLoginUIProcessor {}
    /**
     * Implements the interface directly, so it supplies currentAPILevel itself and returns 1.
     */
    public static class Output implements OutputFormatProcessor {
        public int currentAPILevel() { return 1; }
    }
    public static class Sender extends AbstractFileSenderProcessor {}
    public static class Config extends AbstractFsConfigCompatibleProcessor {}
    public static class DBCache extends AbstractPlatformDBCacheProcessor {}
    public static class UA extends AbstractFSUACompatibleProcessor {}
    public static class Finder extends AbstractThemeFinder {}
    public static class Grade extends AbstractGradeAuthManagerProcessor {}
    public static class SyncID extends AbstractFSSyncDBGenIDCompatibleProcessor {}
    /**
     * API level 0; skipsBadEntriesAndReadsTheRest shows that a finder at this level is not stored.
     */
    public static class OldFinder extends AbstractThemeFinder {
        public int currentAPILevel() { return 0; }
    }
    @Authorize
    public static class PaidOldFinder extends OldFinder {}

    /**
     * Binary-name prefix for the nested classes, ending in ExtraPlatformClassManagerTest$; entries
     * write $Plate, and the replace in load turns that into a loadable name.
     */
    private static final String P = ExtraPlatformClassManagerTest.class.getName() + "$";

    @TempDir
    Path dir;

    /**
     * Creates its own subfolder so each environment has a separate platform.xml, then points
     * GeneralContext at it, so the next getInstance reflects that file.
     */
    private ExtraPlatformClassManager load(String name, String entries) throws Exception {
        Path env = Files.createDirectories(dir.resolve(name));
        // Every $ in entries becomes P, so '$Plate' names the nested Plate class; the $ inside P
        // is not replaced again because replace makes a single pass.
        Files.writeString(env.resolve("platform.xml"), "<Plugins>" + entries.replace("$", P) + "</Plugins>");
        GeneralContext.setEnvFolder(env.toFile());
        return ExtraPlatformClassManager.getInstance();
    }

    @Test
    void loadsEachTagIntoItsSlot() throws Exception {
        // One entry per tag; each getter below must return an instance of the class its tag named.
        ExtraPlatformClassManager m = load("all", "<PlateProvider class='$Plate'/><ThemeVariousProvider class='$Theme'/>"
                + "<LoginUIProcessor class='$Login'/><OutputFormatProcessor class='$Output'/><FileSenderProcessor class='$Sender'/>"
                + "<FSConfigCompatibleProcessor class='$Config'/><PlatformDBCacheProcessor class='$DBCache'/>"
                + "<FSUACompatibleProcessor class='$UA'/><ThemeFinder class='$Finder'/>"
                + "<GradeAuthManagerProcessor class='$Grade'/><FSSyncDBGenIDCompatibleProcessor class='$SyncID'/>");
        assertInstanceOf(Plate.class, m.getPlateProviders()[0]);
        assertInstanceOf(Theme.class, m.getThemeVariousProviders()[0]);
        assertInstanceOf(Login.class, m.getLoginUIProcessor());
        assertInstanceOf(Output.class, m.getOutputFormatProcessor());
        assertInstanceOf(Sender.class, m.getFileSenderProcessor());
        assertInstanceOf(Config.class, m.getFsConfigCompatibleProcessor());
        assertInstanceOf(DBCache.class, m.getDbCacheProcessor());
        assertInstanceOf(UA.class, m.getFSUACompatibleProcessor());
        assertInstanceOf(Finder.class, m.getThemeFinder());
        assertInstanceOf(Grade.class, m.getGradeAuthManagerProcessor());
        assertInstanceOf(SyncID.class, m.getSyncDBGenIDCompatibleProcessor());

        // An empty Plugins element yields zero-length arrays rather than null.
        ExtraPlatformClassManager none = load("none", "");
        assertEquals(0, none.getPlateProviders().length);
        assertEquals(0, none.getThemeVariousProviders().length);
    }

    @Test
    void skipsBadEntriesAndReadsTheRest() throws Exception {
        ExtraPlatformClassManager m = new ExtraPlatformClassManager();
        List<String> tags = new ArrayList<String>();
        String xml = "<Plugins><PlateProvider class='$Missing'/><PlateProvider class='$Plate'/><LoginUIProcessor class='$Plate'/>"
                + "<ThemeFinder class='$OldFinder'/><FileSenderProcessor/><Unknown class='$Sender'/><ThemeVariousProvider class='$Theme'/></Plugins>";
        // readXMLObject hands each node to the lambda, which forwards it to readXML with the tag
        // list and PluginSimplify.NULL.
        new XMLableReader(new StringReader(xml.replace("$", P))).readXMLObject(r -> m.readXML(r, tags, PluginSimplify.NULL));
        // Of the two PlateProvider entries only the loadable one counts. Plate under
        // LoginUIProcessor is the wrong type, OldFinder is level 0, and a tag without a class
        // leaves its slot null.
        assertEquals(1, m.getPlateProviders().length);
        assertNull(m.getLoginUIProcessor());
        assertNull(m.getThemeFinder());
        assertNull(m.getFileSenderProcessor());
        assertEquals(1, m.getThemeVariousProviders().length);
        // Every child tag is recorded in document order, including the skipped and unknown ones.
        assertEquals(Arrays.asList("PlateProvider", "PlateProvider", "LoginUIProcessor", "ThemeFinder", "FileSenderProcessor", "Unknown", "ThemeVariousProvider"), tags);
    }

    @Test
    void registersPaidPluginBeforeBuildingIt() throws Exception {
        ExtraPlatformClassManager m = new ExtraPlatformClassManager();
        PluginSimplify paid = PluginSimplify.create("paid");
        PluginSimplify free = PluginSimplify.create("free");
        // The paid plugin's finder is level 0 and not kept, yet its plugin is still recorded as
        // paid; the free plugin's Finder then fills the slot.
        new XMLableReader(new StringReader("<Plugins><ThemeFinder class='" + P + "PaidOldFinder'/></Plugins>")).readXMLObject(r -> m.readXML(r, null, paid));
        new XMLableReader(new StringReader("<Plugins><ThemeFinder class='" + P + "Finder'/></Plugins>")).readXMLObject(r -> m.readXML(r, null, free));
        assertTrue(PluginLicenseManager.getInstance().isPaid(paid));
        assertFalse(PluginLicenseManager.getInstance().isPaid(free));
        assertInstanceOf(Finder.class, m.getThemeFinder());
    }

    @Test
    void handsExtraScheduleToTheRegisteredReader() throws Exception {
        List<String> got = new ArrayList<String>();
        // Registered before load, so the manager can hand it the extra-schedule children.
        StableFactory.registerMarkedObject("ExtraPlatformScheduleClassManagerProvider",
                (XMLReadable) r -> got.add(r.getTagName() + ":" + r.getAttrAsString("name", "")));
        load("schedule", "<extra-schedule><task name='a'/><task name='b'/></extra-schedule><PlateProvider class='$Plate'/>");
        // Each task child of extra-schedule reaches the reader in order, with its name attribute.
        assertEquals(Arrays.asList("task:a", "task:b"), got);
    }

    @Test
    void rebuildsFromTheNewEnvironment() throws Exception {
        ExtraPlatformClassManager first = load("first", "<LoginUIProcessor class='$Login'/>");
        ExtraPlatformClassManager second = load("second", "");
        // Switching environments yields a new manager built only from the second file, and
        // getInstance keeps returning that manager.
        assertNotSame(first, second);
        assertNull(second.getLoginUIProcessor());
        assertSame(second, ExtraPlatformClassManager.getInstance());
    }

    @Test
    void baseClassesGiveTheirDefaults() throws Exception {
        // Two Theme entries and one OtherTheme give two providers, so the repeated class counts
        // once.
        ExtraPlatformClassManager m = load("themes", "<ThemeVariousProvider class='$Theme'/><ThemeVariousProvider class='$Theme'/>"
                + "<ThemeVariousProvider class='$OtherTheme'/><FSConfigCompatibleProcessor class='$Config'/>");
        assertEquals(2, m.getThemeVariousProviders().length);
        // The base mark4Provider returns the implementing class's name.
        assertEquals(Theme.class.getName(), new Theme().mark4Provider());
        // The default compatibleControlSet is called only to show that it completes without
        // throwing.
        m.getFsConfigCompatibleProcessor().compatibleControlSet();
    }
}
