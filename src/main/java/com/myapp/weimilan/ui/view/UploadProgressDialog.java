/*
 * Shows an AlertDialog whose content is the upload_progress layout with a round numbered progress
 * bar.
 */
package com.myapp.weimilan.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.myapp.weimilan.R;

public class UploadProgressDialog extends AlertDialog {

	private RoundProgressBarWidthNumber progressBar;

	public UploadProgressDialog(Context context) {
		super(context);
	}

	/**
	 * progressBar is only looked up in onCreate, which runs when the dialog is first shown, so
	 * this must not be called before show().
	 */
	public void setProgress(int progress) {
		progressBar.setProgress(progress);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upload_progress);
		progressBar = (RoundProgressBarWidthNumber) findViewById(R.id.progress_bar_1);
	}

	protected UploadProgressDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	protected UploadProgressDialog(Context context, int theme) {
		super(context, theme);
	}

}
