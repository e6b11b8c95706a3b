/*
 * Holds one person's profile as a flat set of text values, with a plain getter and setter per
 * field and no logic between them. Every value, age and the two dates included, is a String, so
 * nothing is parsed, range-checked or formatted on set or get. Because the class is Serializable,
 * an instance can be written out whole, so every field here, and any field added later, must
 * itself be serializable.
 */
package com.melrimex.huaxian.nex.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding,
 * removing or renaming a field breaks reading instances serialized before the change.
 */
public class UserinfoBean implements Serializable {
    private String name;
    private String sex;//性别
    /**
     * The id fields sit beside their display text (sex, nation_cn), and nothing keeps each pair
     * consistent: setting one does not update the other.
     */
    private String sex_id;//性别id
    /**
     * Age is text, not a number, so callers that compare or sort by it must convert it themselves,
     * and a null or empty value passes through as is.
     */
    private String age;//年龄
    private String nation_cn;
    private String nation_id;
    private String jiebie;
    private String phone;
    private String tel;
    private String job_title;
    private String is_chw;
    private String weiyh_title;
    private String home_town;
    private String nomination_cn;
    private String faction_cn;
    /**
     * Both dates are free-form strings with no enforced format, so any ordering or comparison must
     * parse them first.
     */
    private String join_party_date;
    private String begin_work_date;
    private String rec_units;
    private String email;
    private String address;
    private String units;
    /**
     * Only a path string is kept here; no image is loaded or checked.
     */
    private String image_path;
    private String comment;

    public String getName() {
        return name;
    }

    /**
     * Each setter stores its argument exactly as given, so a null is accepted and later returned
     * by the matching getter.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSex_id() {
        return sex_id;
    }

    public void setSex_id(String sex_id) {
        this.sex_id = sex_id;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getNation_cn() {
        return nation_cn;
    }

    public void setNation_cn(String nation_cn) {
        this.nation_cn = nation_cn;
    }

    public String getNation_id() {
        return nation_id;
    }

    public void setNation_id(String nation_id) {
        this.nation_id = nation_id;
    }

    public String getJiebie() {
        return jiebie;
    }

    public void setJiebie(String jiebie) {
        this.jiebie = jiebie;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getJob_title() {
        return job_title;
    }

    public void setJob_title(String job_title) {
        this.job_title = job_title;
    }

    public String getIs_chw() {
        return is_chw;
    }

    public void setIs_chw(String is_chw) {
        this.is_chw = is_chw;
    }

    public String getWeiyh_title() {
        return weiyh_title;
    }

    public void setWeiyh_title(String weiyh_title) {
        this.weiyh_title = weiyh_title;
    }

    public String getHome_town() {
        return home_town;
    }

    public void setHome_town(String home_town) {
        this.home_town = home_town;
    }

    public String getNomination_cn() {
        return nomination_cn;
    }

    public void setNomination_cn(String nomination_cn) {
        this.nomination_cn = nomination_cn;
    }

    public String getFaction_cn() {
        return faction_cn;
    }

    public void setFaction_cn(String faction_cn) {
        this.faction_cn = faction_cn;
    }

    public String getJoin_party_date() {
        return join_party_date;
    }

    public void setJoin_party_date(String join_party_date) {
        this.join_party_date = join_party_date;
    }

    public String getBegin_work_date() {
        return begin_work_date;
    }

    public void setBegin_work_date(String begin_work_date) {
        this.begin_work_date = begin_work_date;
    }

    public String getRec_units() {
        return rec_units;
    }

    public void setRec_units(String rec_units) {
        this.rec_units = rec_units;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
