/*
 * Keeps user lists in a concurrent map keyed by post id, behind one shared instance; entries are
 * dropped for one post or all at once.
 */
package com.fr.fs.cache;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Cache of users, kept by the id of their post.
 */
public class UserCacheImpl {
    private static final UserCacheImpl INSTANCE = new UserCacheImpl();

    /**
     * A ConcurrentHashMap, so removals from several threads need no extra locking.
     */
    private final Map<Long, List> usersByPost = new ConcurrentHashMap<Long, List>();

    public static UserCacheImpl getInstance() {
        return INSTANCE;
    }

    public void refreshAfterDelPost(long postid) {
        usersByPost.remove(postid);
    }

    public void removeAllCache() {
        usersByPost.clear();
    }
}
