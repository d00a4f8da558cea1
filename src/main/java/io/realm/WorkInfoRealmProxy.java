/*
 * Connects the WorkInfo model to a Realm table of sixteen columns. It declares the expected
 * schema, resolves a column index for each property, and serves each getter and setter from a Row
 * instead of from Java fields. Data comes in by three routes: JSON through createOrUpdateFromJson
 * or createFromJsonStream, objects through copyOrUpdate and copy, or direct native writes through
 * the insert and insertOrUpdate overloads, which return row indexes rather than objects.
 * createDetachedCopy works the other way, reading a managed row into a plain WorkInfo. The static
 * copy, insert and detach routines share a caller-supplied cache map so that a source object met
 * twice maps to one result.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.myapp.weimilan.bean.WorkInfo;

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
 * Proxy for WorkInfo whose getters and setters go through proxyState and the column indexes in
 * columnInfo, not through fields held on the object. Every accessor assumes realm$injectObjectContext() has already run,
 * because proxyState and columnInfo stay null until then.
 */
@SuppressWarnings("all")
public class WorkInfoRealmProxy extends WorkInfo
    implements RealmObjectProxy, WorkInfoRealmProxyInterface {

    /**
     * Holds one long column index per persisted property, found by name in the schema, so the
     * accessors can address a column by index on each call. The sixteen index fields must stay in
     * step with createExpectedObjectSchemaInfo, FIELD_NAMES and copy(ColumnInfo, ColumnInfo); an
     * index never assigned in the constructor keeps the Java default of 0.
     */
    static final class WorkInfoColumnInfo extends ColumnInfo {
        /**
         * Each index is set once, in the schema constructor or by copy(ColumnInfo, ColumnInfo);
         * nothing else in this class writes these fields.
         */
        long workIdIndex;
        long reasonIndex;
        long typeIndex;
        long createDateIndex;
        long updateDateIndex;
        long contentIndex;
        long extraMessageIndex;
        long orderNoIndex;
        long approveMessageIndex;
        long statusIndex;
        long addressIndex;
        long traderNoIndex;
        long phoneIndex;
        long contactIndex;
        long priceIndex;
        long numIndex;

        /**
         * Resolves every column against the object schema named WorkInfo. The 16 passed to super
         * equals the number of addColumnDetails calls below, so adding a column needs a change in
         * both places.
         */
        WorkInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super(16);
            // The lookup uses the plain model name, not the prefixed name that getTableName
            // returns.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("WorkInfo");
            // The string passed here is the lookup key for the column, so it must match the
            // property name in createExpectedObjectSchemaInfo exactly, including case.
            this.workIdIndex = addColumnDetails("workId", objectSchemaInfo);
            this.reasonIndex = addColumnDetails("reason", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", objectSchemaInfo);
            this.createDateIndex = addColumnDetails("createDate", objectSchemaInfo);
            this.updateDateIndex = addColumnDetails("updateDate", objectSchemaInfo);
            this.contentIndex = addColumnDetails("content", objectSchemaInfo);
            this.extraMessageIndex = addColumnDetails("extraMessage", objectSchemaInfo);
            this.orderNoIndex = addColumnDetails("orderNo", objectSchemaInfo);
            this.approveMessageIndex = addColumnDetails("approveMessage", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", objectSchemaInfo);
            this.addressIndex = addColumnDetails("address", objectSchemaInfo);
            this.traderNoIndex = addColumnDetails("traderNo", objectSchemaInfo);
            this.phoneIndex = addColumnDetails("phone", objectSchemaInfo);
            this.contactIndex = addColumnDetails("contact", objectSchemaInfo);
            this.priceIndex = addColumnDetails("price", objectSchemaInfo);
            this.numIndex = addColumnDetails("num", objectSchemaInfo);
        }

        /**
         * Builds a copy of src with the given mutability: super handles the base state, and
         * copy(src, this) then fills in the sixteen index fields declared only in this subclass.
         */
        WorkInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets code that holds only the base ColumnInfo type clone this object. It delegates to
         * the copy constructor, so clones and the original share one field-copy routine.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new WorkInfoColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to WorkInfoColumnInfo, so column info built for another model
         * throws ClassCastException here. Any index field that is left out of the assignments
         * below keeps whatever value dst already had.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final WorkInfoRealmProxy.WorkInfoColumnInfo src = (WorkInfoRealmProxy.WorkInfoColumnInfo) rawSrc;
            final WorkInfoRealmProxy.WorkInfoColumnInfo dst = (WorkInfoRealmProxy.WorkInfoColumnInfo) rawDst;
            dst.workIdIndex = src.workIdIndex;
            dst.reasonIndex = src.reasonIndex;
            dst.typeIndex = src.typeIndex;
            dst.createDateIndex = src.createDateIndex;
            dst.updateDateIndex = src.updateDateIndex;
            dst.contentIndex = src.contentIndex;
            dst.extraMessageIndex = src.extraMessageIndex;
            dst.orderNoIndex = src.orderNoIndex;
            dst.approveMessageIndex = src.approveMessageIndex;
            dst.statusIndex = src.statusIndex;
            dst.addressIndex = src.addressIndex;
            dst.traderNoIndex = src.traderNoIndex;
            dst.phoneIndex = src.phoneIndex;
            dst.contactIndex = src.contactIndex;
            dst.priceIndex = src.priceIndex;
            dst.numIndex = src.numIndex;
        }
    }

    /**
     * Built once when the class loads. getSchemaInfo hands out this same instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Declares the sixteen persisted properties in a fixed order: three INTEGER columns for the
     * int fields, two DATE columns and eleven STRING columns. The order here matches FIELD_NAMES
     * and the column-info constructor.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("WorkInfo");
        // The last flag is true only for workId, price and num, the three int properties. These
        // are the same fields that both JSON readers refuse to set to null.
        builder.addPersistedProperty("workId", RealmFieldType.INTEGER, false, false, true);
        // String and Date properties pass false in all three flag positions, and their setters
        // have a setNull path that the int properties lack.
        builder.addPersistedProperty("reason", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("createDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("updateDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("content", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("extraMessage", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("orderNo", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("approveMessage", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("status", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("address", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("traderNo", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("phone", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("contact", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("price", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("num", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Property names in the same order as the schema builder and the column-info constructor.
     * getFieldNames returns this exact list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("workId");
        fieldNames.add("reason");
        fieldNames.add("type");
        fieldNames.add("createDate");
        fieldNames.add("updateDate");
        fieldNames.add("content");
        fieldNames.add("extraMessage");
        fieldNames.add("orderNo");
        fieldNames.add("approveMessage");
        fieldNames.add("status");
        fieldNames.add("address");
        fieldNames.add("traderNo");
        fieldNames.add("phone");
        fieldNames.add("contact");
        fieldNames.add("price");
        fieldNames.add("num");
        // Wrapped as unmodifiable, so callers of getFieldNames share one list that they cannot
        // change; add or remove throws UnsupportedOperationException.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Assigned only in realm$injectObjectContext, from the column info of the current object
     * context. Every getter and setter reads its column index from here.
     */
    private WorkInfoRealmProxy.WorkInfoColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. After that it supplies the realm, row,
     * construction flag, default-value flag and excluded fields for this object.
     */
    private ProxyState<WorkInfo> proxyState;

    /**
     * Package-private, so only code in the io.realm package can construct a proxy directly.
     */
    WorkInfoRealmProxy() {
        // Dereferences proxyState, so the state must already exist when this line runs. The flag
        // set here is what the setters read through isUnderConstruction to choose their write
        // path.
        proxyState.setConstructionFinished();
    }

    // Binds this proxy to the column info and state of the current object context, once.
    @Override
    public void realm$injectObjectContext() {
        // A non-null proxyState means injection has already happened. A second call returns at
        // once and keeps the first realm, row and column info.
        if (proxyState != null) {
            return;
        }

        // Reads whatever context BaseRealm.objectContext currently holds. The caller must have
        // prepared it for this object, because the realm, row and column info are all taken from
        // it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast expects WorkInfoColumnInfo. A context that carries column info for another
        // model throws ClassCastException here.
        this.columnInfo = (WorkInfoRealmProxy.WorkInfoColumnInfo) context.getColumnInfo();

        // proxyState is assigned before its parts are filled. From this point the early-return
        // check above treats the object as injected.
        proxyState = new ProxyState<WorkInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether setters write anything at all while the object is under
        // construction; see realmSet$workId.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks that the realm is still valid, then reads the column as a long and narrows it to int.
     * Every writer in this class stores an int value, so the value fits. For example, a stored 42
     * comes back as 42.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$workId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.workIdIndex);
    }

    @Override
    public void realmSet$workId(int value) {
        // Setters pick between two write paths based on proxyState.isUnderConstruction(). The first path writes
        // through the row's table, and the second writes to the row directly.
        if (proxyState.isUnderConstruction()) {
            // In the first path nothing is written when proxyState.getAcceptDefaultValue$realm() is false, and the call
            // returns silently with no exception.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            // The row is fetched only after the default-value check, so a write that is skipped
            // touches nothing.
            final Row row = proxyState.getRow$realm();
            // Writes through the row's table using the row index and a trailing true flag, instead
            // of through row.setLong as the other branch does.
            row.getTable().setLong(columnInfo.workIdIndex, row.getIndex(), value, true);
        } else {
            // Only this branch checks realm validity before writing; the construction branch
            // writes without calling checkIfValid.
            proxyState.getRealm$realm().checkIfValid();
            // Stores the int widened to long. For example, -7 is written as -7L and
            // realmGet$workId reads it back as -7.
            proxyState.getRow$realm().setLong(columnInfo.workIdIndex, value);
        }
    }

    /**
     * Returns the stored value as getString gives it. Unlike the Date getters, there is no isNull
     * test before the read.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$reason() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.reasonIndex);
    }

    /**
     * Null goes to setNull and any other value goes to setString, in both write paths. The same
     * four-way split repeats in every String setter below. An empty string is not null, so it is
     * stored as an empty string.
     */
    @Override
    public void realmSet$reason(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            // A skipped write under construction leaves the column as it was. Otherwise a null
            // value here clears the column through the table.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.reasonIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.reasonIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // Outside construction, null clears the column directly on the row after the validity
            // check.
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.reasonIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.reasonIndex, value);
            }
        }
    }

    /**
     * Reads the type column with the same validity check and no null pre-test as the other String
     * getters.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.typeIndex);
    }

    /**
     * Same branching as realmSet$reason, against typeIndex. For example, realmSet$type(null) after
     * construction calls setNull on the type column.
     */
    @Override
    public void realmSet$type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.typeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.typeIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.typeIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.typeIndex, value);
            }
        }
    }

    /**
     * Tests isNull before calling getDate, so a null column returns null without calling getDate.
     * getDate is only reached when a value is stored.
     */
    @SuppressWarnings("cast")
    @Override
    public Date realmGet$createDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull((long) columnInfo.createDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate((long) columnInfo.createDateIndex);
    }

    @Override
    public void realmSet$createDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            // When default values are not accepted, the Date is dropped just as the other setters
            // drop their values.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            // Null and non-null Dates go through separate table calls, setNull and setDate, with
            // the same trailing true flag.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.createDateIndex, row.getIndex(), true);
            } else {
                // The Date object is passed as it is. The second path below does the same through
                // setDate().
                row.getTable().setDate(columnInfo.createDateIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.createDateIndex);
            } else {
                proxyState.getRow$realm().setDate(columnInfo.createDateIndex, value);
            }
        }
    }

    /**
     * Same null-first read as realmGet$createDate, against the updateDate column.
     */
    @SuppressWarnings("cast")
    @Override
    public Date realmGet$updateDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull((long) columnInfo.updateDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate((long) columnInfo.updateDateIndex);
    }

    /**
     * Mirrors realmSet$createDate: a null value clears the column instead of storing a Date.
     */
    @Override
    public void realmSet$updateDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.updateDateIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.updateDateIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.updateDateIndex);
            } else {
                proxyState.getRow$realm().setDate(columnInfo.updateDateIndex, value);
            }
        }
    }

    /**
     * Reads the content column. Validity is checked first, so using this on a closed or invalid
     * realm fails before any read.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$content() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.contentIndex);
    }

    /**
     * Same null split as the other String setters. For example, realmSet$content("") stores an
     * empty string, while realmSet$content(null) clears the column.
     */
    @Override
    public void realmSet$content(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.contentIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.contentIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.contentIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.contentIndex, value);
            }
        }
    }

    /**
     * Reads the extraMessage column after the validity check.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$extraMessage() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.extraMessageIndex);
    }

    /**
     * Follows the String setter pattern for extraMessageIndex. Under construction with defaults
     * refused, nothing is written and no error is raised.
     */
    @Override
    public void realmSet$extraMessage(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.extraMessageIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.extraMessageIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.extraMessageIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.extraMessageIndex, value);
            }
        }
    }

    /**
     * Reads the orderNo column after the validity check.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$orderNo() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.orderNoIndex);
    }

    /**
     * Follows the String setter pattern for orderNoIndex. Null clears the column in either path.
     */
    @Override
    public void realmSet$orderNo(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.orderNoIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.orderNoIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.orderNoIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.orderNoIndex, value);
            }
        }
    }

    /**
     * Reads the approveMessage column after the validity check.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$approveMessage() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.approveMessageIndex);
    }

    /**
     * Follows the String setter pattern for approveMessageIndex.
     */
    @Override
    public void realmSet$approveMessage(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.approveMessageIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.approveMessageIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.approveMessageIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.approveMessageIndex, value);
            }
        }
    }

    /**
     * Reads the status column after the validity check.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.statusIndex);
    }

    /**
     * Follows the String setter pattern for statusIndex. The value is stored as given, with no
     * check against any fixed set of values.
     */
    @Override
    public void realmSet$status(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.statusIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.statusIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.statusIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.statusIndex, value);
            }
        }
    }

    /**
     * Reads the address column after the validity check.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$address() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.addressIndex);
    }

    /**
     * Follows the String setter pattern for addressIndex.
     */
    @Override
    public void realmSet$address(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.addressIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.addressIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.addressIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.addressIndex, value);
            }
        }
    }

    /**
     * Reads the traderNo column after the validity check.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$traderNo() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.traderNoIndex);
    }

    /**
     * Follows the String setter pattern for traderNoIndex.
     */
    @Override
    public void realmSet$traderNo(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.traderNoIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.traderNoIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.traderNoIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.traderNoIndex, value);
            }
        }
    }

    /**
     * Reads the phone column after the validity check. The value is a String, so leading zeros or
     * symbols come back exactly as stored.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$phone() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.phoneIndex);
    }

    /**
     * Follows the String setter pattern for phoneIndex. For example, realmSet$phone(null) reaches
     * setNull rather than setString.
     */
    @Override
    public void realmSet$phone(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.phoneIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.phoneIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.phoneIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.phoneIndex, value);
            }
        }
    }

    /**
     * Reads the contact column after the validity check.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$contact() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.contactIndex);
    }

    /**
     * Follows the String setter pattern for contactIndex.
     */
    @Override
    public void realmSet$contact(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.contactIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.contactIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.contactIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.contactIndex, value);
            }
        }
    }

    /**
     * Same long-to-int read as realmGet$workId, against the price column. There is no null case,
     * because the column only ever receives int values from this class.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$price() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.priceIndex);
    }

    /**
     * Has no null branch because an int cannot be null; both JSON readers reject a null price
     * before reaching this setter.
     */
    @Override
    public void realmSet$price(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            // Under construction the value goes through the table, like the other int setters.
            row.getTable().setLong(columnInfo.priceIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.priceIndex, value);
        }
    }

    /**
     * Same long-to-int read as realmGet$workId, against the num column.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$num() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.numIndex);
    }

    /**
     * Same two write paths as realmSet$price, against numIndex. For example, 0 is stored as 0, not
     * as null.
     */
    @Override
    public void realmSet$num(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.numIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.numIndex, value);
        }
    }

    /**
     * Returns the state as it is, which is null before injection. The static helpers below use it
     * to reach another object's realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Returns the single schema instance built when the class loads.
     */
    public static OsObjectSchemaInfo getSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds new column info on each call, resolving indexes against the schema that is passed in.
     */
    public static WorkInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new WorkInfoColumnInfo(schemaInfo);
    }

    /**
     * The table name is the model name with a class_ prefix, unlike the plain WorkInfo name used
     * for the schema lookups above.
     */
    public static String getTableName() {
        return "class_WorkInfo";
    }

    /**
     * Returns the shared unmodifiable list rather than a new one.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Copies only the keys present in json onto a newly created managed object, using the proxy
     * setters. A missing key leaves the field as created. A JSON null clears a String or Date
     * field but throws IllegalArgumentException for workId, price or num.
     */
    @SuppressWarnings("cast")
    public static WorkInfo createOrUpdateFromJson(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        // The object is created before any key is read, so if a later key fails, the object has
        // already been created, holding the fields applied up to that point.
        WorkInfo obj = realm.createObjectInternal(WorkInfo.class, true, excludeFields);

        // has and isNull are checked separately: a missing key skips the field, while a key that
        // is present with a null value throws for this int field.
        if (json.has("workId")) {
            if (json.isNull("workId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'workId' to null.");
            } else {
                ((WorkInfoRealmProxyInterface) obj).realmSet$workId(json.getInt("workId"));
            }
        }
        // For String fields a JSON null calls the setter with null, which clears the column. For
        // example, {"reason":null} clears reason, while JSON with no reason key leaves it
        // unchanged.
        if (json.has("reason")) {
            if (json.isNull("reason")) {
                ((WorkInfoRealmProxyInterface) obj).realmSet$reason(null);
            } else {
                ((WorkInfoRealmProxyInterface) obj).realmSet$reason((String) json.getString("reason"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                ((WorkInfoRealmProxyInterface) obj).realmSet$type(null);
            } else {
                ((WorkInfoRealmProxyInterface) obj).realmSet$type((String) json.getString("type"));
            }
        }
        if (json.has("createDate")) {
            if (json.isNull("createDate")) {
                ((WorkInfoRealmProxyInterface) obj).realmSet$createDate(null);
            } else {
                // Dates may be given in two forms. A string goes through JsonUtils.stringToDate, and any
                // other value is read as a long count of milliseconds since 1970-01-01 UTC.
                Object timestamp = json.get("createDate");
                // Example: "createDate": 1500 takes the else branch and becomes new Date(1500),
                // while "createDate": "1500" in quotes is a String and goes to
                // JsonUtils.stringToDate instead.
                if (timestamp instanceof String) {
                    ((WorkInfoRealmProxyInterface) obj).realmSet$createDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((WorkInfoRealmProxyInterface) obj).realmSet$createDate(new Date(json.getLong("createDate")));
                }
            }
        }
        if (json.has("updateDate")) {
            if (json.isNull("updateDate")) {
                ((WorkInfoRealmProxyInterface) obj).realmSet$updateDate(null);
            } else {
                // The raw value is read once to pick the branch; the numeric branch then reads it
                // again with getLong.
                Object timestamp = json.get("updateDate");
                if (timestamp instanceof String) {
                    ((WorkInfoRealmProxyInterface) obj).realmSet$updateDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((WorkInfoRealmProxyInterface) obj).realmSet$updateDate(new Date(json.getLong("updateDate")));
                }
            }
        }
        // The remaining String keys repeat the reason pattern: absent means unchanged, null means
        // cleared, anything else goes through getString.
        if (json.has("content")) {
            if (json.isNull("content")) {
                ((WorkInfoRealmProxyInterface) obj).realmSet$content(null);
            } else {
                ((WorkInfoRealmProxyInterface) obj).realmSet$content((String) json.getString("content"));
            }
        }
        if (json.has("extraMessage")) {
            if (json.isNull("extraMessage")) {
                ((WorkInfoRealmProxyInterface) obj).realmSet$extraMessage(null);
            } else {
                ((WorkInfoRealmProxyInterface) obj).realmSet$extraMessage((String) json.getString("extraMessage"));
            }
        }
        if (json.has("orderNo")) {
            if (json.isNull("orderNo")) {
                ((WorkInfoRealmProxyInterface) obj).realmSet$orderNo(null);
            } else {
                ((WorkInfoRealmProxyInterface) obj).realmSet$orderNo((String) json.getString("orderNo"));
            }
        }
        if (json.has("approveMessage")) {
            if (json.isNull("approveMessage")) {
                ((WorkInfoRealmProxyInterface) obj).realmSet$approveMessage(null);
            } else {
                ((WorkInfoRealmProxyInterface) obj).realmSet$approveMessage((String) json.getString("approveMessage"));
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                ((WorkInfoRealmProxyInterface) obj).realmSet$status(null);
            } else {
                ((WorkInfoRealmProxyInterface) obj).realmSet$status((String) json.getString("status"));
            }
        }
        if (json.has("address")) {
            if (json.isNull("address")) {
                ((WorkInfoRealmProxyInterface) obj).realmSet$address(null);
            } else {
                ((WorkInfoRealmProxyInterface) obj).realmSet$address((String) json.getString("address"));
            }
        }
        if (json.has("traderNo")) {
            if (json.isNull("traderNo")) {
                ((WorkInfoRealmProxyInterface) obj).realmSet$traderNo(null);
            } else {
                ((WorkInfoRealmProxyInterface) obj).realmSet$traderNo((String) json.getString("traderNo"));
            }
        }
        if (json.has("phone")) {
            if (json.isNull("phone")) {
                ((WorkInfoRealmProxyInterface) obj).realmSet$phone(null);
            } else {
                ((WorkInfoRealmProxyInterface) obj).realmSet$phone((String) json.getString("phone"));
            }
        }
        if (json.has("contact")) {
            if (json.isNull("contact")) {
                ((WorkInfoRealmProxyInterface) obj).realmSet$contact(null);
            } else {
                ((WorkInfoRealmProxyInterface) obj).realmSet$contact((String) json.getString("contact"));
            }
        }
        // price follows the workId rule: a present null throws, and an absent key leaves the value
        // as created.
        if (json.has("price")) {
            if (json.isNull("price")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'price' to null.");
            } else {
                ((WorkInfoRealmProxyInterface) obj).realmSet$price(json.getInt("price"));
            }
        }
        // num follows the same rule as price and workId.
        if (json.has("num")) {
            if (json.isNull("num")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'num' to null.");
            } else {
                ((WorkInfoRealmProxyInterface) obj).realmSet$num(json.getInt("num"));
            }
        }
        // Returns the managed object created at the start, not a copy of it.
        return obj;
    }

    /**
     * Reads a single JSON object token by token into a new plain WorkInfo, then hands it to
     * realm.copyToRealm. Only the object that copyToRealm returns is passed back to the caller.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static WorkInfo createFromJsonStream(Realm realm, JsonReader reader) throws IOException {
        // The object is not touched by realm.copyToRealm until the whole JSON object has been read, so any
        // exception thrown while reading leaves realm.copyToRealm uncalled.
        WorkInfo obj = new WorkInfo();
        // beginObject requires the reader to be positioned at an object. Each pass of the loop
        // consumes one name and exactly one value, which keeps the reader aligned for the next
        // name.
        reader.beginObject();
        while (reader.hasNext()) {
            // Names are matched case-sensitively with equals, so a key such as WorkId falls
            // through to the final else and is skipped.
            String name = reader.nextName();
            if (name.equals("workId")) {
                // peek looks at the token without consuming it; skipValue then consumes the null
                // before the exception is thrown.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'workId' to null.");
                } else {
                    ((WorkInfoRealmProxyInterface) obj).realmSet$workId((int) reader.nextInt());
                }
            } else if (name.equals("reason")) {
                // For String keys a null token is consumed and the field is set to null on the
                // plain object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WorkInfoRealmProxyInterface) obj).realmSet$reason(null);
                } else {
                    ((WorkInfoRealmProxyInterface) obj).realmSet$reason((String) reader.nextString());
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WorkInfoRealmProxyInterface) obj).realmSet$type(null);
                } else {
                    ((WorkInfoRealmProxyInterface) obj).realmSet$type((String) reader.nextString());
                }
            } else if (name.equals("createDate")) {
                // Three forms are accepted: NULL clears the field, NUMBER is taken as
                // milliseconds, and any other token is read with nextString and passed to
                // JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WorkInfoRealmProxyInterface) obj).realmSet$createDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Only timestamps of 0 or more are applied. For example, -1 is consumed but
                    // the field keeps whatever new WorkInfo() gave it, while 0 becomes new
                    // Date(0).
                    if (timestamp > -1) {
                        ((WorkInfoRealmProxyInterface) obj).realmSet$createDate(new Date(timestamp));
                    }
                } else {
                    ((WorkInfoRealmProxyInterface) obj).realmSet$createDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("updateDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WorkInfoRealmProxyInterface) obj).realmSet$updateDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Same rule as createDate: a negative number is read and then dropped.
                    if (timestamp > -1) {
                        ((WorkInfoRealmProxyInterface) obj).realmSet$updateDate(new Date(timestamp));
                    }
                } else {
                    ((WorkInfoRealmProxyInterface) obj).realmSet$updateDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("content")) {
                // The remaining String keys use the same null-or-nextString pattern as reason.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WorkInfoRealmProxyInterface) obj).realmSet$content(null);
                } else {
                    ((WorkInfoRealmProxyInterface) obj).realmSet$content((String) reader.nextString());
                }
            } else if (name.equals("extraMessage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WorkInfoRealmProxyInterface) obj).realmSet$extraMessage(null);
                } else {
                    ((WorkInfoRealmProxyInterface) obj).realmSet$extraMessage((String) reader.nextString());
                }
            } else if (name.equals("orderNo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WorkInfoRealmProxyInterface) obj).realmSet$orderNo(null);
                } else {
                    ((WorkInfoRealmProxyInterface) obj).realmSet$orderNo((String) reader.nextString());
                }
            } else if (name.equals("approveMessage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WorkInfoRealmProxyInterface) obj).realmSet$approveMessage(null);
                } else {
                    ((WorkInfoRealmProxyInterface) obj).realmSet$approveMessage((String) reader.nextString());
                }
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WorkInfoRealmProxyInterface) obj).realmSet$status(null);
                } else {
                    ((WorkInfoRealmProxyInterface) obj).realmSet$status((String) reader.nextString());
                }
            } else if (name.equals("address")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WorkInfoRealmProxyInterface) obj).realmSet$address(null);
                } else {
                    ((WorkInfoRealmProxyInterface) obj).realmSet$address((String) reader.nextString());
                }
            } else if (name.equals("traderNo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WorkInfoRealmProxyInterface) obj).realmSet$traderNo(null);
                } else {
                    ((WorkInfoRealmProxyInterface) obj).realmSet$traderNo((String) reader.nextString());
                }
            } else if (name.equals("phone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WorkInfoRealmProxyInterface) obj).realmSet$phone(null);
                } else {
                    ((WorkInfoRealmProxyInterface) obj).realmSet$phone((String) reader.nextString());
                }
            } else if (name.equals("contact")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WorkInfoRealmProxyInterface) obj).realmSet$contact(null);
                } else {
                    ((WorkInfoRealmProxyInterface) obj).realmSet$contact((String) reader.nextString());
                }
            } else if (name.equals("price")) {
                // A null price throws after its token is consumed, and copyToRealm is never
                // reached.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'price' to null.");
                } else {
                    ((WorkInfoRealmProxyInterface) obj).realmSet$price((int) reader.nextInt());
                }
            } else if (name.equals("num")) {
                // A null num is rejected the same way as price and workId.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'num' to null.");
                } else {
                    ((WorkInfoRealmProxyInterface) obj).realmSet$num((int) reader.nextInt());
                }
            } else {
                // Unknown names have their whole value skipped, including nested objects or
                // arrays, so extra keys in the input are ignored.
                reader.skipValue();
            }
        }
        // endObject consumes only this object's closing brace, leaving the reader just after it.
        reader.endObject();
        // The plain object reaches copyToRealm only here, after every key has been read.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the same object when its realm's getPath() equals this realm's getPath(). It throws when the
     * two realms differ in field a. Otherwise it reuses a cached copy, or makes a new one through
     * copy().
     */
    public static WorkInfo copyOrUpdate(Realm realm, WorkInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Objects that are not proxies, and proxies whose state has no realm, go straight to the
        // cache lookup.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // This check runs before the getPath() comparison, so an object whose realm differs in
                // threadId is rejected even if getPath() would match.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // With the same path, the managed object itself is returned: no copy is made and
                // nothing is added to the cache.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A cache hit returns the copy made earlier in the same operation, so a repeated source
        // maps to one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (WorkInfo) cachedRealmObject;
        }
        // Every remaining case creates a new managed object through copy.
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new object through realm.createObjectInternal and copies all sixteen fields from newObject. The
     * update flag has no effect on this path.
     */
    public static WorkInfo copy(Realm realm, WorkInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // The cache is checked again here, so copy also returns an earlier result when it is
        // called directly.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (WorkInfo) cachedRealmObject;
        }

        // The new managed object is created before any field is read from the source.
        WorkInfo realmObject = realm.createObjectInternal(WorkInfo.class, false, Collections.<String>emptyList());
        // The cache entry is added before the fields are copied, so a lookup of newObject during
        // the copy already finds this result.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        // This cast requires newObject to implement WorkInfoRealmProxyInterface; a source that
        // does not throws ClassCastException.
        WorkInfoRealmProxyInterface realmObjectSource = (WorkInfoRealmProxyInterface) newObject;
        WorkInfoRealmProxyInterface realmObjectCopy = (WorkInfoRealmProxyInterface) realmObject;

        // Fields are copied in schema order, one getter and setter pair each. A null String or
        // Date passes through and clears the target column.
        realmObjectCopy.realmSet$workId(realmObjectSource.realmGet$workId());
        realmObjectCopy.realmSet$reason(realmObjectSource.realmGet$reason());
        realmObjectCopy.realmSet$type(realmObjectSource.realmGet$type());
        realmObjectCopy.realmSet$createDate(realmObjectSource.realmGet$createDate());
        realmObjectCopy.realmSet$updateDate(realmObjectSource.realmGet$updateDate());
        realmObjectCopy.realmSet$content(realmObjectSource.realmGet$content());
        realmObjectCopy.realmSet$extraMessage(realmObjectSource.realmGet$extraMessage());
        realmObjectCopy.realmSet$orderNo(realmObjectSource.realmGet$orderNo());
        realmObjectCopy.realmSet$approveMessage(realmObjectSource.realmGet$approveMessage());
        realmObjectCopy.realmSet$status(realmObjectSource.realmGet$status());
        realmObjectCopy.realmSet$address(realmObjectSource.realmGet$address());
        realmObjectCopy.realmSet$traderNo(realmObjectSource.realmGet$traderNo());
        realmObjectCopy.realmSet$phone(realmObjectSource.realmGet$phone());
        realmObjectCopy.realmSet$contact(realmObjectSource.realmGet$contact());
        realmObjectCopy.realmSet$price(realmObjectSource.realmGet$price());
        realmObjectCopy.realmSet$num(realmObjectSource.realmGet$num());
        return realmObject;
    }

    /**
     * Writes object into a new row and returns that row's index. If object already belongs to a
     * realm whose getPath() equals this realm's getPath(), nothing is written and its existing row index is
     * returned.
     */
    public static long insert(Realm realm, WorkInfo object, Map<RealmModel,Long> cache) {
        // Unlike the iterator overload, this method does not check cache before writing, so
        // calling it twice with the same unmanaged object adds two rows.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            // The null test comes first so that getPath is never called on a missing realm; the &&
            // stops evaluation when the realm is null.
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return realmObjectProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        // The table pointer and column info are fetched once, and every native write below uses
        // the same pointer and indexes.
        Table table = realm.getTable(WorkInfo.class);
        long tableNativePtr = table.getNativePtr();
        WorkInfoRealmProxy.WorkInfoColumnInfo columnInfo = (WorkInfoRealmProxy.WorkInfoColumnInfo) realm.getSchema().getColumnInfo(WorkInfo.class);
        // createRow returns the new row's index, which is both the cache value and this method's
        // result.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        WorkInfoRealmProxyInterface modelObject = (WorkInfoRealmProxyInterface) object;
            // workId is written in every case because an int always has a value; a source value of
            // 0 is stored as 0.
            Table.nativeSetLong(tableNativePtr, columnInfo.workIdIndex, rowIndex, modelObject.realmGet$workId(), false);
        String realmGet$reason = modelObject.realmGet$reason();
        // A null reason is skipped, not written as null, so the column keeps whatever a new row
        // holds. insertOrUpdate instead calls nativeSetNull.
        if (realmGet$reason != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.reasonIndex, rowIndex, realmGet$reason, false);
        }
        String realmGet$type = modelObject.realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        }
        Date realmGet$createDate = modelObject.realmGet$createDate();
        if (realmGet$createDate != null) {
            // A Date is stored as its getTime milliseconds. For example, new Date(1500) is written
            // as timestamp 1500.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createDateIndex, rowIndex, realmGet$createDate.getTime(), false);
        }
        Date realmGet$updateDate = modelObject.realmGet$updateDate();
        if (realmGet$updateDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updateDateIndex, rowIndex, realmGet$updateDate.getTime(), false);
        }
        String realmGet$content = modelObject.realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content, false);
        }
        String realmGet$extraMessage = modelObject.realmGet$extraMessage();
        if (realmGet$extraMessage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.extraMessageIndex, rowIndex, realmGet$extraMessage, false);
        }
        String realmGet$orderNo = modelObject.realmGet$orderNo();
        if (realmGet$orderNo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderNoIndex, rowIndex, realmGet$orderNo, false);
        }
        String realmGet$approveMessage = modelObject.realmGet$approveMessage();
        if (realmGet$approveMessage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.approveMessageIndex, rowIndex, realmGet$approveMessage, false);
        }
        String realmGet$status = modelObject.realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        }
        String realmGet$address = modelObject.realmGet$address();
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
        }
        String realmGet$traderNo = modelObject.realmGet$traderNo();
        if (realmGet$traderNo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.traderNoIndex, rowIndex, realmGet$traderNo, false);
        }
        String realmGet$phone = modelObject.realmGet$phone();
        if (realmGet$phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, realmGet$phone, false);
        }
        String realmGet$contact = modelObject.realmGet$contact();
        if (realmGet$contact != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contactIndex, rowIndex, realmGet$contact, false);
        }
            // price and num, like workId, are written for every row regardless of value.
            Table.nativeSetLong(tableNativePtr, columnInfo.priceIndex, rowIndex, modelObject.realmGet$price(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.numIndex, rowIndex, modelObject.realmGet$num(), false);
        return rowIndex;
    }

    /**
     * Resolves the table and column info once, then handles each object in turn, recording a row
     * index in cache for every object it processes.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(WorkInfo.class);
        long tableNativePtr = table.getNativePtr();
        WorkInfoRealmProxy.WorkInfoColumnInfo columnInfo = (WorkInfoRealmProxy.WorkInfoColumnInfo) realm.getSchema().getColumnInfo(WorkInfo.class);
        WorkInfo object = null;
        while (objects.hasNext()) {
            object = (WorkInfo) objects.next();
            // Objects already in cache are skipped, so an iterator that yields the same unmanaged
            // object twice writes one row. For example, the sequence a, b, a creates two rows.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    // An object already stored in a realm with equal getPath() gets its existing index
                    // recorded and no new row.
                    if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // Records the existing row index so that later objects repeating this one
                        // also hit the cache.
                        cache.put(object, realmObjectProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                // From here on the body matches the single-object insert, including leaving null
                // String and Date fields unwritten.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                WorkInfoRealmProxyInterface modelObject = (WorkInfoRealmProxyInterface) object;
                Table.nativeSetLong(tableNativePtr, columnInfo.workIdIndex, rowIndex, modelObject.realmGet$workId(), false);
                String realmGet$reason = modelObject.realmGet$reason();
                if (realmGet$reason != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.reasonIndex, rowIndex, realmGet$reason, false);
                }
                String realmGet$type = modelObject.realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
                }
                Date realmGet$createDate = modelObject.realmGet$createDate();
                if (realmGet$createDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.createDateIndex, rowIndex, realmGet$createDate.getTime(), false);
                }
                Date realmGet$updateDate = modelObject.realmGet$updateDate();
                if (realmGet$updateDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.updateDateIndex, rowIndex, realmGet$updateDate.getTime(), false);
                }
                String realmGet$content = modelObject.realmGet$content();
                if (realmGet$content != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content, false);
                }
                String realmGet$extraMessage = modelObject.realmGet$extraMessage();
                if (realmGet$extraMessage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.extraMessageIndex, rowIndex, realmGet$extraMessage, false);
                }
                String realmGet$orderNo = modelObject.realmGet$orderNo();
                if (realmGet$orderNo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orderNoIndex, rowIndex, realmGet$orderNo, false);
                }
                String realmGet$approveMessage = modelObject.realmGet$approveMessage();
                if (realmGet$approveMessage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.approveMessageIndex, rowIndex, realmGet$approveMessage, false);
                }
                String realmGet$status = modelObject.realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                }
                String realmGet$address = modelObject.realmGet$address();
                if (realmGet$address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
                }
                String realmGet$traderNo = modelObject.realmGet$traderNo();
                if (realmGet$traderNo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.traderNoIndex, rowIndex, realmGet$traderNo, false);
                }
                String realmGet$phone = modelObject.realmGet$phone();
                if (realmGet$phone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, realmGet$phone, false);
                }
                String realmGet$contact = modelObject.realmGet$contact();
                if (realmGet$contact != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contactIndex, rowIndex, realmGet$contact, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.priceIndex, rowIndex, modelObject.realmGet$price(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.numIndex, rowIndex, modelObject.realmGet$num(), false);
            }
        }
    }

    /**
     * Follows the single-object insert step for step, except that null String and Date fields are
     * written explicitly with nativeSetNull. An object already in this realm returns its own
     * index; any other object gets a new row.
     */
    public static long insertOrUpdate(Realm realm, WorkInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return realmObjectProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(WorkInfo.class);
        long tableNativePtr = table.getNativePtr();
        WorkInfoRealmProxy.WorkInfoColumnInfo columnInfo = (WorkInfoRealmProxy.WorkInfoColumnInfo) realm.getSchema().getColumnInfo(WorkInfo.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        WorkInfoRealmProxyInterface modelObject = (WorkInfoRealmProxyInterface) object;
            // The int columns are written unconditionally here too.
            Table.nativeSetLong(tableNativePtr, columnInfo.workIdIndex, rowIndex, modelObject.realmGet$workId(), false);
        String realmGet$reason = modelObject.realmGet$reason();
        if (realmGet$reason != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.reasonIndex, rowIndex, realmGet$reason, false);
        } else {
            // Writes null explicitly instead of skipping, so this method sets every nullable
            // column of the new row.
            Table.nativeSetNull(tableNativePtr, columnInfo.reasonIndex, rowIndex, false);
        }
        String realmGet$type = modelObject.realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }
        Date realmGet$createDate = modelObject.realmGet$createDate();
        if (realmGet$createDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createDateIndex, rowIndex, realmGet$createDate.getTime(), false);
        } else {
            // A null Date is cleared the same way as a null String.
            Table.nativeSetNull(tableNativePtr, columnInfo.createDateIndex, rowIndex, false);
        }
        Date realmGet$updateDate = modelObject.realmGet$updateDate();
        if (realmGet$updateDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updateDateIndex, rowIndex, realmGet$updateDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.updateDateIndex, rowIndex, false);
        }
        String realmGet$content = modelObject.realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contentIndex, rowIndex, false);
        }
        String realmGet$extraMessage = modelObject.realmGet$extraMessage();
        if (realmGet$extraMessage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.extraMessageIndex, rowIndex, realmGet$extraMessage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.extraMessageIndex, rowIndex, false);
        }
        String realmGet$orderNo = modelObject.realmGet$orderNo();
        if (realmGet$orderNo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderNoIndex, rowIndex, realmGet$orderNo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderNoIndex, rowIndex, false);
        }
        String realmGet$approveMessage = modelObject.realmGet$approveMessage();
        if (realmGet$approveMessage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.approveMessageIndex, rowIndex, realmGet$approveMessage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.approveMessageIndex, rowIndex, false);
        }
        String realmGet$status = modelObject.realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
        }
        String realmGet$address = modelObject.realmGet$address();
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.addressIndex, rowIndex, false);
        }
        String realmGet$traderNo = modelObject.realmGet$traderNo();
        if (realmGet$traderNo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.traderNoIndex, rowIndex, realmGet$traderNo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.traderNoIndex, rowIndex, false);
        }
        String realmGet$phone = modelObject.realmGet$phone();
        if (realmGet$phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, realmGet$phone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.phoneIndex, rowIndex, false);
        }
        String realmGet$contact = modelObject.realmGet$contact();
        if (realmGet$contact != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contactIndex, rowIndex, realmGet$contact, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contactIndex, rowIndex, false);
        }
            // price and num are written as plain longs, with no null case.
            Table.nativeSetLong(tableNativePtr, columnInfo.priceIndex, rowIndex, modelObject.realmGet$price(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.numIndex, rowIndex, modelObject.realmGet$num(), false);
        return rowIndex;
    }

    /**
     * Iterator form of insertOrUpdate. It uses the same cache skip as the iterator insert and the
     * same explicit-null writes as the single insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(WorkInfo.class);
        long tableNativePtr = table.getNativePtr();
        WorkInfoRealmProxy.WorkInfoColumnInfo columnInfo = (WorkInfoRealmProxy.WorkInfoColumnInfo) realm.getSchema().getColumnInfo(WorkInfo.class);
        WorkInfo object = null;
        while (objects.hasNext()) {
            object = (WorkInfo) objects.next();
            // As in the iterator insert, an object already in cache is not written again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, realmObjectProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                // Each object that is new to the cache gets a new row, and its index is recorded
                // before any field is written.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                WorkInfoRealmProxyInterface modelObject = (WorkInfoRealmProxyInterface) object;
                Table.nativeSetLong(tableNativePtr, columnInfo.workIdIndex, rowIndex, modelObject.realmGet$workId(), false);
                String realmGet$reason = modelObject.realmGet$reason();
                if (realmGet$reason != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.reasonIndex, rowIndex, realmGet$reason, false);
                } else {
                    // The else branches make a null source value produce a null column rather than
                    // leaving the column unset.
                    Table.nativeSetNull(tableNativePtr, columnInfo.reasonIndex, rowIndex, false);
                }
                String realmGet$type = modelObject.realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
                }
                Date realmGet$createDate = modelObject.realmGet$createDate();
                if (realmGet$createDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.createDateIndex, rowIndex, realmGet$createDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.createDateIndex, rowIndex, false);
                }
                Date realmGet$updateDate = modelObject.realmGet$updateDate();
                if (realmGet$updateDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.updateDateIndex, rowIndex, realmGet$updateDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.updateDateIndex, rowIndex, false);
                }
                String realmGet$content = modelObject.realmGet$content();
                if (realmGet$content != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.contentIndex, rowIndex, false);
                }
                String realmGet$extraMessage = modelObject.realmGet$extraMessage();
                if (realmGet$extraMessage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.extraMessageIndex, rowIndex, realmGet$extraMessage, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.extraMessageIndex, rowIndex, false);
                }
                String realmGet$orderNo = modelObject.realmGet$orderNo();
                if (realmGet$orderNo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orderNoIndex, rowIndex, realmGet$orderNo, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.orderNoIndex, rowIndex, false);
                }
                String realmGet$approveMessage = modelObject.realmGet$approveMessage();
                if (realmGet$approveMessage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.approveMessageIndex, rowIndex, realmGet$approveMessage, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.approveMessageIndex, rowIndex, false);
                }
                String realmGet$status = modelObject.realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
                }
                String realmGet$address = modelObject.realmGet$address();
                if (realmGet$address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.addressIndex, rowIndex, false);
                }
                String realmGet$traderNo = modelObject.realmGet$traderNo();
                if (realmGet$traderNo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.traderNoIndex, rowIndex, realmGet$traderNo, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.traderNoIndex, rowIndex, false);
                }
                String realmGet$phone = modelObject.realmGet$phone();
                if (realmGet$phone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, realmGet$phone, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.phoneIndex, rowIndex, false);
                }
                String realmGet$contact = modelObject.realmGet$contact();
                if (realmGet$contact != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contactIndex, rowIndex, realmGet$contact, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.contactIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.priceIndex, rowIndex, modelObject.realmGet$price(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.numIndex, rowIndex, modelObject.realmGet$num(), false);
            }
        }
    }

    /**
     * Builds an unmanaged WorkInfo that holds the current values of a managed one. cache is keyed
     * by the source object, so each source yields one copy per call tree.
     */
    public static WorkInfo createDetachedCopy(WorkInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // For example, maxDepth 0 with currentDepth 1 returns null, and a null source returns null
        // at any depth.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        WorkInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new WorkInfo();
            // The new entry records the depth at which this source was first reached.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // For example, a copy cached at depth 2 and met again at depth 3 is returned as it
                // is. Met at depth 1 instead, its minDepth drops to 1 and its fields are copied
                // again below.
                return (WorkInfo) cachedObject.object;
            } else {
                unmanagedObject = (WorkInfo) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        WorkInfoRealmProxyInterface unmanagedCopy = (WorkInfoRealmProxyInterface) unmanagedObject;
        WorkInfoRealmProxyInterface realmSource = (WorkInfoRealmProxyInterface) realmObject;

        // WorkInfo's schema has no link properties, so depth only affects the cache bookkeeping.
        // Each of the sixteen values is copied one to one.
        unmanagedCopy.realmSet$workId(realmSource.realmGet$workId());
        unmanagedCopy.realmSet$reason(realmSource.realmGet$reason());
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());
        unmanagedCopy.realmSet$createDate(realmSource.realmGet$createDate());
        unmanagedCopy.realmSet$updateDate(realmSource.realmGet$updateDate());
        unmanagedCopy.realmSet$content(realmSource.realmGet$content());
        unmanagedCopy.realmSet$extraMessage(realmSource.realmGet$extraMessage());
        unmanagedCopy.realmSet$orderNo(realmSource.realmGet$orderNo());
        unmanagedCopy.realmSet$approveMessage(realmSource.realmGet$approveMessage());
        unmanagedCopy.realmSet$status(realmSource.realmGet$status());
        unmanagedCopy.realmSet$address(realmSource.realmGet$address());
        unmanagedCopy.realmSet$traderNo(realmSource.realmGet$traderNo());
        unmanagedCopy.realmSet$phone(realmSource.realmGet$phone());
        unmanagedCopy.realmSet$contact(realmSource.realmGet$contact());
        unmanagedCopy.realmSet$price(realmSource.realmGet$price());
        unmanagedCopy.realmSet$num(realmSource.realmGet$num());

        return unmanagedObject;
    }

    /**
     * Lists every field in schema order, for example WorkInfo =
     * proxy[{workId:3},{reason:null},...,{num:0}].
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object returns fixed text without calling any getter, since each getter
        // starts with checkIfValid.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("WorkInfo = proxy[");
        stringBuilder.append("{workId:");
        stringBuilder.append(realmGet$workId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reason:");
        // Each nullable getter is called twice, once for the test and once for the value, and a
        // null is shown as the word null.
        stringBuilder.append(realmGet$reason() != null ? realmGet$reason() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createDate:");
        // Dates are appended through Date.toString, which formats the value in the default time
        // zone.
        stringBuilder.append(realmGet$createDate() != null ? realmGet$createDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updateDate:");
        stringBuilder.append(realmGet$updateDate() != null ? realmGet$updateDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{content:");
        stringBuilder.append(realmGet$content() != null ? realmGet$content() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{extraMessage:");
        stringBuilder.append(realmGet$extraMessage() != null ? realmGet$extraMessage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderNo:");
        stringBuilder.append(realmGet$orderNo() != null ? realmGet$orderNo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{approveMessage:");
        stringBuilder.append(realmGet$approveMessage() != null ? realmGet$approveMessage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{address:");
        stringBuilder.append(realmGet$address() != null ? realmGet$address() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{traderNo:");
        stringBuilder.append(realmGet$traderNo() != null ? realmGet$traderNo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phone:");
        stringBuilder.append(realmGet$phone() != null ? realmGet$phone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contact:");
        stringBuilder.append(realmGet$contact() != null ? realmGet$contact() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{price:");
        stringBuilder.append(realmGet$price());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{num:");
        stringBuilder.append(realmGet$num());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The hash depends only on getPath(), the table name and the row index, never on field values.
     * Changing a field therefore leaves the hash unchanged, and it stays consistent with equals.
     */
    @Override
    public int hashCode() {
        // Requires an injected proxyState, because all three inputs are read from it.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // For example, with both strings null and rowIndex 5: 17 becomes 527, then 16337, then 31
        // times 16337 plus 5, which is 506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the high 32 bits into the low ones before the int cast. For example, rowIndex 5
        // contributes 5, and rowIndex 4294967296 contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal exactly when they point to the same row, meaning the same getPath(), the
     * same table name and the same row index. Field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because of the getClass comparison, a plain WorkInfo never equals a proxy, even when all
        // field values match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        // The cast is safe after the class check above, and it gives direct access to the other
        // proxy's private proxyState.
        WorkInfoRealmProxy aWorkInfo = (WorkInfoRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aWorkInfo.proxyState.getRealm$realm().getPath();
        // Two null values from getPath() count as equal. Only one being null makes the objects unequal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        // Table names are compared with the same null rule as the paths.
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aWorkInfo.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same path and table but a different row index, for example rows 3 and 4, gives false.
        if (proxyState.getRow$realm().getIndex() != aWorkInfo.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
