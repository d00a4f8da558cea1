package com.myapp.weimilan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binding mapper with no layouts of its own. Real bindings come from the mapper returned by
 * collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray emptyIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      final int layoutId) {
    // emptyIds has no entries, so get() yields 0 and every layout id ends in the null return.
    if (emptyIds.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    } else {
      return null;
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      final int layoutId) {
    // Null or empty arrays return before views[0] is read.
    if (views == null || views.length == 0) {
      return null;
    }
    if (emptyIds.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    } else {
      return null;
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both map to 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = NameIdHolder.nameToId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 ("_all") is known, and any other id gives null.
    return IdNameHolder.idToName.get(localId);
  }

  private static class NameIdHolder {
    static final HashMap<String, Integer> nameToId = new HashMap<>(0);
  }

  private static class IdNameHolder {
    static final SparseArray<String> idToName = new SparseArray<>(1);
    static {
      idToName.put(0, "_all");
    }
  }
}
