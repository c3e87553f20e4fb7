/*
 * Acts as the host application for the platform library: main runs four demos in a fixed order and
 * prints their results to standard output. The plugin demo registers a schedule reader and points
 * the environment at example/, so ExtraPlatformClassManager builds its slots from that folder. It
 * then switches to the current directory to show that getInstance returns a rebuilt manager. The
 * post and reportlet demos work through the PostControl and ReportletEntryDAO singletons, and the
 * device demo round-trips one user through XML.
 */
import com.fr.data.dao.DAOException;
import com.fr.fs.base.entity.Post;
import com.fr.fs.control.CompanyRoleControl;
import com.fr.fs.control.PostControl;
import com.fr.fs.dao.ReportletEntryDAO;
import com.fr.fs.device.DeviceInfo;
import com.fr.fs.device.UserDevice;
import com.fr.fs.fun.impl.AbstractFileSenderProcessor;
import com.fr.fs.fun.impl.AbstractLoginUIProcessor;
import com.fr.fs.fun.impl.AbstractPlateProvider;
import com.fr.fs.fun.impl.AbstractThemeFinder;
import com.fr.fs.fun.impl.AbstractThemeVariousProvider;
import com.fr.fs.plugin.ExtraPlatformClassManager;
import com.fr.fs.schedule.entry.ReportletEntry;
import com.fr.general.GeneralContext;
import com.fr.plugin.PluginLicenseManager;
import com.fr.stable.bridge.StableFactory;
import com.fr.stable.fun.Authorize;
import com.fr.stable.plugin.PluginSimplify;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLableReader;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.List;

/**
 * Plays the host's part: points the environment at example/, registers a schedule reader, and
 * calls the library's own classes.
 */
public class Example {

    /**
     * Empty subclasses of the library bases, so the objects the manager builds carry only the
     * bases' behaviour.
     */
    public static class SamplePlate extends AbstractPlateProvider {
    }

    public static class SampleTheme extends AbstractThemeVariousProvider {
    }

    public static class SampleLogin extends AbstractLoginUIProcessor {
    }

    @Authorize
    public static class PaidThemeFinder extends AbstractThemeFinder {
    }

    /**
     * Overrides the API level with 0; in the manager test a level-0 ThemeFinder is not kept, which
     * is the case the FileSenderProcessor printout labels.
     */
    public static class OldFileSender extends AbstractFileSenderProcessor {
        public int currentAPILevel() {
            return 0;
        }
    }

    /**
     * Each step prints its own heading; plugins runs first and leaves the environment folder set
     * to the current directory.
     */
    public static void main(String[] args) throws Exception {
        plugins();
        posts();
        reportlets();
        devices();
    }

    private static void plugins() {
        System.out.println("== Plugins (example/platform.xml)");
        // Registered before the environment folder changes, the same order the manager test uses,
        // so extra-schedule children of platform.xml reach this reader; it prints each tag with
        // its name attribute, defaulting to an empty string.
        StableFactory.registerMarkedObject("ExtraPlatformScheduleClassManagerProvider", new XMLReadable() {
            public void readXML(XMLableReader reader) {
                System.out.println("schedule reader got <" + reader.getTagName() + " name=" + reader.getAttrAsString("name", "") + ">");
            }
        });
        // Changing the environment folder makes the next getInstance build a manager from this
        // folder's platform.xml, as rebuildsFromTheNewEnvironment checks.
        GeneralContext.setEnvFolder(new File("example"));
        ExtraPlatformClassManager m = ExtraPlatformClassManager.getInstance();
        System.out.println("PlateProviders: " + Arrays.toString(m.getPlateProviders()));
        System.out.println("ThemeVariousProviders: " + Arrays.toString(m.getThemeVariousProviders()));
        System.out.println("LoginUIProcessor: " + m.getLoginUIProcessor());
        // Checks the license record for PluginSimplify.NULL, to show whether reading the
        // @Authorize finder caused a paid registration.
        System.out.println("ThemeFinder (@Authorize): " + m.getThemeFinder() + ", registered as paid: " + PluginLicenseManager.getInstance().isPaid(PluginSimplify.NULL));
        System.out.println("FileSenderProcessor (API level 0): " + m.getFileSenderProcessor());
        // Slots whose entry names no loadable class, or no class at all, come back null, as
        // skipsBadEntriesAndReadsTheRest shows.
        System.out.println("OutputFormatProcessor (missing class): " + m.getOutputFormatProcessor());
        System.out.println("PlatformDBCacheProcessor (no class): " + m.getDbCacheProcessor());
        // Switching to the current directory, which the printout describes as having no
        // platform.xml, gives a fresh manager with an empty PlateProvider array.
        GeneralContext.setEnvFolder(new File("."));
        ExtraPlatformClassManager fresh = ExtraPlatformClassManager.getInstance();
        System.out.println("after switching to an environment without platform.xml: new manager " + (fresh != m) + ", PlateProviders: " + Arrays.toString(fresh.getPlateProviders()));
    }

    private static void posts() throws Exception {
        System.out.println("== Posts");
        PostControl pc = PostControl.getInstance();
        // addPostWithID stores the all-posts default under its own id 0 instead of assigning a new
        // id.
        System.out.println("addPostWithID(all posts): " + pc.addPostWithID(post(CompanyRoleControl.getInstance().getPostAllID(), "All posts")));
        Post sales = post(99, "Sales");
        // addPost gives the post a new id, so the printed id is not the 99 the caller set;
        // PostControlTest checks the same with 7777.
        System.out.println("addPost(Sales, id 99 set by caller): " + pc.addPost(sales) + ", id " + sales.getId());
        Post dev = post(-1, "Development");
        System.out.println("addPost(Development): " + pc.addPost(dev) + ", id " + dev.getId());
        System.out.println("getPost(" + sales.getId() + "): " + pc.getPost(sales.getId()).getPostname());
        System.out.println("getPostByName(Development): id " + pc.getPostByName("Development").getId());
        // updatePost matches by id, so a new Post carrying dev's id renames Development to R&D.
        System.out.println("updatePost(R&D): " + pc.updatePost(post(dev.getId(), "R&D")) + ", getPostName: " + pc.getPostName(dev.getId()));
        // false leaves the all-posts default out; getAllPostInfo(true) below includes it.
        List posts = pc.getAllPost(false);
        System.out.print("getAllPost(false):");
        for (Object p : posts) {
            System.out.print(" " + ((Post) p).getPostname());
        }
        System.out.println();
        System.out.println("getAllPostInfo(true): " + pc.getAllPostInfo(true));
        // The second delete returns false because the post is already gone.
        System.out.println("deletePost(Sales): " + pc.deletePost(sales.getId()) + ", again: " + pc.deletePost(sales.getId()));
    }

    private static void reportlets() throws Exception {
        System.out.println("== Reportlet entries");
        ReportletEntryDAO dao = ReportletEntryDAO.getInstance();
        ReportletEntry monthly = entry("/sales/monthly.cpt", "Monthly sales");
        // save and saveOrUpdate each give their entry a fresh id, and getReports then lists both.
        dao.save(monthly);
        dao.saveOrUpdate(entry("/hr/staff.cpt", "Staff"));
        for (Object o : dao.getReports()) {
            ReportletEntry e = (ReportletEntry) o;
            System.out.println("getReports: " + e.getId() + " " + e.getWebletPath() + " \"" + e.getDisplayName() + "\"");
        }
        System.out.println("findByPath(/sales/monthly.cpt): " + dao.findByPath("/sales/monthly.cpt").size() + " found");
        System.out.println("findByReportletPath(/hr/staff.cpt): " + dao.findByReportletPath("/hr/staff.cpt").size() + " found");
        // findByName matches the display name, not the path.
        System.out.println("findByName(Staff): " + ((ReportletEntry) dao.findByName("Staff").get(0)).getWebletPath());
        // After delete, findByID returns null for the removed id.
        System.out.println("delete(monthly): " + dao.delete(monthly) + ", findByID now: " + dao.findByID(monthly.getId()));
        // This entry was never saved, so its id is still -1 and delete throws DAOException instead
        // of returning false.
        try {
            dao.delete(entry("/never/saved.cpt", "Never saved"));
        } catch (DAOException e) {
            System.out.println("delete(never saved): DAOException: " + e.getMessage());
        }
    }

    private static void devices() throws Exception {
        System.out.println("== A user's devices");
        // The constructor takes the first device; each addDeviceInfo adds the next one, keyed by
        // its MAC address.
        UserDevice user = new UserDevice("alice", new DeviceInfo("00:11", "laptop", false));
        user.addDeviceInfo(new DeviceInfo("00:22", "phone", false));
        user.addDeviceInfo(new DeviceInfo("00:33", "tablet", false));
        // Binding a known MAC keeps its stored name and marks the device passed, per
        // UserDeviceTest.
        user.bind("00:22", "phone");
        // An empty MAC with a status string; UserDeviceTest traces how blank MACs and the second
        // argument decide which devices are removed.
        user.unbind("", "false");
        // Changes only the key: the device keeps the name phone under 00:2A, and 00:22 no longer
        // finds it.
        user.updateMacAddress("00:22", "00:2A");
        System.out.println("updateMacAddress 00:22 -> 00:2A: " + user.findDeviceInfoByMacAddress("00:2A").getDeviceName() + ", isEmpty: " + user.isEmpty());
        // matchMacAddress is true only for a passed device, so 00:2A (bound above) and 00:11
        // (added with false) can differ.
        System.out.println("matchMacAddress 00:2A: " + user.matchMacAddress("00:2A") + ", 00:11: " + user.matchMacAddress("00:11"));
        StringWriter out = new StringWriter();
        XMLPrintWriter writer = new XMLPrintWriter(out);
        // writeXML is wrapped in a Users root so the reader sees one top element; end closes it,
        // and flush pushes the text into the StringWriter before it is read.
        writer.startTAG("Users");
        user.writeXML(writer);
        writer.end();
        writer.flush();
        UserDevice back = new UserDevice();
        // Reads into a fresh UserDevice; UserDeviceTest shows that reading also replaces any
        // devices already present.
        new XMLableReader(new StringReader(out.toString())).readXMLObject(back);
        System.out.println("written: " + user.getUsername() + " " + user.toJSONArray());
        System.out.println("read:    " + back.getUsername() + " " + back.toJSONArray());
        System.out.println("XML: " + out);
        // UserDeviceTest expects both comparisons to be true.
        System.out.println("clone equals original: " + user.equals(user.clone()) + ", read-back equals original: " + back.equals(user));
    }

    /**
     * Helper for a Post with a caller-chosen id and name; addPost replaces that id, while
     * addPostWithID keeps it.
     */
    private static Post post(long id, String name) {
        Post post = new Post(id);
        post.setPostname(name);
        return post;
    }

    /**
     * Helper for a ReportletEntry left at id -1, so it stays unsaved until the DAO assigns an id.
     */
    private static ReportletEntry entry(String path, String name) {
        ReportletEntry entry = new ReportletEntry();
        entry.setWebletPath(path);
        entry.setDisplayName(name);
        return entry;
    }
}
