/*
 * Declares Realm accessors for a title and a to-many RealmList of ZimuListModel records.
 */
package io.realm;

import com.melrimex.huaxian.nex.dbmodel.ZimuListModel;

public interface ZimuDbModelRealmProxyInterface {
    public String realmGet$title();
    public void realmSet$title(String value);
    public RealmList<ZimuListModel> realmGet$userList();
    public void realmSet$userList(RealmList<ZimuListModel> value);
}
