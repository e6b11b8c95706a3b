/*
 * Flat, mutable Serializable record made only of String fields, each reached through a getter and
 * setter with no logic. It carries the resume fields also found in DraftDataBean, plus
 * descriptive, money, address and timestamp fields, and a block of action fields with the same
 * names as those in FatisItemBean, so one object can hold both kinds of data. Every value is kept
 * as text, and no parsing, defaults or validation happen here.
 */
package com.melrimex.huaxian.nex.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so any field change alters the one the runtime computes and
 * stops earlier serialized instances from being read back.
 */
public class MyCommitBean implements Serializable {
    private String resume_score_id;
    private String resume_id;
    private String resume_type;
    private String user_resume_status;
    private String join_type;
    /**
     * Set independently of join_type; nothing here derives one from the other.
     */
    private String join_name;
    private String user_resume_score;
    private String status;
    /**
     * Stored as text, like created_at and action_time; no date handling happens here.
     */
    private String laud_at;
    private String type_cn;
    private String title;
    private String date;
    private String other_ids;
    private String image_path;
    private String content;
    private String bewrite;
    private String add_score_id;
    /**
     * Held as a String, so any arithmetic needs a parse by the caller, which can fail on empty or
     * non-numeric text.
     */
    private String money;
    /**
     * Separate from activity_address and activity_sponsor below; the setters for one pair never
     * touch the other.
     */
    private String address;
    private String sponsor;
    private String are_type_id;
    private String web_url;
    private String remark;
    private String created_at;
    /**
     * These fields have no access modifier, so other classes in the same package can read and
     * write them directly and skip the setters; the result is the same because the setters hold no
     * logic.
     */
    String id;
    String action_string;
    String comment;
    String action_time;
    String action_user_name;
    String action_user_email;
    String activity_address;
    String activity_sponsor;

    public String getResume_score_id() {
        return resume_score_id;
    }

    public void setResume_score_id(String resume_score_id) {
        this.resume_score_id = resume_score_id;
    }

    public String getResume_id() {
        return resume_id;
    }

    public void setResume_id(String resume_id) {
        this.resume_id = resume_id;
    }

    public String getResume_type() {
        return resume_type;
    }

    public void setResume_type(String resume_type) {
        this.resume_type = resume_type;
    }

    public String getUser_resume_status() {
        return user_resume_status;
    }

    public void setUser_resume_status(String user_resume_status) {
        this.user_resume_status = user_resume_status;
    }


    public String getJoin_type() {
        return join_type;
    }

    public void setJoin_type(String join_type) {
        this.join_type = join_type;
    }

    public String getJoin_name() {
        return join_name;
    }

    public void setJoin_name(String join_name) {
        this.join_name = join_name;
    }

    public String getUser_resume_score() {
        return user_resume_score;
    }

    public void setUser_resume_score(String user_resume_score) {
        this.user_resume_score = user_resume_score;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLaud_at() {
        return laud_at;
    }

    public void setLaud_at(String laud_at) {
        this.laud_at = laud_at;
    }


    public String getType_cn() {
        return type_cn;
    }

    public void setType_cn(String type_cn) {
        this.type_cn = type_cn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }


    public String getOther_ids() {
        return other_ids;
    }

    public void setOther_ids(String other_ids) {
        this.other_ids = other_ids;
    }


    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBewrite() {
        return bewrite;
    }

    public void setBewrite(String bewrite) {
        this.bewrite = bewrite;
    }


    public String getAdd_score_id() {
        return add_score_id;
    }

    public void setAdd_score_id(String add_score_id) {
        this.add_score_id = add_score_id;
    }


    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }


    public String getAre_type_id() {
        return are_type_id;
    }

    public void setAre_type_id(String are_type_id) {
        this.are_type_id = are_type_id;
    }


    /**
     * Returned as stored; nothing here checks that the text is a well-formed URL.
     */
    public String getWeb_url() {
        return web_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    /**
     * id is separate from resume_id and resume_score_id; each has its own setter and none is
     * derived from another.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getActivity_address() {
        return activity_address;
    }

    public void setActivity_address(String activity_address) {
        this.activity_address = activity_address;
    }

    /**
     * Returns null until setActivity_sponsor runs, as every getter here does for its field on a
     * new instance.
     */
    public String getActivity_sponsor() {
        return activity_sponsor;
    }

    /**
     * Accessors are written out by hand for each field, so a new field needs its own getter and
     * setter added in the same way.
     */
    public void setActivity_sponsor(String activity_sponsor) {
        this.activity_sponsor = activity_sponsor;
    }
}
