package com.myapp.weimilan.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The flow layout under the name the search screen uses, with clearViews for removeAllViews.
 */
public class FlowGroupView extends FlowLayout {

    public FlowGroupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void clearViews() {
        removeAllViews();
    }
}
