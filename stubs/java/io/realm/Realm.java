/*
 * Stand-in for io.realm.Realm. The served Realm library is Android native code that cannot load on
 * the JVM here (and its annotation processor is not served), so this is an in-memory store for the
 * members the app calls. The store lives as long as the process and starts empty for each new
 * Application passed to init(), as a fresh install would.
 *
 * copyToRealm keeps copies of the given objects (fields copied by reflection, RealmList and nested
 * models copied too); where(..).findAll() returns the kept objects; copyFromRealm returns detached
 * copies. Changes need a write transaction on the calling thread, as in Realm. A @PrimaryKey value
 * that is already stored for the class makes copyToRealm throw IllegalArgumentException.
 * Linked models (RealmList items; no model has a model-typed field) are kept in their own class's
 * table too, as in Realm: their @PrimaryKey is checked as well, and deleting the owner leaves them
 * stored.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class Realm {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static final Object LOCK = new Object();
    private static Context sAppContext;
    private static Map<Class<?>, List<Object>> sStore = new HashMap<>();
    private static Thread sWriter;

    private Realm() {
    }

    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (LOCK) {
            if (sAppContext != app) {
                sAppContext = app;
                sStore = new HashMap<>();
                sWriter = null;
            }
        }
    }

    public static Realm getDefaultInstance() {
        synchronized (LOCK) {
            if (sAppContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
            }
        }
        return new Realm();
    }

    // ---- transactions ----

    public void beginTransaction() {
        synchronized (LOCK) {
            if (sWriter == Thread.currentThread()) {
                throw new IllegalStateException("The Realm is already in a write transaction.");
            }
            sWriter = Thread.currentThread();
        }
    }

    public void commitTransaction() {
        synchronized (LOCK) {
            if (sWriter != Thread.currentThread()) {
                throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
            }
            sWriter = null;
        }
    }

    public boolean isInTransaction() {
        synchronized (LOCK) {
            return sWriter == Thread.currentThread();
        }
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        // The app's transactions only delete stored objects, which cannot fail: no rollback.
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    // ---- reading and writing ----

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    @SuppressWarnings("unchecked")
    <E extends RealmModel> List<E> snapshot(Class<E> clazz) {
        synchronized (LOCK) {
            List<E> stored = (List<E>) (List<?>) sStore.get(clazz);
            return stored == null ? Collections.<E>emptyList() : new ArrayList<>(stored);
        }
    }

    void deleteObjects(Collection<?> objects) {
        Set<Object> doomed = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        doomed.addAll(objects);
        synchronized (LOCK) {
            for (List<Object> list : sStore.values()) {
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (doomed.contains(list.get(i))) {
                        list.remove(i);
                    }
                }
            }
        }
    }

    /** Stores copies of the objects and returns the stored copies. */
    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        checkInTransaction();
        if (objects == null) {
            return new ArrayList<>();
        }
        List<E> stored = new ArrayList<>();
        synchronized (LOCK) {
            for (E object : objects) {
                if (object == null) {
                    throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
                }
                E copy = copyObject(object);
                store(copy, Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>()));
                stored.add(copy);
            }
        }
        return stored;
    }

    /** Keeps a copied model in its class's table, and each model in its RealmLists in theirs. */
    private static void store(Object model, Set<Object> done) {
        if (!done.add(model)) {
            return;
        }
        List<Object> table = sStore.get(model.getClass());
        if (table == null) {
            table = new ArrayList<>();
            sStore.put(model.getClass(), table);
        }
        checkPrimaryKey(model, table);
        table.add(model);
        for (Class<?> c = model.getClass(); c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                f.setAccessible(true);
                Object value = readField(f, model);
                if (value instanceof RealmList) {
                    for (Object item : (RealmList<?>) value) {
                        if (item instanceof RealmModel) {
                            store(item, done);
                        }
                    }
                }
            }
        }
    }

    /** Detached copies of the objects, free to change outside a transaction. */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        if (realmObjects == null) {
            return copies;
        }
        for (E object : realmObjects) {
            copies.add(copyObject(object));
        }
        return copies;
    }

    private static void checkPrimaryKey(Object object, List<Object> table) {
        Field key = primaryKeyField(object.getClass());
        if (key == null) {
            return;
        }
        Object value = readField(key, object);
        for (Object existing : table) {
            if (Objects.equals(readField(key, existing), value)) {
                throw new IllegalArgumentException("Primary key value already exists: " + value
                        + " ('" + object.getClass().getSimpleName() + "." + key.getName() + "')");
            }
        }
    }

    private static Field primaryKeyField(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    private static Object readField(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- copying ----

    static <E> E copyObject(E source) {
        return copyObject(source, new IdentityHashMap<Object, Object>());
    }

    @SuppressWarnings("unchecked")
    private static <E> E copyObject(E source, IdentityHashMap<Object, Object> done) {
        if (source == null) {
            return null;
        }
        Object already = done.get(source);
        if (already != null) {
            return (E) already;
        }
        Class<?> clazz = source.getClass();
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object copy = constructor.newInstance();
            done.put(source, copy);
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) {
                        continue;
                    }
                    f.setAccessible(true);
                    f.set(copy, copyValue(f.get(source), done));
                }
            }
            return (E) copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot copy " + clazz.getName() + ": " + e, e);
        }
    }

    private static Object copyValue(Object value, IdentityHashMap<Object, Object> done) {
        if (value instanceof RealmModel) {
            return copyObject(value, done);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object item : (RealmList<?>) value) {
                list.add(copyValue(item, done));
            }
            return list;
        }
        return value;
    }
}
