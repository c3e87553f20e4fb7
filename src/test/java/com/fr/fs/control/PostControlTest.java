/*
 * Exercises PostControl through its singleton, so every test shares the same stored posts; the
 * tests therefore use distinct names and check relative sizes, not absolute counts. They cover id
 * assignment, lookups by id and name, renaming, listing with and without the all-posts default,
 * JSON export and deleting a post once.
 */
package com.fr.fs.control;

import com.fr.fs.base.entity.Post;
import com.fr.json.JSONArray;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PostControlTest {
    private final PostControl pc = PostControl.getInstance();

    /**
     * Adds a post with id -1 and asserts success; addPost supplies the real id.
     */
    private Post add(String name) throws Exception {
        Post post = new Post(-1);
        post.setPostname(name);
        assertTrue(pc.addPost(post));
        return post;
    }

    @Test
    void addPostGivesNewIdAndAddPostWithIDKeepsIt() throws Exception {
        Post post = new Post(7777);
        post.setPostname("add-new");
        assertTrue(pc.addPost(post));
        // addPost ignores the caller's 7777 and stores this very object under its new id, leaving
        // 7777 empty.
        assertNotEquals(7777, post.getId());
        assertSame(post, pc.getPost(post.getId()));
        assertNull(pc.getPost(7777));

        Post kept = new Post(8888);
        assertTrue(pc.addPostWithID(kept));
        assertEquals(8888, kept.getId());
        assertSame(kept, pc.getPost(8888));
    }

    @Test
    void looksUpAndUpdatesPosts() throws Exception {
        Post post = add("lookup-old");
        assertEquals("lookup-old", pc.getPostName(post.getId()));
        assertSame(post, pc.getPostByName("lookup-old"));
        // A separate Post with the same id is enough for updatePost, which returns false for an
        // unknown id such as -5.
        Post renamed = new Post(post.getId());
        renamed.setPostname("lookup-new");
        assertTrue(pc.updatePost(renamed));
        assertEquals("lookup-new", pc.getPost(post.getId()).getPostname());
        assertNull(pc.getPostByName("lookup-old"));
        assertNull(pc.getPostName(-5));
        assertFalse(pc.updatePost(new Post(-5)));
    }

    @Test
    void listsPostsWithOrWithoutTheDefault() throws Exception {
        long allId = CompanyRoleControl.getInstance().getPostAllID();
        // The result is not asserted, so the default may already be present.
        pc.addPostWithID(new Post(allId));
        Post post = add("listed");
        List with = pc.getAllPost(true);
        List without = pc.getAllPost(false);
        assertTrue(with.contains(new Post(allId)));
        assertFalse(without.contains(new Post(allId)));
        // Post equality goes by id, so a fresh Post(allId) finds the default, and the two lists
        // differ by exactly that one entry.
        assertEquals(with.size() - 1, without.size());
        assertTrue(without.contains(post));

        JSONArray info = pc.getAllPostInfo(true);
        assertEquals(with.size(), info.length());
        for (int i = 0; i < info.length(); i++) {
            var jo = info.getJSONObject(i);
            if (jo.getLong("id") == post.getId()) {
                assertEquals("listed", jo.getString("postname"));
                // Each JSON entry carries id and postname directly, and the postname again inside
                // a nested value object.
                assertEquals("listed", jo.getJSONObject("value").getString("postname"));
            }
        }
    }

    @Test
    void deletesAPostOnce() throws Exception {
        Post post = add("deleted");
        assertTrue(pc.deletePost(post.getId()));
        assertNull(pc.getPost(post.getId()));
        assertFalse(pc.deletePost(post.getId()));
    }
}
