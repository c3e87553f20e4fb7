/*
 * A lazily created singleton that handles post records by passing each request to the post DAO,
 * which it reaches through FSConfig's provider control on every call. Lookups return the DAO
 * result as is. Listing can drop the company-wide "all" post, and the JSON export is built on top
 * of that listing. A successful delete is followed by a user cache refresh.
 */
package com.fr.fs.control;

import com.fr.fs.FSConfig;
import com.fr.fs.base.entity.Post;
import com.fr.fs.cache.UserCacheImpl;
import com.fr.json.JSONArray;
import com.fr.json.JSONObject;

import java.util.List;

public class PostControl {
	
	/**
	 * Shared instance, created by the first getInstance call and reused after that.
	 */
	private static PostControl pc;
	
	public static PostControl getInstance() {
		if (pc == null) {
			pc = new PostControl();
		}
		return pc;
	}
	
    public Post getPost(long postid) throws Exception {
        return FSConfig.getProviderInstance().getControl().getPostDAO().findByID(postid);
    }
    
    public Post getPostByName(String postname) throws Exception {
        return FSConfig.getProviderInstance().getControl().getPostDAO().findByPostName(postname);
    }
    
    /**
     * Returns null when no post has this id.
     */
    public String getPostName(long postid) throws Exception {
        Post post = FSConfig.getProviderInstance().getControl().getPostDAO().findByID(postid);
        if(post != null){
        	return post.getPostname();
        }
        return null;
    }

    public List getAllPost(boolean hasDefaultAll) throws Exception {
        List posts = FSConfig.getProviderInstance().getControl().getPostDAO().findAll();
        // List.remove(Object) goes by equals, so this drops the element equal to a Post built from
        // the all-post id; it changes the list the DAO returned.
        if(!hasDefaultAll && posts != null)
        	posts.remove(new Post(CompanyRoleControl.getInstance().getPostAllID()));
        return posts;
    }

    public JSONArray getAllPostInfo(boolean hasDefaultAll) throws Exception {
    	JSONArray ja = new JSONArray();
        List posts = getAllPost(hasDefaultAll);
        if(posts != null){
	        int len = posts.size();
	        for(int i = 0; i<len; i++){
	        	Post p = (Post) posts.get(i);
	       		// Each entry is the post's config JSON with a "value" key holding a second config
	       		// object built by a separate createJSONConfig call; no posts gives an empty array.
	       		JSONObject jo = p.createJSONConfig();
	       		jo.put("value", p.createJSONConfig());
	       		ja.put(jo);
	        }
        }
        return ja;	 
    }

    public boolean addPost(Post post) throws Exception {
    	if(post == null) return false;
        // The id is reset to -1 so that a non-negative id after save shows that the DAO gave the
        // post an id.
        post.setId(-1);
        FSConfig.getProviderInstance().getControl().getPostDAO().save(post);
        return post.getId() >= 0;
    }
    
    /**
     * Unlike addPost, this keeps the caller's id; success is judged by the same id >= 0 test.
     */
    public boolean addPostWithID(Post post) throws Exception {
    	if(post == null) return false;
    	FSConfig.getProviderInstance().getControl().getPostDAO().save(post);
    	return post.getId() >= 0;
    }

    public boolean deletePost(long postid) throws Exception {
		boolean deleteSucc = FSConfig.getProviderInstance().getControl().getPostDAO().deleteByID(postid);
		if(deleteSucc){
			try{
				// The cache is touched only after a successful delete; if the targeted refresh
				// throws, every user cache entry is cleared instead.
				UserCacheImpl.getInstance().refreshAfterDelPost(postid);
			}catch(Exception e){
				UserCacheImpl.getInstance().removeAllCache();
			}
		}
    	return deleteSucc;
    }

    public boolean updatePost(Post post) throws Exception {
        return FSConfig.getProviderInstance().getControl().getPostDAO().update(post);
    }
}
