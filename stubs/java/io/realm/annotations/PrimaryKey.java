/*
 * Stand-in for io.realm.annotations.PrimaryKey (the served Realm is native code that cannot load on
 * the JVM here). Runtime retention so the in-memory store reads it by reflection.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
