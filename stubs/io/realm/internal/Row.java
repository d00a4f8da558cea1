package io.realm.internal;

import java.util.Date;

/**
 * Stand-in for Realm Java 3.x's Row, one table row. The in-memory Realm keeps model objects for
 * the process and has no rows; this is here for the generated proxies to compile.
 */
public interface Row {

    long getIndex();

    Table getTable();

    long getLong(long columnIndex);

    float getFloat(long columnIndex);

    double getDouble(long columnIndex);

    Date getDate(long columnIndex);

    String getString(long columnIndex);

    boolean isNull(long columnIndex);

    void setLong(long columnIndex, long value);

    void setFloat(long columnIndex, float value);

    void setDouble(long columnIndex, double value);

    void setDate(long columnIndex, Date date);

    void setString(long columnIndex, String value);

    void setNull(long columnIndex);
}
