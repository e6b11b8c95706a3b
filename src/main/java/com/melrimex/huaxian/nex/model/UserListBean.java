/*
 * Defines a Realm-persisted contact entry keyed by an int id, with its other fields as Strings. It
 * is also marked Serializable, so instances can go through Java serialization.
 */
package com.melrimex.huaxian.nex.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class UserListBean extends RealmObject implements Serializable {

    /**
     * An int key defaults to 0, so all objects whose setId was never called share key 0. Saving
     * two of them with copyToRealm fails on the duplicate, and copyToRealmOrUpdate keeps only the
     * last.
     */
    @PrimaryKey
    private int id;
    private String email;
    private String name;
    private String jiebie_id;
    private String jiebie;
    private String weiyh_title;
    private String tel;
    /**
     * photo and photoSmall are stored independently, so a caller updating one must also set the
     * other if both should change.
     */
    private String photo;
    private String photoSmall;
    private String pinyin;
    /**
     * tel and phone are separate fields, and neither setter touches the other.
     */
    private String phone;
    private String units;
    private String voipAccount;


    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getId() {
        return id;
    }

    /**
     * As with any Realm primary key, change the id only before the object is managed, because
     * Realm rejects a change afterwards.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJiebie_id() {
        return jiebie_id;
    }

    public void setJiebie_id(String jiebie_id) {
        this.jiebie_id = jiebie_id;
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

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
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

    public String getVoipAccount() {
        return voipAccount;
    }

    public void setVoipAccount(String voipAccount) {
        this.voipAccount = voipAccount;
    }
}
