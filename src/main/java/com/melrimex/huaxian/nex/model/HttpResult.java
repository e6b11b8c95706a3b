package com.melrimex.huaxian.nex.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Common reply envelope. list keeps the JSON text of the "list" value (array or object), which the
 * caller parses again into its own bean. resume_exec_status 1 means the evaluation may still be
 * answered; jichufen carries the maximum base score of each record type.
 */
public class HttpResult {
    private String status;
    private String message;
    private String list;
    private int resume_exec_status;
    private JichufenBean jichufen;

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

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }

    public int getResume_exec_status() {
        return resume_exec_status;
    }

    public void setResume_exec_status(int resume_exec_status) {
        this.resume_exec_status = resume_exec_status;
    }

    public JichufenBean getJichufen() {
        return jichufen;
    }

    public void setJichufen(JichufenBean jichufen) {
        this.jichufen = jichufen;
    }

    /**
     * Maximum base score per record type, keyed "1".."6" by the resume_type code ("_$1".."_$6"
     * is accepted too); the app shows no cap for type 5.
     */
    public static class JichufenBean {
        @JSONField(name = "1", alternateNames = {"_$1"})
        private String _$1;
        @JSONField(name = "2", alternateNames = {"_$2"})
        private String _$2;
        @JSONField(name = "3", alternateNames = {"_$3"})
        private String _$3;
        @JSONField(name = "4", alternateNames = {"_$4"})
        private String _$4;
        @JSONField(name = "6", alternateNames = {"_$6"})
        private String _$6;

        public String get_$1() {
            return _$1;
        }

        public void set_$1(String _$1) {
            this._$1 = _$1;
        }

        public String get_$2() {
            return _$2;
        }

        public void set_$2(String _$2) {
            this._$2 = _$2;
        }

        public String get_$3() {
            return _$3;
        }

        public void set_$3(String _$3) {
            this._$3 = _$3;
        }

        public String get_$4() {
            return _$4;
        }

        public void set_$4(String _$4) {
            this._$4 = _$4;
        }

        public String get_$6() {
            return _$6;
        }

        public void set_$6(String _$6) {
            this._$6 = _$6;
        }
    }
}
