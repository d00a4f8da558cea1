/*
 * Declares the view side of a picker screen: a result callback that receives a JoinPresenter, plus
 * methods to set item text, pick a request mode, show tips, report selected files and launch
 * activities for results.
 */
package com.myapp.weimilan.callback;

import android.content.Context;
import android.content.Intent;

import com.myapp.weimilan.join.JoinPresenter;

import java.io.File;
import java.util.List;

public interface PickerView extends ResultCallback<JoinPresenter> {
     void setItem(int index, String conten);

     String getType();

     void setRequestMode(int index);

     Object getData();
     void showTip(String content, int position);

    List<File> getSelectedFiles();

    void startActivityForResult(Intent intent, int requestCode);

    Context getContext();
}
