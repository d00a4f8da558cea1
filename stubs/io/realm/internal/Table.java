package io.realm.internal;

import java.util.Date;

/**
 * Stand-in for Realm Java 3.x's Table. The in-memory Realm keeps model objects for the process and
 * has no tables; this is here for the generated proxies to compile, and writes nothing.
 */
public class Table {

    public String getName() {
        return null;
    }

    public long getNativePtr() {
        return 0;
    }

    public void setLong(long columnIndex, long rowIndex, long value, boolean isDefault) {
    }

    public void setFloat(long columnIndex, long rowIndex, float value, boolean isDefault) {
    }

    public void setDouble(long columnIndex, long rowIndex, double value, boolean isDefault) {
    }

    public void setDate(long columnIndex, long rowIndex, Date date, boolean isDefault) {
    }

    public void setString(long columnIndex, long rowIndex, String value, boolean isDefault) {
    }

    public void setNull(long columnIndex, long rowIndex, boolean isDefault) {
    }

    public static void nativeSetLong(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
    }

    public static void nativeSetFloat(long nativeTablePtr, long columnIndex, long rowIndex, float value, boolean isDefault) {
    }

    public static void nativeSetDouble(long nativeTablePtr, long columnIndex, long rowIndex, double value, boolean isDefault) {
    }

    public static void nativeSetTimestamp(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
    }

    public static void nativeSetString(long nativeTablePtr, long columnIndex, long rowIndex, String value, boolean isDefault) {
    }

    public static void nativeSetNull(long nativeTablePtr, long columnIndex, long rowIndex, boolean isDefault) {
    }
}
