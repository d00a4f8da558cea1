/*
 * Binds the image banner into an ImageActivity and clears that single field when unbound; a second
 * unbind() throws.
 */
package com.myapp.weimilan.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.myapp.weimilan.R;
import com.myapp.weimilan.ui.view.DetailBanner;

public class ImageActivity_ViewBinding implements Unbinder {
	private ImageActivity target;

	@UiThread
	public ImageActivity_ViewBinding(ImageActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ImageActivity_ViewBinding(ImageActivity target, View source) {
		this.target = target;

		// Fails with a message naming imageView if the layout lacks this id or it is not a
		// DetailBanner.
		target.imageView = Utils.findRequiredViewAsType(source, R.id.image1, "field 'imageView'", DetailBanner.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ImageActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.imageView = null;
	}
}
