/*
 * Shows one dialog at a time for binding a phone number to the logged-in user, tied to the
 * activity lifecycle. The dialog, its handler, the resend countdown and the dismiss listener live
 * in static fields shared with a single helper instance. The activity calls that instance back to
 * re-show the dialog on resume and to dismiss it on finish. Requesting a code sends an SMS and
 * starts a 60-second resend countdown. Confirming logs in with phone and code, stores the phone in
 * the local Realm UserInfo and closes the dialog, and dismissal clears the static state, which
 * stops any running countdown.
 */
package com.myapp.weimilan.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.bean.UserInfo;
import com.myapp.weimilan.beanex.netbean.BaseBean;

import io.realm.Realm;

/**
 * 绑定手机号码
 */

public class BindPhoneHelper implements UserSessionManager.ActivityFinishListener, BaseActivity.ResumeListener{
    /**
     * Static, so the countdown is shared by every dialog. It is reset to 0 when a countdown starts
     * and when it reaches 60.
     */
    private static int countdownSeconds;//倒计时时间
    /**
     * Only the latest dialog is kept; each showBindDialog call replaces it and dismissal sets it
     * to null.
     */
    private static com.myapp.weimilan.ui.view.BindPhoneDialog bindDialog;
    /**
     * Notified once on dismissal and then cleared, so a listener must be set again before every
     * dialog.
     */
    private static DismissListener dismissListener;

    /**
     * Identifies the current dialog: each showBindDialog creates a new handler and dismissal nulls
     * it. Callbacks that captured an older handler see a mismatch and stop.
     */
    private static Handler handler;

    /**
     * Exposes the shared instance so an activity can register it for onResume calls.
     */
    public static BaseActivity.ResumeListener getCallback()
    {
        return instance;

    }
    public static void setListener(DismissListener l)
    {
        dismissListener = l;
    }

    private static BindPhoneHelper instance = new BindPhoneHelper();


    public static  void showBindDialog(final BaseActivity activity)
    {
        // Bound to the activity's main looper so the countdown runnable can update the button
        // views.
        handler = new Handler(activity.getMainLooper());
        final Handler dialogHandler = handler;
        bindDialog = new com.myapp.weimilan.ui.view.BindPhoneDialog(activity)
                .init()
                .setCancelOutside(false)
                .setGetCodeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        String phone = (String)view.getTag(R.id.ed_bind_phone);
                        String androidId = Settings.System.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
                        // The answer arrives later, when the dialog may already be gone or
                        // replaced, hence the handler check in onSuccess.
                        ApiClient.getInstance().requestVerifyPhone(phone, androidId, new NetBeanCallback() {
                            @Override
                            public void onFail( int code) {
                                Toast.makeText(activity,"验证码错误！~",Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess( int code, BaseBean android) {
                                Toast.makeText(activity,"短信发送成功！~ID",Toast.LENGTH_SHORT).show();
                                if(handler != dialogHandler)
                                    return;
                                final TextView view1 = (TextView)view;
                                view1.setEnabled(false);
                                // Countdown trace: the first tick, 1 second later, raises the
                                // count to 1 and shows 59, and the 60th tick shows 0. The 61st
                                // tick sees 60, re-enables the button, restores its text and
                                // schedules nothing more.
                                countdownSeconds = 0;
                                dialogHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(handler != dialogHandler)
                                            return;
                                        if(countdownSeconds >= 60)
                                        {
                                            view1.setEnabled(true);
                                            countdownSeconds = 0;
                                            view1.setText("获取验证码");
                                            return;
                                        }
                                        countdownSeconds++;
                                        view1.setText("重新发送("+(60-countdownSeconds) +")");
                                        if(handler != null)
                                            handler.postDelayed(this,1000);
                                    }
                                },1000);
                            }
                        });

                    }
                })
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String phone = (String) v.getTag(R.id.ed_bind_phone);
                        String code = (String) v.getTag(R.id.ed_code);
                        UserSessionManager.getInstance().checkLogin(activity);
                        // Disabled for the duration of the request and enabled again when it answers.
                        v.setEnabled(false);
                        ApiClient.getInstance().requestOpenIdLogin(phone, code, new NetBeanCallback() {
                            @Override
                            public void onFail( int code) {
                                Toast.makeText(activity,"验证码错误！~",Toast.LENGTH_SHORT).show();
                                v.setEnabled(true);
                            }

                            @Override
                            public void onSuccess( int code, BaseBean android) {
                                Toast.makeText(activity,"绑定成功！~",Toast.LENGTH_SHORT).show();
                                // checkLogin returns the user id whose stored UserInfo row gets
                                // the new phone number inside a Realm transaction; the Realm
                                // instance is closed right after.
                                int userId = UserSessionManager.getInstance().checkLogin(activity);
                                Realm realm = Realm.getDefaultInstance();
                                realm.executeTransaction(r -> realm.where(UserInfo.class).equalTo("userId", userId).findFirst().setPhone(phone));
                                realm.close();
                                v.setEnabled(true);
                                if(bindDialog != null)
                                    bindDialog.dismissDialog();
                            }
                        });
                    }
                });
            bindDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The resume listener is removed and the callback fired only when a dismiss
                    // listener was set; the dialog and handler are cleared in every case.
                    if(dismissListener != null) {

                        activity.removeListener(instance);
                        dismissListener.onDismiss();
                        dismissListener = null;
                    }
                    bindDialog = null;
                    // Nulling the handler makes pending countdown ticks return without changing
                    // the button.
                    handler = null;

                }
            });
            // If the activity is not resumed, the dialog is created but not shown; onResume shows
            // it later.
            if(activity.isResume())
            {
                bindDialog.showDialog();
            }
    }
    public interface DismissListener{

        public void onDismiss();
    }
    @Override
    public void onActivityFinish(Activity activity) {
        // Closing the dialog here runs the dismiss listener above, which clears the shared state.
        if(bindDialog != null)
        {
            bindDialog.dismissDialog();
        }
    }

    @Override
    public void onResume() {
        // Shows the stored dialog again whenever the registered activity resumes.
        if(bindDialog != null)
        {
            bindDialog.showDialog();
        }
    }
}
