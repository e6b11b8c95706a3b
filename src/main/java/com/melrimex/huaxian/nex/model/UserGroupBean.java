/*
 * Defines a Realm-persisted profile record for one person, keyed by a String id, with every other
 * field also stored as a String. Realm works through a generated proxy subclass. On an object
 * added to a Realm, the getters and setters read and write the database row, and setters must run
 * inside a write transaction. Dates, sort keys and flags are all text here, so any conversion or
 * validation happens in callers.
 */
package com.melrimex.huaxian.nex.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class UserGroupBean extends RealmObject {
    /**
     * The id is the primary key, so two objects with the same id map to one row. Inserting a
     * second one with copyToRealm fails, while copyToRealmOrUpdate overwrites the stored row.
     * Realm indexes this field, so equalTo lookups on id are direct.
     */
    @PrimaryKey
    private String id;

    private String name;

    /**
     * name_py and pinyin are separate columns, and neither setter updates the other. Reading one
     * after setting only the other returns null or an older value.
     */
    private String name_py;

    private String avatar;

    private String mobile;

    private String mobile_show;

    private String nominate_type;

    private String sex;

    private String nation;

    private String jiebie;

    private String type;

    private String faction;

    private String is_cw;

    private String committee;

    private String zhlx;

    private String tel;

    private String address;

    private String degree;

    private String unit_info;

    private String fzr;

    /**
     * birth, begin_work_date and join_faction_date are plain strings, so Realm sorts and compares
     * them by characters. They order by time only if every value uses the same zero-padded,
     * year-first layout.
     */
    private String birth;

    private String begin_work_date;

    private String join_faction_date;

    private String home_town;

    private String units;

    private String title;

    private String checking_in;

    private String recommend_units;

    private String remark;

    private String their;

    /**
     * sort is also text, so sorting on it in a Realm query compares characters and "10" comes
     * before "9". Numeric ordering needs equal-length values or parsing in Java.
     */
    private String sort;

    private String email;

    private String jieci;

    private String pinyin;

    /**
     * created_at and updated_at are stored as given. Nothing in this class sets them, so they
     * change only when a caller calls their setters.
     */
    private String created_at;

    private String updated_at;

    public String getId() {
        return id;
    }

    /**
     * Assign the id before the object is handed to Realm, because Realm rejects a change to the
     * primary key of a managed object.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_py() {
        return name_py;
    }

    public void setName_py(String name_py) {
        this.name_py = name_py;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile_show() {
        return mobile_show;
    }

    public void setMobile_show(String mobile_show) {
        this.mobile_show = mobile_show;
    }

    public String getNominate_type() {
        return nominate_type;
    }

    public void setNominate_type(String nominate_type) {
        this.nominate_type = nominate_type;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getJiebie() {
        return jiebie;
    }

    public void setJiebie(String jiebie) {
        this.jiebie = jiebie;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFaction() {
        return faction;
    }

    public void setFaction(String faction) {
        this.faction = faction;
    }

    /**
     * is_cw is a String rather than a boolean, so any test on it is a string comparison. A null
     * value must be handled before calling equals on it.
     */
    public String getIs_cw() {
        return is_cw;
    }

    public void setIs_cw(String is_cw) {
        this.is_cw = is_cw;
    }

    public String getCommittee() {
        return committee;
    }

    public void setCommittee(String committee) {
        this.committee = committee;
    }

    public String getZhlx() {
        return zhlx;
    }

    public void setZhlx(String zhlx) {
        this.zhlx = zhlx;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getUnit_info() {
        return unit_info;
    }

    public void setUnit_info(String unit_info) {
        this.unit_info = unit_info;
    }

    public String getFzr() {
        return fzr;
    }

    public void setFzr(String fzr) {
        this.fzr = fzr;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getBegin_work_date() {
        return begin_work_date;
    }

    public void setBegin_work_date(String begin_work_date) {
        this.begin_work_date = begin_work_date;
    }

    public String getJoin_faction_date() {
        return join_faction_date;
    }

    public void setJoin_faction_date(String join_faction_date) {
        this.join_faction_date = join_faction_date;
    }

    public String getHome_town() {
        return home_town;
    }

    public void setHome_town(String home_town) {
        this.home_town = home_town;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChecking_in() {
        return checking_in;
    }

    public void setChecking_in(String checking_in) {
        this.checking_in = checking_in;
    }

    public String getRecommend_units() {
        return recommend_units;
    }

    public void setRecommend_units(String recommend_units) {
        this.recommend_units = recommend_units;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTheir() {
        return their;
    }

    public void setTheir(String their) {
        this.their = their;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getJieci() {
        return jieci;
    }

    public void setJieci(String jieci) {
        this.jieci = jieci;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    /**
     * Like every setter here, calling this on a managed object outside a write transaction makes
     * Realm throw IllegalStateException.
     */
    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
