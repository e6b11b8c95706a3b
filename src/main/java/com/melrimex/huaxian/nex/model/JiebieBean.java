/*
 * Realm object that groups a list of UserListBean links under an id, an info string and an image
 * path. As in the other Realm models, its getters and setters go through realmGet$ and realmSet$,
 * so a managed proxy can serve values from the database while an unmanaged instance uses the plain
 * fields.
 */
package com.melrimex.huaxian.nex.model;

import io.realm.JiebieBeanRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class JiebieBean extends RealmObject implements JiebieBeanRealmProxyInterface {
    private String id;

    private String jibie_info;

    private String image_path;

    /**
     * A to-many link; on an unmanaged instance it is null until setItems runs, while a managed
     * instance returns a live RealmList backed by the database.
     */
    private RealmList<UserListBean> items;


    /**
     * Only a Realm proxy subclass passes this check, and its object context is injected before any
     * accessor is used.
     */
    public JiebieBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getJibie_info() {
        return realmGet$jibie_info();
    }

    public void setJibie_info(String jibie_info) {
        realmSet$jibie_info(jibie_info);
    }

    public String getImage_path() {
        return realmGet$image_path();
    }

    public void setImage_path(String image_path) {
        realmSet$image_path(image_path);
    }

  public RealmList<com.melrimex.huaxian.nex.model.UserListBean>  getItems() {
    return realmGet$items();
  }

    public void setItems(RealmList<com.melrimex.huaxian.nex.model.UserListBean>  items) {
        realmSet$items( items);
    }

    @Override

    public String realmGet$id (){
        return id;
    }

    @Override

    public String realmGet$image_path (){
        return image_path;
    }

    @Override

    public RealmList realmGet$items (){
        return items;
    }

    @Override

    public String realmGet$jibie_info (){
        return jibie_info;
    }

    @Override

    public void realmSet$id (String id){
        this.id = id;
    }

    @Override

    public void realmSet$image_path (String image_path){
        this.image_path = image_path;
    }

    @Override

    public void realmSet$items (RealmList items){
        this.items = items;
    }

    @Override

    public void realmSet$jibie_info (String jibie_info){
        this.jibie_info = jibie_info;
    }
}
