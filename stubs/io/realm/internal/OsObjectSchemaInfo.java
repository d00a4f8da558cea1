package io.realm.internal;

import io.realm.RealmFieldType;

/**
 * Stand-in for Realm Java 3.x's OsObjectSchemaInfo, one model's schema. The in-memory Realm keeps
 * model objects for the process and has no schema; this is here for the generated proxies to
 * compile.
 */
public class OsObjectSchemaInfo {

    public static class Builder {

        public Builder(String className) {
        }

        public Builder addPersistedProperty(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            return this;
        }

        public OsObjectSchemaInfo build() {
            return new OsObjectSchemaInfo();
        }
    }
}
