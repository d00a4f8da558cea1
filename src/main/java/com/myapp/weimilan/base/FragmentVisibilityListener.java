package com.myapp.weimilan.base;

/**
 * A page of a pager that knows its own position and is told when it is shown or hidden.
 */
public interface FragmentVisibilityListener {

    int getIndex();

    void onFragmentVisibleChange(boolean isVisible);
}
