/*
 * Wires a JoinFragment to its form layout. It assigns the radio group, both radio buttons, three
 * photo slots and six text fields, and it connects listeners. Both radio buttons report check
 * changes to checkedChanged, and the three photo slots report clicks to addFile, passing the
 * tapped view so its id tells the slots apart. The listened views are kept so that unbind can null
 * the fragment's fields and then detach each listener.
 */
package com.myapp.weimilan.ui.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.weimilan.R;

public class JoinFragment_ViewBinding implements Unbinder {
  private JoinFragment target;

  /**
   * These five fields keep the views that carry listeners, so that unbind can detach the listeners
   * after the fragment's fields are cleared.
   */
  private View viewPerson;

  private View viewEnterprise;

  private View viewNation;

  private View viewCert;

  private View viewHead;

  @UiThread
  public JoinFragment_ViewBinding(final JoinFragment target, View source) {
    this.target = target;

    View view;
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_store_type, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.radio_store_type_person, "field 'radio_person' and method 'checkedChanged'");
    target.radio_person = Utils.castView(view, R.id.radio_store_type_person, "field 'radio_person'", RadioButton.class);
    viewPerson = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.checkedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_store_type_enterprise, "field 'radio_enterprise' and method 'checkedChanged'");
    target.radio_enterprise = Utils.castView(view, R.id.radio_store_type_enterprise, "field 'radio_enterprise'", RadioButton.class);
    viewEnterprise = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.checkedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_join_upload_nation, "field 'image_nation' and method 'addFile'");
    target.image_nation = Utils.castView(view, R.id.img_join_upload_nation, "field 'image_nation'", ImageView.class);
    viewNation = view;
    // The debouncing listener drops rapid repeat taps, and addFile also ignores taps while its
    // popup is open.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through as is, and addFile takes the slot id from it.
        target.addFile(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_join_upload_cert, "field 'image_cert' and method 'addFile'");
    target.image_cert = Utils.castView(view, R.id.img_join_upload_cert, "field 'image_cert'", ImageView.class);
    viewCert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addFile(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_join_upload_head, "field 'image_head' and method 'addFile'");
    target.image_head = Utils.castView(view, R.id.img_join_upload_head, "field 'image_head'", ImageView.class);
    viewHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addFile(v);
      }
    });
    // The text fields are bound by type only and get no listeners, so unbind just nulls them.
    target.mEditText_join_name = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEditText_join_name'", EditText.class);
    target.mEditText_join_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEditText_join_phone'", EditText.class);
    target.mEditText_join_store_name = Utils.findRequiredViewAsType(source, R.id.et_store_name, "field 'mEditText_join_store_name'", EditText.class);
    target.mEditText_join_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEditText_join_address'", EditText.class);
    target.mEditText_join_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEditText_join_email'", EditText.class);
    target.mEditText_join_sell_for = Utils.findRequiredViewAsType(source, R.id.et_sell_for, "field 'mEditText_join_sell_for'", EditText.class);
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    JoinFragment target = this.target;
    // Clearing target first means a second unbind fails here instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.radio_person = null;
    target.radio_enterprise = null;
    target.image_nation = null;
    target.image_cert = null;
    target.image_head = null;
    target.mEditText_join_name = null;
    target.mEditText_join_phone = null;
    target.mEditText_join_store_name = null;
    target.mEditText_join_address = null;
    target.mEditText_join_email = null;
    target.mEditText_join_sell_for = null;

    ((CompoundButton) viewPerson).setOnCheckedChangeListener(null);
    viewPerson = null;
    ((CompoundButton) viewEnterprise).setOnCheckedChangeListener(null);
    viewEnterprise = null;
    // The same is done for the three photo slots, which also drops their references to the
    // fragment.
    viewNation.setOnClickListener(null);
    viewNation = null;
    viewCert.setOnClickListener(null);
    viewCert = null;
    viewHead.setOnClickListener(null);
    viewHead = null;
  }
}
