/*
 * Plain holder for one news row, parsed from the recommended-news JSON text that HttpNewsResult
 * carries. Each field has a getter and setter.
 */
package com.melrimex.huaxian.nex.model;

/**
 * One news row. type is the column number 1-6 the row belongs to.
 */
public class NewsInfo {
    private String title;
    /**
     * Stored as an int, so an absent value reads as 0, outside the column range 1-6.
     */
    private int type;
    private String created_at;
    /**
     * image_path and info_url are kept as raw text and are not parsed into URIs.
     */
    private String image_path;
    private String info_url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public String getInfo_url() {
        return info_url;
    }

    public void setInfo_url(String info_url) {
        this.info_url = info_url;
    }
}
