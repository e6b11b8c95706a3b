/*
 * Plain mutable bean of seven String fields, each with a getter and setter that contain no logic.
 */
package com.melrimex.huaxian.nex.model;

public class FatisItemBean {
    private String id;
    /**
     * Shares its name with fields in MyCommitBean and DraftDataBean, but nothing here links the
     * objects; any matching between them is done by callers.
     */
    private String resume_score_id;
    private String action_string;
    private String comment;
    /**
     * Kept as a String with no date parsing or format check, so callers get back exactly the text
     * that was set.
     */
    private String action_time;
    private String action_user_name;
    private String action_user_email;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getResume_score_id() {
        return resume_score_id;
    }

    public void setResume_score_id(String resume_score_id) {
        this.resume_score_id = resume_score_id;
    }

    public String getAction_string() {
        return action_string;
    }

    public void setAction_string(String action_string) {
        this.action_string = action_string;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getAction_time() {
        return action_time;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public String getAction_user_name() {
        return action_user_name;
    }

    public void setAction_user_name(String action_user_name) {
        this.action_user_name = action_user_name;
    }

    public String getAction_user_email() {
        return action_user_email;
    }

    public void setAction_user_email(String action_user_email) {
        this.action_user_email = action_user_email;
    }
}
