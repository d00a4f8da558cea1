/*
 * Signs a user in with account and password. login() rejects an empty account or password with a
 * toast, then sends both to the shared ApiRequests instance and reports the outcome through a
 * callback. onCreate colors part of the promotion text and underlines the whole notice text. Both
 * the notice and the back view close the screen.
 */
package com.myapp.weimilan.ui.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.myapp.weimilan.R;
import com.myapp.weimilan.api.ApiRequests;
import com.myapp.weimilan.api.BeanCallback;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.bean.netbean.BaseBean;
import com.myapp.weimilan.bean.netbean.LoginNet;
import com.myapp.weimilan.util.MilanLog;

public class Login4PasswordActivity extends BaseActivity {
	@BindView(R.id.ed_account)
	EditText ed_account;
	@BindView(R.id.ed_password)
	EditText ed_password;
	@BindView(R.id.login_ad)
	TextView login_ad;
	@BindView(R.id.login_notice)
	TextView login_notice;
	/**
	 * One shared request object, fetched when the activity is constructed.
	 */
	private ApiRequests loginApi = ApiRequests.getInstance();

	/**
	 * Both the notice text and the back view simply close this screen.
	 */
	@OnClick({R.id.login_notice, R.id.login_back})
	void change() {
		finish();
	}

	@OnClick(R.id.login)
	void login() {
		String account = ed_account.getText().toString();
		String passwordString = ed_password.getText().toString();
		// The account is checked before the password, so with both empty only the account message
		// is shown.
		if (TextUtils.isEmpty(account)) {
			Toast.makeText(context, "账号不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(passwordString)) {
			Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		// The callback reports a failure as an error number, shown in the toast, or a success with
		// a login type and a result bean.
		loginApi.requestLogin(ed_account.getText().toString(),ed_password.getText().toString(),new BeanCallback() {
			@Override
			public void onFail(int errorNo) {
				MilanLog.logInfo("fail error : "+errorNo);
				Toast.makeText(context, "登录失败 : "+errorNo, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(int loginType,BaseBean o) {
				// Only type 0 is treated as a password login whose bean is a LoginNet; any other
				// type is received without feedback.
				if(loginType == 0){
					LoginNet loginNet = (LoginNet) o;
					MilanLog.logInfo("login success : "+loginNet.LOGIN_USER_RSP.ID);
					Toast.makeText(context, "登录成功！~ID"+loginNet.LOGIN_USER_RSP.ID, Toast.LENGTH_SHORT).show();
				}
			}
		});

	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frag_login4password);
		ButterKnife.bind(this);
		SpannableString spannableString = new SpannableString("登录享好礼");
		// Indices 2 to 5 cover the last three of the five characters, so only that part takes the
		// primary color.
		spannableString.setSpan(

				new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary))
				, 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		login_ad.setText(spannableString);



		// The notice text comes from the layout, so the span uses its actual length and underlines
		// all of it.
		SpannableString spannableString2 = new SpannableString(login_notice.getText());
		spannableString2.setSpan(

				new UnderlineSpan()
				, 0, login_notice.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		login_notice.setText(spannableString2);
	}





	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		// Every menu item is reported as handled; only the up button closes the screen.
		return true;
	}



}
