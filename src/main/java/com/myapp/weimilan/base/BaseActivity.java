/*
 * Base activity for the app's screens. onCreate registers the activity with UserSessionManager,
 * starts push, and opens customer service when launched from a service notification. onDestroy
 * deregisters it. Back closes the screen, but on the last remaining activity a second press is
 * needed to exit. Registered ResumeListeners are called on every onResume. setUpToolbar and
 * setUpDetailToolbar must be called after the content view is set, because they look up views in
 * it.
 */
package com.myapp.weimilan.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.util.MilanLog;
import com.myapp.weimilan.util.StatusBarUtils;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity {
    public Context context;
    public static final int FINISH_APP = -1024;
    /**
     * Set by the first back press on the last activity and cleared 2000 ms later; a second press
     * while it is set exits.
     */
    private boolean exitPending = false;
    /**
     * True between onResume and onPause, read through isResume.
     */
    private boolean resumed = false;
    /**
     * Listeners are kept until removeListener; null entries are skipped when notifying.
     */
    private List<ResumeListener> listeners = new ArrayList<>();

    /**
     * 处理消息
     */
    private void handleNotifyIntent(){
        // This extra marks a launch from a customer-service notification.
        if(getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")){
            openConsultService("","");
            // Replacing the intent drops the extra, so a later check of getIntent does not open
            // the service again.
            setIntent(new Intent());
        }
    }

    /**
     * 在线客服
     */
    protected void openConsultService(String url, String title) {
        ConsultSource source = new ConsultSource(url, "米兰-android", "custom information string");
        Unicorn.openServiceActivity(context, title, source);
    }

    public void addListener(ResumeListener listener) {
        listeners.add(listener);
    }

    public boolean isResume() {
        return resumed;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // context is assigned first because the push callbacks and openConsultService use it.
        context = this;
        UserSessionManager.pushActivity(this);
        super.onCreate(savedInstanceState);

        PushAgent.getInstance(context).onAppStart();
        // On success, onAppStart is posted again through a Handler on the looper of the thread
        // running onSuccess. A failure is only logged.
        PushAgent.getInstance(context).enable(new IUmengCallback() {
            @Override
            public void onSuccess() {
                MilanLog.logDebug("check Push is ok?");
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        PushAgent.getInstance(context).onAppStart();
                    }
                });
            }

            @Override
            public void onFailure(String s, String s1) {
                MilanLog.logDebug("check Push is ok??");
            }
        });

        handleNotifyIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deregistering here keeps isOnlyOneActivity in step with the activities still alive.
        UserSessionManager.popActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // With other activities still open, back only finishes this one.
                if (!UserSessionManager.isOnlyOneActivity()) {
                    finish();
                } else {
                    // Example: a press at 0 ms shows the toast and sets the flag. A press at 1500
                    // ms finishes. A press at 2500 ms finds the flag cleared and shows the toast
                    // again.
                    if (!exitPending) {
                        Toast.makeText(context, "双击返回键退出", Toast.LENGTH_SHORT).show();
                        exitPending = true;

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                exitPending = false;
                            }
                        }, 2000);
                    } else {
                        finish();
                    }
                }
                // Back is always consumed here, so the default back handling never runs.
                return true;
        }

        // Other keys keep the default behaviour.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is stored first so that handleNotifyIntent reads its extras rather than
        // the old ones.
        setIntent(intent);
        handleNotifyIntent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Listeners are called in the order they were added.
        if (listeners.size() > 0) {
            for (ResumeListener listener : listeners) {
                if (listener != null) {
                    listener.onResume();
                }
            }
        }
    }

    /**
     * The screen's R.id.tool_bar becomes the action bar, with the Up arrow and no title of its own,
     * under a transparent status bar with dark icons; R.id.tool_top takes the status bar's height.
     * A title other than null goes into R.id.title.
     */
    protected void setUpToolbar(String title) {
        setSupportActionBar((Toolbar) findViewById(R.id.tool_bar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Clearing the translucent flag and laying out fullscreen lets the content draw under
            // a status bar painted transparent.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        View tool_top = findViewById(R.id.tool_top);
        ViewGroup.LayoutParams params = tool_top.getLayoutParams();
        // Because content now starts at the top of the screen, tool_top is given the status bar's
        // height so the toolbar sits below the status bar.
        params.height = StatusBarUtils.getStatusBarHeight(this);
        tool_top.setLayoutParams(params);
        StatusBarUtils.setStatusBarMode(true, this);
        if (title != null) {
            ((TextView) findViewById(R.id.title)).setText(title);
        }
    }

    /**
     * The list screens' bar: toolbar_detail, white, in the layout's toolbar_container, under a
     * shown tool_top; then as setUpToolbar.
     */
    protected void setUpDetailToolbar(String title) {
        // The inflated bar gets a white background before it is added to the container.
        View toolbar = LayoutInflater.from(this).inflate(R.layout.toolbar_detail, null);
        toolbar.findViewById(R.id.tool_bar).setBackgroundColor(getResources().getColor(R.color.white));
        ((FrameLayout) findViewById(R.id.toolbar_container)).addView(toolbar);
        findViewById(R.id.tool_top).setVisibility(View.VISIBLE);
        // setUpToolbar runs last, because its findViewById calls must find the tool_bar and title
        // just added.
        setUpToolbar(title);
    }

    public void removeListener(ResumeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Implemented by objects that want to be called each time the activity resumes.
     */
    public interface ResumeListener {
        void onResume();
    }

}
