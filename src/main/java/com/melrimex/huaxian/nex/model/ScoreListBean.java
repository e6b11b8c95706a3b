/*
 * Carries one scored entry as four Strings with matching getters and setters. laud_at, score and
 * score_detail are stored as text without parsing, and each reads null until its setter is called.
 */
package com.melrimex.huaxian.nex.model;

public class ScoreListBean {

    private String laud_at;
    private String score;
    private String score_detail;
    private String title;

    public String getLaud_at() {
        return laud_at;
    }

    public void setLaud_at(String laud_at) {
        this.laud_at = laud_at;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScore_detail() {
        return score_detail;
    }

    public void setScore_detail(String score_detail) {
        this.score_detail = score_detail;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
