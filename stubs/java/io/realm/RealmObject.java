/*
 * Stand-in for io.realm.RealmObject (the served Realm is native code that cannot load on the JVM
 * here): the base class of the app's stored models. It adds no members, so JSON (de)serialization
 * of the models sees only their own properties.
 */
package io.realm;

public abstract class RealmObject implements RealmModel {
}
