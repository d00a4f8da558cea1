/*
 * Hands out view ids, using the platform generator from API 17 and a shared atomic counter on
 * older versions.
 */
package com.myapp.weimilan.ui.view;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewIdGenerator {

	private final static AtomicInteger nextId = new AtomicInteger(1);

	@SuppressLint("NewApi")
	public static int generateId() {
		if (Build.VERSION.SDK_INT < 17) {
			// The compare-and-set loop retries when another thread wins, and it wraps back to 1
			// after 0x00FFFFFF.
			for (;;) {
				final int result = nextId.get();
				int newValue = result + 1;
				if (newValue > 0x00FFFFFF)
					newValue = 1;
				if (nextId.compareAndSet(result, newValue)) {
					return result;
				}
			}
		} else {
			return View.generateViewId();
		}
	}
}
