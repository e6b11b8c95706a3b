/*
 * Stores one contact entry as a Realm-persisted object, with a getter and setter for each field.
 * Values go in and out exactly as given, except the index: setIndex runs its argument through
 * FirstLetterUtil.getFirstLetter and keeps only that result, so getIndex returns the derived value
 * rather than the one passed in. Because it is Serializable, an instance can also be written out
 * outside Realm.
 */
package com.melrimex.huaxian.nex.model;

import com.melrimex.huaxian.nex.ui.widgets.wavesidebar.FirstLetterUtil;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Extending RealmObject makes every non-transient field part of the stored schema, so adding,
 * removing or retyping a field changes that schema.
 */
public class ZimuBean extends RealmObject implements Serializable {



    private int id;
    private String name;
    private String tel;
    private String name_phone;
    private String phone;
    private String photo;
    private String photoSmall;
    private String jiebie;
    private String jiebie_id;
    private String status;
    private String email;
    private String units;
    private String weiyh_title;
    private String update_time;
    private String voipAccount;
    private String index;

    /**
     * Realm needs a public no-argument constructor to create instances, so this one must stay even
     * if other constructors are added.
     */
    public ZimuBean() {
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getName_phone() {
        return name_phone;
    }

    public void setName_phone(String name_phone) {
        this.name_phone = name_phone;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }


    public String getPhotoSmall() {
        return photoSmall;
    }

    public void setPhotoSmall(String photoSmall) {
        this.photoSmall = photoSmall;
    }

    /**
     * Declared among the methods, but still a persisted field like those above. Nothing here
     * derives it from name; it only holds what setPinyin stores.
     */
    private String pinyin;

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public String getJiebie() {
        return jiebie;
    }

    public void setJiebie(String jiebie) {
        this.jiebie = jiebie;
    }

    public String getWeiyh_title() {
        return weiyh_title;
    }

    public void setWeiyh_title(String weiyh_title) {
        this.weiyh_title = weiyh_title;
    }

    public String getJiebie_id() {
        return jiebie_id;
    }

    public void setJiebie_id(String jiebie_id) {
        this.jiebie_id = jiebie_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVoipAccount() {
        return voipAccount;
    }

    public void setVoipAccount(String voipAccount) {
        this.voipAccount = voipAccount;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getIndex() {
        return index;
    }

    /**
     * The parameter is replaced by its first-letter result before it is stored, so setIndex("x")
     * followed by getIndex() returns whatever getFirstLetter gives for "x", and how null or empty
     * input is handled depends on that method.
     */
    public void setIndex(String indexStr) {
        indexStr = 	FirstLetterUtil.getFirstLetter(indexStr);
        this.index = indexStr;
    }
}
