package com.fr.data.dao;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Stand-in for the platform database session: one store in memory, shared by all sessions, with
 * objects kept by class and by the id read and written through their getId()/setId(long).
 */
public class DataAccessObjectSession {
    private static final Map<Class, TreeMap<Long, Object>> STORE = new HashMap<Class, TreeMap<Long, Object>>();

    /**
     * An object with a negative id gets the next free id; one with an id of 0 or more keeps it.
     */
    public void save(Object obj) {
        TreeMap<Long, Object> table = table(obj.getClass());
        long id = getId(obj);
        if (id < 0) {
            id = table.isEmpty() ? 1 : table.lastKey() + 1;
            setId(obj, id);
        }
        table.put(id, obj);
    }

    public boolean saveOrUpdate(Object obj) {
        save(obj);
        return true;
    }

    /**
     * False when the object's id is not stored.
     */
    public boolean update(Object obj) {
        TreeMap<Long, Object> table = table(obj.getClass());
        return table.replace(getId(obj), obj) != null;
    }

    public Object load(Class cls, long id) {
        return table(cls).get(id);
    }

    public List list(Class cls) {
        return new ArrayList(table(cls).values());
    }

    /**
     * Objects whose Java field of that name equals the value.
     */
    public List listByFieldValue(Class cls, String fieldName, Object value) {
        List result = new ArrayList();
        try {
            Field field = cls.getDeclaredField(fieldName);
            field.setAccessible(true);
            for (Object obj : list(cls)) {
                if (Objects.equals(field.get(obj), value)) {
                    result.add(obj);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        return result;
    }

    public boolean deleteByID(Class cls, long id) {
        return table(cls).remove(id) != null;
    }

    public void beginTransaction() {
    }

    public void closeSession() {
    }

    private static TreeMap<Long, Object> table(Class cls) {
        return STORE.computeIfAbsent(cls, c -> new TreeMap<Long, Object>());
    }

    private static long getId(Object obj) {
        try {
            return (Long) obj.getClass().getMethod("getId").invoke(obj);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static void setId(Object obj, long id) {
        try {
            obj.getClass().getMethod("setId", long.class).invoke(obj, id);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
