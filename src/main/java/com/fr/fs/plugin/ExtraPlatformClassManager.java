/*
 * Builds a lazily created singleton that holds platform extensions supplied by plugins, filled
 * from the child tags of the XML file named by fileName(). getInstance creates it under the class
 * lock and reads the file at once. An environment-change listener clears the cached instance, so
 * the next getInstance builds a new one from the file. For each tag, readXML loads the named
 * class, instantiates it, and dispatches on the tag name to an add or set method. Those methods
 * check the plugin API level before storing the instance, either in a single slot that later tags
 * overwrite or in a set.
 */
package com.fr.fs.plugin;

import com.fr.file.XMLFileManager;
import com.fr.fs.fun.FSConfigCompatibleProcessor;
import com.fr.fs.fun.FSSyncDBGenIDCompatibleProcessor;
import com.fr.fs.fun.FSUACompatibleProcessor;
import com.fr.fs.fun.FileSenderProcessor;
import com.fr.fs.fun.GradeAuthManagerProcessor;
import com.fr.fs.fun.LoginUIProcessor;
import com.fr.fs.fun.OutputFormatProcessor;
import com.fr.fs.fun.PlateProvider;
import com.fr.fs.fun.PlatformDBCacheProcessor;
import com.fr.fs.fun.ThemeFinder;
import com.fr.fs.fun.ThemeVariousProvider;
import com.fr.general.GeneralContext;
import com.fr.general.Inter;
import com.fr.plugin.PluginCollector;
import com.fr.plugin.PluginLicenseManager;
import com.fr.plugin.PluginMessage;
import com.fr.stable.EnvChangedListener;
import com.fr.stable.StringUtils;
import com.fr.stable.bridge.StableFactory;
import com.fr.stable.fun.Authorize;
import com.fr.stable.fun.Level;
import com.fr.stable.plugin.ExtraPlatformClassManagerProvider;
import com.fr.stable.plugin.PluginSimplify;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLableReader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 扩展报表平台内容
 *
 */
public class ExtraPlatformClassManager extends XMLFileManager implements ExtraPlatformClassManagerProvider {

    /**
     * Captured once, when the class is initialised, from whichever thread triggers that; every
     * later loadClass uses this loader, whatever thread calls readXML.
     */
    static private ClassLoader loader = Thread.currentThread().getContextClassLoader();

    /**
     * Null until the first getInstance and again after each environment change.
     */
    private static ExtraPlatformClassManager classManager;

    /**
     * Stays null until the first addPlateProvider; the getter turns null into an empty array.
     */
    private Set<PlateProvider> plateProviders = null;

    /**
     * Each single processor slot stays null until a matching tag is read, and its getter then
     * returns null; a second matching tag replaces the first.
     */
    private LoginUIProcessor loginUIProcessor = null;

    private OutputFormatProcessor outputFormatProcessor = null;

    private FileSenderProcessor fileSenderProcessor = null;

    private FSConfigCompatibleProcessor fsConfigCompatibleProcessor = null;

    private PlatformDBCacheProcessor dbCacheProcessor = null;

    private FSUACompatibleProcessor fsUACompatibleProcessor = null;

    private ThemeFinder themeFinder = null;

    private GradeAuthManagerProcessor gradeAuthManagerProcessor = null;

    private FSSyncDBGenIDCompatibleProcessor syncDBGenIDCompatibleProcessor = null;

    /**
     * Same lazy-set pattern as plateProviders; entries that are equal collapse into one.
     */
    private Set<ThemeVariousProvider> themeVariousProviders = null;

    static {
        // Registered once per class load; the callback only drops the cached instance and rebuilds
        // nothing itself.
        GeneralContext.addEnvChangedListener(new EnvChangedListener() {
            @Override
            public void envChanged() {
                ExtraPlatformClassManager.envChanged();
            }
        });
    }

    public static synchronized ExtraPlatformClassManager getInstance() {
        if (classManager == null) {
            classManager = new ExtraPlatformClassManager();
            // The file is read while the class lock is still held, so other threads calling
            // getInstance wait until every tag has been processed.
            classManager.readXMLFile();
        }
        return classManager;
    }

    /**
     * Uses the same class lock as getInstance, so a reset cannot interleave with a build in
     * progress.
     */
    private static synchronized void envChanged() {
        classManager = null;
    }

    public String fileName() {
        return "platform.xml";
    }

    public PlateProvider[] getPlateProviders() {
        // Order follows HashSet iteration, not tag order; with two providers registered the result
        // is a length-2 array in hash order.
        return plateProviders == null ? new PlateProvider[0] : plateProviders.toArray(new PlateProvider[plateProviders.size()]);
    }

    public void addPlateProvider(Level level, PluginSimplify ps) {
        // The set is created before validation, so a rejected first provider leaves an empty,
        // non-null set; the getter returns an empty array in both cases.
        if (plateProviders == null) {
            plateProviders = new HashSet<PlateProvider>();
        }

        // A failing check throws before the cast, so nothing is stored.
        this.validAPILevel(level, 1, ps.getPluginName());
        plateProviders.add((PlateProvider) level);
    }

    public LoginUIProcessor getLoginUIProcessor() {
        return loginUIProcessor;
    }

    public void setLoginUIProcessor(Level level, PluginSimplify ps) {
        this.validAPILevel(level, 1, ps.getPluginName());
        loginUIProcessor = (LoginUIProcessor) level;
    }

    public FSConfigCompatibleProcessor getFsConfigCompatibleProcessor() {
        return fsConfigCompatibleProcessor;
    }

    public void setFsConfigCompatibleProcessor(Level level, PluginSimplify ps) {
        this.validAPILevel(level, 1, ps.getPluginName());
        fsConfigCompatibleProcessor = (FSConfigCompatibleProcessor) level;
    }

    public PlatformDBCacheProcessor getDbCacheProcessor() {
        return dbCacheProcessor;
    }

    public void setDbCacheProcessor(Level level, PluginSimplify ps) {
        this.validAPILevel(level, 1, ps.getPluginName());
        this.dbCacheProcessor = (PlatformDBCacheProcessor) level;
    }

    public OutputFormatProcessor getOutputFormatProcessor() {
        return outputFormatProcessor;
    }

    public void setOutputFormatProcessor(Level level, PluginSimplify ps) {
        this.validAPILevel(level, 1, ps.getPluginName());
        this.outputFormatProcessor = (OutputFormatProcessor) level;
    }

    public FileSenderProcessor getFileSenderProcessor() {
        return this.fileSenderProcessor;
    }

    public void setFileSenderProcessor(Level level, PluginSimplify ps) {
        this.validAPILevel(level, 1, ps.getPluginName());
        this.fileSenderProcessor = (FileSenderProcessor) level;
    }

    public FSUACompatibleProcessor getFSUACompatibleProcessor() {
        return this.fsUACompatibleProcessor;
    }

    public void setFSUACompatibleProcessor(Level level, PluginSimplify ps) {
        this.validAPILevel(level, 1, ps.getPluginName());
        this.fsUACompatibleProcessor = (FSUACompatibleProcessor) level;
    }

    public ThemeFinder getThemeFinder() {
        return themeFinder;
    }

    public void setThemeFinder(Level level, PluginSimplify ps) {
        this.validAPILevel(level, 1, ps.getPluginName());
        this.themeFinder = (ThemeFinder) level;
    }

    public GradeAuthManagerProcessor getGradeAuthManagerProcessor() {
        return gradeAuthManagerProcessor;
    }

    public void setGradeAuthManagerProcessor(Level level, PluginSimplify ps) {
        this.validAPILevel(level, 1, ps.getPluginName());
        this.gradeAuthManagerProcessor = (GradeAuthManagerProcessor) level;
    }

    public FSSyncDBGenIDCompatibleProcessor getSyncDBGenIDCompatibleProcessor() {
        return syncDBGenIDCompatibleProcessor;
    }

    public void setSyncDBGenIDCompatibleProcessor(Level level, PluginSimplify ps) {
        this.validAPILevel(level, 1, ps.getPluginName());
        this.syncDBGenIDCompatibleProcessor = (FSSyncDBGenIDCompatibleProcessor) level;
    }

    public ThemeVariousProvider[] getThemeVariousProviders() {
        // Returns an empty array rather than null when no provider was ever added.
        return themeVariousProviders == null ? new ThemeVariousProvider[0] : themeVariousProviders.toArray(new ThemeVariousProvider[themeVariousProviders.size()]);
    }

    public void addThemeVariousProvider(Level level, PluginSimplify ps) {
        if (themeVariousProviders == null) {
            themeVariousProviders = new HashSet<ThemeVariousProvider>();
        }
        this.validAPILevel(level, 1, ps.getPluginName());
        themeVariousProviders.add((ThemeVariousProvider) level);
    }

    /**
     * Every setter passes 1 as the current API level, and PluginCollector decides whether the
     * plugin's level conflicts with it. The exception message appends the plugin's own level to
     * the localized text; readXML catches it.
     */
    private void validAPILevel(Level level, int currentAPILevel, String pluginName) {
        if (PluginCollector.getCollector().isError(level, currentAPILevel, pluginName)) {
            throw new RuntimeException(Inter.getLocText("FR-Plugin_API-Need-Update") + level.currentAPILevel());
        }
    }

    public void readXML(XMLableReader reader) {
        // Entry point without tag collection, using PluginSimplify.NULL as the owning plugin for
        // license registration and level checks.
        readXML(reader, null, PluginSimplify.NULL);
    }

    public void readXML(XMLableReader reader, List<String> tagList, PluginSimplify pluginSimplify) {

        // Only child nodes are handled; the reader's other callbacks fall through and do nothing.
        if (reader.isChildNode()) {
            String name = reader.getTagName();
            if (tagList != null) {
                // The name is recorded before any check, so tags that are skipped or fail still
                // appear in the list.
                tagList.add(name);
            }
            if ("extra-schedule".equals(name)) {
                readExtraSchedule(reader);
            } else {
                // A missing attribute defaults to the empty string, which the check below treats
                // as "skip this tag".
                String clazz = reader.getAttrAsString("class", "");
                //文档中是没有设置className,则不用进入以下的
                if (StringUtils.isEmpty(clazz)) {
                    return;
                }

                try {
                    Class cls = loader.loadClass(clazz);
                    // Paid registration happens before instantiation, so it stands even if
                    // construction, the cast or the level check later fails.
                    Authorize authorize = (Authorize) cls.getAnnotation(Authorize.class);
                    if (authorize != null) {
                        PluginLicenseManager.getInstance().registerPaid(authorize, pluginSimplify);
                    }
                    // Needs an accessible no-argument constructor; a class that is not a Level
                    // fails here with ClassCastException.
                    Level cp = (Level) cls.newInstance();

                    // Any tag name not listed still has its class loaded and instantiated, but the
                    // instance is discarded.
                    if (name.equals("PlateProvider")) {
                        this.addPlateProvider(cp, pluginSimplify);
                    } else if (name.equals("LoginUIProcessor")) {
                        this.setLoginUIProcessor(cp, pluginSimplify);
                    } else if (name.equals("OutputFormatProcessor")) {
                        this.setOutputFormatProcessor(cp, pluginSimplify);
                    } else if (name.equals("FileSenderProcessor")) {
                        this.setFileSenderProcessor(cp, pluginSimplify);
                    } else if (name.equals("FSConfigCompatibleProcessor")) {
                        this.setFsConfigCompatibleProcessor(cp, pluginSimplify);
                    } else if (name.equals("PlatformDBCacheProcessor")) {
                        this.setDbCacheProcessor(cp, pluginSimplify);
                    } else if (name.equals("FSUACompatibleProcessor")) {
                        this.setFSUACompatibleProcessor(cp, pluginSimplify);
                    } else if (name.equals("ThemeFinder")) {
                        this.setThemeFinder(cp, pluginSimplify);
                    } else if (name.equals("GradeAuthManagerProcessor")) {
                        this.setGradeAuthManagerProcessor(cp, pluginSimplify);
                    } else if (name.equals("FSSyncDBGenIDCompatibleProcessor")) {
                        this.setSyncDBGenIDCompatibleProcessor(cp, pluginSimplify);
                    } else if (name.equals("ThemeVariousProvider")) {
                        this.addThemeVariousProvider(cp, pluginSimplify);
                    }
                } catch (Exception exp) {
                    // Class-not-found, construction errors, failed casts in the setters and
                    // API-level rejections all end here; only the current tag is abandoned, and
                    // later tags are still read.
                    PluginMessage.remindUpdate(clazz);
                }
            }
        }
    }

    private void readExtraSchedule(XMLableReader reader) {
        // Hands the nested content to an anonymous reader, so the schedule entries never pass
        // through the dispatch above.
        reader.readXMLObject(new XMLReadable() {
            public void readXML(XMLableReader reader) {

                if (reader.isChildNode()) {
                    // The provider is looked up again for each child node; when none is registered
                    // under this key, schedule children are silently ignored.
                    XMLReadable sch = (XMLReadable) StableFactory.getStaticMarkedInstanceObjectFromClass("ExtraPlatformScheduleClassManagerProvider", XMLReadable.class);
                    if (sch != null) {
                        sch.readXML(reader);
                    }
                }
            }
        });
    }

    /**
     * Writes nothing, so the registrations read from the file exist only in memory.
     */
    public void writeXML(XMLPrintWriter writer) {
        //直接返回吧。
	}
}
