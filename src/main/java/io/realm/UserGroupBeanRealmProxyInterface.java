/*
 * Declares the Realm accessor pairs for a UserGroupBean record with 36 fields, every one of them
 * String-typed, including id, sex, sort and zhlx. It carries the same field names as
 * JiebieListModel and ZimuListModel, which store nine of them as int. As with any Realm proxy
 * interface, setters on a managed object must run inside a write transaction.
 */
package io.realm;

public interface UserGroupBeanRealmProxyInterface {
    /**
     * id is a String here, so equality and ordering between records compare text, not numbers.
     */
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$created_at();
    public void realmSet$created_at(String value);
    public String realmGet$updated_at();
    public void realmSet$updated_at(String value);
    public String realmGet$jiebie();
    public void realmSet$jiebie(String value);
    public String realmGet$remark();
    public void realmSet$remark(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$name_py();
    public void realmSet$name_py(String value);
    /**
     * sex, nation, degree, is_cw and mobile_show hold text where the list models hold int. A value
     * like "1" must be parsed before it can be stored in one of those models, and a non-numeric
     * string would fail that parse.
     */
    public String realmGet$sex();
    public void realmSet$sex(String value);
    public String realmGet$nation();
    public void realmSet$nation(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$units();
    public void realmSet$units(String value);
    public String realmGet$their();
    public void realmSet$their(String value);
    public String realmGet$degree();
    public void realmSet$degree(String value);
    public String realmGet$is_cw();
    public void realmSet$is_cw(String value);
    public String realmGet$faction();
    public void realmSet$faction(String value);
    public String realmGet$join_faction_date();
    public void realmSet$join_faction_date(String value);
    public String realmGet$birth();
    public void realmSet$birth(String value);
    public String realmGet$committee();
    public void realmSet$committee(String value);
    public String realmGet$tel();
    public void realmSet$tel(String value);
    public String realmGet$mobile();
    public void realmSet$mobile(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$mobile_show();
    public void realmSet$mobile_show(String value);
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
    public String realmGet$begin_work_date();
    public void realmSet$begin_work_date(String value);
    public String realmGet$recommend_units();
    public void realmSet$recommend_units(String value);
    public String realmGet$nominate_type();
    public void realmSet$nominate_type(String value);
    public String realmGet$fzr();
    public void realmSet$fzr(String value);
    /**
     * sort is text, so ordering by this field in a Realm query sorts lexically: "10" comes before
     * "9".
     */
    public String realmGet$sort();
    public void realmSet$sort(String value);
    public String realmGet$jieci();
    public void realmSet$jieci(String value);
    public String realmGet$pinyin();
    public void realmSet$pinyin(String value);
    public String realmGet$zhlx();
    public void realmSet$zhlx(String value);
    public String realmGet$checking_in();
    public void realmSet$checking_in(String value);
    public String realmGet$home_town();
    public void realmSet$home_town(String value);
    public String realmGet$unit_info();
    public void realmSet$unit_info(String value);
}
