/*
 * Stand-in for io.realm.RealmList (the served Realm is native code that cannot load on the JVM
 * here): a plain list field of a model; the store copies it with its owner.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
