/*
 * Holds one user's score record as plain mutable data: a name, a photo value, an overall order and
 * overall score, and six nested groups of three score strings each. Nothing here computes or
 * checks a value. Every getter returns exactly what the matching setter last stored, or null if it
 * was never called. All values are Strings, including ones that look numeric, so any arithmetic or
 * ranking happens in calling code after parsing. Accessor names are the field names capitalized
 * after get or set, so JavaBeans introspection reports property names such as all_order and
 * resume_1.
 */
package com.melrimex.huaxian.nex.model;

public class ScoreBean {

    private String username;
    private String photo;
    /**
     * all_order and all_score are kept as text, and comparing two of them as Strings orders by
     * characters. So "10" sorts before "9" unless a caller parses them first.
     */
    private String all_order;
    private String all_score;
    /**
     * Each resume_N slot has its own nested type, so a Resume2Bean cannot be stored in resume_1. A
     * slot stays null until its setter runs, so callers reading scores through it must check for
     * that.
     */
    private Resume1Bean resume_1;
    private Resume2Bean resume_2;
    private Resume3Bean resume_3;
    private Resume4Bean resume_4;
    private Resume5Bean resume_5;
    private Resume6Bean resume_6;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getAll_order() {
        return all_order;
    }

    public void setAll_order(String all_order) {
        this.all_order = all_order;
    }

    public String getAll_score() {
        return all_score;
    }

    /**
     * No parsing or range check is done here, so an empty or non-numeric string is stored as given
     * and fails only later, where a caller converts it.
     */
    public void setAll_score(String all_score) {
        this.all_score = all_score;
    }

    public Resume1Bean getResume_1() {
        return resume_1;
    }

    public void setResume_1(Resume1Bean resume_1) {
        this.resume_1 = resume_1;
    }

    public Resume2Bean getResume_2() {
        return resume_2;
    }

    public void setResume_2(Resume2Bean resume_2) {
        this.resume_2 = resume_2;
    }

    public Resume3Bean getResume_3() {
        return resume_3;
    }

    public void setResume_3(Resume3Bean resume_3) {
        this.resume_3 = resume_3;
    }

    public Resume4Bean getResume_4() {
        return resume_4;
    }

    public void setResume_4(Resume4Bean resume_4) {
        this.resume_4 = resume_4;
    }

    public Resume5Bean getResume_5() {
        return resume_5;
    }

    public void setResume_5(Resume5Bean resume_5) {
        this.resume_5 = resume_5;
    }

    public Resume6Bean getResume_6() {
        return resume_6;
    }

    public void setResume_6(Resume6Bean resume_6) {
        this.resume_6 = resume_6;
    }

    /**
     * Resume1Bean through Resume6Bean have the same three String fields with the same names, all
     * ending in _1. Code that reads one group therefore reads any other through the same getter
     * names, yet the six types share no supertype other than Object.
     */
    public static class Resume1Bean {

        /**
         * The three values are independent strings, and nothing here ties one of them to the other
         * two. A caller must read each as stored.
         */
        private String resume_all_socre_1;
        private String resume_jichu_score_1;
        private String resume_jafen_score_1;

        public String getResume_all_socre_1() {
            return resume_all_socre_1;
        }

        public void setResume_all_socre_1(String resume_all_socre_1) {
            this.resume_all_socre_1 = resume_all_socre_1;
        }

        public String getResume_jichu_score_1() {
            return resume_jichu_score_1;
        }

        public void setResume_jichu_score_1(String resume_jichu_score_1) {
            this.resume_jichu_score_1 = resume_jichu_score_1;
        }

        public String getResume_jafen_score_1() {
            return resume_jafen_score_1;
        }

        public void setResume_jafen_score_1(String resume_jafen_score_1) {
            this.resume_jafen_score_1 = resume_jafen_score_1;
        }
    }

    /**
     * Static nested, like the others, so it can be created without a ScoreBean instance, e.g. new
     * ScoreBean.Resume2Bean().
     */
    public static class Resume2Bean {

        private String resume_all_socre_1;
        private String resume_jichu_score_1;
        private String resume_jafen_score_1;

        public String getResume_all_socre_1() {
            return resume_all_socre_1;
        }

        public void setResume_all_socre_1(String resume_all_socre_1) {
            this.resume_all_socre_1 = resume_all_socre_1;
        }

        public String getResume_jichu_score_1() {
            return resume_jichu_score_1;
        }

        public void setResume_jichu_score_1(String resume_jichu_score_1) {
            this.resume_jichu_score_1 = resume_jichu_score_1;
        }

        public String getResume_jafen_score_1() {
            return resume_jafen_score_1;
        }

        public void setResume_jafen_score_1(String resume_jafen_score_1) {
            this.resume_jafen_score_1 = resume_jafen_score_1;
        }
    }

    public static class Resume3Bean {

        private String resume_all_socre_1;
        private String resume_jichu_score_1;
        private String resume_jafen_score_1;

        public String getResume_all_socre_1() {
            return resume_all_socre_1;
        }

        public void setResume_all_socre_1(String resume_all_socre_1) {
            this.resume_all_socre_1 = resume_all_socre_1;
        }

        public String getResume_jichu_score_1() {
            return resume_jichu_score_1;
        }

        public void setResume_jichu_score_1(String resume_jichu_score_1) {
            this.resume_jichu_score_1 = resume_jichu_score_1;
        }

        public String getResume_jafen_score_1() {
            return resume_jafen_score_1;
        }

        public void setResume_jafen_score_1(String resume_jafen_score_1) {
            this.resume_jafen_score_1 = resume_jafen_score_1;
        }
    }

    /**
     * The outer bean keeps the reference passed to setResume_4, not a copy. Changing a field of
     * that group object afterwards therefore changes what getResume_4 returns.
     */
    public static class Resume4Bean {

        private String resume_all_socre_1;
        private String resume_jichu_score_1;
        private String resume_jafen_score_1;

        public String getResume_all_socre_1() {
            return resume_all_socre_1;
        }

        public void setResume_all_socre_1(String resume_all_socre_1) {
            this.resume_all_socre_1 = resume_all_socre_1;
        }

        public String getResume_jichu_score_1() {
            return resume_jichu_score_1;
        }

        public void setResume_jichu_score_1(String resume_jichu_score_1) {
            this.resume_jichu_score_1 = resume_jichu_score_1;
        }

        public String getResume_jafen_score_1() {
            return resume_jafen_score_1;
        }

        public void setResume_jafen_score_1(String resume_jafen_score_1) {
            this.resume_jafen_score_1 = resume_jafen_score_1;
        }
    }

    public static class Resume5Bean {

        private String resume_all_socre_1;
        private String resume_jichu_score_1;
        private String resume_jafen_score_1;

        public String getResume_all_socre_1() {
            return resume_all_socre_1;
        }

        public void setResume_all_socre_1(String resume_all_socre_1) {
            this.resume_all_socre_1 = resume_all_socre_1;
        }

        public String getResume_jichu_score_1() {
            return resume_jichu_score_1;
        }

        public void setResume_jichu_score_1(String resume_jichu_score_1) {
            this.resume_jichu_score_1 = resume_jichu_score_1;
        }

        public String getResume_jafen_score_1() {
            return resume_jafen_score_1;
        }

        public void setResume_jafen_score_1(String resume_jafen_score_1) {
            this.resume_jafen_score_1 = resume_jafen_score_1;
        }
    }

    /**
     * Last of the six groups. Another group needs its own nested class plus a field, getter and
     * setter in the outer bean, following the resume_N pattern.
     */
    public static class Resume6Bean {

        private String resume_all_socre_1;
        private String resume_jichu_score_1;
        private String resume_jafen_score_1;

        public String getResume_all_socre_1() {
            return resume_all_socre_1;
        }

        public void setResume_all_socre_1(String resume_all_socre_1) {
            this.resume_all_socre_1 = resume_all_socre_1;
        }

        public String getResume_jichu_score_1() {
            return resume_jichu_score_1;
        }

        public void setResume_jichu_score_1(String resume_jichu_score_1) {
            this.resume_jichu_score_1 = resume_jichu_score_1;
        }

        public String getResume_jafen_score_1() {
            return resume_jafen_score_1;
        }

        /**
         * Like every setter here, it accepts null and stores it, clearing the value for later
         * reads.
         */
        public void setResume_jafen_score_1(String resume_jafen_score_1) {
            this.resume_jafen_score_1 = resume_jafen_score_1;
        }
    }
}
