/*
 * Stand-in for io.realm.RealmQuery (the served Realm is native code that cannot load on the JVM
 * here): a query over one stored class; the app only asks for all objects.
 */
package io.realm;

public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> clazz;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, realm.snapshot(clazz));
    }
}
