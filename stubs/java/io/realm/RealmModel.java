/*
 * Stand-in for io.realm.RealmModel. The served Realm library is Android native code that cannot
 * load on the JVM here, and its annotation processor is not served; this marks storable classes.
 */
package io.realm;

public interface RealmModel {
}
