package com.melrimex.huaxian.nex.model;

import java.io.Serializable;

/**
 * One meeting or activity notice. Serializable so it can travel as an Intent extra. status is
 * "0" 未阅读, "1" 已阅读, "2" 已请假, "3" 已报名, "4" 已逾期; ma_type is "meeting" or "activity".
 * The list date is create_at (sic), unlike the created_at of the other beans.
 */
public class NoticeBean implements Serializable {
    private String id;
    private String title;
    private String web_url;
    private String create_at;
    private String status;
    private String ma_type;
    private String join_status;
    private String meeting_time;
    private String simple_text;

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

    public String getWeb_url() {
        return web_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMa_type() {
        return ma_type;
    }

    public void setMa_type(String ma_type) {
        this.ma_type = ma_type;
    }

    public String getJoin_status() {
        return join_status;
    }

    public void setJoin_status(String join_status) {
        this.join_status = join_status;
    }

    public String getMeeting_time() {
        return meeting_time;
    }

    public void setMeeting_time(String meeting_time) {
        this.meeting_time = meeting_time;
    }

    public String getSimple_text() {
        return simple_text;
    }

    public void setSimple_text(String simple_text) {
        this.simple_text = simple_text;
    }
}
