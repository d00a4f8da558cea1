/*
 * Robolectric tests of the address book screen. Each test makes a fresh member with
 * CartTest.newMember and opens AddressActivity. It then drives the form dialog and the row
 * buttons, and reads the member's address list straight from the server to check what was stored.
 * The index checks rely on the server listing addresses in the order they were added.
 */
package com.myapp.weimilan;

import static com.myapp.weimilan.CartTest.addAddress;
import static com.myapp.weimilan.CartTest.near;
import static com.myapp.weimilan.CartTest.newMember;
import static com.myapp.weimilan.CartTest.server;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.myapp.weimilan.ui.activity.AddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The address book (picking one for checkout is in CheckoutTest). */
@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest extends AppTest {

    /**
     * Builds the activity and runs it through its lifecycle, then idles the main looper until the
     * given text is among the shown texts, because the list arrives asynchronously. An empty book
     * shows 还没有收货地址.
     */
    private static AddressActivity open(String shown) {
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class).setup().get();
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains(shown));
        return activity;
    }

    /**
     * Reads address/<member>/lists from the server past the app and returns its addresslist array.
     */
    private static JsonArray addresses(int member) {
        return server("address/" + member + "/lists").getAsJsonArray("addresslist");
    }

    /**
     * Types the given name and detail together with a fixed phone, province, city and area, then
     * presses the positive button. The form must be the latest dialog shown.
     */
    private static void fill(Dialog form, String name, String detail) {
        ((EditText) form.findViewById(R.id.form_name)).setText(name);
        ((EditText) form.findViewById(R.id.form_phone)).setText("13900000001");
        ((EditText) form.findViewById(R.id.form_province)).setText("浙江省");
        ((EditText) form.findViewById(R.id.form_city)).setText("杭州市");
        ((EditText) form.findViewById(R.id.form_area)).setText("西湖区");
        ((EditText) form.findViewById(R.id.form_detail)).setText(detail);
        ((AlertDialog) form).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void anAddedAddressIsSavedAndListed() {
        int member = newMember();
        AddressActivity activity = open("还没有收货地址");
        activity.findViewById(R.id.address_new).performClick();
        fill(ShadowDialog.getLatestDialog(), "新收货人", "文三路 9 号");
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("新收货人"));
        JsonObject saved = addresses(member).get(0).getAsJsonObject();
        // The stored address is province, city, area and detail joined by commas, for example
        // 浙江省,杭州市,西湖区,文三路 9 号.
        assertEquals("浙江省,杭州市,西湖区,文三路 9 号", saved.get("address").getAsString());
        // The first address a member adds is stored as the default (is_def 1), although nothing
        // was ticked.
        assertEquals(1, saved.get("is_def").getAsInt());
    }

    @Test
    public void editDefaultAndDeleteChangeTheServersBook() {
        int member = newMember();
        addAddress(member, "收货人一");
        int second = addAddress(member, "收货人二");
        AddressActivity activity = open("收货人二");

        // near climbs from the name to the row that holds the edit button, so the click reaches
        // that row's own control.
        near(activity.getWindow().getDecorView(), "收货人二", R.id.address_edit).performClick();
        fill(ShadowDialog.getLatestDialog(), "收货人三", "文三路 10 号");
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("收货人三"));
        // Index 1 is the second address added, so the edit renamed 收货人二 in place instead of adding
        // an entry.
        assertEquals("收货人三", addresses(member).get(1).getAsJsonObject().get("name").getAsString());

        near(activity.getWindow().getDecorView(), "收货人三", R.id.check_default).performClick();
        // Waits on the server because the default change is sent asynchronously; afterwards the
        // other address must read 0.
        waitFor(() -> addresses(member).get(1).getAsJsonObject().get("is_def").getAsInt() == 1);
        assertEquals(0, addresses(member).get(0).getAsJsonObject().get("is_def").getAsInt());

        // Delete asks for confirmation first, and only the dialog's positive button sends the
        // removal.
        near(activity.getWindow().getDecorView(), "收货人一", R.id.address_del).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> addresses(member).size() == 1);
        // The one remaining entry must be the second address, identified by the id that addAddress
        // returned.
        assertEquals(second, addresses(member).get(0).getAsJsonObject().get("addressId").getAsInt());
    }

    @Test
    public void anIncompleteFormIsRefused() {
        int member = newMember();
        AddressActivity activity = open("还没有收货地址");
        activity.findViewById(R.id.address_new).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With an empty form the screen shows a toast and sends nothing, so the server's list
        // stays empty.
        assertEquals("请填写收货人和手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, addresses(member).size());
    }
}
