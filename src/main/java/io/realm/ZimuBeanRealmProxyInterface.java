/*
 * Declares the Realm accessor pairs for a ZimuBean record. It has the same thirteen fields as
 * UserListBean, with the same types, followed by name_phone, index, status and update_time, all
 * Strings. A setter on a managed instance writes straight to the stored column and so needs an
 * open write transaction.
 */
package io.realm;

public interface ZimuBeanRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$weiyh_title();
    public void realmSet$weiyh_title(String value);
    public String realmGet$voipAccount();
    public void realmSet$voipAccount(String value);
    public String realmGet$pinyin();
    public void realmSet$pinyin(String value);
    public String realmGet$photo();
    public void realmSet$photo(String value);
    public String realmGet$photoSmall();
    public void realmSet$photoSmall(String value);
    public String realmGet$tel();
    public void realmSet$tel(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$jiebie();
    public void realmSet$jiebie(String value);
    public String realmGet$units();
    public void realmSet$units(String value);
    public String realmGet$jiebie_id();
    public void realmSet$jiebie_id(String value);
    public String realmGet$name_phone();
    public void realmSet$name_phone(String value);
    /**
     * index, status and update_time are plain text, so comparisons or ordering on them are by
     * characters, not by number or date.
     */
    public String realmGet$index();
    public void realmSet$index(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$update_time();
    public void realmSet$update_time(String value);
}
