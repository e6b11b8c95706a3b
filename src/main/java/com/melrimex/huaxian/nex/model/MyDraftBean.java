package com.melrimex.huaxian.nex.model;

/**
 * Holds the type of a drafts list row. type of a row is one of "all", "proposal", "option",
 * "meeting", "active", "duty" or "other".
 */
public class MyDraftBean {
    public static class DataBean {
        private String title;
        private String type;
        private String updated_at;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }
    }
}
