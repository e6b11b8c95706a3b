/*
 * Plain holder for the user fields of a login reply. Each field has a getter and setter whose
 * snake_case name matches the reply's key.
 */
package com.melrimex.huaxian.nex.model;

/**
 * The user returned by a successful login.
 */
public class LoginUserbean {
    /**
     * This is the only int field, so a missing key leaves it 0 rather than null.
     */
    private int user_id;
    /**
     * Token text as sent by the server, held unchanged. A missing key leaves it null.
     */
    private String token_code;
    private String image_path;
    private String name;
    private String jiebie_cn;
    private String job_title;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getToken_code() {
        return token_code;
    }

    public void setToken_code(String token_code) {
        this.token_code = token_code;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJiebie_cn() {
        return jiebie_cn;
    }

    public void setJiebie_cn(String jiebie_cn) {
        this.jiebie_cn = jiebie_cn;
    }

    public String getJob_title() {
        return job_title;
    }

    public void setJob_title(String job_title) {
        this.job_title = job_title;
    }
}
