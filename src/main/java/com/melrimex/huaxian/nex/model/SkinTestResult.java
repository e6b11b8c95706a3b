package com.melrimex.huaxian.nex.model;

/**
 * Reply of the second step of a submit chain; only status ("success" or not) and message are read.
 */
public class SkinTestResult {
    private String status;
    private String message;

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
}
