package com.fr.fs.schedule.entry;

/**
 * A reportlet entry of the platform. The id is -1 until the entry is saved.
 */
public class ReportletEntry {
    private long id = -1;
    private String webletPath;
    private String displayName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getWebletPath() {
        return webletPath;
    }

    public void setWebletPath(String webletPath) {
        this.webletPath = webletPath;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
