/*
 * Plain data holder for one row of the evaluation list, parsed by key from the JSON reply. Every
 * field is a String with a matching getter and setter.
 */
package com.melrimex.huaxian.nex.model;

/**
 * One record waiting for evaluation.
 */
public class EvaluaBean {
    private String title;
    private String created_at;
    /**
     * Record type code as text. HttpResult.JichufenBean keys its base score caps by the same
     * codes, "1" to "6".
     */
    private String resume_type;
    private String status;
    /**
     * Kept as a String, the same type as the resume_score_id that HttpResult1.ListBean carries
     * between submit steps.
     */
    private String resume_score_id;
    /**
     * The page address is stored as raw text; nothing here checks or parses it.
     */
    private String web_url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getResume_type() {
        return resume_type;
    }

    public void setResume_type(String resume_type) {
        this.resume_type = resume_type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getResume_score_id() {
        return resume_score_id;
    }

    public void setResume_score_id(String resume_score_id) {
        this.resume_score_id = resume_score_id;
    }

    public String getWeb_url() {
        return web_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }
}
