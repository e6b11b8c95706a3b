/*
 * Declares the Realm accessor pairs for a JiebieDbModel record: int id and number, text name,
 * timestamps and image, and a to-many RealmList link to JiebieListModel records.
 */
package io.realm;

import com.melrimex.huaxian.nex.dbmodel.JiebieListModel;

public interface JiebieDbModelRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$created_at();
    public void realmSet$created_at(String value);
    public String realmGet$updated_at();
    public void realmSet$updated_at(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
    /**
     * Each element is a link to a separate JiebieListModel object, not an embedded copy.
     */
    public RealmList<JiebieListModel> realmGet$userList();
    public void realmSet$userList(RealmList<JiebieListModel> value);
    public int realmGet$number();
    public void realmSet$number(int value);
}
