package io.realm.internal;

/**
 * Stand-in for Realm Java 3.x's OsSchemaInfo, the schema of all models. The in-memory Realm keeps
 * model objects for the process and has no schema; this is here for the generated proxies to
 * compile.
 */
public class OsSchemaInfo {

    public OsObjectSchemaInfo getObjectSchemaInfo(String className) {
        return null;
    }
}
