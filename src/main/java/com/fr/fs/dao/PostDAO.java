package com.fr.fs.dao;

import com.fr.fs.base.entity.Post;

import java.util.List;

public class PostDAO extends EntryDAO {
    private static final String FIELD_POSTNAME = "postname";

    /**
     * Null when there is no post with this id.
     */
    public Post findByID(long id) {
        return (Post) createSession().load(Post.class, id);
    }

    /**
     * The first post with this name, or null.
     */
    public Post findByPostName(String postname) {
        List list = createSession().listByFieldValue(Post.class, FIELD_POSTNAME, postname);
        return list.isEmpty() ? null : (Post) list.get(0);
    }

    /**
     * A new list, which the caller may change without touching the stored posts.
     */
    public List findAll() {
        return createSession().list(Post.class);
    }

    public void save(Post post) {
        createSession().save(post);
    }

    /**
     * False when the post's id is not stored.
     */
    public boolean update(Post post) {
        return createSession().update(post);
    }

    protected Class getEntryClass() {
        return Post.class;
    }
}
