/*
 * Binds the Detail model to a Realm table. It subclasses Detail and overrides every realmGet$ and
 * realmSet$ accessor, so reads and writes go to a database row through the ProxyState and column
 * indexes that realm$injectObjectContext attaches. Static helpers move data into and out of that
 * table: two JSON readers fill an object field by field, the insert family writes an object's
 * values straight into native table cells, copy and copyOrUpdate build a managed copy through the
 * setters, and createDetachedCopy reads a row back into a plain Detail. The 27 properties are
 * listed in the same order in FIELD_NAMES, createSchemaInfo and DetailColumnInfo, and super(27)
 * fixes their count, so adding a field means changing all of them. The cache maps callers pass in
 * stop one source object from producing two rows within a single call.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.myapp.weimilan.bean.Detail;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends Detail so it can be used wherever a Detail is expected, and implements the accessors
 * declared by DetailRealmProxyInterface. RealmObjectProxy exposes the ProxyState that the static
 * helpers read to tell managed objects from plain ones.
 */
public class DetailRealmProxy extends Detail
        implements RealmObjectProxy, DetailRealmProxyInterface {

    /**
     * Set once by realm$injectObjectContext. Every accessor, toString, equals and hashCode
     * dereferences it without a null check, so it must be non-null before any of them runs.
     */
    private ProxyState<Detail> proxyState;
    /**
     * Built once when the class is initialised. It is declared before FIELD_NAMES, which is
     * harmless because createSchemaInfo never reads that list.
     */
    private static final OsObjectSchemaInfo schemaInfo = createSchemaInfo();

    /**
     * The 27 property names in declaration order, the same order used by createSchemaInfo and
     * DetailColumnInfo. getFieldNames hands this one shared instance to every caller.
     */
    private static final java.util.List<String> FIELD_NAMES;
    
    static {
        // A temporary mutable list is filled here and then wrapped, so the static field is
        // assigned only after all 27 names are in place.
        java.util.List<String> fieldNames = new java.util.ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("productId");
        fieldNames.add("name");
        fieldNames.add("brandName");
        fieldNames.add("price");
        fieldNames.add("description");
        fieldNames.add("category");
        fieldNames.add("typeName");
        fieldNames.add("shareUrl");
        fieldNames.add("typeId");
        fieldNames.add("secondType");
        fieldNames.add("secondTypeId");
        fieldNames.add("userName");
        fieldNames.add("stock");
        fieldNames.add("brandFrom");
        fieldNames.add("updateTime");
        fieldNames.add("number");
        fieldNames.add("sellFor");
        fieldNames.add("inTime");
        fieldNames.add("userId");
        fieldNames.add("is_focus");
        fieldNames.add("is_collect");
        fieldNames.add("onSale");
        fieldNames.add("userPicUrl");
        fieldNames.add("videoUrl");
        fieldNames.add("productPicUrl");
        fieldNames.add("create_date");
        // Wrapping the list as unmodifiable means a caller of getFieldNames that calls add or
        // remove gets UnsupportedOperationException instead of changing the shared list.
        FIELD_NAMES = java.util.Collections.unmodifiableList(fieldNames);
    }

    /**
     * Per-instance column indexes taken from the object context. Each getter and setter uses one
     * of its fields to address its column, so it must be set before any accessor runs.
     */
    private DetailColumnInfo columnInfo;

    /**
     * Package-private, so new proxies are built only from inside io.realm. proxyState is used here
     * without a null check, so realm$injectObjectContext must already have run for this instance,
     * or the constructor throws NullPointerException.
     */
    DetailRealmProxy() {
        proxyState.setConstructionFinished();
    }

    
    @Override
    public void realm$injectObjectContext() {
        // A second call finds proxyState already set and returns at once, so the realm, row and
        // flags attached by the first call are never replaced.
        if (this.proxyState != null) {
            return;
        }
        // All values attached below come from this one context object. The cast on the next line
        // needs the context to hold column info for the Detail model, or it throws
        // ClassCastException.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DetailColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Detail>(this);
        // These four values decide where every later accessor goes: the realm that checkIfValid is
        // called on, the row that is read and written, the flag the setters test during
        // construction, and the exclude list.
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Each getter follows the same steps: checkIfValid on the realm, then one typed read from the
     * row at the column index held in columnInfo.
     */
    @Override
    public String realmGet$brandFrom() {
        // Every accessor calls checkIfValid before touching the row, so any exception it raises
        // comes before a column is read or written.
        proxyState.getRealm$realm().checkIfValid();
        // String getters have no null branch; whatever getString returns for the column is passed through.
        return proxyState.getRow$realm().getString(columnInfo.brandFromIndex);
    }

    @Override
    public String realmGet$brandName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.brandNameIndex);
    }

    @Override
    public String realmGet$category() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.categoryIndex);
    }

    @Override
    public Date realmGet$create_date() {
        proxyState.getRealm$realm().checkIfValid();
        // Date columns can hold null, so isNull is checked first and null is returned without calling
        // getDate.
        if (proxyState.getRow$realm().isNull(columnInfo.create_dateIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.create_dateIndex);
    }

    @Override
    public String realmGet$description() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.descriptionIndex);
    }

    /**
     * The column holds a long and the cast keeps only its low 32 bits, so a stored 2147483648
     * comes back as -2147483648. All int getters in this class narrow the same way.
     */
    @Override
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        // No isNull check is made for int columns; the schema declares them with the last flag
        // true, the same flag that makes the JSON readers reject null for them.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    @Override
    public String realmGet$inTime() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.inTimeIndex);
    }

    /**
     * Read and narrowed like id. A stored 1 returns 1; the getter does no mapping of its own to a
     * boolean.
     */
    @Override
    public int realmGet$is_collect() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_collectIndex);
    }

    /**
     * Same narrowing as is_collect; the value comes back exactly as stored, within int range.
     */
    @Override
    public int realmGet$is_focus() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_focusIndex);
    }

    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    @Override
    public String realmGet$number() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.numberIndex);
    }

    /**
     * Same long-to-int narrowing as the other int getters.
     */
    @Override
    public int realmGet$onSale() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.onSaleIndex);
    }

    /**
     * Read with getFloat and returned without conversion, so the value matches what realmSet$price
     * wrote, e.g. 19.5 comes back as 19.5.
     */
    @Override
    public float realmGet$price() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getFloat(columnInfo.priceIndex);
    }

    /**
     * Same narrowing as id; productId is read from its own column index, which columnInfo resolved
     * by name.
     */
    @Override
    public int realmGet$productId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.productIdIndex);
    }

    @Override
    public String realmGet$productPicUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.productPicUrlIndex);
    }

    @Override
    public String realmGet$secondType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.secondTypeIndex);
    }

    /**
     * Same long-to-int narrowing as the other int getters.
     */
    @Override
    public int realmGet$secondTypeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.secondTypeIdIndex);
    }

    @Override
    public String realmGet$sellFor() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.sellForIndex);
    }

    @Override
    public String realmGet$shareUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.shareUrlIndex);
    }

    @Override
    public String realmGet$stock() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.stockIndex);
    }

    /**
     * Same long-to-int narrowing as the other int getters.
     */
    @Override
    public int realmGet$typeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.typeIdIndex);
    }

    @Override
    public String realmGet$typeName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.typeNameIndex);
    }

    /**
     * Uses the isNull check described for create_date, so a row written with nativeSetNull by
     * insertOrUpdate returns null here.
     */
    @Override
    public Date realmGet$updateTime() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.updateTimeIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.updateTimeIndex);
    }

    /**
     * Same long-to-int narrowing as the other int getters.
     */
    @Override
    public int realmGet$userId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.userIdIndex);
    }

    /**
     * String getter; a cell left unwritten by insert when the source value was null is read back
     * as it was when the row was created.
     */
    @Override
    public String realmGet$userName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.userNameIndex);
    }

    @Override
    public String realmGet$userPicUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.userPicUrlIndex);
    }

    @Override
    public String realmGet$videoUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.videoUrlIndex);
    }

    @Override
    public void realmSet$brandFrom(String value) {
        // Setters take one of two paths. When proxyState.isUnderConstruction() is true, the value goes through the
        // row's table with a trailing true, and the write is dropped silently unless
        // proxyState.getAcceptDefaultValue$realm() is also true. Otherwise the value goes straight to the row after
        // proxyState.getRealm$realm().checkIfValid().
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // A null string is written through setNull rather than through setString with a null value.
                // The managed path likewise uses setNull for null, so the Date and String setters all
                // branch on null before writing.
                row.getTable().setNull(columnInfo.brandFromIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.brandFromIndex, row.getIndex(), value, true);
            return;
        }
        // The managed path writes through the Row, not the Table, and does so only after
        // checkIfValid; the construction branch above does not call checkIfValid.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.brandFromIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.brandFromIndex, value);
    }

    /**
     * Called with null by both JSON readers for a JSON null, and by copy with the source's value
     * unchanged, including an empty string, which is written as an empty string and not as null.
     */
    @Override
    public void realmSet$brandName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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
     * A call made during construction while acceptDefaultValue is false is ignored even when the
     * value is non-null, so category keeps the value the row was created with.
     */
    @Override
    public void realmSet$category(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.categoryIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.categoryIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.categoryIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.categoryIndex, value);
    }

    @Override
    public void realmSet$create_date(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.create_dateIndex, row.getIndex(), true);
                return;
            }
            // Date values use setDate on both paths; null takes the same setNull
            // calls as the String setters.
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
     * If checkIfValid throws on the managed path, the method stops before either write, so the
     * description column is left unchanged.
     */
    @Override
    public void realmSet$description(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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

    /**
     * The JSON readers throw on a null id before ever reaching this setter, since an int parameter
     * cannot carry null.
     */
    @Override
    public void realmSet$id(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // int setters have no null branch. The value widens to long through setLong on both
            // paths.
            row.getTable().setLong(columnInfo.idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.idIndex, value);
    }

    /**
     * inTime is stored as text, not as a Date; both JSON readers pass it through getString or
     * nextString without any parsing.
     */
    @Override
    public void realmSet$inTime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.inTimeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.inTimeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.inTimeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.inTimeIndex, value);
    }

    /**
     * Any int is widened to long and stored as given, so 2 or -1 are written unchanged; the setter
     * applies no range of its own.
     */
    @Override
    public void realmSet$is_collect(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.is_collectIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.is_collectIndex, value);
    }

    /**
     * Widened to long with no change in value. The JSON readers throw before reaching here if the
     * key holds JSON null.
     */
    @Override
    public void realmSet$is_focus(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.is_focusIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.is_focusIndex, value);
    }

    /**
     * name accepts null on both paths; toString later prints such a value as the text null.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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

    /**
     * number is a String column. The JSONObject reader passes a numeric JSON value such as 12
     * through getString, and the stream reader through nextString, so it arrives here as "12".
     */
    @Override
    public void realmSet$number(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.numberIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.numberIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.numberIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.numberIndex, value);
    }

    /**
     * Widened to long like the other int setters; the stored value is exactly the int passed in.
     */
    @Override
    public void realmSet$onSale(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.onSaleIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.onSaleIndex, value);
    }

    @Override
    public void realmSet$price(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The float goes to the column unchanged, with setFloat on the first path and on the
            // second.
            row.getTable().setFloat(columnInfo.priceIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.priceIndex, value);
    }

    /**
     * The int parameter cannot be null, which matches the schema flag set for productId in
     * createSchemaInfo.
     */
    @Override
    public void realmSet$productId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.productIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.productIdIndex, value);
    }

    /**
     * The text is stored as given; nothing here checks its format.
     */
    @Override
    public void realmSet$productPicUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.productPicUrlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.productPicUrlIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.productPicUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.productPicUrlIndex, value);
    }

    /**
     * Same two-path String pattern as brandFrom; null is written with setNull on both paths.
     */
    @Override
    public void realmSet$secondType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.secondTypeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.secondTypeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.secondTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.secondTypeIndex, value);
    }

    /**
     * Widened to long like the other int setters; the JSON readers reject null for this key before
     * calling it.
     */
    @Override
    public void realmSet$secondTypeId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.secondTypeIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.secondTypeIdIndex, value);
    }

    /**
     * Same two-path String pattern as brandFrom; the value is stored unchanged.
     */
    @Override
    public void realmSet$sellFor(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sellForIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.sellForIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sellForIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sellForIndex, value);
    }

    /**
     * The text is stored as given; nothing here checks its format.
     */
    @Override
    public void realmSet$shareUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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

    /**
     * stock is held as text, so a numeric JSON value reaches this setter and the column in its
     * string form.
     */
    @Override
    public void realmSet$stock(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.stockIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.stockIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.stockIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.stockIndex, value);
    }

    /**
     * Widened to long like the other int setters; a JSON null for typeId throws before this is
     * reached.
     */
    @Override
    public void realmSet$typeId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.typeIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.typeIdIndex, value);
    }

    /**
     * Same two-path String pattern as brandFrom; the value is stored unchanged.
     */
    @Override
    public void realmSet$typeName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.typeNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.typeNameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.typeNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.typeNameIndex, value);
    }

    /**
     * Both JSON readers pass null here for a JSON null. The stream reader does not call this
     * setter at all for a negative number, so that input leaves the field unset.
     */
    @Override
    public void realmSet$updateTime(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.updateTimeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDate(columnInfo.updateTimeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.updateTimeIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.updateTimeIndex, value);
    }

    /**
     * Widened to long like the other int setters; a JSON null for userId throws before this is
     * reached.
     */
    @Override
    public void realmSet$userId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.userIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.userIdIndex, value);
    }

    /**
     * Same two-path String pattern as brandFrom; the value is stored unchanged.
     */
    @Override
    public void realmSet$userName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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

    /**
     * The text is stored as given; nothing here checks its format.
     */
    @Override
    public void realmSet$userPicUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userPicUrlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.userPicUrlIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userPicUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.userPicUrlIndex, value);
    }

    /**
     * The text is stored as given; nothing here checks its format.
     */
    @Override
    public void realmSet$videoUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.videoUrlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.videoUrlIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.videoUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.videoUrlIndex, value);
    }

    
    /**
     * Reads a JSONObject into a managed Detail, one known key at a time in a fixed order. A
     * missing key leaves its column as the new row had it, and keys outside the 27 names are never
     * looked at. An int or float key that holds JSON null throws IllegalArgumentException, and the
     * keys after it are not applied.
     */
    public static Detail createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The object is created in the realm before any key is examined. It is a proxy whose
        // construction has finished, so every realmSet$ call below takes the managed path and
        // writes straight to its row.
        final Detail obj = realm.createObjectInternal(Detail.class, true, Collections.<String>emptyList());
        if (json.has("id")) {
            // has() is also true for a key mapped to JSON null, so isNull is what separates
            // {"id":null}, which throws, from {"id":5}, which sets 5.
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                ((DetailRealmProxyInterface) obj).realmSet$id((int) json.getInt("id"));
            }
        }
        // getInt also accepts a JSON number with a fraction and drops the fraction, so 12.9 sets
        // 12. A numeric string such as "7" is accepted as well.
        if (json.has("productId")) {
            if (json.isNull("productId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'productId' to null.");
            } else {
                ((DetailRealmProxyInterface) obj).realmSet$productId((int) json.getInt("productId"));
            }
        }
        // For String fields, a JSON null becomes a real null. Any other value goes through
        // getString, which also accepts a number and returns its text, e.g. 42 becomes "42".
        if (json.has("name")) {
            if (json.isNull("name")) {
                ((DetailRealmProxyInterface) obj).realmSet$name(null);
            } else {
                ((DetailRealmProxyInterface) obj).realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("brandName")) {
            if (json.isNull("brandName")) {
                ((DetailRealmProxyInterface) obj).realmSet$brandName(null);
            } else {
                ((DetailRealmProxyInterface) obj).realmSet$brandName((String) json.getString("brandName"));
            }
        }
        // getDouble returns a double that is narrowed to float, so 19.99 is stored as the float
        // nearest to it. A string such as "19.99" is also accepted by getDouble.
        if (json.has("price")) {
            if (json.isNull("price")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'price' to null.");
            } else {
                ((DetailRealmProxyInterface) obj).realmSet$price((float) json.getDouble("price"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                ((DetailRealmProxyInterface) obj).realmSet$description(null);
            } else {
                ((DetailRealmProxyInterface) obj).realmSet$description((String) json.getString("description"));
            }
        }
        if (json.has("category")) {
            if (json.isNull("category")) {
                ((DetailRealmProxyInterface) obj).realmSet$category(null);
            } else {
                ((DetailRealmProxyInterface) obj).realmSet$category((String) json.getString("category"));
            }
        }
        if (json.has("typeName")) {
            if (json.isNull("typeName")) {
                ((DetailRealmProxyInterface) obj).realmSet$typeName(null);
            } else {
                ((DetailRealmProxyInterface) obj).realmSet$typeName((String) json.getString("typeName"));
            }
        }
        if (json.has("shareUrl")) {
            if (json.isNull("shareUrl")) {
                ((DetailRealmProxyInterface) obj).realmSet$shareUrl(null);
            } else {
                ((DetailRealmProxyInterface) obj).realmSet$shareUrl((String) json.getString("shareUrl"));
            }
        }
        if (json.has("typeId")) {
            if (json.isNull("typeId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'typeId' to null.");
            } else {
                ((DetailRealmProxyInterface) obj).realmSet$typeId((int) json.getInt("typeId"));
            }
        }
        // Same String rule as name: JSON null clears the column, any other value is stored as
        // text.
        if (json.has("secondType")) {
            if (json.isNull("secondType")) {
                ((DetailRealmProxyInterface) obj).realmSet$secondType(null);
            } else {
                ((DetailRealmProxyInterface) obj).realmSet$secondType((String) json.getString("secondType"));
            }
        }
        if (json.has("secondTypeId")) {
            if (json.isNull("secondTypeId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'secondTypeId' to null.");
            } else {
                ((DetailRealmProxyInterface) obj).realmSet$secondTypeId((int) json.getInt("secondTypeId"));
            }
        }
        if (json.has("userName")) {
            if (json.isNull("userName")) {
                ((DetailRealmProxyInterface) obj).realmSet$userName(null);
            } else {
                ((DetailRealmProxyInterface) obj).realmSet$userName((String) json.getString("userName"));
            }
        }
        if (json.has("stock")) {
            if (json.isNull("stock")) {
                ((DetailRealmProxyInterface) obj).realmSet$stock(null);
            } else {
                ((DetailRealmProxyInterface) obj).realmSet$stock((String) json.getString("stock"));
            }
        }
        if (json.has("brandFrom")) {
            if (json.isNull("brandFrom")) {
                ((DetailRealmProxyInterface) obj).realmSet$brandFrom(null);
            } else {
                ((DetailRealmProxyInterface) obj).realmSet$brandFrom((String) json.getString("brandFrom"));
            }
        }
        if (json.has("updateTime")) {
            if (json.isNull("updateTime")) {
                ((DetailRealmProxyInterface) obj).realmSet$updateTime(null);
            } else {
                // A string timestamp goes to JsonUtils.stringToDate. Any other value is read with getLong as
                // milliseconds for new Date, so 1500.7 becomes 1500 ms. Unlike the stream reader,
                // negative values are kept.
                Object timestamp = json.get("updateTime");
                if (timestamp instanceof String) {
                    ((DetailRealmProxyInterface) obj).realmSet$updateTime(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((DetailRealmProxyInterface) obj).realmSet$updateTime(new Date(json.getLong("updateTime")));
                }
            }
        }
        if (json.has("number")) {
            if (json.isNull("number")) {
                ((DetailRealmProxyInterface) obj).realmSet$number(null);
            } else {
                ((DetailRealmProxyInterface) obj).realmSet$number((String) json.getString("number"));
            }
        }
        if (json.has("sellFor")) {
            if (json.isNull("sellFor")) {
                ((DetailRealmProxyInterface) obj).realmSet$sellFor(null);
            } else {
                ((DetailRealmProxyInterface) obj).realmSet$sellFor((String) json.getString("sellFor"));
            }
        }
        if (json.has("inTime")) {
            if (json.isNull("inTime")) {
                ((DetailRealmProxyInterface) obj).realmSet$inTime(null);
            } else {
                ((DetailRealmProxyInterface) obj).realmSet$inTime((String) json.getString("inTime"));
            }
        }
        // userId, is_focus, is_collect and onSale follow the id rule: a key that is present with a
        // null value throws, and an absent key is skipped.
        if (json.has("userId")) {
            if (json.isNull("userId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'userId' to null.");
            } else {
                ((DetailRealmProxyInterface) obj).realmSet$userId((int) json.getInt("userId"));
            }
        }
        if (json.has("is_focus")) {
            if (json.isNull("is_focus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_focus' to null.");
            } else {
                ((DetailRealmProxyInterface) obj).realmSet$is_focus((int) json.getInt("is_focus"));
            }
        }
        if (json.has("is_collect")) {
            if (json.isNull("is_collect")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_collect' to null.");
            } else {
                ((DetailRealmProxyInterface) obj).realmSet$is_collect((int) json.getInt("is_collect"));
            }
        }
        if (json.has("onSale")) {
            if (json.isNull("onSale")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'onSale' to null.");
            } else {
                ((DetailRealmProxyInterface) obj).realmSet$onSale((int) json.getInt("onSale"));
            }
        }
        if (json.has("userPicUrl")) {
            if (json.isNull("userPicUrl")) {
                ((DetailRealmProxyInterface) obj).realmSet$userPicUrl(null);
            } else {
                ((DetailRealmProxyInterface) obj).realmSet$userPicUrl((String) json.getString("userPicUrl"));
            }
        }
        if (json.has("videoUrl")) {
            if (json.isNull("videoUrl")) {
                ((DetailRealmProxyInterface) obj).realmSet$videoUrl(null);
            } else {
                ((DetailRealmProxyInterface) obj).realmSet$videoUrl((String) json.getString("videoUrl"));
            }
        }
        if (json.has("productPicUrl")) {
            if (json.isNull("productPicUrl")) {
                ((DetailRealmProxyInterface) obj).realmSet$productPicUrl(null);
            } else {
                ((DetailRealmProxyInterface) obj).realmSet$productPicUrl((String) json.getString("productPicUrl"));
            }
        }
        if (json.has("create_date")) {
            if (json.isNull("create_date")) {
                ((DetailRealmProxyInterface) obj).realmSet$create_date(null);
            } else {
                // Same handling as updateTime: strings go to JsonUtils.stringToDate, and everything else goes
                // through getLong as milliseconds, negative values included.
                Object timestamp = json.get("create_date");
                if (timestamp instanceof String) {
                    ((DetailRealmProxyInterface) obj).realmSet$create_date(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((DetailRealmProxyInterface) obj).realmSet$create_date(new Date(json.getLong("create_date")));
                }
            }
        }
        // Returns the managed proxy created at the top, with all present keys applied.
        return obj;
    }

    
    /**
     * Builds a plain Detail from a streamed JSON object and only then stores it. Because the
     * setters below act on an unmanaged object, nothing reaches the realm until copyToRealm runs
     * at the end. The annotation marks the android.util.JsonReader use as needing API level 11.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static Detail createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain Detail, not a proxy. Its realmSet$ calls are the model class's own, so no row
        // exists yet, and an exception thrown inside the loop leaves the realm unchanged by this
        // method.
        final Detail obj = new Detail();
        // The reader must be positioned at the start of an object, or beginObject throws.
        reader.beginObject();
        // Keys may come in any order and are matched by exact, case-sensitive name. A repeated key
        // is applied again, so the last value wins.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // skipValue consumes the null token before the throw, so the reader is left after
                // that value rather than on it.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    ((DetailRealmProxyInterface) obj).realmSet$id((int) reader.nextInt());
                }
            } else if (name.equals("productId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'productId' to null.");
                } else {
                    ((DetailRealmProxyInterface) obj).realmSet$productId((int) reader.nextInt());
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DetailRealmProxyInterface) obj).realmSet$name(null);
                } else {
                    ((DetailRealmProxyInterface) obj).realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("brandName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DetailRealmProxyInterface) obj).realmSet$brandName(null);
                } else {
                    ((DetailRealmProxyInterface) obj).realmSet$brandName((String) reader.nextString());
                }
            } else if (name.equals("price")) {
                // nextDouble is narrowed to float as in the JSONObject reader; a JSON null throws
                // after the token is skipped.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'price' to null.");
                } else {
                    ((DetailRealmProxyInterface) obj).realmSet$price((float) reader.nextDouble());
                }
            } else if (name.equals("description")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DetailRealmProxyInterface) obj).realmSet$description(null);
                } else {
                    ((DetailRealmProxyInterface) obj).realmSet$description((String) reader.nextString());
                }
            } else if (name.equals("category")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DetailRealmProxyInterface) obj).realmSet$category(null);
                } else {
                    ((DetailRealmProxyInterface) obj).realmSet$category((String) reader.nextString());
                }
            } else if (name.equals("typeName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DetailRealmProxyInterface) obj).realmSet$typeName(null);
                } else {
                    ((DetailRealmProxyInterface) obj).realmSet$typeName((String) reader.nextString());
                }
            } else if (name.equals("shareUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DetailRealmProxyInterface) obj).realmSet$shareUrl(null);
                } else {
                    ((DetailRealmProxyInterface) obj).realmSet$shareUrl((String) reader.nextString());
                }
            } else if (name.equals("typeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'typeId' to null.");
                } else {
                    ((DetailRealmProxyInterface) obj).realmSet$typeId((int) reader.nextInt());
                }
            } else if (name.equals("secondType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DetailRealmProxyInterface) obj).realmSet$secondType(null);
                } else {
                    ((DetailRealmProxyInterface) obj).realmSet$secondType((String) reader.nextString());
                }
            } else if (name.equals("secondTypeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'secondTypeId' to null.");
                } else {
                    ((DetailRealmProxyInterface) obj).realmSet$secondTypeId((int) reader.nextInt());
                }
            } else if (name.equals("userName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DetailRealmProxyInterface) obj).realmSet$userName(null);
                } else {
                    ((DetailRealmProxyInterface) obj).realmSet$userName((String) reader.nextString());
                }
            } else if (name.equals("stock")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DetailRealmProxyInterface) obj).realmSet$stock(null);
                } else {
                    ((DetailRealmProxyInterface) obj).realmSet$stock((String) reader.nextString());
                }
            } else if (name.equals("brandFrom")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DetailRealmProxyInterface) obj).realmSet$brandFrom(null);
                } else {
                    ((DetailRealmProxyInterface) obj).realmSet$brandFrom((String) reader.nextString());
                }
            } else if (name.equals("updateTime")) {
                // A null token clears the field. A number is taken as milliseconds, and any other
                // token is read as a string and passed to JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DetailRealmProxyInterface) obj).realmSet$updateTime(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // nextLong consumes the number whatever its sign, so the reader moves on even
                    // when the value is not applied.
                    long timestamp = reader.nextLong();
                    // A negative number is read but not stored, so {"updateTime":-5} leaves the
                    // field as the new Detail had it, while 0 stores new Date(0).
                    if (timestamp > -1) {
                        ((DetailRealmProxyInterface) obj).realmSet$updateTime(new Date(timestamp));
                    }
                } else {
                    ((DetailRealmProxyInterface) obj).realmSet$updateTime(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("number")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DetailRealmProxyInterface) obj).realmSet$number(null);
                } else {
                    ((DetailRealmProxyInterface) obj).realmSet$number((String) reader.nextString());
                }
            } else if (name.equals("sellFor")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DetailRealmProxyInterface) obj).realmSet$sellFor(null);
                } else {
                    ((DetailRealmProxyInterface) obj).realmSet$sellFor((String) reader.nextString());
                }
            } else if (name.equals("inTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DetailRealmProxyInterface) obj).realmSet$inTime(null);
                } else {
                    ((DetailRealmProxyInterface) obj).realmSet$inTime((String) reader.nextString());
                }
            } else if (name.equals("userId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'userId' to null.");
                } else {
                    ((DetailRealmProxyInterface) obj).realmSet$userId((int) reader.nextInt());
                }
            } else if (name.equals("is_focus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_focus' to null.");
                } else {
                    ((DetailRealmProxyInterface) obj).realmSet$is_focus((int) reader.nextInt());
                }
            } else if (name.equals("is_collect")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_collect' to null.");
                } else {
                    ((DetailRealmProxyInterface) obj).realmSet$is_collect((int) reader.nextInt());
                }
            } else if (name.equals("onSale")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'onSale' to null.");
                } else {
                    ((DetailRealmProxyInterface) obj).realmSet$onSale((int) reader.nextInt());
                }
            } else if (name.equals("userPicUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DetailRealmProxyInterface) obj).realmSet$userPicUrl(null);
                } else {
                    ((DetailRealmProxyInterface) obj).realmSet$userPicUrl((String) reader.nextString());
                }
            } else if (name.equals("videoUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DetailRealmProxyInterface) obj).realmSet$videoUrl(null);
                } else {
                    ((DetailRealmProxyInterface) obj).realmSet$videoUrl((String) reader.nextString());
                }
            } else if (name.equals("productPicUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DetailRealmProxyInterface) obj).realmSet$productPicUrl(null);
                } else {
                    ((DetailRealmProxyInterface) obj).realmSet$productPicUrl((String) reader.nextString());
                }
            } else if (name.equals("create_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DetailRealmProxyInterface) obj).realmSet$create_date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Same handling as updateTime: the value is consumed, and only a value of 0 or
                    // more is applied to create_date.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((DetailRealmProxyInterface) obj).realmSet$create_date(new Date(timestamp));
                    }
                } else {
                    ((DetailRealmProxyInterface) obj).realmSet$create_date(JsonUtils.stringToDate(reader.nextString()));
                }
            } else {
                // Unknown keys have their whole value skipped, including nested objects or arrays,
                // so extra fields in the input do not stop parsing.
                reader.skipValue();
            }
        }
        // Every branch above reads or skips exactly one value, so when hasNext turns false the
        // reader is at the closing brace that endObject expects.
        reader.endObject();
        // The unmanaged obj is not returned directly; the caller receives whatever realm.copyToRealm gives
        // back for it.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the single schema instance built once during class initialisation.
     */
    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    /**
     * The table name is "Detail" with a class_ prefix, while createSchemaInfo and DetailColumnInfo
     * use the bare name "Detail".
     */
    public static String getTableName() {
        return "class_Detail";
    }

    /**
     * Returns the shared unmodifiable list, not a copy.
     */
    public static java.util.List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Writes one object's values straight into native table cells and returns the new row index.
     * No realmSet$ method runs on a managed object: values are read with the object's getters and
     * pushed with Table native calls, each given false as its last argument.
     */
    public static long insert(Realm realm, Detail object, Map<RealmModel, Long> cache) {
        // A proxy whose realm has the same getPath() value as this realm is already stored. Its
        // existing row index is returned and nothing is written or added to cache. A proxy from a
        // realm with a different getPath() value is copied into a new row like any unmanaged object.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // The table, its native pointer and the column indexes are fetched on every call;
        // insertList fetches them once for the whole iterator.
        Table table = realm.getTable(Detail.class);
        long tableNativePtr = table.getNativePtr();
        DetailColumnInfo columnInfo = (DetailColumnInfo) realm.getSchema().getColumnInfo(Detail.class);
        // A fresh row is created for every object that gets past the check above; this method
        // never reads cache, so passing the same plain object twice produces two rows.
        long rowIndex = OsObject.createRow(table);
        // The object-to-row mapping is recorded before any cell is written, so it is already in
        // cache if a later write throws.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((DetailRealmProxyInterface)object).realmGet$id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.productIdIndex, rowIndex, ((DetailRealmProxyInterface)object).realmGet$productId(), false);
        String realmGet$name = ((DetailRealmProxyInterface)object).realmGet$name();
        // A null string is skipped rather than written as null, so the cell keeps the value the
        // new row started with; insertOrUpdate writes nativeSetNull instead.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$brandName = ((DetailRealmProxyInterface)object).realmGet$brandName();
        if (realmGet$brandName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.brandNameIndex, rowIndex, realmGet$brandName, false);
        }
        // int and float values are written unconditionally because their getters cannot return
        // null.
        Table.nativeSetFloat(tableNativePtr, columnInfo.priceIndex, rowIndex, ((DetailRealmProxyInterface)object).realmGet$price(), false);
        String realmGet$description = ((DetailRealmProxyInterface)object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        }
        String realmGet$category = ((DetailRealmProxyInterface)object).realmGet$category();
        if (realmGet$category != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryIndex, rowIndex, realmGet$category, false);
        }
        String realmGet$typeName = ((DetailRealmProxyInterface)object).realmGet$typeName();
        if (realmGet$typeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeNameIndex, rowIndex, realmGet$typeName, false);
        }
        String realmGet$shareUrl = ((DetailRealmProxyInterface)object).realmGet$shareUrl();
        if (realmGet$shareUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shareUrlIndex, rowIndex, realmGet$shareUrl, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.typeIdIndex, rowIndex, ((DetailRealmProxyInterface)object).realmGet$typeId(), false);
        String realmGet$secondType = ((DetailRealmProxyInterface)object).realmGet$secondType();
        if (realmGet$secondType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.secondTypeIndex, rowIndex, realmGet$secondType, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.secondTypeIdIndex, rowIndex, ((DetailRealmProxyInterface)object).realmGet$secondTypeId(), false);
        String realmGet$userName = ((DetailRealmProxyInterface)object).realmGet$userName();
        if (realmGet$userName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userNameIndex, rowIndex, realmGet$userName, false);
        }
        String realmGet$stock = ((DetailRealmProxyInterface)object).realmGet$stock();
        if (realmGet$stock != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stockIndex, rowIndex, realmGet$stock, false);
        }
        String realmGet$brandFrom = ((DetailRealmProxyInterface)object).realmGet$brandFrom();
        if (realmGet$brandFrom != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.brandFromIndex, rowIndex, realmGet$brandFrom, false);
        }
        java.util.Date realmGet$updateTime = ((DetailRealmProxyInterface)object).realmGet$updateTime();
        if (realmGet$updateTime != null) {
            // A Date is stored as its getTime() milliseconds, e.g. a Date 1500 ms after the epoch
            // writes 1500.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, realmGet$updateTime.getTime(), false);
        }
        String realmGet$number = ((DetailRealmProxyInterface)object).realmGet$number();
        if (realmGet$number != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.numberIndex, rowIndex, realmGet$number, false);
        }
        String realmGet$sellFor = ((DetailRealmProxyInterface)object).realmGet$sellFor();
        if (realmGet$sellFor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sellForIndex, rowIndex, realmGet$sellFor, false);
        }
        String realmGet$inTime = ((DetailRealmProxyInterface)object).realmGet$inTime();
        if (realmGet$inTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.inTimeIndex, rowIndex, realmGet$inTime, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.userIdIndex, rowIndex, ((DetailRealmProxyInterface)object).realmGet$userId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_focusIndex, rowIndex, ((DetailRealmProxyInterface)object).realmGet$is_focus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_collectIndex, rowIndex, ((DetailRealmProxyInterface)object).realmGet$is_collect(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.onSaleIndex, rowIndex, ((DetailRealmProxyInterface)object).realmGet$onSale(), false);
        String realmGet$userPicUrl = ((DetailRealmProxyInterface)object).realmGet$userPicUrl();
        if (realmGet$userPicUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userPicUrlIndex, rowIndex, realmGet$userPicUrl, false);
        }
        String realmGet$videoUrl = ((DetailRealmProxyInterface)object).realmGet$videoUrl();
        if (realmGet$videoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.videoUrlIndex, rowIndex, realmGet$videoUrl, false);
        }
        String realmGet$productPicUrl = ((DetailRealmProxyInterface)object).realmGet$productPicUrl();
        if (realmGet$productPicUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productPicUrlIndex, rowIndex, realmGet$productPicUrl, false);
        }
        java.util.Date realmGet$create_date = ((DetailRealmProxyInterface)object).realmGet$create_date();
        if (realmGet$create_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_dateIndex, rowIndex, realmGet$create_date.getTime(), false);
        }
        // This is the index of the row created above; callers also find it in cache under the same
        // object.
        return rowIndex;
    }

    /**
     * Bulk form of insert that fetches the table and column indexes once and then walks the
     * iterator. It returns nothing; each object's row index is left in cache, keyed by the object.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Detail.class);
        long tableNativePtr = table.getNativePtr();
        DetailColumnInfo columnInfo = (DetailColumnInfo) realm.getSchema().getColumnInfo(Detail.class);
        Detail object = null;
        while (objects.hasNext()) {
            // Every element is cast to Detail, so an element of another RealmModel type throws
            // ClassCastException here.
            object = (Detail) objects.next();
            // Unlike insert, the list form consults cache, so [a, b, a] creates rows for a and b
            // only; the second a is skipped because cache already holds it.
            if(cache.containsKey(object)) {
                continue;
            }
            // A proxy already stored in a realm with this path is not inserted again; its existing
            // row index goes into cache, so callers still find an entry for it.
            if(object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            // From here on each unseen object gets its own new row, filled with the same rules as
            // insert.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((DetailRealmProxyInterface)object).realmGet$id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.productIdIndex, rowIndex, ((DetailRealmProxyInterface)object).realmGet$productId(), false);
            String realmGet$name = ((DetailRealmProxyInterface)object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            }
            String realmGet$brandName = ((DetailRealmProxyInterface)object).realmGet$brandName();
            if (realmGet$brandName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.brandNameIndex, rowIndex, realmGet$brandName, false);
            }
            Table.nativeSetFloat(tableNativePtr, columnInfo.priceIndex, rowIndex, ((DetailRealmProxyInterface)object).realmGet$price(), false);
            String realmGet$description = ((DetailRealmProxyInterface)object).realmGet$description();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
            }
            String realmGet$category = ((DetailRealmProxyInterface)object).realmGet$category();
            if (realmGet$category != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.categoryIndex, rowIndex, realmGet$category, false);
            }
            String realmGet$typeName = ((DetailRealmProxyInterface)object).realmGet$typeName();
            if (realmGet$typeName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeNameIndex, rowIndex, realmGet$typeName, false);
            }
            String realmGet$shareUrl = ((DetailRealmProxyInterface)object).realmGet$shareUrl();
            if (realmGet$shareUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.shareUrlIndex, rowIndex, realmGet$shareUrl, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.typeIdIndex, rowIndex, ((DetailRealmProxyInterface)object).realmGet$typeId(), false);
            String realmGet$secondType = ((DetailRealmProxyInterface)object).realmGet$secondType();
            if (realmGet$secondType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.secondTypeIndex, rowIndex, realmGet$secondType, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.secondTypeIdIndex, rowIndex, ((DetailRealmProxyInterface)object).realmGet$secondTypeId(), false);
            String realmGet$userName = ((DetailRealmProxyInterface)object).realmGet$userName();
            if (realmGet$userName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userNameIndex, rowIndex, realmGet$userName, false);
            }
            String realmGet$stock = ((DetailRealmProxyInterface)object).realmGet$stock();
            if (realmGet$stock != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.stockIndex, rowIndex, realmGet$stock, false);
            }
            String realmGet$brandFrom = ((DetailRealmProxyInterface)object).realmGet$brandFrom();
            if (realmGet$brandFrom != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.brandFromIndex, rowIndex, realmGet$brandFrom, false);
            }
            java.util.Date realmGet$updateTime = ((DetailRealmProxyInterface)object).realmGet$updateTime();
            if (realmGet$updateTime != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, realmGet$updateTime.getTime(), false);
            }
            String realmGet$number = ((DetailRealmProxyInterface)object).realmGet$number();
            if (realmGet$number != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.numberIndex, rowIndex, realmGet$number, false);
            }
            String realmGet$sellFor = ((DetailRealmProxyInterface)object).realmGet$sellFor();
            if (realmGet$sellFor != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sellForIndex, rowIndex, realmGet$sellFor, false);
            }
            String realmGet$inTime = ((DetailRealmProxyInterface)object).realmGet$inTime();
            if (realmGet$inTime != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.inTimeIndex, rowIndex, realmGet$inTime, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.userIdIndex, rowIndex, ((DetailRealmProxyInterface)object).realmGet$userId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.is_focusIndex, rowIndex, ((DetailRealmProxyInterface)object).realmGet$is_focus(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.is_collectIndex, rowIndex, ((DetailRealmProxyInterface)object).realmGet$is_collect(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.onSaleIndex, rowIndex, ((DetailRealmProxyInterface)object).realmGet$onSale(), false);
            String realmGet$userPicUrl = ((DetailRealmProxyInterface)object).realmGet$userPicUrl();
            if (realmGet$userPicUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userPicUrlIndex, rowIndex, realmGet$userPicUrl, false);
            }
            String realmGet$videoUrl = ((DetailRealmProxyInterface)object).realmGet$videoUrl();
            if (realmGet$videoUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.videoUrlIndex, rowIndex, realmGet$videoUrl, false);
            }
            String realmGet$productPicUrl = ((DetailRealmProxyInterface)object).realmGet$productPicUrl();
            if (realmGet$productPicUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.productPicUrlIndex, rowIndex, realmGet$productPicUrl, false);
            }
            java.util.Date realmGet$create_date = ((DetailRealmProxyInterface)object).realmGet$create_date();
            if (realmGet$create_date != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_dateIndex, rowIndex, realmGet$create_date.getTime(), false);
            }
        }
    }

    /**
     * Same flow as insert, but every nullable column is written on both branches, so a null string
     * or Date becomes an explicit nativeSetNull. Like insert, it creates a row with
     * OsObject.createRow for each object not already stored in this realm and never reads cache
     * first.
     */
    public static long insertOrUpdate(Realm realm, Detail object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Detail.class);
        long tableNativePtr = table.getNativePtr();
        DetailColumnInfo columnInfo = (DetailColumnInfo) realm.getSchema().getColumnInfo(Detail.class);
        // The row and its cache entry are made exactly as in insert.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((DetailRealmProxyInterface)object).realmGet$id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.productIdIndex, rowIndex, ((DetailRealmProxyInterface)object).realmGet$productId(), false);
        String realmGet$name = ((DetailRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            // nativeSetNull makes null explicit in the cell, instead of leaving the value the new
            // row started with as insert does.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$brandName = ((DetailRealmProxyInterface)object).realmGet$brandName();
        if (realmGet$brandName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.brandNameIndex, rowIndex, realmGet$brandName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.brandNameIndex, rowIndex, false);
        }
        Table.nativeSetFloat(tableNativePtr, columnInfo.priceIndex, rowIndex, ((DetailRealmProxyInterface)object).realmGet$price(), false);
        String realmGet$description = ((DetailRealmProxyInterface)object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        String realmGet$category = ((DetailRealmProxyInterface)object).realmGet$category();
        if (realmGet$category != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryIndex, rowIndex, realmGet$category, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.categoryIndex, rowIndex, false);
        }
        String realmGet$typeName = ((DetailRealmProxyInterface)object).realmGet$typeName();
        if (realmGet$typeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeNameIndex, rowIndex, realmGet$typeName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeNameIndex, rowIndex, false);
        }
        String realmGet$shareUrl = ((DetailRealmProxyInterface)object).realmGet$shareUrl();
        if (realmGet$shareUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shareUrlIndex, rowIndex, realmGet$shareUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shareUrlIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.typeIdIndex, rowIndex, ((DetailRealmProxyInterface)object).realmGet$typeId(), false);
        String realmGet$secondType = ((DetailRealmProxyInterface)object).realmGet$secondType();
        if (realmGet$secondType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.secondTypeIndex, rowIndex, realmGet$secondType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.secondTypeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.secondTypeIdIndex, rowIndex, ((DetailRealmProxyInterface)object).realmGet$secondTypeId(), false);
        String realmGet$userName = ((DetailRealmProxyInterface)object).realmGet$userName();
        if (realmGet$userName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userNameIndex, rowIndex, realmGet$userName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userNameIndex, rowIndex, false);
        }
        String realmGet$stock = ((DetailRealmProxyInterface)object).realmGet$stock();
        if (realmGet$stock != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stockIndex, rowIndex, realmGet$stock, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stockIndex, rowIndex, false);
        }
        String realmGet$brandFrom = ((DetailRealmProxyInterface)object).realmGet$brandFrom();
        if (realmGet$brandFrom != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.brandFromIndex, rowIndex, realmGet$brandFrom, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.brandFromIndex, rowIndex, false);
        }
        java.util.Date realmGet$updateTime = ((DetailRealmProxyInterface)object).realmGet$updateTime();
        if (realmGet$updateTime != null) {
            // Same millisecond conversion as insert; a null Date takes the nativeSetNull branch
            // below.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, realmGet$updateTime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, false);
        }
        String realmGet$number = ((DetailRealmProxyInterface)object).realmGet$number();
        if (realmGet$number != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.numberIndex, rowIndex, realmGet$number, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.numberIndex, rowIndex, false);
        }
        String realmGet$sellFor = ((DetailRealmProxyInterface)object).realmGet$sellFor();
        if (realmGet$sellFor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sellForIndex, rowIndex, realmGet$sellFor, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sellForIndex, rowIndex, false);
        }
        String realmGet$inTime = ((DetailRealmProxyInterface)object).realmGet$inTime();
        if (realmGet$inTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.inTimeIndex, rowIndex, realmGet$inTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.inTimeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.userIdIndex, rowIndex, ((DetailRealmProxyInterface)object).realmGet$userId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_focusIndex, rowIndex, ((DetailRealmProxyInterface)object).realmGet$is_focus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_collectIndex, rowIndex, ((DetailRealmProxyInterface)object).realmGet$is_collect(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.onSaleIndex, rowIndex, ((DetailRealmProxyInterface)object).realmGet$onSale(), false);
        String realmGet$userPicUrl = ((DetailRealmProxyInterface)object).realmGet$userPicUrl();
        if (realmGet$userPicUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userPicUrlIndex, rowIndex, realmGet$userPicUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userPicUrlIndex, rowIndex, false);
        }
        String realmGet$videoUrl = ((DetailRealmProxyInterface)object).realmGet$videoUrl();
        if (realmGet$videoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.videoUrlIndex, rowIndex, realmGet$videoUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.videoUrlIndex, rowIndex, false);
        }
        String realmGet$productPicUrl = ((DetailRealmProxyInterface)object).realmGet$productPicUrl();
        if (realmGet$productPicUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productPicUrlIndex, rowIndex, realmGet$productPicUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.productPicUrlIndex, rowIndex, false);
        }
        java.util.Date realmGet$create_date = ((DetailRealmProxyInterface)object).realmGet$create_date();
        if (realmGet$create_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_dateIndex, rowIndex, realmGet$create_date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.create_dateIndex, rowIndex, false);
        }
        // Returns the index of the row just written.
        return rowIndex;
    }

    /**
     * List form of insertOrUpdate: it follows insertList's cache rules and insertOrUpdate's null
     * handling.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Detail.class);
        long tableNativePtr = table.getNativePtr();
        DetailColumnInfo columnInfo = (DetailColumnInfo) realm.getSchema().getColumnInfo(Detail.class);
        Detail object = null;
        while (objects.hasNext()) {
            object = (Detail) objects.next();
            // An object already present in cache, whether written earlier in this loop or before
            // the call, is skipped without a second row.
            if(cache.containsKey(object)) {
                continue;
            }
            // Proxies already stored in this realm only record their existing index, as in
            // insertList.
            if(object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((DetailRealmProxyInterface)object).realmGet$id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.productIdIndex, rowIndex, ((DetailRealmProxyInterface)object).realmGet$productId(), false);
            String realmGet$name = ((DetailRealmProxyInterface)object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
            }
            String realmGet$brandName = ((DetailRealmProxyInterface)object).realmGet$brandName();
            if (realmGet$brandName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.brandNameIndex, rowIndex, realmGet$brandName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.brandNameIndex, rowIndex, false);
            }
            Table.nativeSetFloat(tableNativePtr, columnInfo.priceIndex, rowIndex, ((DetailRealmProxyInterface)object).realmGet$price(), false);
            String realmGet$description = ((DetailRealmProxyInterface)object).realmGet$description();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
            }
            String realmGet$category = ((DetailRealmProxyInterface)object).realmGet$category();
            if (realmGet$category != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.categoryIndex, rowIndex, realmGet$category, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.categoryIndex, rowIndex, false);
            }
            String realmGet$typeName = ((DetailRealmProxyInterface)object).realmGet$typeName();
            if (realmGet$typeName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeNameIndex, rowIndex, realmGet$typeName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.typeNameIndex, rowIndex, false);
            }
            String realmGet$shareUrl = ((DetailRealmProxyInterface)object).realmGet$shareUrl();
            if (realmGet$shareUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.shareUrlIndex, rowIndex, realmGet$shareUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.shareUrlIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.typeIdIndex, rowIndex, ((DetailRealmProxyInterface)object).realmGet$typeId(), false);
            String realmGet$secondType = ((DetailRealmProxyInterface)object).realmGet$secondType();
            if (realmGet$secondType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.secondTypeIndex, rowIndex, realmGet$secondType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.secondTypeIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.secondTypeIdIndex, rowIndex, ((DetailRealmProxyInterface)object).realmGet$secondTypeId(), false);
            String realmGet$userName = ((DetailRealmProxyInterface)object).realmGet$userName();
            if (realmGet$userName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userNameIndex, rowIndex, realmGet$userName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.userNameIndex, rowIndex, false);
            }
            String realmGet$stock = ((DetailRealmProxyInterface)object).realmGet$stock();
            if (realmGet$stock != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.stockIndex, rowIndex, realmGet$stock, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.stockIndex, rowIndex, false);
            }
            String realmGet$brandFrom = ((DetailRealmProxyInterface)object).realmGet$brandFrom();
            if (realmGet$brandFrom != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.brandFromIndex, rowIndex, realmGet$brandFrom, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.brandFromIndex, rowIndex, false);
            }
            java.util.Date realmGet$updateTime = ((DetailRealmProxyInterface)object).realmGet$updateTime();
            if (realmGet$updateTime != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, realmGet$updateTime.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, false);
            }
            String realmGet$number = ((DetailRealmProxyInterface)object).realmGet$number();
            if (realmGet$number != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.numberIndex, rowIndex, realmGet$number, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.numberIndex, rowIndex, false);
            }
            String realmGet$sellFor = ((DetailRealmProxyInterface)object).realmGet$sellFor();
            if (realmGet$sellFor != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sellForIndex, rowIndex, realmGet$sellFor, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sellForIndex, rowIndex, false);
            }
            String realmGet$inTime = ((DetailRealmProxyInterface)object).realmGet$inTime();
            if (realmGet$inTime != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.inTimeIndex, rowIndex, realmGet$inTime, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.inTimeIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.userIdIndex, rowIndex, ((DetailRealmProxyInterface)object).realmGet$userId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.is_focusIndex, rowIndex, ((DetailRealmProxyInterface)object).realmGet$is_focus(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.is_collectIndex, rowIndex, ((DetailRealmProxyInterface)object).realmGet$is_collect(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.onSaleIndex, rowIndex, ((DetailRealmProxyInterface)object).realmGet$onSale(), false);
            String realmGet$userPicUrl = ((DetailRealmProxyInterface)object).realmGet$userPicUrl();
            if (realmGet$userPicUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userPicUrlIndex, rowIndex, realmGet$userPicUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.userPicUrlIndex, rowIndex, false);
            }
            String realmGet$videoUrl = ((DetailRealmProxyInterface)object).realmGet$videoUrl();
            if (realmGet$videoUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.videoUrlIndex, rowIndex, realmGet$videoUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.videoUrlIndex, rowIndex, false);
            }
            String realmGet$productPicUrl = ((DetailRealmProxyInterface)object).realmGet$productPicUrl();
            if (realmGet$productPicUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.productPicUrlIndex, rowIndex, realmGet$productPicUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.productPicUrlIndex, rowIndex, false);
            }
            java.util.Date realmGet$create_date = ((DetailRealmProxyInterface)object).realmGet$create_date();
            if (realmGet$create_date != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.create_dateIndex, rowIndex, realmGet$create_date.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.create_dateIndex, rowIndex, false);
            }
        }
    }

    /**
     * Produces an unmanaged Detail holding the managed object's current values. No field here
     * refers to another object, so the method never recurses; currentDepth only decides between
     * copying, returning null and reusing a cached copy.
     */
    public static Detail createDetachedCopy(Detail realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // With maxDepth 0, currentDepth 0 copies and currentDepth 1 returns null. A null
        // realmObject also returns null, before cache is touched.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // cache is keyed by the source object, so detaching the same object twice in one pass
        // yields one unmanaged Detail.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Detail unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Detail();
            // The entry is stored before the fields are copied, with currentDepth recorded as its
            // minDepth.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Detail)cachedObject.object;
            }
            // Reached when currentDepth is below the cached minDepth. For a copy cached at depth 2
            // and seen again at depth 1, the same object is refilled and minDepth drops to 1; at
            // depth 3 the branch above would have returned it untouched.
            unmanagedObject = (Detail)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // Fields are copied one by one through getters on the managed object and setters on the
        // plain one, so each value is read from the row at this moment.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$productId(realmObject.realmGet$productId());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$brandName(realmObject.realmGet$brandName());
        unmanagedObject.realmSet$price(realmObject.realmGet$price());
        unmanagedObject.realmSet$description(realmObject.realmGet$description());
        unmanagedObject.realmSet$category(realmObject.realmGet$category());
        unmanagedObject.realmSet$typeName(realmObject.realmGet$typeName());
        unmanagedObject.realmSet$shareUrl(realmObject.realmGet$shareUrl());
        unmanagedObject.realmSet$typeId(realmObject.realmGet$typeId());
        unmanagedObject.realmSet$secondType(realmObject.realmGet$secondType());
        unmanagedObject.realmSet$secondTypeId(realmObject.realmGet$secondTypeId());
        unmanagedObject.realmSet$userName(realmObject.realmGet$userName());
        unmanagedObject.realmSet$stock(realmObject.realmGet$stock());
        unmanagedObject.realmSet$brandFrom(realmObject.realmGet$brandFrom());
        unmanagedObject.realmSet$updateTime(realmObject.realmGet$updateTime());
        unmanagedObject.realmSet$number(realmObject.realmGet$number());
        unmanagedObject.realmSet$sellFor(realmObject.realmGet$sellFor());
        unmanagedObject.realmSet$inTime(realmObject.realmGet$inTime());
        unmanagedObject.realmSet$userId(realmObject.realmGet$userId());
        unmanagedObject.realmSet$is_focus(realmObject.realmGet$is_focus());
        unmanagedObject.realmSet$is_collect(realmObject.realmGet$is_collect());
        unmanagedObject.realmSet$onSale(realmObject.realmGet$onSale());
        unmanagedObject.realmSet$userPicUrl(realmObject.realmGet$userPicUrl());
        unmanagedObject.realmSet$videoUrl(realmObject.realmGet$videoUrl());
        unmanagedObject.realmSet$productPicUrl(realmObject.realmGet$productPicUrl());
        unmanagedObject.realmSet$create_date(realmObject.realmGet$create_date());
        return unmanagedObject;
    }

    /**
     * Returns a managed Detail in this realm for the given object. Proxies on another thread
     * throw, proxies in a realm with the same path come back unchanged, and anything else is
     * looked up in cache and otherwise handed to copy along with update.
     */
    public static Detail copyOrUpdate(Realm realm, Detail object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Only proxies with a non-null getRealm$realm() on their ProxyState take part in these checks. Plain
        // Detail objects go straight to the cache lookup.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // Differing threadId values throw before anything is copied. Per the message, this rejects
            // objects belonging to Realm instances in other threads.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // An object whose realm has the same getPath() value is returned as is, without a copy and
            // without touching cache.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A cache hit returns the copy made earlier in the same operation, so one source object
        // yields one new row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Detail) cachedRealmObject;
        } else {
            // copy checks cache once more before creating a row.
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed row and fills it through the managed setters. Because cache is checked
     * here too, a direct call to copy also avoids a second row for an object that has already been
     * copied.
     */
    public static Detail copy(Realm realm, Detail newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Detail) cachedRealmObject;
        } else {
            // createObjectInternal is called with false, where the JSONObject reader passes true.
            // The object it returns has finished construction, so each realmSet$ below takes the
            // managed path with checkIfValid.
            Detail realmObject = realm.createObjectInternal(Detail.class, false, Collections.<String>emptyList());
            // The new proxy goes into cache before any field is set.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((DetailRealmProxyInterface) realmObject).realmSet$id(((DetailRealmProxyInterface) newObject).realmGet$id());
            ((DetailRealmProxyInterface) realmObject).realmSet$productId(((DetailRealmProxyInterface) newObject).realmGet$productId());
            ((DetailRealmProxyInterface) realmObject).realmSet$name(((DetailRealmProxyInterface) newObject).realmGet$name());
            ((DetailRealmProxyInterface) realmObject).realmSet$brandName(((DetailRealmProxyInterface) newObject).realmGet$brandName());
            ((DetailRealmProxyInterface) realmObject).realmSet$price(((DetailRealmProxyInterface) newObject).realmGet$price());
            ((DetailRealmProxyInterface) realmObject).realmSet$description(((DetailRealmProxyInterface) newObject).realmGet$description());
            ((DetailRealmProxyInterface) realmObject).realmSet$category(((DetailRealmProxyInterface) newObject).realmGet$category());
            ((DetailRealmProxyInterface) realmObject).realmSet$typeName(((DetailRealmProxyInterface) newObject).realmGet$typeName());
            ((DetailRealmProxyInterface) realmObject).realmSet$shareUrl(((DetailRealmProxyInterface) newObject).realmGet$shareUrl());
            ((DetailRealmProxyInterface) realmObject).realmSet$typeId(((DetailRealmProxyInterface) newObject).realmGet$typeId());
            ((DetailRealmProxyInterface) realmObject).realmSet$secondType(((DetailRealmProxyInterface) newObject).realmGet$secondType());
            ((DetailRealmProxyInterface) realmObject).realmSet$secondTypeId(((DetailRealmProxyInterface) newObject).realmGet$secondTypeId());
            ((DetailRealmProxyInterface) realmObject).realmSet$userName(((DetailRealmProxyInterface) newObject).realmGet$userName());
            ((DetailRealmProxyInterface) realmObject).realmSet$stock(((DetailRealmProxyInterface) newObject).realmGet$stock());
            ((DetailRealmProxyInterface) realmObject).realmSet$brandFrom(((DetailRealmProxyInterface) newObject).realmGet$brandFrom());
            ((DetailRealmProxyInterface) realmObject).realmSet$updateTime(((DetailRealmProxyInterface) newObject).realmGet$updateTime());
            ((DetailRealmProxyInterface) realmObject).realmSet$number(((DetailRealmProxyInterface) newObject).realmGet$number());
            ((DetailRealmProxyInterface) realmObject).realmSet$sellFor(((DetailRealmProxyInterface) newObject).realmGet$sellFor());
            ((DetailRealmProxyInterface) realmObject).realmSet$inTime(((DetailRealmProxyInterface) newObject).realmGet$inTime());
            ((DetailRealmProxyInterface) realmObject).realmSet$userId(((DetailRealmProxyInterface) newObject).realmGet$userId());
            ((DetailRealmProxyInterface) realmObject).realmSet$is_focus(((DetailRealmProxyInterface) newObject).realmGet$is_focus());
            ((DetailRealmProxyInterface) realmObject).realmSet$is_collect(((DetailRealmProxyInterface) newObject).realmGet$is_collect());
            ((DetailRealmProxyInterface) realmObject).realmSet$onSale(((DetailRealmProxyInterface) newObject).realmGet$onSale());
            ((DetailRealmProxyInterface) realmObject).realmSet$userPicUrl(((DetailRealmProxyInterface) newObject).realmGet$userPicUrl());
            ((DetailRealmProxyInterface) realmObject).realmSet$videoUrl(((DetailRealmProxyInterface) newObject).realmGet$videoUrl());
            ((DetailRealmProxyInterface) realmObject).realmSet$productPicUrl(((DetailRealmProxyInterface) newObject).realmGet$productPicUrl());
            ((DetailRealmProxyInterface) realmObject).realmSet$create_date(((DetailRealmProxyInterface) newObject).realmGet$create_date());
            // The managed copy is returned; newObject itself is not changed by this method.
            return realmObject;
        }
    }

    /**
     * Builds column indexes for the given schema. They are looked up by property name, so they
     * follow that schema rather than the order of FIELD_NAMES.
     */
    public static DetailColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DetailColumnInfo(schemaInfo);
    }

    /**
     * Runs once, from the initialiser of schemaInfo, and declares 27 persisted properties under
     * the object name "Detail" in the same order as FIELD_NAMES.
     */
    private static OsObjectSchemaInfo createSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Detail");
        // The last flag is true for the nine int and float properties and false for the eighteen
        // String and Date ones, the same split that makes the JSON readers throw on null only for
        // the first group. The second and third flags are false for every property.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("productId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("brandName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("price", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("category", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("typeName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("shareUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("typeId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("secondType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("secondTypeId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("userName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("stock", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("brandFrom", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("updateTime", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("number", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sellFor", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("inTime", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("userId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("is_focus", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("is_collect", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("onSale", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("userPicUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("videoUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("productPicUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("create_date", RealmFieldType.DATE, false, false, false);
        // build() turns the builder into the immutable schema object that getSchemaInfo returns.
        return builder.build();
    }

    /**
     * Holds one column index per property, read by every accessor and every native write in the
     * outer class. The fields are plain longs set by the constructors and by copy(ColumnInfo,
     * ColumnInfo).
     */
    static final class DetailColumnInfo extends ColumnInfo {
        /**
         * Each index is used only with the column it was resolved for; mixing them up would send a
         * value to the wrong column without any type check at this level.
         */
        long idIndex;
        long productIdIndex;
        long nameIndex;
        long brandNameIndex;
        long priceIndex;
        long descriptionIndex;
        long categoryIndex;
        long typeNameIndex;
        long shareUrlIndex;
        long typeIdIndex;
        long secondTypeIndex;
        long secondTypeIdIndex;
        long userNameIndex;
        long stockIndex;
        long brandFromIndex;
        long updateTimeIndex;
        long numberIndex;
        long sellForIndex;
        long inTimeIndex;
        long userIdIndex;
        long is_focusIndex;
        long is_collectIndex;
        long onSaleIndex;
        long userPicUrlIndex;
        long videoUrlIndex;
        long productPicUrlIndex;
        long create_dateIndex;

        /**
         * Resolves every index from a live schema; one addColumnDetails call per property both
         * records and returns its index.
         */
        DetailColumnInfo(OsSchemaInfo schemaInfo) {
            // 27 matches the number of addColumnDetails calls below and the number of entries in
            // FIELD_NAMES.
            super(27);
            // Looks up the object schema under the bare name "Detail", the name createSchemaInfo
            // used.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Detail");
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.productIdIndex = addColumnDetails("productId", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", objectSchemaInfo);
            this.brandNameIndex = addColumnDetails("brandName", objectSchemaInfo);
            this.priceIndex = addColumnDetails("price", objectSchemaInfo);
            this.descriptionIndex = addColumnDetails("description", objectSchemaInfo);
            this.categoryIndex = addColumnDetails("category", objectSchemaInfo);
            this.typeNameIndex = addColumnDetails("typeName", objectSchemaInfo);
            this.shareUrlIndex = addColumnDetails("shareUrl", objectSchemaInfo);
            this.typeIdIndex = addColumnDetails("typeId", objectSchemaInfo);
            this.secondTypeIndex = addColumnDetails("secondType", objectSchemaInfo);
            this.secondTypeIdIndex = addColumnDetails("secondTypeId", objectSchemaInfo);
            this.userNameIndex = addColumnDetails("userName", objectSchemaInfo);
            this.stockIndex = addColumnDetails("stock", objectSchemaInfo);
            this.brandFromIndex = addColumnDetails("brandFrom", objectSchemaInfo);
            this.updateTimeIndex = addColumnDetails("updateTime", objectSchemaInfo);
            this.numberIndex = addColumnDetails("number", objectSchemaInfo);
            this.sellForIndex = addColumnDetails("sellFor", objectSchemaInfo);
            this.inTimeIndex = addColumnDetails("inTime", objectSchemaInfo);
            this.userIdIndex = addColumnDetails("userId", objectSchemaInfo);
            this.is_focusIndex = addColumnDetails("is_focus", objectSchemaInfo);
            this.is_collectIndex = addColumnDetails("is_collect", objectSchemaInfo);
            this.onSaleIndex = addColumnDetails("onSale", objectSchemaInfo);
            this.userPicUrlIndex = addColumnDetails("userPicUrl", objectSchemaInfo);
            this.videoUrlIndex = addColumnDetails("videoUrl", objectSchemaInfo);
            this.productPicUrlIndex = addColumnDetails("productPicUrl", objectSchemaInfo);
            this.create_dateIndex = addColumnDetails("create_date", objectSchemaInfo);
        }

        /**
         * Copy constructor: the base class copies its own state, then copy(src, this) copies the
         * 27 indexes.
         */
        DetailColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new DetailColumnInfo with the same indexes and the given mutability.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new DetailColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to DetailColumnInfo, so another ColumnInfo subclass throws
         * ClassCastException. Every new index field must be added here too, or copies would hold 0
         * for it.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DetailColumnInfo src = (DetailColumnInfo) rawSrc;
            final DetailColumnInfo dst = (DetailColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.productIdIndex = src.productIdIndex;
            dst.nameIndex = src.nameIndex;
            dst.brandNameIndex = src.brandNameIndex;
            dst.priceIndex = src.priceIndex;
            dst.descriptionIndex = src.descriptionIndex;
            dst.categoryIndex = src.categoryIndex;
            dst.typeNameIndex = src.typeNameIndex;
            dst.shareUrlIndex = src.shareUrlIndex;
            dst.typeIdIndex = src.typeIdIndex;
            dst.secondTypeIndex = src.secondTypeIndex;
            dst.secondTypeIdIndex = src.secondTypeIdIndex;
            dst.userNameIndex = src.userNameIndex;
            dst.stockIndex = src.stockIndex;
            dst.brandFromIndex = src.brandFromIndex;
            dst.updateTimeIndex = src.updateTimeIndex;
            dst.numberIndex = src.numberIndex;
            dst.sellForIndex = src.sellForIndex;
            dst.inTimeIndex = src.inTimeIndex;
            dst.userIdIndex = src.userIdIndex;
            dst.is_focusIndex = src.is_focusIndex;
            dst.is_collectIndex = src.is_collectIndex;
            dst.onSaleIndex = src.onSaleIndex;
            dst.userPicUrlIndex = src.userPicUrlIndex;
            dst.videoUrlIndex = src.videoUrlIndex;
            dst.productPicUrlIndex = src.productPicUrlIndex;
            dst.create_dateIndex = src.create_dateIndex;
        }
    }

    /**
     * Builds a one-line summary from the current row values, in the same order as FIELD_NAMES.
     */
    @Override
    public String toString() {
        // An object that is no longer valid returns "Invalid object" without reading the row, so
        // the getters below, and their checkIfValid calls, never run for it.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The output looks like Detail = proxy[{id:3},{productId:7},{name:null},...], with a comma
        // between braces and none after the last.
        StringBuilder stringBuilder = new StringBuilder("Detail = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productId:");
        stringBuilder.append(realmGet$productId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        // String and Date getters are called twice, once for the null test and once for the value;
        // a null is printed as the text null.
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{brandName:");
        stringBuilder.append(realmGet$brandName() != null ? realmGet$brandName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{price:");
        // The float is appended in Java's default float form, e.g. 19.5 prints as 19.5.
        stringBuilder.append(realmGet$price());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{category:");
        stringBuilder.append(realmGet$category() != null ? realmGet$category() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{typeName:");
        stringBuilder.append(realmGet$typeName() != null ? realmGet$typeName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shareUrl:");
        stringBuilder.append(realmGet$shareUrl() != null ? realmGet$shareUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{typeId:");
        stringBuilder.append(realmGet$typeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{secondType:");
        stringBuilder.append(realmGet$secondType() != null ? realmGet$secondType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{secondTypeId:");
        stringBuilder.append(realmGet$secondTypeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userName:");
        stringBuilder.append(realmGet$userName() != null ? realmGet$userName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stock:");
        stringBuilder.append(realmGet$stock() != null ? realmGet$stock() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{brandFrom:");
        stringBuilder.append(realmGet$brandFrom() != null ? realmGet$brandFrom() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updateTime:");
        // A Date is appended through its toString, so the text depends on the default time zone.
        stringBuilder.append(realmGet$updateTime() != null ? realmGet$updateTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{number:");
        stringBuilder.append(realmGet$number() != null ? realmGet$number() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sellFor:");
        stringBuilder.append(realmGet$sellFor() != null ? realmGet$sellFor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{inTime:");
        stringBuilder.append(realmGet$inTime() != null ? realmGet$inTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userId:");
        stringBuilder.append(realmGet$userId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_focus:");
        stringBuilder.append(realmGet$is_focus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_collect:");
        stringBuilder.append(realmGet$is_collect());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{onSale:");
        stringBuilder.append(realmGet$onSale());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userPicUrl:");
        stringBuilder.append(realmGet$userPicUrl() != null ? realmGet$userPicUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{videoUrl:");
        stringBuilder.append(realmGet$videoUrl() != null ? realmGet$videoUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productPicUrl:");
        stringBuilder.append(realmGet$productPicUrl() != null ? realmGet$productPicUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{create_date:");
        stringBuilder.append(realmGet$create_date() != null ? realmGet$create_date() : "null");
        stringBuilder.append("}");
        // The closing bracket follows create_date directly, without a trailing comma.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the state that realm$injectObjectContext() fills in. The insert and copy methods read it through
     * RealmObjectProxy to decide whether an object is already stored.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash uses the same three parts as equals: the getPath() value of the realm, the table
        // name and the row index. Two proxies for the same row therefore hash alike whatever their
        // field values.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Worked example with a null path and a null table name, each contributing 0, and row 5:
        // 17 becomes 527, then 16337, then 506447 + 5 = 506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The XOR folds the high 32 bits into the low ones: row 4294967297 gives 4294967296, and
        // the int cast of that is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass must match exactly, a plain Detail, or a proxy of another model, never
        // equals this proxy even if every value matches.
        if (o == null || getClass() != o.getClass()) return false;

        DetailRealmProxy aDetail = (DetailRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aDetail.proxyState.getRealm$realm().getPath();
        // Two null paths count as equal; one null and one non-null do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDetail.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Equality is row identity: same getPath() value, same table, same row index. Field values are
        // never compared.
        if (proxyState.getRow$realm().getIndex() != aDetail.proxyState.getRow$realm().getIndex()) return false;

        // Reached only when path, table name and row index all match.
        return true;
    }
}
