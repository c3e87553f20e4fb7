package com.fr.fs.dao;

import com.fr.data.dao.DataAccessObjectSession;

/**
 * Base of the DAOs over the platform store.
 */
public abstract class EntryDAO {

    protected DataAccessObjectSession createSession() {
        return new DataAccessObjectSession();
    }

    protected void closeSession(DataAccessObjectSession session) {
        session.closeSession();
    }

    /**
     * Deletes the getEntryClass() object with this id; false when there is none.
     */
    public boolean deleteByID(long id) {
        DataAccessObjectSession session = createSession();
        try {
            return session.deleteByID(getEntryClass(), id);
        } finally {
            closeSession(session);
        }
    }

    protected abstract Class getEntryClass();
}
