/*
 * Finds the search screen's views under a root view and stores them in the activity's fields. It
 * routes taps on the confirm button to search() and taps on the clear button to clearHistory().
 * The one-argument constructor uses the decor view, so the content view must be set first;
 * unbind() undoes this once and throws if called again.
 */
package com.myapp.weimilan.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.weimilan.R;
import com.myapp.weimilan.ui.view.FlowGroupView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * The two buttons have no activity fields, so these references are the only way unbind() can
   * reach them to detach their listeners.
   */
  private View searchSureView;

  private View clearHistoryView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    target.history_flow = Utils.findRequiredViewAsType(source, R.id.history_flow, "field 'history_flow'", FlowGroupView.class);
    target.hot_flow = Utils.findRequiredViewAsType(source, R.id.hot_flow, "field 'hot_flow'", FlowGroupView.class);
    target.key_word = Utils.findRequiredViewAsType(source, R.id.key_word, "field 'key_word'", EditText.class);
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.tool_top = Utils.findRequiredView(source, R.id.tool_top, "field 'tool_top'");
    View view;
    // Both buttons are required, so a layout without either id throws here rather than leaving a
    // dead button.
    view = Utils.findRequiredView(source, R.id.search_sure, "method 'search'");
    searchSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_history, "method 'clearHistory'");
    clearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearHistory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind() throw at the check above.
    this.target = null;

    target.history_flow = null;
    target.hot_flow = null;
    target.key_word = null;
    target.tool_bar = null;
    target.tool_top = null;

    searchSureView.setOnClickListener(null);
    searchSureView = null;
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
  }
}
