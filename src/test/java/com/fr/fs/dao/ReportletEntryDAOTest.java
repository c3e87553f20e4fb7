/*
 * Tests ReportletEntryDAO's singleton for saving, listing, lookup and deletion. Each test uses its
 * own paths and names, so entries left in the shared store by other tests do not collide with its
 * checks.
 */
package com.fr.fs.dao;

import com.fr.data.dao.DAOException;
import com.fr.fs.schedule.entry.ReportletEntry;
import org.junit.jupiter.api.Test;

import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.*;

class ReportletEntryDAOTest {
    private final ReportletEntryDAO dao = ReportletEntryDAO.getInstance();

    private static ReportletEntry entry(String path, String name) {
        ReportletEntry entry = new ReportletEntry();
        entry.setWebletPath(path);
        entry.setDisplayName(name);
        return entry;
    }

    @Test
    void savesAndLists() throws Exception {
        ReportletEntry a = entry("/a.cpt", "A");
        ReportletEntry b = entry("/b.cpt", "B");
        dao.save(a);
        assertTrue(dao.saveOrUpdate(b));
        assertTrue(a.getId() >= 0 && b.getId() != a.getId());
        // ReportletEntry has no equals, so containsAll and the list comparisons below need the
        // very objects that were saved.
        assertTrue(dao.getReports().containsAll(Arrays.asList(a, b)));
    }

    @Test
    void findsByIdPathAndName() throws Exception {
        ReportletEntry e = entry("/find/path.cpt", "Find name");
        dao.save(e);
        assertSame(e, dao.findByID(e.getId()));
        // findByPath and findByReportletPath both match the weblet path; findByName matches only
        // the display name.
        assertEquals(Arrays.asList(e), dao.findByPath("/find/path.cpt"));
        assertEquals(Arrays.asList(e), dao.findByReportletPath("/find/path.cpt"));
        assertEquals(Arrays.asList(e), dao.findByName("Find name"));
        assertTrue(dao.findByName("/find/path.cpt").isEmpty());
    }

    @Test
    void deletesSavedAndRefusesUnsaved() throws Exception {
        ReportletEntry e = entry("/delete.cpt", "Delete");
        dao.save(e);
        assertTrue(dao.delete(e));
        assertNull(dao.findByID(e.getId()));
        // A second delete of the same entry returns false, while an entry never saved (id -1)
        // throws instead.
        assertFalse(dao.delete(e));
        assertThrows(DAOException.class, () -> dao.delete(entry("/never.cpt", "Never")));
    }
}
