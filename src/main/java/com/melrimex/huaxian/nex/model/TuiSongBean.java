/*
 * Plain holder for the fields of one push message, each with a getter and setter. Every field is
 * text except the int resume_type.
 */
package com.melrimex.huaxian.nex.model;

/**
 * Push message payload. A null id means a plain notification; resume_type 3 is a meeting and 4 an
 * activity.
 */
public class TuiSongBean {
    /**
     * A String rather than an int, so a plain notification can leave it null.
     */
    private String id;
    private String title;
    private String message;
    private String web_url;
    private String status;
    /**
     * Stored as an int, so a missing value reads as 0, which is neither the meeting code 3 nor the
     * activity code 4.
     */
    private int resume_type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getWeb_url() {
        return web_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getResume_type() {
        return resume_type;
    }

    public void setResume_type(int resume_type) {
        this.resume_type = resume_type;
    }
}
