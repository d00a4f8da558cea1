package io.realm;

/**
 * Stand-in for Realm Java 3.x's RealmFieldType. The in-memory Realm keeps model objects for the
 * process and does not use it; the generated proxies name these column types.
 */
public enum RealmFieldType {
    INTEGER,
    STRING,
    FLOAT,
    DOUBLE,
    DATE
}
