package com.fr.fs;

import com.fr.fs.dao.PostDAO;

/**
 * The platform's control: hands out its DAOs.
 */
public class FSControl {
    private final PostDAO postDAO = new PostDAO();

    public PostDAO getPostDAO() {
        return postDAO;
    }
}
