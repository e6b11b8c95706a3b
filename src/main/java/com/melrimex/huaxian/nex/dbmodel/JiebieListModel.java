package com.melrimex.huaxian.nex.dbmodel;

import io.realm.RealmObject;

/**
 * Realm model of one person in a sector's stored list. Only its type is named, by
 * JiebieDbModelRealmProxyInterface's userList.
 */
public class JiebieListModel extends RealmObject {
}
