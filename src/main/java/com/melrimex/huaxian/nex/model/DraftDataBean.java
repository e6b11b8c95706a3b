/*
 * Mutable, Serializable holder for a draft's text fields plus a list of files, so a whole draft
 * can be passed or stored as one object.
 */
package com.melrimex.huaxian.nex.model;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding or
 * removing fields changes that value, and drafts serialized earlier can then no longer be read
 * back.
 */
public class DraftDataBean implements Serializable {
    private String resume_id;
    private String resume_type;
    private String resume_score_id;
    private String status;
    private String join_type;
    private String title;
    private String date;
    private String content;
    /**
     * Kept as a single String alongside the file list; nothing here ties its content to mFileadd.
     */
    private String image_string;
    private String other_ids;
    /**
     * Holds java.io.File objects, which are Serializable, so serializing the bean writes the file
     * paths, not the file contents.
     */
    private ArrayList<File> mFileadd;


    /**
     * Returns the stored list itself rather than a copy, so changes the caller makes show up in
     * the bean; the value is null until setFileadd runs.
     */
    public ArrayList<File> getFileadd() {
        return mFileadd;
    }

    public void setFileadd(ArrayList<File> fileadd) {
        mFileadd = fileadd;
    }

    public String getImage_string() {
        return image_string;
    }

    public void setImage_string(String image_string) {
        this.image_string = image_string;
    }

    public String getResume_id() {
        return resume_id;
    }

    public void setResume_id(String resume_id) {
        this.resume_id = resume_id;
    }

    public String getResume_score_id() {
        return resume_score_id;
    }

    public void setResume_score_id(String resume_score_id) {
        this.resume_score_id = resume_score_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getJoin_type() {
        return join_type;
    }

    public void setJoin_type(String join_type) {
        this.join_type = join_type;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOther_ids() {
        return other_ids;
    }

    public void setOther_ids(String other_ids) {
        this.other_ids = other_ids;
    }

    public String getResume_type() {
        return resume_type;
    }

    public void setResume_type(String resume_type) {
        this.resume_type = resume_type;
    }
}
