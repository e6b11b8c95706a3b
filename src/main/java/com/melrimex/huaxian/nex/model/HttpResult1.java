package com.melrimex.huaxian.nex.model;

/**
 * Reply of the first step of a submit chain: list is an object holding the resume_score_id that
 * the second step sends back.
 */
public class HttpResult1 {
    private String status;
    private String message;
    private ListBean list;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private String resume_score_id;

        public String getResume_score_id() {
            return resume_score_id;
        }

        public void setResume_score_id(String resume_score_id) {
            this.resume_score_id = resume_score_id;
        }
    }
}
