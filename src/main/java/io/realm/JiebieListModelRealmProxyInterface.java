/*
 * Declares the get/set pairs Realm uses to read and write the 36 persisted fields of a
 * JiebieListModel record, which JiebieDbModel reaches through its userList link. On a managed
 * object, a realmGet$ call reads the stored column and a realmSet$ call writes it, so setters must
 * run inside a write transaction. On an unmanaged object the pair only touches the plain Java
 * field. ZimuListModel declares the same fields with the same types.
 */
package io.realm;

public interface JiebieListModelRealmProxyInterface {
    /**
     * Nine fields are int: id, type, sex, nation, degree, is_cw, mobile_show, sort and zhlx. A
     * Realm int column can't hold null, so an absent value comes back as 0 rather than null.
     */
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$type();
    public void realmSet$type(int value);
    /**
     * The text fields are Strings that may read back null when unset, unlike the int fields.
     */
    public String realmGet$remark();
    public void realmSet$remark(String value);
    public String realmGet$created_at();
    public void realmSet$created_at(String value);
    public String realmGet$updated_at();
    public void realmSet$updated_at(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$name_py();
    public void realmSet$name_py(String value);
    /**
     * UserGroupBean carries these same field names as Strings, so copying sex or the other int
     * fields across requires parsing or formatting the value, for example 1 to "1".
     */
    public int realmGet$sex();
    public void realmSet$sex(int value);
    public int realmGet$nation();
    public void realmSet$nation(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$units();
    public void realmSet$units(String value);
    public String realmGet$their();
    public void realmSet$their(String value);
    public int realmGet$degree();
    public void realmSet$degree(int value);
    public int realmGet$is_cw();
    public void realmSet$is_cw(int value);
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
    public int realmGet$mobile_show();
    public void realmSet$mobile_show(int value);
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
    public int realmGet$sort();
    public void realmSet$sort(int value);
    public String realmGet$jiebie();
    public void realmSet$jiebie(String value);
    public String realmGet$pinyin();
    public void realmSet$pinyin(String value);
    public int realmGet$zhlx();
    public void realmSet$zhlx(int value);
    public String realmGet$jieci();
    public void realmSet$jieci(String value);
    public String realmGet$checking_in();
    public void realmSet$checking_in(String value);
    public String realmGet$home_town();
    public void realmSet$home_town(String value);
    public String realmGet$unit_info();
    public void realmSet$unit_info(String value);
}
