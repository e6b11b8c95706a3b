/*
 * Holds an int id and its info text for one entry. An id that is not set stays 0.
 */
package com.melrimex.huaxian.nex.model;

/**
 * One entry of assets/nation.json.
 */
public class Nation {
    private int id;
    private String info;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
