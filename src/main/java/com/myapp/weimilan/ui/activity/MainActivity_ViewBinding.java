/*
 * Connects MainActivity to its layout. The constructor looks up each bound view by id under
 * source, stores it in the activity's fields and attaches click listeners that call the activity's
 * handlers; unbind undoes both. Views that carry a listener are also kept in this object's private
 * fields, because unbind needs them to detach the listeners after the activity's fields are
 * cleared. Construction must run on the main thread after the layout is set, since every lookup is
 * required and fails if its id is absent. unbind may be called only once.
 */
package com.myapp.weimilan.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.ExMainViewPager;
import com.myapp.weimilan.ui.view.FlexRadioGroup;

/**
 * Binds the main screen: the pager, the bottom bar and the filter drawer. The five bottom tabs and
 * video_car all go to onClick(View); the drawer buttons each call their own method.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, which is how a second unbind is detected.
   */
  private MainActivity target;

  /**
   * Each of these ten fields holds a view with a click listener so that unbind can remove it.
   * type_open, reset, sure and video_car have no field on the activity, so these fields are their
   * only reference.
   */
  private View viewNavBack;

  private View viewTypeOpen;

  private View viewReset;

  private View viewSure;

  private View viewBottomDiscover;

  private View viewBottomShopping;

  private View viewBottomVideo;

  private View viewBottomMessage;

  private View viewBottomMy;

  private View viewVideoCar;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.img_bottom_discover = Utils.findRequiredViewAsType(source, R.id.img_bottom_discover, "field 'img_bottom_discover'", ImageView.class);
    target.img_bottom_shop = Utils.findRequiredViewAsType(source, R.id.img_bottom_shop, "field 'img_bottom_shop'", ImageView.class);
    target.img_bottom_video = Utils.findRequiredViewAsType(source, R.id.img_bottom_video, "field 'img_bottom_video'", ImageView.class);
    target.img_bottom_message = Utils.findRequiredViewAsType(source, R.id.img_bottom_message, "field 'img_bottom_message'", ImageView.class);
    target.img_bottom_my = Utils.findRequiredViewAsType(source, R.id.img_bottom_my, "field 'img_bottom_my'", ImageView.class);
    target.message_count = Utils.findRequiredViewAsType(source, R.id.message_count, "field 'message_count'", TextView.class);
    target.frame_main = Utils.findRequiredViewAsType(source, R.id.frame_main, "field 'frame_main'", ExMainViewPager.class);
    // Each of the five bottom tabs is looked up, cast into its field, remembered for unbind and
    // given a listener that passes the tapped view itself to onClick.
    view = Utils.findRequiredView(source, R.id.bottom_discover, "field 'bottom_discover' and method 'onClick'");
    target.bottom_discover = Utils.castView(view, R.id.bottom_discover, "field 'bottom_discover'", LinearLayout.class);
    viewBottomDiscover = view;
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handled, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_shopping, "field 'bottom_shopping' and method 'onClick'");
    target.bottom_shopping = Utils.castView(view, R.id.bottom_shopping, "field 'bottom_shopping'", LinearLayout.class);
    viewBottomShopping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // bottom_video and bottom_message are RelativeLayouts while the other tabs are LinearLayouts.
    // castView throws if the layout type differs from the field.
    view = Utils.findRequiredView(source, R.id.bottom_video, "field 'bottom_video' and method 'onClick'");
    target.bottom_video = Utils.castView(view, R.id.bottom_video, "field 'bottom_video'", RelativeLayout.class);
    viewBottomVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_message, "field 'bottom_message' and method 'onClick'");
    target.bottom_message = Utils.castView(view, R.id.bottom_message, "field 'bottom_message'", RelativeLayout.class);
    viewBottomMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_my, "field 'bottom_my' and method 'onClick'");
    target.bottom_my = Utils.castView(view, R.id.bottom_my, "field 'bottom_my'", LinearLayout.class);
    viewBottomMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_bottom_discover = Utils.findRequiredViewAsType(source, R.id.tv_bottom_discover, "field 'tv_bottom_discover'", TextView.class);
    target.tv_bottom_shopping = Utils.findRequiredViewAsType(source, R.id.tv_bottom_shopping, "field 'tv_bottom_shopping'", TextView.class);
    target.tv_bottom_car = Utils.findRequiredViewAsType(source, R.id.tv_bottom_car, "field 'tv_bottom_car'", TextView.class);
    target.tv_bottom_message = Utils.findRequiredViewAsType(source, R.id.tv_bottom_message, "field 'tv_bottom_message'", TextView.class);
    target.tv_bottom_my = Utils.findRequiredViewAsType(source, R.id.tv_bottom_my, "field 'tv_bottom_my'", TextView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    target.nav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'nav'", LinearLayout.class);
    // nav1 is kept as a plain View, so no cast is applied.
    target.nav1 = Utils.findRequiredView(source, R.id.nav1, "field 'nav1'");
    // nav_back calls navBack with no argument, unlike the tabs.
    view = Utils.findRequiredView(source, R.id.nav_back, "field 'nav_back' and method 'navBack'");
    target.nav_back = Utils.castView(view, R.id.nav_back, "field 'nav_back'", ImageView.class);
    viewNavBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navBack();
      }
    });
    // The filter drawer's views: the type list, three flexible radio groups plus one plain
    // RadioGroup, the gender buttons and the price fields. All are required, so a layout missing
    // any of them fails at construction.
    target.filter_title = Utils.findRequiredViewAsType(source, R.id.filter_title, "field 'filter_title'", TextView.class);
    target.type_list = Utils.findRequiredViewAsType(source, R.id.type_list, "field 'type_list'", RecyclerView.class);
    target.filter_main = Utils.findRequiredViewAsType(source, R.id.filter_main, "field 'filter_main'", ScrollView.class);
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", FlexRadioGroup.class);
    target.radio_group2 = Utils.findRequiredViewAsType(source, R.id.radio_group2, "field 'radio_group2'", FlexRadioGroup.class);
    target.tv_main_car = Utils.findRequiredViewAsType(source, R.id.tv_main_car, "field 'tv_main_car'", TextView.class);
    target.ed_min_price = Utils.findRequiredViewAsType(source, R.id.ed_min_price, "field 'ed_min_price'", EditText.class);
    target.ed_max_price = Utils.findRequiredViewAsType(source, R.id.ed_max_price, "field 'ed_max_price'", EditText.class);
    target.rb_all = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rb_all'", RadioButton.class);
    target.rb_man = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rb_man'", RadioButton.class);
    target.rb_woman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'rb_woman'", RadioButton.class);
    target.radio_group3 = Utils.findRequiredViewAsType(source, R.id.radio_group3, "field 'radio_group3'", RadioGroup.class);
    target.radio_group4 = Utils.findRequiredViewAsType(source, R.id.radio_group4, "field 'radio_group4'", FlexRadioGroup.class);
    // type_open, reset and sure are found only to attach their handlers; the activity gets no
    // field for them.
    view = Utils.findRequiredView(source, R.id.type_open, "method 'typeOpen'");
    viewTypeOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.typeOpen();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'drawerReset'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.drawerReset();
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sure();
      }
    });
    // video_car shares onClick with the bottom tabs.
    view = Utils.findRequiredView(source, R.id.video_car, "method 'onClick'");
    viewVideoCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before its fields so that any later unbind throws instead of touching
    // a released activity.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so the view tree is not
    // kept alive through them.
    target.img_bottom_discover = null;
    target.img_bottom_shop = null;
    target.img_bottom_video = null;
    target.img_bottom_message = null;
    target.img_bottom_my = null;
    target.message_count = null;
    target.frame_main = null;
    target.bottom_discover = null;
    target.bottom_shopping = null;
    target.bottom_video = null;
    target.bottom_message = null;
    target.bottom_my = null;
    target.tv_bottom_discover = null;
    target.tv_bottom_shopping = null;
    target.tv_bottom_car = null;
    target.tv_bottom_message = null;
    target.tv_bottom_my = null;
    target.drawer = null;
    target.nav = null;
    target.nav1 = null;
    target.nav_back = null;
    target.filter_title = null;
    target.type_list = null;
    target.filter_main = null;
    target.radio_group = null;
    target.radio_group2 = null;
    target.tv_main_car = null;
    target.ed_min_price = null;
    target.ed_max_price = null;
    target.rb_all = null;
    target.rb_man = null;
    target.rb_woman = null;
    target.radio_group3 = null;
    target.radio_group4 = null;

    // Removing the listeners matters because each anonymous listener holds the activity; a view
    // that outlives the activity would otherwise keep it reachable.
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewTypeOpen.setOnClickListener(null);
    viewTypeOpen = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewBottomDiscover.setOnClickListener(null);
    viewBottomDiscover = null;
    viewBottomShopping.setOnClickListener(null);
    viewBottomShopping = null;
    viewBottomVideo.setOnClickListener(null);
    viewBottomVideo = null;
    viewBottomMessage.setOnClickListener(null);
    viewBottomMessage = null;
    viewBottomMy.setOnClickListener(null);
    viewBottomMy = null;
    viewVideoCar.setOnClickListener(null);
    viewVideoCar = null;
  }
}
