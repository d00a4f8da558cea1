package io.realm;

import io.realm.internal.ColumnInfo;

/**
 * Stand-in for Realm Java 3.x's RealmSchema. The in-memory Realm keeps model objects for the
 * process and has no schema; this is here for the generated proxies to compile.
 */
public class RealmSchema {

    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        return null;
    }
}
