/*
 * Backs the Goods model with one row of a 24-column Realm table, so every field read and write
 * goes through that row rather than through Java fields. GoodsColumnInfo looks up each column's
 * index by name in the object schema that buildSchemaInfo describes. realm$injectObjectContext()
 * then gives each proxy its column indexes, realm and row from a thread-local context, and that
 * has to happen before any accessor runs. Static helpers move data in and out of the table. JSON
 * objects and JSON streams become managed objects, copyOrUpdate and copy turn unmanaged objects
 * into new rows, the insert methods write rows straight through the native table, and
 * createDetachedCopy reads a row back into a plain Goods.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.myapp.weimilan.bean.Goods;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of Goods that implements the GoodsRealmProxyInterface accessors with row access instead
 * of field access. An instance can be used only after realm$injectObjectContext() has set
 * columnInfo and proxyState, because every accessor reads both. Equality and hashing use the realm
 * path, the table name and the row index, so two proxies obtained separately for the same row are
 * equal whatever their field values.
 */
public class GoodsRealmProxy extends Goods
    implements RealmObjectProxy, GoodsRealmProxyInterface {

    /**
     * Holds the index of each Goods column for one schema. Indexes are found by column name, not
     * by position, so they stay correct however the columns are ordered, provided every name given
     * to addColumnDetails exists in the schema. Duplicates with a chosen mutable flag are made
     * through copy(boolean), which relies on the two-argument copy to move all 24 indexes.
     */
    static final class GoodsColumnInfo extends ColumnInfo {

        /**
         * Each of these longs is filled only in the constructors or in copy(). A value is never
         * computed, only looked up or copied.
         */
        long idIndex;
        long productIdIndex;
        long nameIndex;
        long thumbnailUrlIndex;
        long descriptionIndex;
        long brandNameIndex;
        /**
         * Resolved from the column named s_highlight, and tHighlightIndex from t_highlight, so
         * these two field names drop the underscore that their column names keep. create_dateIndex
         * and is_focusIndex keep the underscore of their columns.
         */
        long sHighlightIndex;
        long tHighlightIndex;
        long create_dateIndex;
        long priceIndex;
        long userIdIndex;
        long userNameIndex;
        long commentNumIndex;
        long typeIndex;
        long isCollectIndex;
        long is_focusIndex;
        long sortIndex;
        long shareUrlIndex;
        long subjectUrlIndex;
        long headPicUrlIndex;
        long videoUrlIndex;
        long subjectIndex;
        long heightIndex;
        long widthIndex;

        /**
         * Resolves every column index of the "Goods" object schema by column name. The names
         * passed to addColumnDetails() must match the names registered in buildSchemaInfo exactly.
         */
        GoodsColumnInfo(OsSchemaInfo schemaInfo) {
            // The 24 passed to the superclass matches the 24 addColumnDetails calls below, the 24
            // entries in FIELD_NAMES and the 24 properties in buildSchemaInfo. When a property is
            // added or removed, all four places have to change together so the counts and names
            // stay in step.
            super(24);
            // The schema is looked up under the class name Goods, the same name buildSchemaInfo
            // gives its builder, not under the table name class_Goods that getTableName returns.
            // Each addColumnDetails call below uses this one schema object.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Goods");
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.productIdIndex = addColumnDetails("productId", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", objectSchemaInfo);
            this.thumbnailUrlIndex = addColumnDetails("thumbnailUrl", objectSchemaInfo);
            this.descriptionIndex = addColumnDetails("description", objectSchemaInfo);
            this.brandNameIndex = addColumnDetails("brandName", objectSchemaInfo);
            // The column name passed here is s_highlight with an underscore, and the result is
            // stored in sHighlightIndex. A typo in any of these strings would make the lookup miss
            // the column registered in buildSchemaInfo.
            this.sHighlightIndex = addColumnDetails("s_highlight", objectSchemaInfo);
            this.tHighlightIndex = addColumnDetails("t_highlight", objectSchemaInfo);
            this.create_dateIndex = addColumnDetails("create_date", objectSchemaInfo);
            this.priceIndex = addColumnDetails("price", objectSchemaInfo);
            this.userIdIndex = addColumnDetails("userId", objectSchemaInfo);
            this.userNameIndex = addColumnDetails("userName", objectSchemaInfo);
            this.commentNumIndex = addColumnDetails("commentNum", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", objectSchemaInfo);
            this.isCollectIndex = addColumnDetails("isCollect", objectSchemaInfo);
            this.is_focusIndex = addColumnDetails("is_focus", objectSchemaInfo);
            this.sortIndex = addColumnDetails("sort", objectSchemaInfo);
            this.shareUrlIndex = addColumnDetails("shareUrl", objectSchemaInfo);
            this.subjectUrlIndex = addColumnDetails("subjectUrl", objectSchemaInfo);
            this.headPicUrlIndex = addColumnDetails("headPicUrl", objectSchemaInfo);
            this.videoUrlIndex = addColumnDetails("videoUrl", objectSchemaInfo);
            this.subjectIndex = addColumnDetails("subject", objectSchemaInfo);
            this.heightIndex = addColumnDetails("height", objectSchemaInfo);
            this.widthIndex = addColumnDetails("width", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean). The superclass receives the mutable flag, and copy() then
         * copies all 24 indexes across.
         */
        GoodsColumnInfo(ColumnInfo src, boolean mutable) {
            // Java requires super(src, mutable) to run first, so the superclass state is copied
            // before copy(src, this) overwrites the 24 indexes on this new object with those of
            // src. copy casts src to GoodsColumnInfo, so passing the column info of another model
            // throws ClassCastException at that point.
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Returns a fresh GoodsColumnInfo built from this one through the copy constructor, so
            // the result has the same 24 indexes and the mutable flag the caller asked for. This
            // object itself is not changed.
            return new GoodsColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments are cast first, so if either one is a different ColumnInfo subclass,
            // ClassCastException is thrown before any index moves. The assignments go field by
            // field. An index field added to the class but left out here would keep its Java
            // default of 0 in a copy made by the copy constructor.
            final GoodsColumnInfo src = (GoodsColumnInfo) rawSrc;
            final GoodsColumnInfo dst = (GoodsColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.productIdIndex = src.productIdIndex;
            dst.nameIndex = src.nameIndex;
            dst.thumbnailUrlIndex = src.thumbnailUrlIndex;
            dst.descriptionIndex = src.descriptionIndex;
            dst.brandNameIndex = src.brandNameIndex;
            dst.sHighlightIndex = src.sHighlightIndex;
            dst.tHighlightIndex = src.tHighlightIndex;
            dst.create_dateIndex = src.create_dateIndex;
            dst.priceIndex = src.priceIndex;
            dst.userIdIndex = src.userIdIndex;
            dst.userNameIndex = src.userNameIndex;
            dst.commentNumIndex = src.commentNumIndex;
            dst.typeIndex = src.typeIndex;
            dst.isCollectIndex = src.isCollectIndex;
            dst.is_focusIndex = src.is_focusIndex;
            dst.sortIndex = src.sortIndex;
            dst.shareUrlIndex = src.shareUrlIndex;
            dst.subjectUrlIndex = src.subjectUrlIndex;
            dst.headPicUrlIndex = src.headPicUrlIndex;
            dst.videoUrlIndex = src.videoUrlIndex;
            dst.subjectIndex = src.subjectIndex;
            dst.heightIndex = src.heightIndex;
            dst.widthIndex = src.widthIndex;
        }
    }

    /**
     * Assigned in realm$injectObjectContext() from the thread's object context and read by every getter and setter. Until
     * realm$injectObjectContext() has run, it is null.
     */
    private GoodsColumnInfo columnInfo;
    /**
     * Also assigned only in realm$injectObjectContext(). realmGet$proxyState() hands it out, and equals reads it on the other object as
     * well.
     */
    private ProxyState<Goods> proxyState;
    /**
     * The 24 persisted property names, in the same order as buildSchemaInfo and toString. The
     * static block below wraps the list once in an unmodifiable view, so every caller of
     * getFieldNames shares this one instance, and any attempt to add or remove an entry throws
     * UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("productId");
        fieldNames.add("name");
        fieldNames.add("thumbnailUrl");
        fieldNames.add("description");
        fieldNames.add("brandName");
        fieldNames.add("s_highlight");
        fieldNames.add("t_highlight");
        fieldNames.add("create_date");
        fieldNames.add("price");
        fieldNames.add("userId");
        fieldNames.add("userName");
        fieldNames.add("commentNum");
        fieldNames.add("type");
        fieldNames.add("isCollect");
        fieldNames.add("is_focus");
        fieldNames.add("sort");
        fieldNames.add("shareUrl");
        fieldNames.add("subjectUrl");
        fieldNames.add("headPicUrl");
        fieldNames.add("videoUrl");
        fieldNames.add("subject");
        fieldNames.add("height");
        fieldNames.add("width");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Package-private constructor. Neither columnInfo nor proxyState has a field initializer, so
     * whatever realm$injectObjectContext() stored while the superclass part of the object was
     * being built is not reset when this body starts.
     */
    GoodsRealmProxy() {
        // proxyState has to be non-null here, and realm$injectObjectContext() is the only place in
        // this class that assigns it, so that method must already have run on this instance. The
        // setters call isUnderConstruction() on the same proxyState to choose between their two
        // write branches.
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the object context held in BaseRealm.objectContext for the current thread.
     */
    @SuppressWarnings("cast")
    @Override
    public void realm$injectObjectContext() {
        // A second call returns at once, so the first context always wins. Later thread-local
        // contents never rebind an existing proxy to another realm or row.
        if (proxyState != null) {
            return;
        }
        // The context is read from a thread-local, so realm$injectObjectContext() has to run on the thread that prepared
        // it.
        final BaseRealm.RealmObjectContext localContext = BaseRealm.objectContext.get();
        // The cast assumes the context was prepared for Goods. Column info of another model would
        // throw ClassCastException here, before proxyState is assigned, and the proxy would stay
        // unbound.
        this.columnInfo = (GoodsColumnInfo) localContext.getColumnInfo();
        // The new ProxyState is created before its realm, row, default-value flag and exclude list
        // are copied in. All four values come from the single localContext read above, so they
        // describe one row in one realm.
        proxyState = new ProxyState<Goods>(this);
        proxyState.setRealm$realm(localContext.getRealm());
        proxyState.setRow$realm(localContext.getRow());
        proxyState.setAcceptDefaultValue$realm(localContext.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(localContext.getExcludeFields());
    }

    /**
     * Returns proxyState as it stands, which is null until realm$injectObjectContext() has run. copyOrUpdate and the
     * insert methods call it on incoming objects.
     */
    @SuppressWarnings("cast")
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Every getter calls proxyState.getRealm$realm().checkIfValid() before touching the row. The stored long is then
     * narrowed to int with a plain Java cast.
     */
    @Override
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        // Only the low 32 bits of the stored long survive the int cast. A stored 4294967297 reads
        // back as 1, and 2147483648 reads back as -2147483648. Values written through
        // realmSet$id() always fit, because they start out as int.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * The setters share two branches. When proxyState.isUnderConstruction() holds, the write goes through the row's
     * table with a trailing true argument. Otherwise it goes through the row after the same
     * getRealm$realm().checkIfValid() call that the getters make.
     */
    @Override
    public void realmSet$id(int value) {
        if (proxyState.isUnderConstruction()) {
            // In the first branch the setter returns without writing anything unless
            // proxyState.getAcceptDefaultValue$realm() also holds, and the caller is not told.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // In this branch the cell is addressed by column index and row.getIndex() on the row's
            // table, not through the Row object as in the else branch. The int argument widens to
            // long with its sign kept, so -7 is written as -7L.
            row.getTable().setLong(columnInfo.idIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // This branch is taken once construction is finished. checkIfValid() runs before the
            // row is reached, so an invalid realm throws before anything is written.
            proxyState.getRow$realm().setLong(columnInfo.idIndex, value);
        }
    }

    @Override
    public int realmGet$productId() {
        proxyState.getRealm$realm().checkIfValid();
        // Uses the same narrowing cast as realmGet$id(): productId values written from Java or
        // JSON fit in an int, so they read back unchanged.
        return (int) proxyState.getRow$realm().getLong(columnInfo.productIdIndex);
    }

    @Override
    public void realmSet$productId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.productIdIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // No range or sign check is applied to productId. Any int, including 0 and negative
            // values, is written as given, because every int fits in the long column.
            proxyState.getRow$realm().setLong(columnInfo.productIdIndex, value);
        }
    }

    /**
     * String getters return getString() directly. A null column comes back as Java null, with no separate
     * check.
     */
    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * String setters branch on null in both paths: setNull stores a null, while setString stores the
     * text.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // A null goes to setNull rather than setString.
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // A null goes to setNull rather than setString.
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.nameIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
            }
        }
    }

    @Override
    public String realmGet$thumbnailUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.thumbnailUrlIndex);
    }

    @Override
    public void realmSet$thumbnailUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.thumbnailUrlIndex, row.getIndex(), true);
            } else {
                // Only a Java null goes to setNull. An empty string is not null, so it takes this
                // setString branch and is passed on as text, in the same way as for name.
                row.getTable().setString(columnInfo.thumbnailUrlIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.thumbnailUrlIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.thumbnailUrlIndex, value);
            }
        }
    }

    @Override
    public String realmGet$description() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.descriptionIndex);
    }

    @Override
    public void realmSet$description(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.descriptionIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.descriptionIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.descriptionIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.descriptionIndex, value);
            }
        }
    }

    @Override
    public String realmGet$brandName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.brandNameIndex);
    }

    @Override
    public void realmSet$brandName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.brandNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.brandNameIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.brandNameIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.brandNameIndex, value);
            }
        }
    }

    @Override
    public int realmGet$s_highlight() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the column registered as s_highlight through sHighlightIndex. The accessor names
        // keep the underscore while the index field drops it.
        return (int) proxyState.getRow$realm().getLong(columnInfo.sHighlightIndex);
    }

    @Override
    public void realmSet$s_highlight(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Even in the construction branch, the int goes straight to setLong with no null
            // branch, because an int cannot be null. A JSON null for s_highlight is rejected
            // earlier by the JSON readers, before this setter could run.
            row.getTable().setLong(columnInfo.sHighlightIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.sHighlightIndex, value);
        }
    }

    @Override
    public int realmGet$t_highlight() {
        proxyState.getRealm$realm().checkIfValid();
        // t_highlight mirrors s_highlight: an int column read through tHighlightIndex and narrowed
        // from long in the same way.
        return (int) proxyState.getRow$realm().getLong(columnInfo.tHighlightIndex);
    }

    @Override
    public void realmSet$t_highlight(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.tHighlightIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.tHighlightIndex, value);
        }
    }

    /**
     * The Date getter checks isNull() for null before calling getDate(), so a null column returns null
     * instead of reaching getDate().
     */
    @Override
    public Date realmGet$create_date() {
        proxyState.getRealm$realm().checkIfValid();
        // This check has to stay ahead of getDate(). The string getters have no such step because getString()
        // already returns null.
        if (proxyState.getRow$realm().isNull(columnInfo.create_dateIndex)) {
            return null;
        }
        // Reached only when the cell is not null. isNull tests whether the cell holds a null, not
        // whether the time is zero, so a stored time of 0 ms is still returned as a Date and not
        // as null.
        return proxyState.getRow$realm().getDate(columnInfo.create_dateIndex);
    }

    /**
     * Dates write through setDate, and nulls through setNull, the same as the string setters.
     */
    @Override
    public void realmSet$create_date(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.create_dateIndex, row.getIndex(), true);
            } else {
                // The Date object itself goes to setDate. The insert methods write the same column
                // through nativeSetTimestamp using getTime() in milliseconds.
                row.getTable().setDate(columnInfo.create_dateIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.create_dateIndex);
            } else {
                proxyState.getRow$realm().setDate(columnInfo.create_dateIndex, value);
            }
        }
    }

    /**
     * price is stored as a float column. It is read through getFloat() with no narrowing cast.
     */
    @Override
    public float realmGet$price() {
        proxyState.getRealm$realm().checkIfValid();
        // Both JSON readers parse price as a double and narrow it to float before realmSet$price,
        // so precision is already lost when the value is stored. For example, 0.1 is kept and read
        // back as the float nearest to it, 0.100000001490116..., not as 0.1 exactly.
        return proxyState.getRow$realm().getFloat(columnInfo.priceIndex);
    }

    /**
     * The float goes to setFloat in both branches.
     */
    @Override
    public void realmSet$price(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The float is passed to setFloat as is. No rounding or range check happens anywhere
            // in this class, so negative prices, NaN and infinities reach the column unchanged.
            row.getTable().setFloat(columnInfo.priceIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setFloat(columnInfo.priceIndex, value);
        }
    }

    @Override
    public String realmGet$userId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.userIdIndex);
    }

    @Override
    public void realmSet$userId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.userIdIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.userIdIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.userIdIndex, value);
            }
        }
    }

    @Override
    public String realmGet$userName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.userNameIndex);
    }

    @Override
    public void realmSet$userName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.userNameIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.userNameIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.userNameIndex, value);
            }
        }
    }

    @Override
    public int realmGet$commentNum() {
        proxyState.getRealm$realm().checkIfValid();
        // commentNum is an int column read with the usual long-to-int cast. Nothing here keeps it
        // non-negative.
        return (int) proxyState.getRow$realm().getLong(columnInfo.commentNumIndex);
    }

    @Override
    public void realmSet$commentNum(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.commentNumIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.commentNumIndex, value);
        }
    }

    @Override
    public int realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.typeIndex);
    }

    @Override
    public void realmSet$type(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.typeIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.typeIndex, value);
        }
    }

    @Override
    public int realmGet$isCollect() {
        proxyState.getRealm$realm().checkIfValid();
        // isCollect is an int column, not a boolean, so any int can be written and read back, not
        // only 0 or 1. This class gives no meaning to particular values.
        return (int) proxyState.getRow$realm().getLong(columnInfo.isCollectIndex);
    }

    @Override
    public void realmSet$isCollect(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isCollectIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.isCollectIndex, value);
        }
    }

    @Override
    public int realmGet$is_focus() {
        proxyState.getRealm$realm().checkIfValid();
        // is_focus is stored the same way as isCollect, as a plain int column with no limit on its
        // values.
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_focusIndex);
    }

    @Override
    public void realmSet$is_focus(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.is_focusIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.is_focusIndex, value);
        }
    }

    @Override
    public int realmGet$sort() {
        proxyState.getRealm$realm().checkIfValid();
        // sort is an int column like the others, and nothing in this class sorts by it or keeps
        // its values unique.
        return (int) proxyState.getRow$realm().getLong(columnInfo.sortIndex);
    }

    @Override
    public void realmSet$sort(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.sortIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.sortIndex, value);
        }
    }

    @Override
    public String realmGet$shareUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.shareUrlIndex);
    }

    @Override
    public void realmSet$shareUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.shareUrlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.shareUrlIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.shareUrlIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.shareUrlIndex, value);
            }
        }
    }

    @Override
    public String realmGet$subjectUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subjectUrlIndex);
    }

    @Override
    public void realmSet$subjectUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subjectUrlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.subjectUrlIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.subjectUrlIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.subjectUrlIndex, value);
            }
        }
    }

    @Override
    public String realmGet$headPicUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.headPicUrlIndex);
    }

    @Override
    public void realmSet$headPicUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.headPicUrlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.headPicUrlIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.headPicUrlIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.headPicUrlIndex, value);
            }
        }
    }

    @Override
    public String realmGet$videoUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.videoUrlIndex);
    }

    @Override
    public void realmSet$videoUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.videoUrlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.videoUrlIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.videoUrlIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.videoUrlIndex, value);
            }
        }
    }

    @Override
    public int realmGet$subject() {
        proxyState.getRealm$realm().checkIfValid();
        // subject is an int column, separate from the string column subjectUrl. The two share only
        // a name prefix, and neither setter touches the other column.
        return (int) proxyState.getRow$realm().getLong(columnInfo.subjectIndex);
    }

    @Override
    public void realmSet$subject(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.subjectIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.subjectIndex, value);
        }
    }

    @Override
    public int realmGet$height() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.heightIndex);
    }

    @Override
    public void realmSet$height(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.heightIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.heightIndex, value);
        }
    }

    @Override
    public int realmGet$width() {
        proxyState.getRealm$realm().checkIfValid();
        // width, like height, is an int column read with the same narrowing cast. No check ties
        // the two together or requires either to be positive.
        return (int) proxyState.getRow$realm().getLong(columnInfo.widthIndex);
    }

    @Override
    public void realmSet$width(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.widthIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.widthIndex, value);
        }
    }

    /**
     * Builds a one-line text form of all 24 fields in FIELD_NAMES order. Every value comes through
     * the realmGet$ accessors, so each one reads the row and runs checkIfValid().
     */
    @Override
    public String toString() {
        // This check runs before any getter, so an invalid object produces the fixed text Invalid
        // object rather than reaching the getters' checkIfValid() calls and their row reads.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example output for id 3, productId 7 and a null name: Goods =
        // proxy[{id:3},{productId:7},{name:null},... and so on through width. Each field is
        // wrapped in braces, with a comma between fields.
        StringBuilder stringBuilder = new StringBuilder("Goods = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productId:");
        stringBuilder.append(realmGet$productId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        // Each nullable getter is called twice, once for the null test and once for the value.
        // That costs two checkIfValid() calls and two row reads per string field.
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{thumbnailUrl:");
        stringBuilder.append(realmGet$thumbnailUrl() != null ? realmGet$thumbnailUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{brandName:");
        stringBuilder.append(realmGet$brandName() != null ? realmGet$brandName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{s_highlight:");
        stringBuilder.append(realmGet$s_highlight());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{t_highlight:");
        stringBuilder.append(realmGet$t_highlight());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{create_date:");
        // The conditional has type Object, so a non-null Date is appended through String.valueOf.
        // That gives Date.toString() text in the JVM's default time zone, not a millisecond count.
        stringBuilder.append(realmGet$create_date() != null ? realmGet$create_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{price:");
        // The float is appended in Java's float text form, so 9.5f appears as 9.5 and 0.1f as 0.1,
        // even though the stored value is not exactly 0.1.
        stringBuilder.append(realmGet$price());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userId:");
        stringBuilder.append(realmGet$userId() != null ? realmGet$userId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userName:");
        stringBuilder.append(realmGet$userName() != null ? realmGet$userName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{commentNum:");
        stringBuilder.append(realmGet$commentNum());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCollect:");
        stringBuilder.append(realmGet$isCollect());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_focus:");
        stringBuilder.append(realmGet$is_focus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sort:");
        stringBuilder.append(realmGet$sort());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shareUrl:");
        stringBuilder.append(realmGet$shareUrl() != null ? realmGet$shareUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subjectUrl:");
        stringBuilder.append(realmGet$subjectUrl() != null ? realmGet$subjectUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{headPicUrl:");
        stringBuilder.append(realmGet$headPicUrl() != null ? realmGet$headPicUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{videoUrl:");
        stringBuilder.append(realmGet$videoUrl() != null ? realmGet$videoUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subject:");
        stringBuilder.append(realmGet$subject());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{height:");
        stringBuilder.append(realmGet$height());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{width:");
        stringBuilder.append(realmGet$width());
        stringBuilder.append("}");
        // Closes the list. Every field's entry ends with a closing brace, and width is the only
        // one not followed by a comma, so the output ends with }].
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The hash comes from getPath() of the realm, getName() of the table, and the row index. It agrees with
     * equals, which compares the same three values.
     */
    @Override
    public int hashCode() {
        // All three parts come from proxyState, so hashCode needs realm$injectObjectContext() to
        // have run first. No field values are read, so changing fields through setters never
        // changes the hash.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts at 17 and folds in the path hash, the table-name hash and the row index, each
        // step multiplying by 31. These are the same three values that equals compares, so equal
        // proxies always produce equal hashes.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The row index is folded from 64 to 32 bits by XOR-ing its high half into its low half.
        // Index 5 gives 5. Index 4294967297 gives 4294967297 ^ 1 = 4294967296, which becomes 0
        // after the int cast.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they are the same class and share the realm's getPath(), the
     * table's getName() and the row index. Field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass() rather than instanceof, so a plain Goods, or any other subclass of
        // Goods, is never equal to a GoodsRealmProxy.
        if (o == null || getClass() != o.getClass()) return false;

        GoodsRealmProxy aGoods = (GoodsRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        // Reads the other proxy's private proxyState directly, which Java allows within the same
        // class. The other proxy also has to have had realm$injectObjectContext() run.
        String otherPath = aGoods.proxyState.getRealm$realm().getPath();
        // Paths are compared so that a null is allowed. Both null counts as a match, and only one
        // null counts as a mismatch. The table name test below follows the same rule.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aGoods.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same path and table but a different row index means two different rows, so the objects
        // are unequal even when every stored field matches.
        if (proxyState.getRow$realm().getIndex()
                != aGoods.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Returns the fixed table name class_Goods. This differs from the schema class name Goods,
     * which GoodsColumnInfo and buildSchemaInfo use.
     */
    public static String getTableName() {
        return "class_Goods";
    }

    public static List<String> getFieldNames() {
        // Returns the shared unmodifiable list from the static block, not a copy, so every caller
        // sees the same 24 names in the same order.
        return FIELD_NAMES;
    }

    /**
     * Creates a managed Goods with createObjectInternal and then applies each key found in json. A key that is
     * absent leaves its field untouched.
     */
    @SuppressWarnings("cast")
    public static Goods createOrUpdateFromJson(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The exclusion list is empty, so createObjectInternal is not asked to skip any field.
        final List<String> excludeFields = Collections.emptyList();
        // The managed object is created before any key is read. If an IllegalArgumentException or
        // JSONException is thrown part way through, the object already exists and holds the keys
        // applied up to that point.
        Goods obj = realm.createObjectInternal(Goods.class, true, excludeFields);

        if (json.has("id")) {
            // For the int and float fields, a key that is present with JSON null throws, while a
            // missing key is accepted. For example, {"id":null} throws, but {} leaves id as
            // createObjectInternal left it.
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                ((GoodsRealmProxyInterface) obj).realmSet$id((int) json.getInt("id"));
            }
        }
        // Android's org.json getInt accepts a number or a numeric string and truncates toward
        // zero, so 3.9 and "3.9" both store 3. A value that cannot be read as a number throws
        // JSONException.
        if (json.has("productId")) {
            if (json.isNull("productId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'productId' to null.");
            } else {
                ((GoodsRealmProxyInterface) obj).realmSet$productId((int) json.getInt("productId"));
            }
        }
        if (json.has("name")) {
            // For the string fields, JSON null is accepted and passed to the setter as a Java
            // null, which the setter writes with setNull.
            if (json.isNull("name")) {
                ((GoodsRealmProxyInterface) obj).realmSet$name(null);
            } else {
                ((GoodsRealmProxyInterface) obj).realmSet$name((String) json.getString("name"));
            }
        }
        // getString in Android's org.json turns any non-null value into text, so a number such as
        // 42 is stored as the string "42" instead of causing an error.
        if (json.has("thumbnailUrl")) {
            if (json.isNull("thumbnailUrl")) {
                ((GoodsRealmProxyInterface) obj).realmSet$thumbnailUrl(null);
            } else {
                ((GoodsRealmProxyInterface) obj).realmSet$thumbnailUrl((String) json.getString("thumbnailUrl"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                ((GoodsRealmProxyInterface) obj).realmSet$description(null);
            } else {
                ((GoodsRealmProxyInterface) obj).realmSet$description((String) json.getString("description"));
            }
        }
        if (json.has("brandName")) {
            if (json.isNull("brandName")) {
                ((GoodsRealmProxyInterface) obj).realmSet$brandName(null);
            } else {
                ((GoodsRealmProxyInterface) obj).realmSet$brandName((String) json.getString("brandName"));
            }
        }
        if (json.has("s_highlight")) {
            if (json.isNull("s_highlight")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 's_highlight' to null.");
            } else {
                ((GoodsRealmProxyInterface) obj).realmSet$s_highlight((int) json.getInt("s_highlight"));
            }
        }
        if (json.has("t_highlight")) {
            if (json.isNull("t_highlight")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 't_highlight' to null.");
            } else {
                ((GoodsRealmProxyInterface) obj).realmSet$t_highlight((int) json.getInt("t_highlight"));
            }
        }
        // A string value is parsed by JsonUtils.stringToDate. Any other value is read with getLong.
        if (json.has("create_date")) {
            if (json.isNull("create_date")) {
                ((GoodsRealmProxyInterface) obj).realmSet$create_date(null);
            } else {
                // json.get returns the raw value, so the instanceof test picks the path. A String
                // goes to JsonUtils.stringToDate, while a number such as 1500000000000 becomes new
                // Date(1500000000000L) through getLong. No lower bound is checked here, so -5 is
                // stored as new Date(-5), while createFromJsonStream drops numbers below 0. A
                // boolean makes getLong throw JSONException.
                Object timestamp = json.get("create_date");
                if (timestamp instanceof String) {
                    ((GoodsRealmProxyInterface) obj).realmSet$create_date(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((GoodsRealmProxyInterface) obj).realmSet$create_date(new Date(json.getLong("create_date")));
                }
            }
        }
        // price is read with getDouble and then narrowed to float, so a JSON value such as 19.99
        // is stored as the nearest float, not the exact decimal.
        if (json.has("price")) {
            if (json.isNull("price")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'price' to null.");
            } else {
                ((GoodsRealmProxyInterface) obj).realmSet$price((float) json.getDouble("price"));
            }
        }
        if (json.has("userId")) {
            if (json.isNull("userId")) {
                ((GoodsRealmProxyInterface) obj).realmSet$userId(null);
            } else {
                ((GoodsRealmProxyInterface) obj).realmSet$userId((String) json.getString("userId"));
            }
        }
        if (json.has("userName")) {
            if (json.isNull("userName")) {
                ((GoodsRealmProxyInterface) obj).realmSet$userName(null);
            } else {
                ((GoodsRealmProxyInterface) obj).realmSet$userName((String) json.getString("userName"));
            }
        }
        // commentNum follows the same rule as id: null throws IllegalArgumentException, and a
        // missing key leaves the value as it is.
        if (json.has("commentNum")) {
            if (json.isNull("commentNum")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'commentNum' to null.");
            } else {
                ((GoodsRealmProxyInterface) obj).realmSet$commentNum((int) json.getInt("commentNum"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            } else {
                ((GoodsRealmProxyInterface) obj).realmSet$type((int) json.getInt("type"));
            }
        }
        if (json.has("isCollect")) {
            if (json.isNull("isCollect")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isCollect' to null.");
            } else {
                ((GoodsRealmProxyInterface) obj).realmSet$isCollect((int) json.getInt("isCollect"));
            }
        }
        if (json.has("is_focus")) {
            if (json.isNull("is_focus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_focus' to null.");
            } else {
                ((GoodsRealmProxyInterface) obj).realmSet$is_focus((int) json.getInt("is_focus"));
            }
        }
        if (json.has("sort")) {
            if (json.isNull("sort")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sort' to null.");
            } else {
                ((GoodsRealmProxyInterface) obj).realmSet$sort((int) json.getInt("sort"));
            }
        }
        // shareUrl, like the other URL fields, accepts JSON null and stores it as a null cell. No
        // URL format is checked.
        if (json.has("shareUrl")) {
            if (json.isNull("shareUrl")) {
                ((GoodsRealmProxyInterface) obj).realmSet$shareUrl(null);
            } else {
                ((GoodsRealmProxyInterface) obj).realmSet$shareUrl((String) json.getString("shareUrl"));
            }
        }
        if (json.has("subjectUrl")) {
            if (json.isNull("subjectUrl")) {
                ((GoodsRealmProxyInterface) obj).realmSet$subjectUrl(null);
            } else {
                ((GoodsRealmProxyInterface) obj).realmSet$subjectUrl((String) json.getString("subjectUrl"));
            }
        }
        if (json.has("headPicUrl")) {
            if (json.isNull("headPicUrl")) {
                ((GoodsRealmProxyInterface) obj).realmSet$headPicUrl(null);
            } else {
                ((GoodsRealmProxyInterface) obj).realmSet$headPicUrl((String) json.getString("headPicUrl"));
            }
        }
        if (json.has("videoUrl")) {
            if (json.isNull("videoUrl")) {
                ((GoodsRealmProxyInterface) obj).realmSet$videoUrl(null);
            } else {
                ((GoodsRealmProxyInterface) obj).realmSet$videoUrl((String) json.getString("videoUrl"));
            }
        }
        if (json.has("subject")) {
            if (json.isNull("subject")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'subject' to null.");
            } else {
                ((GoodsRealmProxyInterface) obj).realmSet$subject((int) json.getInt("subject"));
            }
        }
        if (json.has("height")) {
            if (json.isNull("height")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'height' to null.");
            } else {
                ((GoodsRealmProxyInterface) obj).realmSet$height((int) json.getInt("height"));
            }
        }
        // width is the last key handled. After it, the method returns obj, the managed object,
        // with every key present in json applied.
        if (json.has("width")) {
            if (json.isNull("width")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'width' to null.");
            } else {
                ((GoodsRealmProxyInterface) obj).realmSet$width((int) json.getInt("width"));
            }
        }
        // Returns the managed object created by createObjectInternal, not a detached copy.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged Goods, then copies it into the realm
     * in a single copyToRealm call. Keys may come in any order.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static Goods createFromJsonStream(Realm realm, JsonReader reader) throws IOException {
        // obj is an instance of Goods itself, not of this proxy, so the realmSet$ calls below run
        // on Goods' own implementation. No row exists while the stream is being read.
        final Goods obj = new Goods();
        // The reader has to be positioned at the start of an object; Android's JsonReader throws
        // IllegalStateException for any other token.
        reader.beginObject();
        // Each name is handled as it arrives. If a key appears twice, the later setter call
        // overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Names are matched case-sensitively with equals, so a key such as ID falls through to
            // the final branch and is skipped.
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // Throwing here means the realm never receives the partly filled object, since
                    // copyToRealm runs only after endObject.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    ((GoodsRealmProxyInterface) obj).realmSet$id((int) reader.nextInt());
                }
            } else if (name.equals("productId")) {
                // nextInt also accepts a quoted numeric string such as "12". It throws
                // NumberFormatException for a value like 1.5 that is not an exact int.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'productId' to null.");
                } else {
                    ((GoodsRealmProxyInterface) obj).realmSet$productId((int) reader.nextInt());
                }
            } else if (name.equals("name")) {
                // For the string fields, skipValue consumes the null token before the setter
                // stores null, which keeps the reader in position for the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GoodsRealmProxyInterface) obj).realmSet$name(null);
                } else {
                    ((GoodsRealmProxyInterface) obj).realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("thumbnailUrl")) {
                // nextString also accepts a number token and returns its text, so thumbnailUrl
                // given as 42 is stored as "42".
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GoodsRealmProxyInterface) obj).realmSet$thumbnailUrl(null);
                } else {
                    ((GoodsRealmProxyInterface) obj).realmSet$thumbnailUrl((String) reader.nextString());
                }
            } else if (name.equals("description")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GoodsRealmProxyInterface) obj).realmSet$description(null);
                } else {
                    ((GoodsRealmProxyInterface) obj).realmSet$description((String) reader.nextString());
                }
            } else if (name.equals("brandName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GoodsRealmProxyInterface) obj).realmSet$brandName(null);
                } else {
                    ((GoodsRealmProxyInterface) obj).realmSet$brandName((String) reader.nextString());
                }
            } else if (name.equals("s_highlight")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 's_highlight' to null.");
                } else {
                    ((GoodsRealmProxyInterface) obj).realmSet$s_highlight((int) reader.nextInt());
                }
            } else if (name.equals("t_highlight")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 't_highlight' to null.");
                } else {
                    ((GoodsRealmProxyInterface) obj).realmSet$t_highlight((int) reader.nextInt());
                }
            } else if (name.equals("create_date")) {
                // Three cases are accepted: null, a JSON number, or a string parsed by
                // JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GoodsRealmProxyInterface) obj).realmSet$create_date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // nextLong reads the number as milliseconds for new Date. A value that does
                    // not fit in a long, or has a fraction, makes nextLong throw.
                    long timestamp = reader.nextLong();
                    // Only values above -1 are stored. 0 becomes new Date(0), while -1 or any
                    // lower number leaves create_date as it was on obj, with no error.
                    if (timestamp > -1) {
                        ((GoodsRealmProxyInterface) obj).realmSet$create_date(new Date(timestamp));
                    }
                } else {
                    ((GoodsRealmProxyInterface) obj).realmSet$create_date(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("price")) {
                // price null throws like the int fields, after skipValue has consumed the null
                // token.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'price' to null.");
                } else {
                    ((GoodsRealmProxyInterface) obj).realmSet$price((float) reader.nextDouble());
                }
            } else if (name.equals("userId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GoodsRealmProxyInterface) obj).realmSet$userId(null);
                } else {
                    ((GoodsRealmProxyInterface) obj).realmSet$userId((String) reader.nextString());
                }
            } else if (name.equals("userName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GoodsRealmProxyInterface) obj).realmSet$userName(null);
                } else {
                    ((GoodsRealmProxyInterface) obj).realmSet$userName((String) reader.nextString());
                }
            } else if (name.equals("commentNum")) {
                // commentNum rejects null and otherwise reads an exact int, following the same
                // pattern as id.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'commentNum' to null.");
                } else {
                    ((GoodsRealmProxyInterface) obj).realmSet$commentNum((int) reader.nextInt());
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
                } else {
                    ((GoodsRealmProxyInterface) obj).realmSet$type((int) reader.nextInt());
                }
            } else if (name.equals("isCollect")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isCollect' to null.");
                } else {
                    ((GoodsRealmProxyInterface) obj).realmSet$isCollect((int) reader.nextInt());
                }
            } else if (name.equals("is_focus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_focus' to null.");
                } else {
                    ((GoodsRealmProxyInterface) obj).realmSet$is_focus((int) reader.nextInt());
                }
            } else if (name.equals("sort")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sort' to null.");
                } else {
                    ((GoodsRealmProxyInterface) obj).realmSet$sort((int) reader.nextInt());
                }
            } else if (name.equals("shareUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GoodsRealmProxyInterface) obj).realmSet$shareUrl(null);
                } else {
                    ((GoodsRealmProxyInterface) obj).realmSet$shareUrl((String) reader.nextString());
                }
            } else if (name.equals("subjectUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GoodsRealmProxyInterface) obj).realmSet$subjectUrl(null);
                } else {
                    ((GoodsRealmProxyInterface) obj).realmSet$subjectUrl((String) reader.nextString());
                }
            } else if (name.equals("headPicUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GoodsRealmProxyInterface) obj).realmSet$headPicUrl(null);
                } else {
                    ((GoodsRealmProxyInterface) obj).realmSet$headPicUrl((String) reader.nextString());
                }
            } else if (name.equals("videoUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GoodsRealmProxyInterface) obj).realmSet$videoUrl(null);
                } else {
                    ((GoodsRealmProxyInterface) obj).realmSet$videoUrl((String) reader.nextString());
                }
            } else if (name.equals("subject")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'subject' to null.");
                } else {
                    ((GoodsRealmProxyInterface) obj).realmSet$subject((int) reader.nextInt());
                }
            } else if (name.equals("height")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'height' to null.");
                } else {
                    ((GoodsRealmProxyInterface) obj).realmSet$height((int) reader.nextInt());
                }
            } else if (name.equals("width")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'width' to null.");
                } else {
                    ((GoodsRealmProxyInterface) obj).realmSet$width((int) reader.nextInt());
                }
            } else {
                // Unknown names are skipped along with their whole value, including nested objects
                // or arrays, so extra keys in the input never cause an error.
                reader.skipValue();
            }
        }
        // endObject consumes the closing brace. The object is copied into the realm only after
        // this, so a malformed object never reaches copyToRealm.
        reader.endObject();
        // Returns the object that copyToRealm gives back, not obj, so the caller receives the
        // managed version while obj stays unmanaged.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the object itself when it is already managed by a realm with the same path.
     * Otherwise it returns the proxy already in cache for it, and only after that copies it into a
     * new row.
     */
    public static Goods copyOrUpdate(Realm realm, Goods object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            // Only an object with a non-null getRealm$realm() is checked against this realm. Unmanaged objects
            // skip straight to the cache.
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // When the threadId values of the two realms differ, the call throws with the message
                // about other threads, before any copy is made.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                // An object whose realm has the same getPath() is returned as is, with no new row.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext localContext = BaseRealm.objectContext.get();
        // cache maps source objects to the proxies already made for them in this pass, so an
        // instance seen twice gives the same proxy instead of a second row.
        RealmObjectProxy cachedProxy = cache.get(object);
        if (cachedProxy != null) {
            return (Goods) cachedProxy;
        }
        // Falls through to copy for unmanaged objects, and for managed objects from a realm with
        // another path on the same thread.
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new managed Goods and copies all 24 properties into it from newObject through the
     * accessor interfaces. It never reads an existing row.
     */
    public static Goods copy(Realm realm, Goods newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Checks cache again, so copy is safe to call directly. A source object already copied in
        // this pass returns its earlier proxy.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Goods) cachedRealmObject;
        }

        // createObjectInternal gets false and an empty exclusion list here, while
        // createOrUpdateFromJson passes true. The returned object is the managed proxy that
        // receives the field copies below.
        Goods realmObject = realm.createObjectInternal(Goods.class, false, Collections.<String>emptyList());
        // The cache entry is added before any field is copied, so a later lookup of the same
        // source object during this pass finds this proxy instead of creating another row.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        ((GoodsRealmProxyInterface) realmObject).realmSet$id(((GoodsRealmProxyInterface) newObject).realmGet$id());
        ((GoodsRealmProxyInterface) realmObject).realmSet$productId(((GoodsRealmProxyInterface) newObject).realmGet$productId());
        ((GoodsRealmProxyInterface) realmObject).realmSet$name(((GoodsRealmProxyInterface) newObject).realmGet$name());
        ((GoodsRealmProxyInterface) realmObject).realmSet$thumbnailUrl(((GoodsRealmProxyInterface) newObject).realmGet$thumbnailUrl());
        ((GoodsRealmProxyInterface) realmObject).realmSet$description(((GoodsRealmProxyInterface) newObject).realmGet$description());
        ((GoodsRealmProxyInterface) realmObject).realmSet$brandName(((GoodsRealmProxyInterface) newObject).realmGet$brandName());
        ((GoodsRealmProxyInterface) realmObject).realmSet$s_highlight(((GoodsRealmProxyInterface) newObject).realmGet$s_highlight());
        ((GoodsRealmProxyInterface) realmObject).realmSet$t_highlight(((GoodsRealmProxyInterface) newObject).realmGet$t_highlight());
        ((GoodsRealmProxyInterface) realmObject).realmSet$create_date(((GoodsRealmProxyInterface) newObject).realmGet$create_date());
        ((GoodsRealmProxyInterface) realmObject).realmSet$price(((GoodsRealmProxyInterface) newObject).realmGet$price());
        ((GoodsRealmProxyInterface) realmObject).realmSet$userId(((GoodsRealmProxyInterface) newObject).realmGet$userId());
        ((GoodsRealmProxyInterface) realmObject).realmSet$userName(((GoodsRealmProxyInterface) newObject).realmGet$userName());
        ((GoodsRealmProxyInterface) realmObject).realmSet$commentNum(((GoodsRealmProxyInterface) newObject).realmGet$commentNum());
        ((GoodsRealmProxyInterface) realmObject).realmSet$type(((GoodsRealmProxyInterface) newObject).realmGet$type());
        ((GoodsRealmProxyInterface) realmObject).realmSet$isCollect(((GoodsRealmProxyInterface) newObject).realmGet$isCollect());
        ((GoodsRealmProxyInterface) realmObject).realmSet$is_focus(((GoodsRealmProxyInterface) newObject).realmGet$is_focus());
        ((GoodsRealmProxyInterface) realmObject).realmSet$sort(((GoodsRealmProxyInterface) newObject).realmGet$sort());
        ((GoodsRealmProxyInterface) realmObject).realmSet$shareUrl(((GoodsRealmProxyInterface) newObject).realmGet$shareUrl());
        ((GoodsRealmProxyInterface) realmObject).realmSet$subjectUrl(((GoodsRealmProxyInterface) newObject).realmGet$subjectUrl());
        ((GoodsRealmProxyInterface) realmObject).realmSet$headPicUrl(((GoodsRealmProxyInterface) newObject).realmGet$headPicUrl());
        ((GoodsRealmProxyInterface) realmObject).realmSet$videoUrl(((GoodsRealmProxyInterface) newObject).realmGet$videoUrl());
        ((GoodsRealmProxyInterface) realmObject).realmSet$subject(((GoodsRealmProxyInterface) newObject).realmGet$subject());
        ((GoodsRealmProxyInterface) realmObject).realmSet$height(((GoodsRealmProxyInterface) newObject).realmGet$height());
        ((GoodsRealmProxyInterface) realmObject).realmSet$width(((GoodsRealmProxyInterface) newObject).realmGet$width());
        // All 24 properties have been copied, nulls included, and the string and Date setters
        // write those nulls with setNull.
        return realmObject;
    }

    /**
     * Writes object into a new row through native setters and returns the new row index. Null
     * strings and null dates are skipped here rather than written, which is what sets it apart
     * from insertWithNulls.
     */
    public static long insert(Realm realm, Goods object, Map<RealmModel, Long> cache) {
        // An object already managed by a realm with the same getPath() is not written again. Its
        // current row index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // An object already managed by this realm's path is not copied. The index of its
            // existing row is returned and nothing is written.
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Goods.class);
        long tableNativePtr = table.getNativePtr();
        // Column indexes come from the realm's schema, not from a proxy, because object may be
        // unmanaged and have no columnInfo of its own.
        GoodsColumnInfo columnInfo = (GoodsColumnInfo) realm.getSchema().getColumnInfo(Goods.class);
        // A new row is created before any value is set. The setters below fill it column by column
        // using tableNativePtr and rowIndex.
        long rowIndex = OsObject.createRow(table);
        // The cache records object against its new row before the fields are written, so the
        // caller can map the object to its row.
        cache.put(object, rowIndex);
        // The int is widened to long with its sign kept, so a productId of -1 is written as -1L.
        // Every int, float and non-null value is written with a trailing false.
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.productIdIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$productId(), false);
        String realmGet$name = ((GoodsRealmProxyInterface)object).realmGet$name();
        // A null name is skipped rather than written, so that cell keeps whatever
        // OsObject.createRow gave it. insertWithNulls writes nativeSetNull here instead.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$thumbnailUrl = ((GoodsRealmProxyInterface)object).realmGet$thumbnailUrl();
        if (realmGet$thumbnailUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbnailUrlIndex, rowIndex, realmGet$thumbnailUrl, false);
        }
        String realmGet$description = ((GoodsRealmProxyInterface)object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        }
        String realmGet$brandName = ((GoodsRealmProxyInterface)object).realmGet$brandName();
        if (realmGet$brandName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.brandNameIndex, rowIndex, realmGet$brandName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sHighlightIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$s_highlight(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.tHighlightIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$t_highlight(), false);
        Date realmGet$create_date = ((GoodsRealmProxyInterface)object).realmGet$create_date();
        if (realmGet$create_date != null) {
            // The Date is written as getTime() milliseconds. For example, new Date(1500000000000L)
            // is written as 1500000000000.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_dateIndex, rowIndex, realmGet$create_date.getTime(), false);
        }
        // price is written as a float with no null test, since a float cannot be null.
        Table.nativeSetFloat(tableNativePtr, columnInfo.priceIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$price(), false);
        String realmGet$userId = ((GoodsRealmProxyInterface)object).realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
        }
        String realmGet$userName = ((GoodsRealmProxyInterface)object).realmGet$userName();
        if (realmGet$userName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userNameIndex, rowIndex, realmGet$userName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.commentNumIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$commentNum(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isCollectIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$isCollect(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_focusIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$is_focus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sortIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$sort(), false);
        String realmGet$shareUrl = ((GoodsRealmProxyInterface)object).realmGet$shareUrl();
        if (realmGet$shareUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shareUrlIndex, rowIndex, realmGet$shareUrl, false);
        }
        String realmGet$subjectUrl = ((GoodsRealmProxyInterface)object).realmGet$subjectUrl();
        if (realmGet$subjectUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subjectUrlIndex, rowIndex, realmGet$subjectUrl, false);
        }
        String realmGet$headPicUrl = ((GoodsRealmProxyInterface)object).realmGet$headPicUrl();
        if (realmGet$headPicUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.headPicUrlIndex, rowIndex, realmGet$headPicUrl, false);
        }
        String realmGet$videoUrl = ((GoodsRealmProxyInterface)object).realmGet$videoUrl();
        if (realmGet$videoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.videoUrlIndex, rowIndex, realmGet$videoUrl, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.subjectIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$subject(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.heightIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$height(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.widthIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$width(), false);
        // Returns the index of the new row, the same value that was put in cache for object.
        return rowIndex;
    }

    /**
     * Bulk version of insert. It writes every object from the iterator that is not already in
     * cache, using the same column writes and the same skipping of null strings and dates as the
     * single-object insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Goods.class);
        long tableNativePtr = table.getNativePtr();
        // The table, its native pointer and the column info are looked up once, before the loop,
        // and reused for every object.
        GoodsColumnInfo columnInfo = (GoodsColumnInfo) realm.getSchema().getColumnInfo(Goods.class);
        Goods object = null;
        while (objects.hasNext()) {
            // Every element is cast to Goods, so an iterator that yields another model type throws
            // ClassCastException on that element.
            object = (Goods) objects.next();
            // Objects already in cache are skipped entirely, so an instance that appears twice in
            // the iterator gets one row. Its first occurrence decides the index.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object from this realm's path only has its existing row index
                    // recorded. No new row is created for it.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Each new row is created and recorded in cache before its fields are written, as
                // in the single-object insert.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.productIdIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$productId(), false);
                String realmGet$name = ((GoodsRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                String realmGet$thumbnailUrl = ((GoodsRealmProxyInterface)object).realmGet$thumbnailUrl();
                if (realmGet$thumbnailUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.thumbnailUrlIndex, rowIndex, realmGet$thumbnailUrl, false);
                }
                String realmGet$description = ((GoodsRealmProxyInterface)object).realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                }
                String realmGet$brandName = ((GoodsRealmProxyInterface)object).realmGet$brandName();
                if (realmGet$brandName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.brandNameIndex, rowIndex, realmGet$brandName, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.sHighlightIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$s_highlight(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.tHighlightIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$t_highlight(), false);
                Date realmGet$create_date = ((GoodsRealmProxyInterface)object).realmGet$create_date();
                if (realmGet$create_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_dateIndex, rowIndex, realmGet$create_date.getTime(), false);
                }
                Table.nativeSetFloat(tableNativePtr, columnInfo.priceIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$price(), false);
                String realmGet$userId = ((GoodsRealmProxyInterface)object).realmGet$userId();
                if (realmGet$userId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
                }
                String realmGet$userName = ((GoodsRealmProxyInterface)object).realmGet$userName();
                if (realmGet$userName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userNameIndex, rowIndex, realmGet$userName, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.commentNumIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$commentNum(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$type(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.isCollectIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$isCollect(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.is_focusIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$is_focus(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.sortIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$sort(), false);
                String realmGet$shareUrl = ((GoodsRealmProxyInterface)object).realmGet$shareUrl();
                if (realmGet$shareUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.shareUrlIndex, rowIndex, realmGet$shareUrl, false);
                }
                String realmGet$subjectUrl = ((GoodsRealmProxyInterface)object).realmGet$subjectUrl();
                if (realmGet$subjectUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subjectUrlIndex, rowIndex, realmGet$subjectUrl, false);
                }
                String realmGet$headPicUrl = ((GoodsRealmProxyInterface)object).realmGet$headPicUrl();
                if (realmGet$headPicUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.headPicUrlIndex, rowIndex, realmGet$headPicUrl, false);
                }
                String realmGet$videoUrl = ((GoodsRealmProxyInterface)object).realmGet$videoUrl();
                if (realmGet$videoUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.videoUrlIndex, rowIndex, realmGet$videoUrl, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.subjectIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$subject(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.heightIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$height(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.widthIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$width(), false);
            }
        }
    }

    /**
     * Works like insert for a single object, except that a null string or null Date is written
     * explicitly with nativeSetNull. A new row therefore ends up with null in those cells,
     * whatever createRow left there.
     */
    public static long insertWithNulls(Realm realm, Goods object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Goods.class);
        long tableNativePtr = table.getNativePtr();
        GoodsColumnInfo columnInfo = (GoodsColumnInfo) realm.getSchema().getColumnInfo(Goods.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.productIdIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$productId(), false);
        String realmGet$name = ((GoodsRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            // Unlike insert, a null name is written explicitly as a null cell rather than skipped.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$thumbnailUrl = ((GoodsRealmProxyInterface)object).realmGet$thumbnailUrl();
        if (realmGet$thumbnailUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbnailUrlIndex, rowIndex, realmGet$thumbnailUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.thumbnailUrlIndex, rowIndex, false);
        }
        String realmGet$description = ((GoodsRealmProxyInterface)object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        String realmGet$brandName = ((GoodsRealmProxyInterface)object).realmGet$brandName();
        if (realmGet$brandName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.brandNameIndex, rowIndex, realmGet$brandName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.brandNameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sHighlightIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$s_highlight(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.tHighlightIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$t_highlight(), false);
        Date realmGet$create_date = ((GoodsRealmProxyInterface)object).realmGet$create_date();
        if (realmGet$create_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_dateIndex, rowIndex, realmGet$create_date.getTime(), false);
        } else {
            // A null create_date is written as a null cell, while a non-null one is written as
            // getTime() milliseconds.
            Table.nativeSetNull(tableNativePtr, columnInfo.create_dateIndex, rowIndex, false);
        }
        Table.nativeSetFloat(tableNativePtr, columnInfo.priceIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$price(), false);
        String realmGet$userId = ((GoodsRealmProxyInterface)object).realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
        }
        String realmGet$userName = ((GoodsRealmProxyInterface)object).realmGet$userName();
        if (realmGet$userName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userNameIndex, rowIndex, realmGet$userName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userNameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.commentNumIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$commentNum(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isCollectIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$isCollect(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_focusIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$is_focus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sortIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$sort(), false);
        String realmGet$shareUrl = ((GoodsRealmProxyInterface)object).realmGet$shareUrl();
        if (realmGet$shareUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shareUrlIndex, rowIndex, realmGet$shareUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shareUrlIndex, rowIndex, false);
        }
        String realmGet$subjectUrl = ((GoodsRealmProxyInterface)object).realmGet$subjectUrl();
        if (realmGet$subjectUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subjectUrlIndex, rowIndex, realmGet$subjectUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subjectUrlIndex, rowIndex, false);
        }
        String realmGet$headPicUrl = ((GoodsRealmProxyInterface)object).realmGet$headPicUrl();
        if (realmGet$headPicUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.headPicUrlIndex, rowIndex, realmGet$headPicUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.headPicUrlIndex, rowIndex, false);
        }
        String realmGet$videoUrl = ((GoodsRealmProxyInterface)object).realmGet$videoUrl();
        if (realmGet$videoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.videoUrlIndex, rowIndex, realmGet$videoUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.videoUrlIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.subjectIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$subject(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.heightIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$height(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.widthIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$width(), false);
        return rowIndex;
    }

    /**
     * Bulk version of insertWithNulls. It follows the same cache filter and the same
     * managed-object shortcut as the bulk insert, and writes explicit nulls the way the
     * single-object insertWithNulls does.
     */
    public static void insertWithNulls(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Goods.class);
        long tableNativePtr = table.getNativePtr();
        GoodsColumnInfo columnInfo = (GoodsColumnInfo) realm.getSchema().getColumnInfo(Goods.class);
        Goods object = null;
        while (objects.hasNext()) {
            object = (Goods) objects.next();
            // The cache filter works as in the bulk insert: an object already mapped is skipped,
            // so duplicates in the iterator share one row.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.productIdIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$productId(), false);
                String realmGet$name = ((GoodsRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    // A null name becomes an explicit null cell, matching the single-object
                    // insertWithNulls.
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                String realmGet$thumbnailUrl = ((GoodsRealmProxyInterface)object).realmGet$thumbnailUrl();
                if (realmGet$thumbnailUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.thumbnailUrlIndex, rowIndex, realmGet$thumbnailUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.thumbnailUrlIndex, rowIndex, false);
                }
                String realmGet$description = ((GoodsRealmProxyInterface)object).realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
                }
                String realmGet$brandName = ((GoodsRealmProxyInterface)object).realmGet$brandName();
                if (realmGet$brandName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.brandNameIndex, rowIndex, realmGet$brandName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.brandNameIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.sHighlightIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$s_highlight(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.tHighlightIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$t_highlight(), false);
                Date realmGet$create_date = ((GoodsRealmProxyInterface)object).realmGet$create_date();
                if (realmGet$create_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_dateIndex, rowIndex, realmGet$create_date.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.create_dateIndex, rowIndex, false);
                }
                Table.nativeSetFloat(tableNativePtr, columnInfo.priceIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$price(), false);
                String realmGet$userId = ((GoodsRealmProxyInterface)object).realmGet$userId();
                if (realmGet$userId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
                }
                String realmGet$userName = ((GoodsRealmProxyInterface)object).realmGet$userName();
                if (realmGet$userName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userNameIndex, rowIndex, realmGet$userName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.userNameIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.commentNumIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$commentNum(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$type(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.isCollectIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$isCollect(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.is_focusIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$is_focus(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.sortIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$sort(), false);
                String realmGet$shareUrl = ((GoodsRealmProxyInterface)object).realmGet$shareUrl();
                if (realmGet$shareUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.shareUrlIndex, rowIndex, realmGet$shareUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.shareUrlIndex, rowIndex, false);
                }
                String realmGet$subjectUrl = ((GoodsRealmProxyInterface)object).realmGet$subjectUrl();
                if (realmGet$subjectUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subjectUrlIndex, rowIndex, realmGet$subjectUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subjectUrlIndex, rowIndex, false);
                }
                String realmGet$headPicUrl = ((GoodsRealmProxyInterface)object).realmGet$headPicUrl();
                if (realmGet$headPicUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.headPicUrlIndex, rowIndex, realmGet$headPicUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.headPicUrlIndex, rowIndex, false);
                }
                String realmGet$videoUrl = ((GoodsRealmProxyInterface)object).realmGet$videoUrl();
                if (realmGet$videoUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.videoUrlIndex, rowIndex, realmGet$videoUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.videoUrlIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.subjectIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$subject(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.heightIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$height(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.widthIndex, rowIndex, ((GoodsRealmProxyInterface)object).realmGet$width(), false);
            }
        }
    }

    /**
     * Copies a managed Goods into a plain, unmanaged Goods, reusing copies already made in cache
     * so that each source object gives at most one copy.
     */
    public static Goods createDetachedCopy(Goods realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null for a null source, and when the depth limit is exceeded. With maxDepth 2,
        // currentDepth 3 returns null, while currentDepth 2 still makes a copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Goods unmanagedObject;
        if (cachedObject == null) {
            // A new unmanaged Goods is made only when the source is not yet in cache.
            unmanagedObject = new Goods();
            // The new copy is cached at currentDepth before its fields are filled, so a later
            // lookup of the same source finds this instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A cached copy is reused as is when cachedObject.minDepth is at or below currentDepth. For
            // example, cached at 1 and reached at 2, the copy from depth 1 is returned.
            if (currentDepth >= cachedObject.minDepth) {
                return (Goods)cachedObject.object;
            }
            // The existing copy is refilled, and cachedObject.minDepth is lowered to currentDepth. For
            // example, cached at 3 and reached at 1, the fields are copied again and a becomes 1.
            unmanagedObject = (Goods) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((GoodsRealmProxyInterface) unmanagedObject).realmSet$id(((GoodsRealmProxyInterface) realmObject).realmGet$id());
        ((GoodsRealmProxyInterface) unmanagedObject).realmSet$productId(((GoodsRealmProxyInterface) realmObject).realmGet$productId());
        ((GoodsRealmProxyInterface) unmanagedObject).realmSet$name(((GoodsRealmProxyInterface) realmObject).realmGet$name());
        ((GoodsRealmProxyInterface) unmanagedObject).realmSet$thumbnailUrl(((GoodsRealmProxyInterface) realmObject).realmGet$thumbnailUrl());
        ((GoodsRealmProxyInterface) unmanagedObject).realmSet$description(((GoodsRealmProxyInterface) realmObject).realmGet$description());
        ((GoodsRealmProxyInterface) unmanagedObject).realmSet$brandName(((GoodsRealmProxyInterface) realmObject).realmGet$brandName());
        ((GoodsRealmProxyInterface) unmanagedObject).realmSet$s_highlight(((GoodsRealmProxyInterface) realmObject).realmGet$s_highlight());
        ((GoodsRealmProxyInterface) unmanagedObject).realmSet$t_highlight(((GoodsRealmProxyInterface) realmObject).realmGet$t_highlight());
        ((GoodsRealmProxyInterface) unmanagedObject).realmSet$create_date(((GoodsRealmProxyInterface) realmObject).realmGet$create_date());
        ((GoodsRealmProxyInterface) unmanagedObject).realmSet$price(((GoodsRealmProxyInterface) realmObject).realmGet$price());
        ((GoodsRealmProxyInterface) unmanagedObject).realmSet$userId(((GoodsRealmProxyInterface) realmObject).realmGet$userId());
        ((GoodsRealmProxyInterface) unmanagedObject).realmSet$userName(((GoodsRealmProxyInterface) realmObject).realmGet$userName());
        ((GoodsRealmProxyInterface) unmanagedObject).realmSet$commentNum(((GoodsRealmProxyInterface) realmObject).realmGet$commentNum());
        ((GoodsRealmProxyInterface) unmanagedObject).realmSet$type(((GoodsRealmProxyInterface) realmObject).realmGet$type());
        ((GoodsRealmProxyInterface) unmanagedObject).realmSet$isCollect(((GoodsRealmProxyInterface) realmObject).realmGet$isCollect());
        ((GoodsRealmProxyInterface) unmanagedObject).realmSet$is_focus(((GoodsRealmProxyInterface) realmObject).realmGet$is_focus());
        ((GoodsRealmProxyInterface) unmanagedObject).realmSet$sort(((GoodsRealmProxyInterface) realmObject).realmGet$sort());
        ((GoodsRealmProxyInterface) unmanagedObject).realmSet$shareUrl(((GoodsRealmProxyInterface) realmObject).realmGet$shareUrl());
        ((GoodsRealmProxyInterface) unmanagedObject).realmSet$subjectUrl(((GoodsRealmProxyInterface) realmObject).realmGet$subjectUrl());
        ((GoodsRealmProxyInterface) unmanagedObject).realmSet$headPicUrl(((GoodsRealmProxyInterface) realmObject).realmGet$headPicUrl());
        ((GoodsRealmProxyInterface) unmanagedObject).realmSet$videoUrl(((GoodsRealmProxyInterface) realmObject).realmGet$videoUrl());
        ((GoodsRealmProxyInterface) unmanagedObject).realmSet$subject(((GoodsRealmProxyInterface) realmObject).realmGet$subject());
        ((GoodsRealmProxyInterface) unmanagedObject).realmSet$height(((GoodsRealmProxyInterface) realmObject).realmGet$height());
        ((GoodsRealmProxyInterface) unmanagedObject).realmSet$width(((GoodsRealmProxyInterface) realmObject).realmGet$width());
        // Returns the unmanaged copy, which holds all 24 property values read from realmObject.
        return unmanagedObject;
    }

    /**
     * Returns the schema that buildSchemaInfo built once when the class was initialized. The same
     * object is shared by every caller.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Builds a new GoodsColumnInfo whose indexes are looked up by name in the given schemaInfo.
     */
    public static GoodsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new GoodsColumnInfo(schemaInfo);
    }

    /**
     * Declares the 24 persisted properties of Goods under the class name Goods. The second and
     * third arguments are false for every property. The fifth is true for exactly the int and
     * float properties and false for the String and Date ones, the same split that decides which
     * JSON nulls are rejected.
     */
    private static OsObjectSchemaInfo buildSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Goods");
        // id is declared as INTEGER, and its int value widens to long when written. Its fifth
        // argument is true, like every other int and float property.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("productId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("thumbnailUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("brandName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("s_highlight", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("t_highlight", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("create_date", RealmFieldType.DATE, false, false, false);
        // price is the only FLOAT property, matching the getFloat and setFloat calls in its
        // accessors and nativeSetFloat in the insert methods.
        builder.addPersistedProperty("price", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedProperty("userId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("userName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("commentNum", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("type", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("isCollect", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("is_focus", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("sort", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("shareUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("subjectUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("headPicUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("videoUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("subject", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("height", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("width", RealmFieldType.INTEGER, false, false, true);
        // build() finishes the builder and returns the schema object.
        return builder.build();
    }

    /**
     * Initialized when the class is initialized, after the FIELD_NAMES static block because it
     * appears later in the source. getExpectedObjectSchemaInfo returns this one shared object.
     */
    private static final OsObjectSchemaInfo schemaInfo = buildSchemaInfo();
}
