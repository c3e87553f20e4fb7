package com.fr.fs.base.entity;

import com.fr.json.JSONException;
import com.fr.json.JSONObject;

/**
 * A post (job position). The id is -1 until the post is saved; equality and hash go by id.
 */
public class Post {
    private long id = -1;
    private String postname;

    public Post() {
    }

    public Post(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPostname() {
        return postname;
    }

    public void setPostname(String postname) {
        this.postname = postname;
    }

    public JSONObject createJSONConfig() throws JSONException {
        JSONObject jo = new JSONObject();
        jo.put("id", id);
        jo.put("postname", postname);
        return jo;
    }

    public boolean equals(Object o) {
        return o instanceof Post && ((Post) o).id == this.id;
    }

    public int hashCode() {
        return Long.hashCode(id);
    }
}
