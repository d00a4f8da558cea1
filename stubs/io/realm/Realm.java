package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.Table;

/**
 * Stand-in for Realm Java 3.x's Realm that keeps model objects in memory for the process. Each
 * configuration path has one store: per model class, the list of managed objects, which are plain
 * instances of the model class. Queries return those instances, so changes made to them are seen
 * by every later query. Nothing is written to disk, and the generated proxies and the internal
 * table types are not used.
 */
public class Realm extends BaseRealm {

    private static final Map<String, Map<Class<?>, List<RealmObject>>> STORES = new HashMap<>();
    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    final Map<Class<?>, List<RealmObject>> store;

    private Realm(RealmConfiguration configuration) {
        super(configuration);
        synchronized (STORES) {
            Map<Class<?>, List<RealmObject>> s = STORES.get(configuration.getPath());
            if (s == null) {
                s = new HashMap<>();
                STORES.put(configuration.getPath(), s);
            }
            store = s;
        }
    }

    /**
     * Must run before any other Realm call. Sets a default configuration named "default.realm".
     */
    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(defaultConfiguration);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Runs the transaction at once on this thread. Write transactions of all threads are
     * serialized on the store. Nothing is rolled back when the transaction throws.
     */
    public void executeTransaction(Transaction transaction) {
        synchronized (store) {
            transaction.execute(this);
        }
    }

    /**
     * Posts the transaction to this thread's Looper and calls onSuccess after it has run. The
     * returned task removes the transaction if it has not run yet.
     */
    public RealmAsyncTask executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess) {
        final Handler handler = new Handler(Looper.myLooper());
        final Runnable run = new Runnable() {
            @Override
            public void run() {
                executeTransaction(transaction);
                if (onSuccess != null) {
                    onSuccess.onSuccess();
                }
            }
        };
        handler.post(run);
        return new RealmAsyncTask() {
            @Override
            public void cancel() {
                handler.removeCallbacks(run);
            }
        };
    }

    /**
     * Creates a new managed object with default field values.
     */
    public <E extends RealmModel> E createObject(Class<E> clazz) {
        E object = newInstance(clazz);
        add((RealmObject) object);
        return object;
    }

    /**
     * Stores a copy of object's persisted fields (all but static, transient and @Ignore ones) and
     * returns the copy. An object already managed is returned as it is.
     */
    public <E extends RealmModel> E copyToRealm(E object) {
        if (((RealmObject) object).store == store) {
            return object;
        }
        @SuppressWarnings("unchecked")
        E copy = newInstance((Class<E>) object.getClass());
        copyFields(object, copy);
        add((RealmObject) copy);
        return copy;
    }

    /**
     * Like copyToRealm, but when a stored object has the same @PrimaryKey value, that object
     * takes the new values and is returned.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        Field key = null;
        for (Field field : persistedFields(object.getClass())) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                key = field;
            }
        }
        if (key == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        synchronized (store) {
            for (RealmObject stored : table(object.getClass())) {
                if (stored != object && Objects.equals(get(key, stored), get(key, object))) {
                    copyFields(object, stored);
                    @SuppressWarnings("unchecked")
                    E updated = (E) stored;
                    return updated;
                }
            }
            return copyToRealm(object);
        }
    }

    /**
     * Deletes every stored object of the class.
     */
    public void delete(Class<? extends RealmModel> clazz) {
        synchronized (store) {
            List<RealmObject> table = table(clazz);
            for (RealmObject object : table) {
                object.store = null;
                object.removed = true;
            }
            table.clear();
        }
    }

    Table getTable(Class<? extends RealmModel> clazz) {
        return null;
    }

    RealmSchema getSchema() {
        return null;
    }

    <E extends RealmModel> E createObjectInternal(Class<E> clazz, boolean acceptDefaultValue, List<String> excludeFields) {
        return null;
    }

    List<RealmObject> table(Class<?> clazz) {
        synchronized (store) {
            List<RealmObject> table = store.get(clazz);
            if (table == null) {
                table = new ArrayList<>();
                store.put(clazz, table);
            }
            return table;
        }
    }

    private void add(RealmObject object) {
        synchronized (store) {
            List<RealmObject> table = table(object.getClass());
            table.add(object);
            object.store = store;
        }
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create " + clazz + ": " + e, e);
        }
    }

    private static void copyFields(Object from, Object to) {
        for (Field field : persistedFields(from.getClass())) {
            try {
                field.set(to, field.get(from));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The fields Realm would persist: those declared between the model class and RealmObject,
     * without static, transient and @Ignore fields.
     */
    static List<Field> persistedFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isAnnotationPresent(Ignore.class)) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public interface Transaction {

        void execute(Realm realm);

        interface OnSuccess {

            void onSuccess();
        }
    }
}
