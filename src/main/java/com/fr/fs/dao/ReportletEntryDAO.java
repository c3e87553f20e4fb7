/*
 * Stores and queries ReportletEntry records. Each method gets a session from the inherited
 * createSession and calls save, load, list or a field-value lookup on it. getEntryClass and
 * getEntryType supply this DAO's entry class and type code to the EntryDAO base class, and delete
 * passes the id to the inherited deleteByID.
 */
package com.fr.fs.dao;

import com.fr.data.dao.DAOException;
import com.fr.data.dao.DataAccessObjectSession;
import com.fr.fs.schedule.entry.ReportletEntry;
import com.fr.general.FRLogger;

import java.util.List;

/**
 * Eager singleton: the private constructor leaves INSTANCE as the only instance.
 */
public class ReportletEntryDAO extends EntryDAO {
    /**
     * Persistent property names used in listByFieldValue lookups.
     */
    private static final String FIELD_REPORTLETPATH = "webletPath";
    private static final String FIELD_NAME = "displayName";

    private static final ReportletEntryDAO INSTANCE = new ReportletEntryDAO();

    public static ReportletEntryDAO getInstance() {
        return INSTANCE;
    }

    private ReportletEntryDAO() {
    }

    public void save(ReportletEntry re) throws Exception {
        createSession().save(re);
    }
    
    public List getReports() throws Exception {
        // This session begins the transaction and is closed in finally whether the list call
        // returns or throws; a failure is logged by message and rethrown.
        DataAccessObjectSession session = createSession();
        try {
            session.beginTransaction();
            return createSession().list(ReportletEntry.class);
        } catch (Exception e) {
            FRLogger.getLogger().error(e.getMessage());
            throw e;
        } finally {
            closeSession(session);
        }
    }

    public boolean saveOrUpdate(ReportletEntry re) throws Exception {
        return createSession().saveOrUpdate(re);
    }
     
    public boolean delete(ReportletEntry re) throws Exception {
        long id = re.getId();
        // A negative id marks an entry that was never persisted, so a DAOException is thrown
        // before any delete is attempted.
        if (id < 0L) {
            throw new DAOException("The object is not a persistent Object. Can not find a right id.");
        }
        return deleteByID(id);
    }

    public ReportletEntry findByID(long id) throws Exception {
        return (ReportletEntry) createSession().load(ReportletEntry.class, id);
    }
    
    /**
     * Queries the same webletPath field as findByReportletPath, so both return the same list for
     * the same argument.
     */
    public List findByPath(String path) throws Exception {
        return createSession().listByFieldValue(ReportletEntry.class, FIELD_REPORTLETPATH, path);
    }

    public List findByReportletPath(String reportletPath) throws Exception {
        return createSession().listByFieldValue(ReportletEntry.class, FIELD_REPORTLETPATH, reportletPath);
    }
    
    public List findByName(String name) {
        return createSession().listByFieldValue(
            ReportletEntry.class,
            FIELD_NAME, name
        );
    }

    protected Class getEntryClass() {
        return ReportletEntry.class;
    }

    /**
     * Fixed type code 2, reported by this DAO in place of the base class hook.
     */
    protected int getEntryType() {
    	return 2;
    }
}
