/*
 * Binds the discount screen's views into a DiscountActivity and wires one click handler to it. The
 * constructor looks up each view by id under a root view and stores it in the activity's fields.
 * It also attaches a debounced click listener on the message view that calls the activity's
 * message(). unbind() reverses this once: it clears the fields, detaches the listener and drops
 * both references.
 */
package com.myapp.weimilan.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.myapp.weimilan.R;

public class DiscountActivity_ViewBinding implements Unbinder {
	private DiscountActivity target;

	/**
	 * Kept so unbind() can detach the click listener from the same view it was set on.
	 */
	private View viewDiscountMessage;

	@UiThread
	public DiscountActivity_ViewBinding(DiscountActivity target) {
		// With only the activity given, the window's decor view is the root, so every id below is
		// searched in the whole window.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public DiscountActivity_ViewBinding(final DiscountActivity target, View source) {
		this.target = target;

		// Each required lookup fails with an error naming the quoted field if the id is missing or
		// the view is of the wrong type, so a layout change surfaces at bind time.
		target.img_top = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'img_top'", SimpleDraweeView.class);
		target.radio_other = Utils.findRequiredViewAsType(source, R.id.radio_other, "field 'radio_other'", RadioButton.class);
		target.radio_all = Utils.findRequiredViewAsType(source, R.id.radio_all, "field 'radio_all'", RadioButton.class);
		target.radio_clothes = Utils.findRequiredViewAsType(source, R.id.radio_clothes, "field 'radio_clothes'", RadioButton.class);
		target.radio_package = Utils.findRequiredViewAsType(source, R.id.radio_package, "field 'radio_package'", RadioButton.class);
		target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
		target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
		target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
		target.tool_top = Utils.findRequiredView(source, R.id.tool_top, "field 'tool_top'");
		View view = Utils.findRequiredView(source, R.id.discount_message, "method 'message'");
		viewDiscountMessage = view;
		// The debouncing listener filters rapid repeated clicks, so message() is not run twice for
		// one burst of taps.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.message();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		DiscountActivity target = this.target;
		// A second unbind() throws instead of silently clearing again, because target was nulled
		// on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.img_top = null;
		target.radio_other = null;
		target.radio_all = null;
		target.radio_clothes = null;
		target.radio_package = null;
		target.radio_group = null;
		target.vp_content = null;
		target.tool_bar = null;
		target.tool_top = null;

		// Removing the listener drops its captured reference to the activity, which the anonymous
		// class holds through the final target.
		viewDiscountMessage.setOnClickListener(null);
		viewDiscountMessage = null;
	}
}
