/*
 * Stand-in for io.realm.internal.RealmObjectProxy (the served Realm is native code that cannot
 * load on the JVM here). The app's models call realm$injectObjectContext() only when an instance
 * is such a proxy; this store keeps plain model instances, so none is.
 */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
