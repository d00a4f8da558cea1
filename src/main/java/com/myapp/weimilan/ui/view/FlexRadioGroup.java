/*
 * Gives a FlexboxLayout single-selection radio behavior, with checkedId holding the selected
 * button id or -1 for none. A hierarchy listener attaches a shared checked-change handler to each
 * RadioButton child as it is added and detaches it on removal, giving id-less children a generated
 * id. check, addView and that handler uncheck the previous button and then report the new id
 * through setCheckedId. suppressCallback keeps those internal uncheck calls from re-entering the
 * handler.
 */
package com.myapp.weimilan.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.IdRes;

import com.google.android.flexbox.FlexboxLayout;

public class FlexRadioGroup extends FlexboxLayout {
    private int checkedId = -1;
    private CheckedCallback checkedCallback;
    private CheckedChangeHandler checkedChangeListener;
    private HierarchyHandler hierarchyHandler;
    private boolean suppressCallback = false;

    public FlexRadioGroup(Context context) {
        super(context); initListeners();
    }

    public FlexRadioGroup(Context context, AttributeSet attr) {
        super(context, attr); initListeners();
    }

    private void initListeners() {
        checkedChangeListener = new CheckedChangeHandler();
        super.setOnHierarchyChangeListener(hierarchyHandler = new HierarchyHandler());
    }

    /**
     * Does nothing when no RadioButton with that id is under this group.
     */
    private void setButtonChecked(int radioId, boolean checked) {
        View radio = findViewById(radioId);
        if (null != radio && radio instanceof RadioButton)
            ((RadioButton) radio).setChecked(checked);
    }

    private void setCheckedId(@IdRes int selectedId) {
        checkedId = selectedId;
        if (null != checkedCallback)
            checkedCallback.onCheckedChanged(checkedId);
    }

    /**
     * Set the selection to the radio button whose identifier is passed in
     * argument.
     * @param id Identifier of the radio button to select or -1 to clear
     * selection.
     */
    public void check(@IdRes int id) {
        // Re-checking the current button is a no-op, but check(-1) always proceeds, clearing any
        // selection and reporting -1 to the callback.
        if (id != -1 && id == checkedId)
            return;
        if (checkedId != -1)
            setButtonChecked(checkedId, false);
        if (id != -1)
            setButtonChecked(id, true);
        setCheckedId(id);
    }

    /**
     * Remove 'checked' on the currently selected radio element, if any.
     */
    public void clearCheck() {
        check(-1);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // A child that is added already checked becomes the selection before it is attached. The
        // old button is unchecked under suppressCallback and the new id is reported directly,
        // because the change handler is installed only later, in super.addView, through the
        // hierarchy listener.
        if (child instanceof RadioButton) {
            RadioButton button = (RadioButton) child;
            if (button.isChecked()) {
                // The button needs an id so it can be found and reported, so id-less buttons get a
                // generated one.
                if (button.getId() == View.NO_ID)
                    button.setId(ViewIdGenerator.generateId());
                suppressCallback = true;
                if (checkedId != -1)
                    setButtonChecked(checkedId, false);
                suppressCallback = false;
                setCheckedId(button.getId());
            }
        }

        super.addView(child, index, params);
    }

    @IdRes
    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void setOnCheckedChangeListener(CheckedCallback checkedCallback) {
        this.checkedCallback = checkedCallback;
    }

    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        // The internal handler stays installed; an outside listener only receives calls forwarded
        // after the group's own handling.
        hierarchyHandler.delegate = listener;
    }

    /**
     * Interface definition for a callback to be invoked when the checked
     * RadioButton changed in this group.
     */
    public interface CheckedCallback {
        /**
         * Called when the checked radio button has changed. When the
         * selection is cleared, checkedId is {@code -1}.
         *
         * @param checkedId the unique identifier of the newly checked radio button
         */
        void onCheckedChanged(@IdRes int checkedId);
    }


    private class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Uncheck events, and events caused by the group's own uncheck calls, are ignored, so
            // only a button becoming checked changes the selection.
            if (suppressCallback || !isChecked)
                return;
            // unchecking the previous button must not re-enter this handler
            suppressCallback = true;
            if (checkedId != -1)
                setButtonChecked(checkedId, false);
            suppressCallback = false;
            setCheckedId(buttonView.getId());
        }
    }

    private class HierarchyHandler implements ViewGroup.OnHierarchyChangeListener {
        private ViewGroup.OnHierarchyChangeListener delegate;

        @Override
        public void onChildViewAdded(View parent, View child) {
            if (parent == FlexRadioGroup.this && child instanceof RadioButton) {
                if (child.getId() == View.NO_ID)
                    child.setId(ViewIdGenerator.generateId());
                ((RadioButton) child).setOnCheckedChangeListener(checkedChangeListener);
            }
            if (null != delegate)
                delegate.onChildViewAdded(parent, child);
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            // Detaching the handler stops a removed button from changing this group's selection.
            if (parent == FlexRadioGroup.this && child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(null);
            }
            if (null != delegate)
                delegate.onChildViewRemoved(parent, child);
        }
    }
}
