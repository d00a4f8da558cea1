package io.realm.internal;

/**
 * Stand-in for Realm Java 3.x's OsObject. The in-memory Realm keeps model objects for the process
 * and has no rows; this is here for the generated proxies to compile.
 */
public class OsObject {

    public static long createRow(Table table) {
        return 0;
    }
}
