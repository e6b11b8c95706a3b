package com.melrimex.huaxian.nex.model;

/**
 * One row of the score ranking; order is the rank as text.
 */
public class ScoreRankBean {
    private String order;
    private String name;
    private String score;

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
