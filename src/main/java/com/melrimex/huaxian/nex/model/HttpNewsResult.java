package com.melrimex.huaxian.nex.model;

/**
 * Reply of the news list for the home banner. tuijian holds the JSON text of the recommended
 * news array, which the caller parses again into NewsInfo rows.
 */
public class HttpNewsResult {
    private String status;
    private String message;
    private String tuijian;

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

    public String getTuijian() {
        return tuijian;
    }

    public void setTuijian(String tuijian) {
        this.tuijian = tuijian;
    }
}
