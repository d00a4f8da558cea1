/*
 * Maps SubjectItem objects onto rows of the class_SubjectItem table and back again. A proxy binds
 * to one row through realm$injectObjectContext. Its realmGet$ and realmSet$ accessors then read
 * and write that row's columns, using the indices held in SubjectItemColumnInfo. Static helpers
 * build new rows from a JSONObject, from a JsonReader stream, or from another SubjectItem, either
 * through proxy setters (copy, copyOrUpdate) or directly through the Table native setters (insert,
 * insertOrUpdate). createDetachedCopy turns a row back into a plain SubjectItem. The schema
 * builder, FIELD_NAMES and the column info describe the same 19 columns, and every accessor needs
 * proxyState and columnInfo to be set before it runs.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.myapp.weimilan.bean.SubjectItem;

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
 * Extends SubjectItem so a proxy can be used wherever a SubjectItem is expected. It implements
 * SubjectItemRealmProxyInterface so the realmGet$ and realmSet$ accessors can be reached through
 * that interface. The static helpers below cast both proxies and plain SubjectItem instances to
 * it, so SubjectItem itself has to implement the interface for those casts to succeed.
 */
public class SubjectItemRealmProxy extends SubjectItem  implements RealmObjectProxy, SubjectItemRealmProxyInterface {

    /**
     * Holds the column index of every persisted SubjectItem field. The index fields, FIELD_NAMES,
     * the schema builder and the copy in copy() all list the same 19 names in the same order, so
     * adding or renaming a field means changing all four.
     */
    static final class SubjectItemColumnInfo extends ColumnInfo {

        /**
         * Each ...Index field holds a column index looked up by name in the first constructor.
         * Accessors, insert and insertOrUpdate pass these values as the column argument, so an
         * index that points at the wrong column would make reads and writes land in that column
         * instead.
         */
        long idIndex;
        long productIdIndex;
        long relateProductIdIndex;
        long nameIndex;
        long thumbnailUrlIndex;
        long descriptionIndex;
        long brandNameIndex;
        long s_highlightIndex;
        long t_highlightIndex;
        long create_dateIndex;
        long priceIndex;
        long userIdIndex;
        long userNameIndex;
        long commentNumIndex;
        long shareUrlIndex;
        long headPicUrlIndex;
        long subjectIndex;
        long heightIndex;
        long widthIndex;

        /**
         * Passes 19 to the superclass, the number of addColumnDetails calls that follow, so the
         * two have to agree. Each call looks up the named property in the object schema and
         * returns its column index, which is stored in the matching field. The indices therefore
         * come from the live schema and not from fixed positions.
         */
        SubjectItemColumnInfo(OsSchemaInfo schemaInfo) {
            super(19);
            // Looked up by the name SubjectItem, the same name that createExpectedObjectSchemaInfo
            // gives to its builder.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SubjectItem");
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.productIdIndex = addColumnDetails("productId", objectSchemaInfo);
            this.relateProductIdIndex = addColumnDetails("relateProductId", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", objectSchemaInfo);
            this.thumbnailUrlIndex = addColumnDetails("thumbnailUrl", objectSchemaInfo);
            this.descriptionIndex = addColumnDetails("description", objectSchemaInfo);
            this.brandNameIndex = addColumnDetails("brandName", objectSchemaInfo);
            this.s_highlightIndex = addColumnDetails("s_highlight", objectSchemaInfo);
            this.t_highlightIndex = addColumnDetails("t_highlight", objectSchemaInfo);
            this.create_dateIndex = addColumnDetails("create_date", objectSchemaInfo);
            this.priceIndex = addColumnDetails("price", objectSchemaInfo);
            this.userIdIndex = addColumnDetails("userId", objectSchemaInfo);
            this.userNameIndex = addColumnDetails("userName", objectSchemaInfo);
            this.commentNumIndex = addColumnDetails("commentNum", objectSchemaInfo);
            this.shareUrlIndex = addColumnDetails("shareUrl", objectSchemaInfo);
            this.headPicUrlIndex = addColumnDetails("headPicUrl", objectSchemaInfo);
            this.subjectIndex = addColumnDetails("subject", objectSchemaInfo);
            this.heightIndex = addColumnDetails("height", objectSchemaInfo);
            this.widthIndex = addColumnDetails("width", objectSchemaInfo);
        }

        /**
         * Copy constructor: the superclass takes src and the mutable flag, then copy() copies every
         * column index across, so the new instance starts with the same indices as src.
         */
        SubjectItemColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Builds the new instance through the copy constructor, so the result starts with the same
         * 19 indices as this one and carries the requested mutable flag.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new SubjectItemColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to SubjectItemColumnInfo, so column info of any other class
         * fails here with ClassCastException. Each of the 19 indices is assigned from src to dst.
         * A field missing from this list would stay at the long default of 0 in every copy made by
         * the copy constructor.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SubjectItemColumnInfo src = (SubjectItemColumnInfo) rawSrc;
            final SubjectItemColumnInfo dst = (SubjectItemColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.productIdIndex = src.productIdIndex;
            dst.relateProductIdIndex = src.relateProductIdIndex;
            dst.nameIndex = src.nameIndex;
            dst.thumbnailUrlIndex = src.thumbnailUrlIndex;
            dst.descriptionIndex = src.descriptionIndex;
            dst.brandNameIndex = src.brandNameIndex;
            dst.s_highlightIndex = src.s_highlightIndex;
            dst.t_highlightIndex = src.t_highlightIndex;
            dst.create_dateIndex = src.create_dateIndex;
            dst.priceIndex = src.priceIndex;
            dst.userIdIndex = src.userIdIndex;
            dst.userNameIndex = src.userNameIndex;
            dst.commentNumIndex = src.commentNumIndex;
            dst.shareUrlIndex = src.shareUrlIndex;
            dst.headPicUrlIndex = src.headPicUrlIndex;
            dst.subjectIndex = src.subjectIndex;
            dst.heightIndex = src.heightIndex;
            dst.widthIndex = src.widthIndex;
        }
    }

    /**
     * Built once when the class loads. It does not read FIELD_NAMES, so it does not matter that it
     * is initialised before the static block below; getExpectedObjectSchemaInfo hands out this
     * same instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Persisted field names in column order. The list is wrapped as unmodifiable, so a caller of
     * getFieldNames that tries add or remove gets UnsupportedOperationException, and every caller
     * sees the same 19 names.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("productId");
        fieldNames.add("relateProductId");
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
        fieldNames.add("shareUrl");
        fieldNames.add("headPicUrl");
        fieldNames.add("subject");
        fieldNames.add("height");
        fieldNames.add("width");

        // The wrapper is assigned only after all 19 names are added, so FIELD_NAMES is never seen
        // half filled.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Both fields stay null until realm$injectObjectContext runs. Every getter, setter, hashCode
     * and equals dereferences them, so none of these may be called on an unbound proxy.
     */
    private SubjectItemColumnInfo columnInfo;
    private ProxyState<SubjectItem> proxyState;

    /**
     * Marks construction as finished. Before this, isUnderConstruction() is true and the setters
     * write through the table path with the accept-default check; afterwards they go through
     * checkIfValid and the row. The call dereferences proxyState, so realm$injectObjectContext
     * must already have bound the proxy by the time this body runs.
     */
    SubjectItemRealmProxy() {
        proxyState.setConstructionFinished();
    }

    // Binds this proxy to the realm, row and column info of the current object context.
    @Override
    public void realm$injectObjectContext() {
        // Binding happens at most once. A second call returns here and keeps the first realm, row
        // and column info rather than picking up whatever context is current at that time.
        if (proxyState != null) {
            return;
        }

        // The context supplies the column info, realm, row and flags together. The column info is
        // cast to SubjectItemColumnInfo, so the context must have been prepared for this class or
        // the cast throws ClassCastException.
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SubjectItemColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<SubjectItem>(this);
        // Realm and row come from the same context object, so the proxy stays tied to the row that
        // was current when it was bound. Every later read or write uses that row.
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The accept-default flag stored here is read by every setter while construction is
        // unfinished, and the exclude list is stored alongside it from the same context.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * copyOrUpdate, insert and insertOrUpdate call this to find out whether an object is already
     * managed and by which realm. It returns null on a proxy that has not been bound yet.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }


    /**
     * Every getter calls proxyState.getRealm$realm().checkIfValid() before it reads. The (int) cast narrows the stored
     * value. Values written through this class come from int fields, so they always fit.
     */
    @Override
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        // getLong returns the stored 64-bit value. A value outside the int range would not survive
        // the cast: 4294967297 stored by other code would come back as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * Every setter has two paths. When proxyState.isUnderConstruction() is true, the write goes through the row's
     * table using the row index, and it is dropped with no error when proxyState.getAcceptDefaultValue$realm() is false.
     * Otherwise the write goes through the row after proxyState.getRealm$realm().checkIfValid().
     */
    @Override
    public void realmSet$id(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // During construction the row's table is written directly, with the row index taken
            // from row.getIndex(). The trailing true is passed on every construction-time write in
            // this class, while the native writes in insert and insertOrUpdate pass false.
            row.getTable().setLong(columnInfo.idIndex, row.getIndex(), value, true);
            return;
        }

        // checkIfValid runs before the row is touched, so whatever it rejects never reaches
        // setLong.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.idIndex, value);
    }

    /**
     * Reads the current cell on each call rather than keeping a copy, so the result reflects the
     * latest write to this row through any accessor.
     */
    @Override
    public int realmGet$productId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.productIdIndex);
    }

    /**
     * Any int, including Integer.MIN_VALUE, widens to long without loss on both paths, so
     * realmGet$productId returns exactly the value written here.
     */
    @Override
    public void realmSet$productId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.productIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.productIdIndex, value);
    }

    @Override
    public int realmGet$relateProductId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.relateProductIdIndex);
    }

    @Override
    public void realmSet$relateProductId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.relateProductIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.relateProductIdIndex, value);
    }

    /**
     * No isNull check is made here, unlike realmGet$create_date, so whatever getString gives for a
     * null cell is returned as it is. The String setters store null through setNull.
     */
    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // null is cleared with setNull in this branch and with setNull() in the other branch. Neither
            // path passes null to the string writers setString.
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
    }

    @Override
    public String realmGet$thumbnailUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.thumbnailUrlIndex);
    }

    /**
     * Handles null the same way as realmSet$name, with setNull on either path. Any other string
     * goes to setString, the empty string included, so "" and null stay distinct when read back.
     */
    @Override
    public void realmSet$thumbnailUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.thumbnailUrlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.thumbnailUrlIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.thumbnailUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.thumbnailUrlIndex, value);
    }

    @Override
    public String realmGet$description() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.descriptionIndex);
    }

    /**
     * The value is stored as given. This class applies no trimming or length check, so a
     * description of any length reaches setString unchanged.
     */
    @Override
    public void realmSet$description(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.descriptionIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.descriptionIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.descriptionIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.descriptionIndex, value);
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
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.brandNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.brandNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.brandNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.brandNameIndex, value);
    }

    /**
     * s_highlight is declared with the last schema flag true, like every INTEGER column, and both
     * JSON readers throw on null for it rather than writing null. The getter therefore reads it
     * with getLong and has no null branch.
     */
    @Override
    public int realmGet$s_highlight() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.s_highlightIndex);
    }

    @Override
    public void realmSet$s_highlight(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.s_highlightIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.s_highlightIndex, value);
    }

    @Override
    public int realmGet$t_highlight() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.t_highlightIndex);
    }

    @Override
    public void realmSet$t_highlight(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.t_highlightIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.t_highlightIndex, value);
    }

    /**
     * create_date is the only Date column. It returns null when proxyState.getRow$realm().isNull(...) is true, and
     * the Date is read only after that check.
     */
    @Override
    public Date realmGet$create_date() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.create_dateIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.create_dateIndex);
    }

    /**
     * Dates follow the same null split as Strings. Non-null values go through setDate() and null
     * goes through setNull().
     */
    @Override
    public void realmSet$create_date(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.create_dateIndex, row.getIndex(), true);
                return;
            }
            // setDate stores the Date object. insert and insertOrUpdate write the same column
            // through nativeSetTimestamp with getTime(), the Date's millisecond count, so both
            // routes start from the same number.
            row.getTable().setDate(columnInfo.create_dateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.create_dateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.create_dateIndex, value);
    }

    /**
     * price is the only DOUBLE column, so it is returned straight from getDouble with no cast or
     * narrowing, unlike the int getters.
     */
    @Override
    public double realmGet$price() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.priceIndex);
    }

    /**
     * Doubles are stored with setDouble exactly as passed. This class has no range check, so NaN
     * or an infinity reaches the column unchanged.
     */
    @Override
    public void realmSet$price(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.priceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.priceIndex, value);
    }

    /**
     * userId is a STRING column even though id and productId are integers. A numeric userId in a
     * JSONObject is therefore stored as its text through getString.
     */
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
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.userIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.userIdIndex, value);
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
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.userNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.userNameIndex, value);
    }

    @Override
    public int realmGet$commentNum() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.commentNumIndex);
    }

    @Override
    public void realmSet$commentNum(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.commentNumIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.commentNumIndex, value);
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
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.shareUrlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.shareUrlIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.shareUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.shareUrlIndex, value);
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
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.headPicUrlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.headPicUrlIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.headPicUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.headPicUrlIndex, value);
    }

    @Override
    public int realmGet$subject() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.subjectIndex);
    }

    @Override
    public void realmSet$subject(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.subjectIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.subjectIndex, value);
    }

    @Override
    public int realmGet$height() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.heightIndex);
    }

    /**
     * height and width are plain ints with no range check in this class, so a negative value such
     * as -1 is stored and read back unchanged.
     */
    @Override
    public void realmSet$height(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.heightIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.heightIndex, value);
    }

    @Override
    public int realmGet$width() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.widthIndex);
    }

    @Override
    public void realmSet$width(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.widthIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.widthIndex, value);
    }

    /**
     * Declares the 19 persisted properties in column order. The two flags after the type are false
     * on every property. The last flag is true on each INTEGER and DOUBLE property and false on
     * each STRING and DATE property, which matches the code elsewhere: only the String and Date
     * setters have a null branch, and the JSON readers throw on null only for the int and double
     * fields.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SubjectItem");
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("productId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("relateProductId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("thumbnailUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("brandName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("s_highlight", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("t_highlight", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("create_date", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("price", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("userId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("userName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("commentNum", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("shareUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("headPicUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("subject", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("height", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("width", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the instance built at class load, so every caller shares one schema description.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }


    /**
     * Builds new column info from a live schema, so the indices reflect that schema's columns and
     * not expectedObjectSchemaInfo.
     */
    public static SubjectItemColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SubjectItemColumnInfo(schemaInfo);
    }

    /**
     * Returns a constant, so the table name does not follow any change to the class name unless
     * this string is changed too.
     */
    public static String getTableName() {
        return "class_SubjectItem";
    }

    /**
     * Returns the unmodifiable list from the static block, the same instance each time.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates one new object in realm first, then applies each key present in json through the
     * proxy setters, in schema order. A key that is absent leaves that column as
     * createObjectInternal made it. A JSON null on an int or double key throws
     * IllegalArgumentException. By then the object already exists and the keys handled before it
     * have been written to it.
     */
    @SuppressWarnings("cast")
    public static SubjectItem createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No field names are passed as excluded when the object is created.
        final List<String> excludeFields = Collections.emptyList();
        final SubjectItem obj = realm.createObjectInternal(SubjectItem.class, true, excludeFields);
        // has() and isNull() are tested separately: a missing key is skipped, while a key present
        // with JSON null reaches the throw. getInt coerces, so 3.9 becomes 3 and "7" becomes 7,
        // while a value such as "abc" raises JSONException.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                ((SubjectItemRealmProxyInterface) obj).realmSet$id((int) json.getInt("id"));
            }
        }
        if (json.has("productId")) {
            if (json.isNull("productId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'productId' to null.");
            } else {
                ((SubjectItemRealmProxyInterface) obj).realmSet$productId((int) json.getInt("productId"));
            }
        }
        if (json.has("relateProductId")) {
            if (json.isNull("relateProductId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'relateProductId' to null.");
            } else {
                ((SubjectItemRealmProxyInterface) obj).realmSet$relateProductId((int) json.getInt("relateProductId"));
            }
        }
        // String fields accept JSON null and store null. getString also turns a non-string value
        // into its text, so a JSON number 12 is stored as "12".
        if (json.has("name")) {
            if (json.isNull("name")) {
                ((SubjectItemRealmProxyInterface) obj).realmSet$name(null);
            } else {
                ((SubjectItemRealmProxyInterface) obj).realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("thumbnailUrl")) {
            if (json.isNull("thumbnailUrl")) {
                ((SubjectItemRealmProxyInterface) obj).realmSet$thumbnailUrl(null);
            } else {
                ((SubjectItemRealmProxyInterface) obj).realmSet$thumbnailUrl((String) json.getString("thumbnailUrl"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                ((SubjectItemRealmProxyInterface) obj).realmSet$description(null);
            } else {
                ((SubjectItemRealmProxyInterface) obj).realmSet$description((String) json.getString("description"));
            }
        }
        if (json.has("brandName")) {
            if (json.isNull("brandName")) {
                ((SubjectItemRealmProxyInterface) obj).realmSet$brandName(null);
            } else {
                ((SubjectItemRealmProxyInterface) obj).realmSet$brandName((String) json.getString("brandName"));
            }
        }
        // Same non-null rule as id. A value of 2.0 is stored as 2, since getInt truncates doubles.
        if (json.has("s_highlight")) {
            if (json.isNull("s_highlight")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 's_highlight' to null.");
            } else {
                ((SubjectItemRealmProxyInterface) obj).realmSet$s_highlight((int) json.getInt("s_highlight"));
            }
        }
        if (json.has("t_highlight")) {
            if (json.isNull("t_highlight")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 't_highlight' to null.");
            } else {
                ((SubjectItemRealmProxyInterface) obj).realmSet$t_highlight((int) json.getInt("t_highlight"));
            }
        }
        // create_date accepts three forms. null clears it, a string is handed to JsonUtils.stringToDate, and
        // anything else is read with getLong as milliseconds since the epoch. For example, 1000
        // becomes one second after the epoch. Negative numbers are accepted on this path.
        if (json.has("create_date")) {
            if (json.isNull("create_date")) {
                ((SubjectItemRealmProxyInterface) obj).realmSet$create_date(null);
            } else {
                // get() is used first only to test the JSON type. A numeric string such as "1000"
                // is still a String here, so it goes to JsonUtils.stringToDate and not to getLong.
                Object timestamp = json.get("create_date");
                if (timestamp instanceof String) {
                    ((SubjectItemRealmProxyInterface) obj).realmSet$create_date(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((SubjectItemRealmProxyInterface) obj).realmSet$create_date(new Date(json.getLong("create_date")));
                }
            }
        }
        // getDouble converts integers and numeric strings, so 5 is stored as 5.0 and "2.5" as 2.5.
        // A JSON null throws, as it does for the int keys.
        if (json.has("price")) {
            if (json.isNull("price")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'price' to null.");
            } else {
                ((SubjectItemRealmProxyInterface) obj).realmSet$price((double) json.getDouble("price"));
            }
        }
        if (json.has("userId")) {
            if (json.isNull("userId")) {
                ((SubjectItemRealmProxyInterface) obj).realmSet$userId(null);
            } else {
                ((SubjectItemRealmProxyInterface) obj).realmSet$userId((String) json.getString("userId"));
            }
        }
        if (json.has("userName")) {
            if (json.isNull("userName")) {
                ((SubjectItemRealmProxyInterface) obj).realmSet$userName(null);
            } else {
                ((SubjectItemRealmProxyInterface) obj).realmSet$userName((String) json.getString("userName"));
            }
        }
        // commentNum must be present with a number or be absent altogether. Absent leaves the
        // column untouched, and null throws.
        if (json.has("commentNum")) {
            if (json.isNull("commentNum")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'commentNum' to null.");
            } else {
                ((SubjectItemRealmProxyInterface) obj).realmSet$commentNum((int) json.getInt("commentNum"));
            }
        }
        if (json.has("shareUrl")) {
            if (json.isNull("shareUrl")) {
                ((SubjectItemRealmProxyInterface) obj).realmSet$shareUrl(null);
            } else {
                ((SubjectItemRealmProxyInterface) obj).realmSet$shareUrl((String) json.getString("shareUrl"));
            }
        }
        if (json.has("headPicUrl")) {
            if (json.isNull("headPicUrl")) {
                ((SubjectItemRealmProxyInterface) obj).realmSet$headPicUrl(null);
            } else {
                ((SubjectItemRealmProxyInterface) obj).realmSet$headPicUrl((String) json.getString("headPicUrl"));
            }
        }
        if (json.has("subject")) {
            if (json.isNull("subject")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'subject' to null.");
            } else {
                ((SubjectItemRealmProxyInterface) obj).realmSet$subject((int) json.getInt("subject"));
            }
        }
        if (json.has("height")) {
            if (json.isNull("height")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'height' to null.");
            } else {
                ((SubjectItemRealmProxyInterface) obj).realmSet$height((int) json.getInt("height"));
            }
        }
        if (json.has("width")) {
            if (json.isNull("width")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'width' to null.");
            } else {
                ((SubjectItemRealmProxyInterface) obj).realmSet$width((int) json.getInt("width"));
            }
        }
        // The object returned is the one createObjectInternal made at the start, so it is already
        // in realm and is not a detached copy.
        return obj;
    }

    /**
     * Streaming variant. The whole object is built in memory as a plain SubjectItem and handed to
     * realm.copyToRealm only after endObject(). Any exception thrown before that point stops the method
     * before copyToRealm is called.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static SubjectItem createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // obj is a plain SubjectItem. The casts below require SubjectItem to implement
        // SubjectItemRealmProxyInterface, and the values stay on obj until copyToRealm.
        final SubjectItem obj = new SubjectItem();
        reader.beginObject();
        // Keys are handled one at a time in stream order. A key that appears twice is applied
        // twice and the later value wins.
        while (reader.hasNext()) {
            String name = reader.nextName();
            // nextInt also parses a quoted number such as "42". It throws NumberFormatException
            // for a value such as 1.5 that cannot be held exactly as an int.
            if (name.equals("id")) {
                // skipValue consumes the null token before the throw, so the reader is left past
                // the value and not stuck on it.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    ((SubjectItemRealmProxyInterface) obj).realmSet$id((int) reader.nextInt());
                }
            } else if (name.equals("productId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'productId' to null.");
                } else {
                    ((SubjectItemRealmProxyInterface) obj).realmSet$productId((int) reader.nextInt());
                }
            } else if (name.equals("relateProductId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'relateProductId' to null.");
                } else {
                    ((SubjectItemRealmProxyInterface) obj).realmSet$relateProductId((int) reader.nextInt());
                }
            } else if (name.equals("name")) {
                // For String fields a null token is consumed and null is set. nextString also
                // returns an unquoted number as text, so 12 becomes "12".
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SubjectItemRealmProxyInterface) obj).realmSet$name(null);
                } else {
                    ((SubjectItemRealmProxyInterface) obj).realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("thumbnailUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SubjectItemRealmProxyInterface) obj).realmSet$thumbnailUrl(null);
                } else {
                    ((SubjectItemRealmProxyInterface) obj).realmSet$thumbnailUrl((String) reader.nextString());
                }
            } else if (name.equals("description")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SubjectItemRealmProxyInterface) obj).realmSet$description(null);
                } else {
                    ((SubjectItemRealmProxyInterface) obj).realmSet$description((String) reader.nextString());
                }
            } else if (name.equals("brandName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SubjectItemRealmProxyInterface) obj).realmSet$brandName(null);
                } else {
                    ((SubjectItemRealmProxyInterface) obj).realmSet$brandName((String) reader.nextString());
                }
            } else if (name.equals("s_highlight")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 's_highlight' to null.");
                } else {
                    ((SubjectItemRealmProxyInterface) obj).realmSet$s_highlight((int) reader.nextInt());
                }
            } else if (name.equals("t_highlight")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 't_highlight' to null.");
                } else {
                    ((SubjectItemRealmProxyInterface) obj).realmSet$t_highlight((int) reader.nextInt());
                }
            } else if (name.equals("create_date")) {
                // Unlike the JSONObject path, a number token and a string token are told apart
                // with peek(). A string is handed to JsonUtils.stringToDate unchanged.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SubjectItemRealmProxyInterface) obj).realmSet$create_date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Only values of 0 or more are stored: 0 becomes the epoch itself and 1500
                    // becomes 1.5 seconds after it. A negative number such as -1 is read and then
                    // dropped, leaving create_date on obj as it was, which differs from the
                    // JSONObject path.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((SubjectItemRealmProxyInterface) obj).realmSet$create_date(new Date(timestamp));
                    }
                } else {
                    ((SubjectItemRealmProxyInterface) obj).realmSet$create_date(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("price")) {
                // nextDouble accepts both 2.5 and "2.5". The null check works as it does for the
                // int keys.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'price' to null.");
                } else {
                    ((SubjectItemRealmProxyInterface) obj).realmSet$price((double) reader.nextDouble());
                }
            } else if (name.equals("userId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SubjectItemRealmProxyInterface) obj).realmSet$userId(null);
                } else {
                    ((SubjectItemRealmProxyInterface) obj).realmSet$userId((String) reader.nextString());
                }
            } else if (name.equals("userName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SubjectItemRealmProxyInterface) obj).realmSet$userName(null);
                } else {
                    ((SubjectItemRealmProxyInterface) obj).realmSet$userName((String) reader.nextString());
                }
            } else if (name.equals("commentNum")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'commentNum' to null.");
                } else {
                    ((SubjectItemRealmProxyInterface) obj).realmSet$commentNum((int) reader.nextInt());
                }
            } else if (name.equals("shareUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SubjectItemRealmProxyInterface) obj).realmSet$shareUrl(null);
                } else {
                    ((SubjectItemRealmProxyInterface) obj).realmSet$shareUrl((String) reader.nextString());
                }
            } else if (name.equals("headPicUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SubjectItemRealmProxyInterface) obj).realmSet$headPicUrl(null);
                } else {
                    ((SubjectItemRealmProxyInterface) obj).realmSet$headPicUrl((String) reader.nextString());
                }
            } else if (name.equals("subject")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'subject' to null.");
                } else {
                    ((SubjectItemRealmProxyInterface) obj).realmSet$subject((int) reader.nextInt());
                }
            } else if (name.equals("height")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'height' to null.");
                } else {
                    ((SubjectItemRealmProxyInterface) obj).realmSet$height((int) reader.nextInt());
                }
            } else if (name.equals("width")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'width' to null.");
                } else {
                    ((SubjectItemRealmProxyInterface) obj).realmSet$width((int) reader.nextInt());
                }
            } else {
                // Unknown keys are skipped whole, including nested objects or arrays, so extra
                // fields in the input do not stop the parse.
                reader.skipValue();
            }
        }
        reader.endObject();
        // endObject() must run before copyToRealm. It throws if the object was not fully consumed, so a
        // malformed stream never reaches copyToRealm.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns object unchanged when it already belongs to a realm whose getPath() equals this realm's
     * getPath(). Otherwise it reuses an entry from cache or makes a new copy.
     */
    public static SubjectItem copyOrUpdate(Realm realm, SubjectItem object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            // A plain SubjectItem, or a proxy whose state has no realm, skips both checks and goes
            // on to the cache lookup and copy.
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // A proxy whose realm has a different threadId field is refused with
                // IllegalArgumentException before any cache lookup or copy happens.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The getPath() strings are compared with equals, so two different realm instances with
                // equal getPath() values count as the same, and no copy is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to the managed object made for it during this
        // operation. Passing the same source twice therefore gives the same managed object rather
        // than two new ones.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SubjectItem) cachedRealmObject;
        }

        // The update flag is handed on to copy unchanged.
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new object through realm.createObjectInternal and copies all 19 fields from newObject through its
     * getters. If newObject is a proxy, each getter reads its row.
     */
    public static SubjectItem copy(Realm realm, SubjectItem newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // copy repeats the cache lookup because, being public, it can be called without going
        // through copyOrUpdate first.
        RealmObjectProxy realmObjectProxy = cache.get(newObject);
        if (realmObjectProxy != null) {
            return (SubjectItem) realmObjectProxy;
        }


        // The result is cast to RealmObjectProxy on the next line, so createObjectInternal must
        // return a proxy instance here.
        SubjectItem realmObject = realm.createObjectInternal(SubjectItem.class, false, Collections.emptyList());
        // The entry is stored before any field is copied, so a lookup of newObject made while
        // copying already finds this object.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        ((SubjectItemRealmProxyInterface) realmObject).realmSet$id(((SubjectItemRealmProxyInterface) newObject).realmGet$id());
        ((SubjectItemRealmProxyInterface) realmObject).realmSet$productId(((SubjectItemRealmProxyInterface) newObject).realmGet$productId());
        ((SubjectItemRealmProxyInterface) realmObject).realmSet$relateProductId(((SubjectItemRealmProxyInterface) newObject).realmGet$relateProductId());
        ((SubjectItemRealmProxyInterface) realmObject).realmSet$name(((SubjectItemRealmProxyInterface) newObject).realmGet$name());
        ((SubjectItemRealmProxyInterface) realmObject).realmSet$thumbnailUrl(((SubjectItemRealmProxyInterface) newObject).realmGet$thumbnailUrl());
        ((SubjectItemRealmProxyInterface) realmObject).realmSet$description(((SubjectItemRealmProxyInterface) newObject).realmGet$description());
        ((SubjectItemRealmProxyInterface) realmObject).realmSet$brandName(((SubjectItemRealmProxyInterface) newObject).realmGet$brandName());
        ((SubjectItemRealmProxyInterface) realmObject).realmSet$s_highlight(((SubjectItemRealmProxyInterface) newObject).realmGet$s_highlight());
        ((SubjectItemRealmProxyInterface) realmObject).realmSet$t_highlight(((SubjectItemRealmProxyInterface) newObject).realmGet$t_highlight());
        ((SubjectItemRealmProxyInterface) realmObject).realmSet$create_date(((SubjectItemRealmProxyInterface) newObject).realmGet$create_date());
        ((SubjectItemRealmProxyInterface) realmObject).realmSet$price(((SubjectItemRealmProxyInterface) newObject).realmGet$price());
        ((SubjectItemRealmProxyInterface) realmObject).realmSet$userId(((SubjectItemRealmProxyInterface) newObject).realmGet$userId());
        ((SubjectItemRealmProxyInterface) realmObject).realmSet$userName(((SubjectItemRealmProxyInterface) newObject).realmGet$userName());
        ((SubjectItemRealmProxyInterface) realmObject).realmSet$commentNum(((SubjectItemRealmProxyInterface) newObject).realmGet$commentNum());
        ((SubjectItemRealmProxyInterface) realmObject).realmSet$shareUrl(((SubjectItemRealmProxyInterface) newObject).realmGet$shareUrl());
        ((SubjectItemRealmProxyInterface) realmObject).realmSet$headPicUrl(((SubjectItemRealmProxyInterface) newObject).realmGet$headPicUrl());
        ((SubjectItemRealmProxyInterface) realmObject).realmSet$subject(((SubjectItemRealmProxyInterface) newObject).realmGet$subject());
        ((SubjectItemRealmProxyInterface) realmObject).realmSet$height(((SubjectItemRealmProxyInterface) newObject).realmGet$height());
        ((SubjectItemRealmProxyInterface) realmObject).realmSet$width(((SubjectItemRealmProxyInterface) newObject).realmGet$width());
        return realmObject;
    }

    /**
     * Writes one object as a new row directly through the Table native setters, bypassing the
     * proxy setters and their checks. It returns the row index, which is also stored in cache
     * under object. Null String and Date values are skipped, so those cells keep whatever the new
     * row was created with, whereas insertOrUpdate writes explicit nulls for them.
     */
    public static long insert(Realm realm, SubjectItem object, Map<RealmModel,Long> cache) {
        // An object already managed by a realm with equal getPath() is not written again. Its current
        // row index is returned instead.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // The native table pointer and column info are fetched once per call and reused for every
        // column write below.
        Table table = realm.getTable(SubjectItem.class);
        long tableNativePtr = table.getNativePtr();
        SubjectItemColumnInfo columnInfo = (SubjectItemColumnInfo) realm.getSchema().getColumnInfo(SubjectItem.class);
        // createRow returns the index of the new row. The cache entry is made right after, before
        // any column is written.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        // Integer and double columns are written without any test, because their getters return
        // primitives that cannot be null.
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((SubjectItemRealmProxyInterface)object).realmGet$id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.productIdIndex, rowIndex, ((SubjectItemRealmProxyInterface)object).realmGet$productId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.relateProductIdIndex, rowIndex, ((SubjectItemRealmProxyInterface)object).realmGet$relateProductId(), false);
        String realmGet$name = ((SubjectItemRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$thumbnailUrl = ((SubjectItemRealmProxyInterface)object).realmGet$thumbnailUrl();
        if (realmGet$thumbnailUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbnailUrlIndex, rowIndex, realmGet$thumbnailUrl, false);
        }
        String realmGet$description = ((SubjectItemRealmProxyInterface)object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        }
        String realmGet$brandName = ((SubjectItemRealmProxyInterface)object).realmGet$brandName();
        if (realmGet$brandName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.brandNameIndex, rowIndex, realmGet$brandName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.s_highlightIndex, rowIndex, ((SubjectItemRealmProxyInterface)object).realmGet$s_highlight(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.t_highlightIndex, rowIndex, ((SubjectItemRealmProxyInterface)object).realmGet$t_highlight(), false);
        Date realmGet$create_date = ((SubjectItemRealmProxyInterface)object).realmGet$create_date();
        if (realmGet$create_date != null) {
            // The Date is written as its millisecond count, so new Date(1000) is stored as 1000.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_dateIndex, rowIndex, realmGet$create_date.getTime(), false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.priceIndex, rowIndex, ((SubjectItemRealmProxyInterface)object).realmGet$price(), false);
        String realmGet$userId = ((SubjectItemRealmProxyInterface)object).realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
        }
        String realmGet$userName = ((SubjectItemRealmProxyInterface)object).realmGet$userName();
        if (realmGet$userName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userNameIndex, rowIndex, realmGet$userName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.commentNumIndex, rowIndex, ((SubjectItemRealmProxyInterface)object).realmGet$commentNum(), false);
        String realmGet$shareUrl = ((SubjectItemRealmProxyInterface)object).realmGet$shareUrl();
        if (realmGet$shareUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shareUrlIndex, rowIndex, realmGet$shareUrl, false);
        }
        String realmGet$headPicUrl = ((SubjectItemRealmProxyInterface)object).realmGet$headPicUrl();
        if (realmGet$headPicUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.headPicUrlIndex, rowIndex, realmGet$headPicUrl, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.subjectIndex, rowIndex, ((SubjectItemRealmProxyInterface)object).realmGet$subject(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.heightIndex, rowIndex, ((SubjectItemRealmProxyInterface)object).realmGet$height(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.widthIndex, rowIndex, ((SubjectItemRealmProxyInterface)object).realmGet$width(), false);
        return rowIndex;
    }

    /**
     * Writes every object from the iterator, fetching the table and column info once for the
     * batch. An object already present as a key in cache is passed over, so a duplicate in the
     * iterator gets only one row. An object managed by a realm with an equal getPath() is recorded
     * in cache with its current row index and not written. Every other object gets a new row
     * filled as in the single-object insert, and nothing is returned, so callers read the row
     * indices from cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(SubjectItem.class);
        long tableNativePtr = table.getNativePtr();
        SubjectItemColumnInfo columnInfo = (SubjectItemColumnInfo) realm.getSchema().getColumnInfo(SubjectItem.class);
        SubjectItem object = null;
        while (objects.hasNext()) {
            // The cast throws ClassCastException if the iterator yields any RealmModel that is not
            // a SubjectItem.
            object = (SubjectItem) objects.next();
            // The cache is checked first, so an object recorded earlier in this batch, or by an
            // earlier call sharing the same map, is not written again.
            if(!cache.containsKey(object)) {
                // Only getPath() equality is tested, so a proxy bound to another realm instance
                // with the same path counts as already stored.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            // Reached only for objects that are neither in cache nor managed under this realm's
            // path.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((SubjectItemRealmProxyInterface)object).realmGet$id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.productIdIndex, rowIndex, ((SubjectItemRealmProxyInterface)object).realmGet$productId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.relateProductIdIndex, rowIndex, ((SubjectItemRealmProxyInterface)object).realmGet$relateProductId(), false);
            String realmGet$name = ((SubjectItemRealmProxyInterface)object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            }
            String realmGet$thumbnailUrl = ((SubjectItemRealmProxyInterface)object).realmGet$thumbnailUrl();
            if (realmGet$thumbnailUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.thumbnailUrlIndex, rowIndex, realmGet$thumbnailUrl, false);
            }
            String realmGet$description = ((SubjectItemRealmProxyInterface)object).realmGet$description();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
            }
            String realmGet$brandName = ((SubjectItemRealmProxyInterface)object).realmGet$brandName();
            if (realmGet$brandName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.brandNameIndex, rowIndex, realmGet$brandName, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.s_highlightIndex, rowIndex, ((SubjectItemRealmProxyInterface)object).realmGet$s_highlight(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.t_highlightIndex, rowIndex, ((SubjectItemRealmProxyInterface)object).realmGet$t_highlight(), false);
            Date realmGet$create_date = ((SubjectItemRealmProxyInterface)object).realmGet$create_date();
            if (realmGet$create_date != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_dateIndex, rowIndex, realmGet$create_date.getTime(), false);
            }
            Table.nativeSetDouble(tableNativePtr, columnInfo.priceIndex, rowIndex, ((SubjectItemRealmProxyInterface)object).realmGet$price(), false);
            String realmGet$userId = ((SubjectItemRealmProxyInterface)object).realmGet$userId();
            if (realmGet$userId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
            }
            String realmGet$userName = ((SubjectItemRealmProxyInterface)object).realmGet$userName();
            if (realmGet$userName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userNameIndex, rowIndex, realmGet$userName, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.commentNumIndex, rowIndex, ((SubjectItemRealmProxyInterface)object).realmGet$commentNum(), false);
            String realmGet$shareUrl = ((SubjectItemRealmProxyInterface)object).realmGet$shareUrl();
            if (realmGet$shareUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.shareUrlIndex, rowIndex, realmGet$shareUrl, false);
            }
            String realmGet$headPicUrl = ((SubjectItemRealmProxyInterface)object).realmGet$headPicUrl();
            if (realmGet$headPicUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.headPicUrlIndex, rowIndex, realmGet$headPicUrl, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.subjectIndex, rowIndex, ((SubjectItemRealmProxyInterface)object).realmGet$subject(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.heightIndex, rowIndex, ((SubjectItemRealmProxyInterface)object).realmGet$height(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.widthIndex, rowIndex, ((SubjectItemRealmProxyInterface)object).realmGet$width(), false);
        }
    }
    }

    /**
     * Follows the same flow as insert for one object, except that null String and Date values are
     * written as explicit nulls with nativeSetNull. As a result, each of the 19 columns in the new
     * row is set by this method. The row index is returned and also stored in cache under object.
     */
    public static long insertOrUpdate(Realm realm, SubjectItem object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(SubjectItem.class);
        long tableNativePtr = table.getNativePtr();
        SubjectItemColumnInfo columnInfo = (SubjectItemColumnInfo) realm.getSchema().getColumnInfo(SubjectItem.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((SubjectItemRealmProxyInterface)object).realmGet$id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.productIdIndex, rowIndex, ((SubjectItemRealmProxyInterface)object).realmGet$productId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.relateProductIdIndex, rowIndex, ((SubjectItemRealmProxyInterface)object).realmGet$relateProductId(), false);
        String realmGet$name = ((SubjectItemRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            // Writing null explicitly means the cell ends up null whatever value the new row
            // started with.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$thumbnailUrl = ((SubjectItemRealmProxyInterface)object).realmGet$thumbnailUrl();
        if (realmGet$thumbnailUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbnailUrlIndex, rowIndex, realmGet$thumbnailUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.thumbnailUrlIndex, rowIndex, false);
        }
        String realmGet$description = ((SubjectItemRealmProxyInterface)object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        String realmGet$brandName = ((SubjectItemRealmProxyInterface)object).realmGet$brandName();
        if (realmGet$brandName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.brandNameIndex, rowIndex, realmGet$brandName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.brandNameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.s_highlightIndex, rowIndex, ((SubjectItemRealmProxyInterface)object).realmGet$s_highlight(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.t_highlightIndex, rowIndex, ((SubjectItemRealmProxyInterface)object).realmGet$t_highlight(), false);
        Date realmGet$create_date = ((SubjectItemRealmProxyInterface)object).realmGet$create_date();
        if (realmGet$create_date != null) {
            // Stored as milliseconds from getTime(), the same encoding that insert uses.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_dateIndex, rowIndex, realmGet$create_date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.create_dateIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.priceIndex, rowIndex, ((SubjectItemRealmProxyInterface)object).realmGet$price(), false);
        String realmGet$userId = ((SubjectItemRealmProxyInterface)object).realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
        }
        String realmGet$userName = ((SubjectItemRealmProxyInterface)object).realmGet$userName();
        if (realmGet$userName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userNameIndex, rowIndex, realmGet$userName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userNameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.commentNumIndex, rowIndex, ((SubjectItemRealmProxyInterface)object).realmGet$commentNum(), false);
        String realmGet$shareUrl = ((SubjectItemRealmProxyInterface)object).realmGet$shareUrl();
        if (realmGet$shareUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shareUrlIndex, rowIndex, realmGet$shareUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shareUrlIndex, rowIndex, false);
        }
        String realmGet$headPicUrl = ((SubjectItemRealmProxyInterface)object).realmGet$headPicUrl();
        if (realmGet$headPicUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.headPicUrlIndex, rowIndex, realmGet$headPicUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.headPicUrlIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.subjectIndex, rowIndex, ((SubjectItemRealmProxyInterface)object).realmGet$subject(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.heightIndex, rowIndex, ((SubjectItemRealmProxyInterface)object).realmGet$height(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.widthIndex, rowIndex, ((SubjectItemRealmProxyInterface)object).realmGet$width(), false);
        return rowIndex;
    }

    /**
     * Handles a batch in the same way as the iterator form of insert: objects already in cache are
     * passed over, and objects managed under this realm's path are recorded with their row index.
     * The rest get a new row where null Strings and a null create_date are written as explicit
     * nulls.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(SubjectItem.class);
        long tableNativePtr = table.getNativePtr();
        SubjectItemColumnInfo columnInfo = (SubjectItemColumnInfo) realm.getSchema().getColumnInfo(SubjectItem.class);
        // object is declared outside the loop and reassigned on each pass; only the current
        // element is used.
        SubjectItem object = null;
        while (objects.hasNext()) {
            object = (SubjectItem) objects.next();
            if(!cache.containsKey(object)) {
                // The path comparison works as in insert, so an object already managed here is
                // recorded and skipped rather than copied.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            // From here on every column of the new row is written, nulls included.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((SubjectItemRealmProxyInterface)object).realmGet$id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.productIdIndex, rowIndex, ((SubjectItemRealmProxyInterface)object).realmGet$productId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.relateProductIdIndex, rowIndex, ((SubjectItemRealmProxyInterface)object).realmGet$relateProductId(), false);
            String realmGet$name = ((SubjectItemRealmProxyInterface)object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
            }
            String realmGet$thumbnailUrl = ((SubjectItemRealmProxyInterface)object).realmGet$thumbnailUrl();
            if (realmGet$thumbnailUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.thumbnailUrlIndex, rowIndex, realmGet$thumbnailUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.thumbnailUrlIndex, rowIndex, false);
            }
            String realmGet$description = ((SubjectItemRealmProxyInterface)object).realmGet$description();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
            }
            String realmGet$brandName = ((SubjectItemRealmProxyInterface)object).realmGet$brandName();
            if (realmGet$brandName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.brandNameIndex, rowIndex, realmGet$brandName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.brandNameIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.s_highlightIndex, rowIndex, ((SubjectItemRealmProxyInterface)object).realmGet$s_highlight(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.t_highlightIndex, rowIndex, ((SubjectItemRealmProxyInterface)object).realmGet$t_highlight(), false);
            Date realmGet$create_date = ((SubjectItemRealmProxyInterface)object).realmGet$create_date();
            if (realmGet$create_date != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_dateIndex, rowIndex, realmGet$create_date.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.create_dateIndex, rowIndex, false);
            }
            Table.nativeSetDouble(tableNativePtr, columnInfo.priceIndex, rowIndex, ((SubjectItemRealmProxyInterface)object).realmGet$price(), false);
            String realmGet$userId = ((SubjectItemRealmProxyInterface)object).realmGet$userId();
            if (realmGet$userId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
            }
            String realmGet$userName = ((SubjectItemRealmProxyInterface)object).realmGet$userName();
            if (realmGet$userName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userNameIndex, rowIndex, realmGet$userName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.userNameIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.commentNumIndex, rowIndex, ((SubjectItemRealmProxyInterface)object).realmGet$commentNum(), false);
            String realmGet$shareUrl = ((SubjectItemRealmProxyInterface)object).realmGet$shareUrl();
            if (realmGet$shareUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.shareUrlIndex, rowIndex, realmGet$shareUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.shareUrlIndex, rowIndex, false);
            }
            String realmGet$headPicUrl = ((SubjectItemRealmProxyInterface)object).realmGet$headPicUrl();
            if (realmGet$headPicUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.headPicUrlIndex, rowIndex, realmGet$headPicUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.headPicUrlIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.subjectIndex, rowIndex, ((SubjectItemRealmProxyInterface)object).realmGet$subject(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.heightIndex, rowIndex, ((SubjectItemRealmProxyInterface)object).realmGet$height(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.widthIndex, rowIndex, ((SubjectItemRealmProxyInterface)object).realmGet$width(), false);
        }
    }
    }

    /**
     * Returns a plain SubjectItem holding the values of realmObject, read through its getters. A
     * currentDepth above maxDepth, or a null realmObject, gives null. The cache keeps each
     * source's copy and the smallest depth it was reached at. A later visit at the same or a
     * greater depth returns that copy as it is. A visit at a smaller depth lowers minDepth and
     * refills the same copy: first reached at 2, then at 1, the second call sets minDepth to 1 and
     * rewrites all 19 fields on the same instance.
     */
    public static SubjectItem createDetachedCopy(SubjectItem realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // With maxDepth 0, a call at depth 0 still copies, while a call at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SubjectItem unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new SubjectItem();
            // The new copy is registered before its fields are filled, recording currentDepth as
            // its first minDepth.
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (SubjectItem) cachedObject.object;
            }
            unmanagedObject = (SubjectItem) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((SubjectItemRealmProxyInterface) unmanagedObject).realmSet$id(((SubjectItemRealmProxyInterface) realmObject).realmGet$id());
        ((SubjectItemRealmProxyInterface) unmanagedObject).realmSet$productId(((SubjectItemRealmProxyInterface) realmObject).realmGet$productId());
        ((SubjectItemRealmProxyInterface) unmanagedObject).realmSet$relateProductId(((SubjectItemRealmProxyInterface) realmObject).realmGet$relateProductId());
        ((SubjectItemRealmProxyInterface) unmanagedObject).realmSet$name(((SubjectItemRealmProxyInterface) realmObject).realmGet$name());
        ((SubjectItemRealmProxyInterface) unmanagedObject).realmSet$thumbnailUrl(((SubjectItemRealmProxyInterface) realmObject).realmGet$thumbnailUrl());
        ((SubjectItemRealmProxyInterface) unmanagedObject).realmSet$description(((SubjectItemRealmProxyInterface) realmObject).realmGet$description());
        ((SubjectItemRealmProxyInterface) unmanagedObject).realmSet$brandName(((SubjectItemRealmProxyInterface) realmObject).realmGet$brandName());
        ((SubjectItemRealmProxyInterface) unmanagedObject).realmSet$s_highlight(((SubjectItemRealmProxyInterface) realmObject).realmGet$s_highlight());
        ((SubjectItemRealmProxyInterface) unmanagedObject).realmSet$t_highlight(((SubjectItemRealmProxyInterface) realmObject).realmGet$t_highlight());
        ((SubjectItemRealmProxyInterface) unmanagedObject).realmSet$create_date(((SubjectItemRealmProxyInterface) realmObject).realmGet$create_date());
        ((SubjectItemRealmProxyInterface) unmanagedObject).realmSet$price(((SubjectItemRealmProxyInterface) realmObject).realmGet$price());
        ((SubjectItemRealmProxyInterface) unmanagedObject).realmSet$userId(((SubjectItemRealmProxyInterface) realmObject).realmGet$userId());
        ((SubjectItemRealmProxyInterface) unmanagedObject).realmSet$userName(((SubjectItemRealmProxyInterface) realmObject).realmGet$userName());
        ((SubjectItemRealmProxyInterface) unmanagedObject).realmSet$commentNum(((SubjectItemRealmProxyInterface) realmObject).realmGet$commentNum());
        ((SubjectItemRealmProxyInterface) unmanagedObject).realmSet$shareUrl(((SubjectItemRealmProxyInterface) realmObject).realmGet$shareUrl());
        ((SubjectItemRealmProxyInterface) unmanagedObject).realmSet$headPicUrl(((SubjectItemRealmProxyInterface) realmObject).realmGet$headPicUrl());
        ((SubjectItemRealmProxyInterface) unmanagedObject).realmSet$subject(((SubjectItemRealmProxyInterface) realmObject).realmGet$subject());
        ((SubjectItemRealmProxyInterface) unmanagedObject).realmSet$height(((SubjectItemRealmProxyInterface) realmObject).realmGet$height());
        ((SubjectItemRealmProxyInterface) unmanagedObject).realmSet$width(((SubjectItemRealmProxyInterface) realmObject).realmGet$width());

        // The copy holds only field values and has no realm or row behind it.
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // Validity is tested first and the fixed text Invalid object is returned, so no getter
        // runs on an object that isValid rejects.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The output looks like SubjectItem = proxy[{id:1},{productId:2},...,{width:0}], with
        // fields in column order. Null Strings and a null create_date print as the text null. Each
        // nullable getter is called twice, once for the test and once for the value.
        StringBuilder stringBuilder = new StringBuilder("SubjectItem = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productId:");
        stringBuilder.append(realmGet$productId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{relateProductId:");
        stringBuilder.append(realmGet$relateProductId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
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
        // create_date is appended through Date.toString, so its text depends on the default time
        // zone.
        stringBuilder.append(realmGet$create_date() != null ? realmGet$create_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{price:");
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
        stringBuilder.append("{shareUrl:");
        stringBuilder.append(realmGet$shareUrl() != null ? realmGet$shareUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{headPicUrl:");
        stringBuilder.append(realmGet$headPicUrl() != null ? realmGet$headPicUrl() : "null");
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
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The hash depends on three things: the realm's getPath() string, the table name and the row index.
     * Field values are not used, so changing a field does not change the hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Uses the usual 17 and 31 combination, and a null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row index is folded to an int by XORing its high and low halves. Index 5 gives
        // 5, and 4294967296 gives 1, the same as row 1 under the same path and table. Such a
        // collision is allowed because equals still compares the full index.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they have the same getPath() string, the same table name and the same
     * row index. These are exactly the inputs of hashCode, so equal objects always hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() must match exactly, so a plain SubjectItem or any other subclass is never
        // equal to a proxy, even when every field value is the same.
        if (o == null || getClass() != o.getClass()) return false;

        SubjectItemRealmProxy aSubjectItem = (SubjectItemRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aSubjectItem.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely: two null paths count as equal, while a null path and a
        // non-null path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSubjectItem.proxyState.getRow$realm().getTable().getName();
        // Table names get the same null-safe test as paths, so two proxies from differently named
        // tables are unequal even at the same row index.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices are compared as full longs here, unlike the folded value that hashCode uses.
        return proxyState.getRow$realm().getIndex() == aSubjectItem.proxyState.getRow$realm().getIndex();
    }

}
