/*
 * Declares the Realm accessor pairs for a UserListBean record: an int id plus twelve String
 * fields. JiebieBean holds these records through its items RealmList. ZimuBean repeats all
 * thirteen fields and adds four more.
 */
package io.realm;

public interface UserListBeanRealmProxyInterface {
    /**
     * id is an int column, so it reads back 0 rather than null when never set, while jiebie_id is
     * text.
     */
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
}
