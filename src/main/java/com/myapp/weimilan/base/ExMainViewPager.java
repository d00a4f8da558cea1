/*
 * ViewPager whose finger swiping can be switched off and on. While swiping is off, it neither
 * intercepts nor handles touches, so they pass to its children. Calls to setCurrentItem still
 * change pages. The one-argument setCurrentItem always jumps without animation.
 */
package com.myapp.weimilan.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ExMainViewPager extends ViewPager {
	private boolean scrollEnabled = true;
	
	public ExMainViewPager(Context context) {
		super(context);
	}
	
	public ExMainViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void disableSwipe() {
		scrollEnabled = false;
	}
	
	public void enableSwipe() {
		scrollEnabled = true;
	}
	
	public boolean isSwipeEnabled() {
		return scrollEnabled;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning false here leaves touch events for the pager's children.
		if(scrollEnabled) {
			return super.onInterceptTouchEvent(event);
		} else {
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(!scrollEnabled) {
			return false;
		} else {
			return super.onTouchEvent(event);
		}
	}
	
	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}
	
	@Override
	public void setCurrentItem(int item) {
		// Passing false replaces the default animated page change with an instant jump.
		super.setCurrentItem(item, false);
	}
	
}
