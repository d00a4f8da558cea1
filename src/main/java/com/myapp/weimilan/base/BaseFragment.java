package com.myapp.weimilan.base;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base of the page fragments. Subclasses inflate into rootView in onCreateView and keep it across
 * view re-creation.
 */
public class BaseFragment extends Fragment {
    protected View rootView;
    private boolean hintBeforeView;

    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * Called when the page is shown or hidden: by the pager through setUserVisibleHint, and by a
     * host that forwards its own visibility.
     */
    public void onFragmentVisibleChange(boolean isVisible) {

    }

    /**
     * Before the view exists there is nothing to show or hide, so the hint is only stored, and a
     * shown page is told when it resumes with its view.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (rootView != null) {
            onFragmentVisibleChange(isVisibleToUser);
        } else {
            hintBeforeView = isVisibleToUser;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hintBeforeView && rootView != null) {
            hintBeforeView = false;
            onFragmentVisibleChange(true);
        }
    }
}
