package com.melrimex.huaxian.nex.model;

/**
 * One "other" duty category. type is an int because the picker's result is read back with
 * getIntExtra.
 */
public class OtherListBean {
    private int type;
    private String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
