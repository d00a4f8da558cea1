package io.realm.internal;

/**
 * Stand-in for Realm Java 3.x's ColumnInfo, the column indexes of one model's table. The
 * in-memory Realm keeps model objects for the process and has no tables; this is here for the
 * generated proxies to compile.
 */
public abstract class ColumnInfo {

    protected ColumnInfo(int columnCount) {
    }

    protected ColumnInfo(ColumnInfo src, boolean mutable) {
    }

    protected final long addColumnDetails(String columnName, OsObjectSchemaInfo objectSchemaInfo) {
        return 0;
    }

    protected abstract ColumnInfo copy(boolean mutable);

    protected abstract void copy(ColumnInfo src, ColumnInfo dst);
}
