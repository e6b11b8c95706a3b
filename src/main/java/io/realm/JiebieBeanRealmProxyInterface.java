/*
 * Declares the realmGet$/realmSet$ accessor pairs Realm uses for a JiebieBean record: a String id,
 * two text fields, and a RealmList of UserListBean items.
 */
package io.realm;

import com.melrimex.huaxian.nex.model.UserListBean;

public interface JiebieBeanRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$jibie_info();
    public void realmSet$jibie_info(String value);
    public String realmGet$image_path();
    public void realmSet$image_path(String value);
    public RealmList<UserListBean> realmGet$items();
    public void realmSet$items(RealmList<UserListBean> value);
}
