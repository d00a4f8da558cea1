package com.myapp.weimilan.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.myapp.weimilan.R;
import com.myapp.weimilan.ui.view.HeadZoomScrollView;

/**
 * Sets MyFragment's view fields and connects its clickable views to their handlers. The
 * constructor must run on the UI thread. unbind clears everything exactly once.
 */
public class MyFragment_ViewBinding implements Unbinder {
    private MyFragment target;

    @UiThread
    public MyFragment_ViewBinding(MyFragment target, View source) {
        this.target = target;

        // Reused for each view that is both a field and a click target. Each such view is found
        // once, cast for the field, and also kept in a private field for unbind.
        View view;
        // The message names both the field and the method, so a missing id reports both uses.
        view = Utils.findRequiredView(source, R.id.my_head_img, "field 'head_img' and method 'login'");
        // Throws if the found view is not a SimpleDraweeView, before any listener is attached.
        target.head_img = Utils.castView(view, R.id.my_head_img, "field 'head_img'", SimpleDraweeView.class);
        viewMyHeadImg = view;
        // The head image, my_id and my_name all call login().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.login();
            }
        });
        target.level_image = Utils.findRequiredViewAsType(source, R.id.level_image, "field 'level_image'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.my_id, "field 'my_id' and method 'login'");
        target.my_id = Utils.castView(view, R.id.my_id, "field 'my_id'", TextView.class);
        viewMyId = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.login();
            }
        });
        view = Utils.findRequiredView(source, R.id.my_name, "field 'my_name' and method 'login'");
        target.my_name = Utils.castView(view, R.id.my_name, "field 'my_name'", TextView.class);
        viewMyName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.login();
            }
        });
        target.third_count = Utils.findRequiredViewAsType(source, R.id.third_count, "field 'third_count'", TextView.class);
        target.first_count = Utils.findRequiredViewAsType(source, R.id.first_count, "field 'first_count'", TextView.class);
        target.second_count = Utils.findRequiredViewAsType(source, R.id.second_count, "field 'second_count'", TextView.class);
        target.forth_count = Utils.findRequiredViewAsType(source, R.id.forth_count, "field 'forth_count'", TextView.class);
        target.third_count_name = Utils.findRequiredViewAsType(source, R.id.third_count_name, "field 'third_count_name'", TextView.class);
        target.first_count_name = Utils.findRequiredViewAsType(source, R.id.first_count_name, "field 'first_count_name'", TextView.class);
        target.second_count_name = Utils.findRequiredViewAsType(source, R.id.second_count_name, "field 'second_count_name'", TextView.class);
        target.forth_count_name = Utils.findRequiredViewAsType(source, R.id.forth_count_name, "field 'forth_count_name'", TextView.class);
        target.coupon_count = Utils.findRequiredViewAsType(source, R.id.coupon_count, "field 'coupon_count'", TextView.class);
        // Stored as a plain View with no cast, so any view type under this id is accepted.
        target.tool_top = Utils.findRequiredView(source, R.id.tool_top, "field 'tool_top'");
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", HeadZoomScrollView.class);
        target.my_head = Utils.findRequiredViewAsType(source, R.id.my_head, "field 'my_head'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.my_setting, "field 'my_setting' and method 'setting'");
        // Assigned without a cast. my_setting and viewMySetting refer to the same view.
        target.my_setting = view;
        viewMySetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setting();
            }
        });
        target.user_info_container = Utils.findRequiredView(source, R.id.user_info_container, "field 'user_info_container'");
        view = Utils.findRequiredView(source, R.id.upload_shop_container, "field 'upload_shop_container' and method 'uploadShop'");
        target.upload_shop_container = view;
        viewUploadShopContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.uploadShop();
            }
        });
        target.cart_count = Utils.findRequiredViewAsType(source, R.id.cart_count, "field 'cart_count'", TextView.class);
        target.message_count = Utils.findRequiredViewAsType(source, R.id.message_count, "field 'message_count'", TextView.class);
        target.sign_entry = Utils.findRequiredViewAsType(source, R.id.sign_entry, "field 'sign_entry'", TextView.class);
        // From here on, views bound only for clicks are kept only in private fields and are never
        // set on the target.
        viewMyCoupon = Utils.findRequiredView(source, R.id.my_coupon, "method 'coupon'");
        viewMyCoupon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.coupon();
            }
        });
        // to_vip_container and user_forth both call toVip().
        viewToVipContainer = Utils.findRequiredView(source, R.id.to_vip_container, "method 'toVip'");
        viewToVipContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toVip();
            }
        });
        viewUserForth = Utils.findRequiredView(source, R.id.user_forth, "method 'toVip'");
        viewUserForth.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toVip();
            }
        });
        viewJoinUsContainer = Utils.findRequiredView(source, R.id.join_us_container, "method 'joinUs'");
        viewJoinUsContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.joinUs();
            }
        });
        viewFoucsContainer = Utils.findRequiredView(source, R.id.foucs_container, "method 'foucs'");
        viewFoucsContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.foucs();
            }
        });
        viewUploadContainer = Utils.findRequiredView(source, R.id.upload_container, "method 'upload'");
        viewUploadContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.upload();
            }
        });
        viewMyHistory = Utils.findRequiredView(source, R.id.my_history, "method 'history'");
        viewMyHistory.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.history();
            }
        });
        viewMyAddress = Utils.findRequiredView(source, R.id.my_address, "method 'address'");
        viewMyAddress.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.address();
            }
        });
        viewMyCollect = Utils.findRequiredView(source, R.id.my_collect, "method 'collect'");
        viewMyCollect.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.collect();
            }
        });
        viewOrderAll = Utils.findRequiredView(source, R.id.order_all, "method 'myOrder'");
        viewOrderAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myOrder();
            }
        });
        // myOrderType is the only handler here that takes the clicked view. The four order-status
        // rows share it and are told apart by v. All other handlers take no argument.
        viewOrderWaitPay = Utils.findRequiredView(source, R.id.order_wait_pay, "method 'myOrderType'");
        viewOrderWaitPay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myOrderType(v);
            }
        });
        viewOrderWaitSend = Utils.findRequiredView(source, R.id.order_wait_send, "method 'myOrderType'");
        viewOrderWaitSend.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myOrderType(v);
            }
        });
        viewOrderWaitSign = Utils.findRequiredView(source, R.id.order_wait_sign, "method 'myOrderType'");
        viewOrderWaitSign.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myOrderType(v);
            }
        });
        viewOrderSigned = Utils.findRequiredView(source, R.id.order_signed, "method 'myOrderType'");
        viewOrderSigned.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myOrderType(v);
            }
        });
        // order_back calls myBack, not myOrderType, so it is not passed the view.
        viewOrderBack = Utils.findRequiredView(source, R.id.order_back, "method 'myBack'");
        viewOrderBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myBack();
            }
        });
        viewMyShouhou = Utils.findRequiredView(source, R.id.my_shouhou, "method 'shouhou'");
        viewMyShouhou.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.shouhou();
            }
        });
        viewMyMessage = Utils.findRequiredView(source, R.id.my_message, "method 'messageCenter'");
        viewMyMessage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.messageCenter();
            }
        });
        viewAboutUs = Utils.findRequiredView(source, R.id.about_us, "method 'aboutUs'");
        viewAboutUs.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.aboutUs();
            }
        });
        // This id calls sign().
        viewCropActSaveFab = Utils.findRequiredView(source, R.id.crop_act_save_fab, "method 'sign'");
        viewCropActSaveFab.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sign();
            }
        });
        viewAdviceIn = Utils.findRequiredView(source, R.id.advice_in, "method 'advice'");
        viewAdviceIn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.advice();
            }
        });
        viewShareApp = Utils.findRequiredView(source, R.id.share_app, "method 'share'");
        viewShareApp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share();
            }
        });
    }

    /**
     * Must run on the UI thread, like the constructor.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyFragment target = this.target;
        // A second call throws. target is nulled first, so a throwing field clear cannot leave it
        // set.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every view field on the fragment so it keeps no views after unbind. The order
        // matches the constructor.
        target.head_img = null;
        target.level_image = null;
        target.my_id = null;
        target.my_name = null;
        target.third_count = null;
        target.first_count = null;
        target.second_count = null;
        target.forth_count = null;
        target.third_count_name = null;
        target.first_count_name = null;
        target.second_count_name = null;
        target.forth_count_name = null;
        target.coupon_count = null;
        target.tool_top = null;
        target.scroll_view = null;
        target.my_head = null;
        target.my_setting = null;
        target.user_info_container = null;
        target.upload_shop_container = null;
        target.cart_count = null;
        target.message_count = null;
        target.sign_entry = null;

        // All 26 listeners are removed because each one holds the fragment. After this, only the
        // layout's own views remain, with no path back to the fragment.
        viewMyHeadImg.setOnClickListener(null);
        viewMyHeadImg = null;
        viewMyId.setOnClickListener(null);
        viewMyId = null;
        viewMyName.setOnClickListener(null);
        viewMyName = null;
        viewMySetting.setOnClickListener(null);
        viewMySetting = null;
        viewUploadShopContainer.setOnClickListener(null);
        viewUploadShopContainer = null;
        viewMyCoupon.setOnClickListener(null);
        viewMyCoupon = null;
        viewToVipContainer.setOnClickListener(null);
        viewToVipContainer = null;
        viewUserForth.setOnClickListener(null);
        viewUserForth = null;
        viewJoinUsContainer.setOnClickListener(null);
        viewJoinUsContainer = null;
        viewFoucsContainer.setOnClickListener(null);
        viewFoucsContainer = null;
        viewUploadContainer.setOnClickListener(null);
        viewUploadContainer = null;
        viewMyHistory.setOnClickListener(null);
        viewMyHistory = null;
        viewMyAddress.setOnClickListener(null);
        viewMyAddress = null;
        viewMyCollect.setOnClickListener(null);
        viewMyCollect = null;
        viewOrderAll.setOnClickListener(null);
        viewOrderAll = null;
        viewOrderWaitPay.setOnClickListener(null);
        viewOrderWaitPay = null;
        viewOrderWaitSend.setOnClickListener(null);
        viewOrderWaitSend = null;
        viewOrderWaitSign.setOnClickListener(null);
        viewOrderWaitSign = null;
        viewOrderSigned.setOnClickListener(null);
        viewOrderSigned = null;
        viewOrderBack.setOnClickListener(null);
        viewOrderBack = null;
        viewMyShouhou.setOnClickListener(null);
        viewMyShouhou = null;
        viewMyMessage.setOnClickListener(null);
        viewMyMessage = null;
        viewAboutUs.setOnClickListener(null);
        viewAboutUs = null;
        viewCropActSaveFab.setOnClickListener(null);
        viewCropActSaveFab = null;
        viewAdviceIn.setOnClickListener(null);
        viewAdviceIn = null;
        viewShareApp.setOnClickListener(null);
        viewShareApp = null;
    }

    /**
     * Non-null from the end of the constructor until unbind. They exist only so unbind can detach
     * the listeners.
     */
    private View viewMyHeadImg;
    private View viewMyId;
    private View viewMyName;
    private View viewMySetting;
    private View viewUploadShopContainer;
    private View viewMyCoupon;
    private View viewToVipContainer;
    private View viewUserForth;
    private View viewJoinUsContainer;
    private View viewFoucsContainer;
    private View viewUploadContainer;
    private View viewMyHistory;
    private View viewMyAddress;
    private View viewMyCollect;
    private View viewOrderAll;
    private View viewOrderWaitPay;
    private View viewOrderWaitSend;
    private View viewOrderWaitSign;
    private View viewOrderSigned;
    private View viewOrderBack;
    private View viewMyShouhou;
    private View viewMyMessage;
    private View viewAboutUs;
    private View viewCropActSaveFab;
    private View viewAdviceIn;
    private View viewShareApp;
}
