/*
 * Connects UserOtherActivity's annotated fields to the views of its layout by id and wires the
 * follow and search views to focus and topMessage. The constructor does every lookup and listener
 * registration in one pass. unbind reverses it, nulling each field and detaching both listeners,
 * and can run only once per binding.
 */
package com.myapp.weimilan.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.myapp.weimilan.R;

public class UserOtherActivity_ViewBinding implements Unbinder {
    private UserOtherActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners after the fields are
     * cleared.
     */
    private View userFocusView;
    private View topSearchView;

    @UiThread
    public UserOtherActivity_ViewBinding(UserOtherActivity target) {
        // Given only the activity, lookups search the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserOtherActivity_ViewBinding(final UserOtherActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has the wrong type, naming
        // the field in the message.
        target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
        target.user_head = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'user_head'", SimpleDraweeView.class);
        target.user_upload_count = Utils.findRequiredViewAsType(source, R.id.user_upload_count, "field 'user_upload_count'", TextView.class);
        target.user_order_count = Utils.findRequiredViewAsType(source, R.id.user_order_count, "field 'user_order_count'", TextView.class);
        target.user_fans_count = Utils.findRequiredViewAsType(source, R.id.user_fans_count, "field 'user_fans_count'", TextView.class);
        target.user_share_count = Utils.findRequiredViewAsType(source, R.id.user_share_count, "field 'user_share_count'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.user_other_top = Utils.findRequiredView(source, R.id.user_other_top, "field 'user_other_top'");
        target.count_container = Utils.findRequiredView(source, R.id.count_container, "field 'count_container'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
        target.img_top = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'img_top'", ImageView.class);
        target.score_container = Utils.findRequiredViewAsType(source, R.id.score_container, "field 'score_container'", LinearLayout.class);
        target.join_time = Utils.findRequiredViewAsType(source, R.id.join_time, "field 'join_time'", TextView.class);
        target.store_charge = Utils.findRequiredViewAsType(source, R.id.store_charge, "field 'store_charge'", TextView.class);
        target.sell_for = Utils.findRequiredViewAsType(source, R.id.sell_for, "field 'sell_for'", LinearLayout.class);
        // The follow button is found once and serves both as the field and as the click source.
        view = Utils.findRequiredView(source, R.id.user_focus, "field 'user_focus' and method 'focus'");
        target.user_focus = Utils.castView(view, R.id.user_focus, "field 'user_focus'", Button.class);
        userFocusView = view;
        // Debounced so rapid repeated taps do not call focus several times.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.focus();
                    }
                });
        // The search view has no field; it is looked up only to call topMessage.
        view = Utils.findRequiredView(source, R.id.top_search, "method 'topMessage'");
        topSearchView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.topMessage();
                    }
                });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserOtherActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.user_name = null;
        target.user_head = null;
        target.user_upload_count = null;
        target.user_order_count = null;
        target.user_fans_count = null;
        target.user_share_count = null;
        target.mRecyclerView = null;
        target.user_other_top = null;
        target.count_container = null;
        target.toolbar = null;
        target.img_top = null;
        target.score_container = null;
        target.join_time = null;
        target.store_charge = null;
        target.sell_for = null;
        target.user_focus = null;

        // Listeners are removed so the views stop holding callbacks into the activity.
        userFocusView.setOnClickListener(null);
        userFocusView = null;
        topSearchView.setOnClickListener(null);
        topSearchView = null;
    }
}
