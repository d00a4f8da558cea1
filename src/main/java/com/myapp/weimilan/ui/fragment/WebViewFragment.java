/*
 * Hosts a page in an X5 WebView inside a fragment and sends product links, and calls from the
 * page's script, to native screens. newInstance stores the url and index, onCreate reads them
 * back, and onCreateView inflates the container before initWebView builds the WebView, since that
 * method needs the container and its progress bar. The user agent carries the logged-in user id
 * after "vmilan=/", or -1 when logged out; in that case a broadcast receiver waits for a login,
 * rewrites the id and reloads. The loadFailed flag is shared between the page callbacks and
 * decides whether the page or an error view is shown.
 */
package com.myapp.weimilan.ui.fragment;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.base.BaseFragment;
import com.myapp.weimilan.base.FragmentVisibilityListener;
import com.myapp.weimilan.service.UserService;
import com.myapp.weimilan.ui.activity.DetailActivity;
import com.myapp.weimilan.ui.activity.OrderPayActivity;
import com.myapp.weimilan.ui.activity.SpecialDetailActivity;
import com.myapp.weimilan.util.MilanLog;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WebViewFragment extends BaseFragment implements FragmentVisibilityListener {
    private static final String KEY_URL = "url";
    private static final String KEY_INDEX = "index";
    /**
     * Root view inflated from fragment_webview; it holds the progress bar and later either the
     * WebView or the error view.
     */
    protected ViewGroup container;
    private Context context;
    private WebView webView;
    private String url;
    private int index;
    private ProgressBar progressBar;
    /**
     * Set by onReceivedError or an error-like title, read by onPageFinished, and cleared again by
     * the reload button.
     */
    private boolean loadFailed;
    private WebReceiver receiver;
    /**
     * Guards registering and unregistering the login receiver so each happens at most once per
     * registration.
     */
    private boolean receiverRegistered;
    /**
     * Marks that onDestroyView has already run once for a logged-out user.
     */
    private boolean exitPending;

    public WebViewFragment() {
    }

    /**
     * Puts the url and index into the arguments bundle so onCreate can read them back when the
     * fragment is created or recreated.
     */
    public static WebViewFragment newInstance(String url, int index) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        bundle.putInt(KEY_INDEX, index);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Must run after container is set, because it looks up progressBar1 in it and adds the WebView
     * to it once a page starts.
     */
    private void initWebView() {
        progressBar = container.findViewById(R.id.progressBar1);
        webView = new WebView(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Only http and https links are examined; any other scheme returns true, so the
                // WebView does not load it.
                if (s.startsWith("http:") || s.startsWith("https:")) {
                    String[] cells = s.split("/|\\.");
                    if (cells[cells.length - 1].equals("html")) {
                        String idStr = cells[cells.length - 2];
                        int id;
                        try {
                            id = Integer.valueOf(idStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                            id = -1;
                        }
                        // A number, including 0, opens DetailActivity and consumes the link; a
                        // parsed value of -1 is treated like a parse failure.
                        if (id != -1) {
                            Intent intent = new Intent(context, DetailActivity.class);
                            intent.putExtra("id", id);
                            startActivity(intent);
                            return true;
                        }
                        // Non-numeric names are loaded into this same WebView instead of leaving
                        // the app.
                        webView.loadUrl(s);
                        return false;

                    } else if (cells[cells.length - 1].equals("jpg")) {
                        String idStr = cells[cells.length - 2];
                        int id;
                        try {
                            id = Integer.valueOf(idStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                            id = -1;
                        }
                        if (id != -1) {
                            Intent intent = new Intent(context, DetailActivity.class);
                            intent.putExtra("id", id);
                            startActivity(intent);
                            return true;
                        }
                        webView.loadUrl(s);
                        return false;

                    } else {
                        int id;
                        try {
                            id = Integer.valueOf(cells[cells.length - 1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                            id = -1;
                        }
                        if (id != -1) {
                            Intent intent = new Intent(context, DetailActivity.class);
                            intent.putExtra("id", id);
                            startActivity(intent);
                            return true;
                        }
                        webView.loadUrl(s);
                        return false;
                    }
                }
                return true;
            }

            @TargetApi(21)
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                String scheme = webResourceRequest.getUrl().getScheme();
                String url = webResourceRequest.getUrl().toString();
                if (scheme.startsWith("http") || scheme.startsWith("https")) {
                    String[] cells = url.split("/|\\.");
                    // There is no jpg case here, so a link ending in ".jpg" reaches the else
                    // branch, fails to parse "jpg" and is loaded in place.
                    if (cells[cells.length - 1].equals("html")) {
                        String idStr = cells[cells.length - 2];
                        int id;
                        try {
                            id = Integer.valueOf(idStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                            id = -1;
                        }
                        if (id != -1) {
                            Intent intent = new Intent(context, DetailActivity.class);
                            intent.putExtra("id", id);
                            startActivity(intent);
                            return true;
                        }
                        webView.loadUrl(url);
                        return false;

                    } else {
                        int id;
                        try {
                            id = Integer.valueOf(cells[cells.length - 1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                            id = -1;
                        }
                        if (id != -1) {
                            Intent intent = new Intent(context, DetailActivity.class);
                            intent.putExtra("id", id);
                            startActivity(intent);
                            return true;
                        }
                        webView.loadUrl(url);
                        return false;
                    }
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Attaches the WebView the first time any page starts; later starts leave it where
                // it is.
                if (WebViewFragment.this.webView.getParent() == null)
                    container.addView(WebViewFragment.this.webView);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // On success, anything already in the container, such as a previous error view, is
                // removed before the WebView is shown.
                if (!loadFailed && (WebViewFragment.this.webView.getParent() == null)) {
                    container.removeAllViews();
                    container.addView(WebViewFragment.this.webView);
                } else if (loadFailed) {
                    container.removeAllViews();
                    // The error view replaces everything, WebView included; onPageStarted adds the
                    // WebView back when the reload begins.
                    View errorView = LayoutInflater.from(context).inflate(R.layout.discover_error, null);
                    errorView.findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reload only happens while a network is available; otherwise the tap
                            // does nothing and loadFailed stays true.
                            if (NetworkUtils.isAvailable(context)) {
                                WebViewFragment.this.webView.loadUrl(url);
                                loadFailed = false;
                            }
                        }
                    });
                    container.addView(errorView);
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                loadFailed = true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // At 100 percent the bar hides; any lower value shows it again with the new
                // progress.
                if (i == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(i);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // A page whose title contains "error", in any letter case, counts as a failed load
                // even without an error callback.
                if (!TextUtils.isEmpty(s) && s.toLowerCase().contains("error")) {
                    loadFailed = true;
                }
            }
        });
        // Clears the cache on every build of the view, so pages are fetched fresh each time the
        // view is created.
        webView.clearCache(true);
        String ua = webView.getSettings().getUserAgentString();
        // The session keeps the user id, with -1 as the default; both 0 and -1 are treated as
        // logged out.
        int id = UserSessionManager.getInstance().getInt("userId", -1);
        MilanLog.logError("chrome id :" + id);
        if (id == 0 || id == -1) {
            // Appends "; vmilan=/-1"; later code replaces the text after the last slash with the
            // real id.
            webView.getSettings().setUserAgentString(ua + "; vmilan=/" + -1);
            if (!receiverRegistered) {
                receiver = new WebReceiver();
                receiverRegistered = true;
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.open.vmilan.WebReceiver");
                // Listens only for the app's own login broadcast; WebReceiver updates the id and
                // reloads when it arrives.
                ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
            }
        } else {
            webView.getSettings().setUserAgentString(ua + "; vmilan=/" + id);
            MilanLog.logError("chrome id :" + id);
        }
        MilanLog.logError("chrome ua :" + webView.getSettings().getUserAgentString());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        //开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        //开启 database storage API 功能
        settings.setDatabaseEnabled(true);
        // Databases and the app cache live in private app directories; the cache is capped at 5 ×
        // 1024 × 1024 = 5,242,880 bytes.
        String cacheDirPath = context.getApplicationContext().getDir("db", Context.MODE_PRIVATE).getPath(); // 数据库位置
        //设置数据库缓存路径
        settings.setDatabasePath(cacheDirPath);
        //开启 Application Caches 功能
        settings.setAppCacheEnabled(true);
        //设置 Application Caches 缓存目录
        settings.setAppCachePath(context.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        //设置 Application Caches 缓存大小
        settings.setAppCacheMaxSize(5 * 1024 * 1024);

        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);

        // 处理滑动冲突
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getRawX and getRawY are absolute screen coordinates of the touch, not distances
                // moved.
                int x = (int) event.getRawX();
                // 禁止父控件拦截事件
                webView.getParent().requestDisallowInterceptTouchEvent(true);
                int y = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // During a move, when the touch point's x is smaller than its y the parent
                        // may take over the gesture; otherwise the WebView keeps it.
                        if (Math.abs(x) < Math.abs(y)) {
                            //父控件对事件不进行拦截
                            webView.getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            webView.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        break;
                    default:
                        break;
                }
                // Returning false lets the WebView still handle the event itself, so scrolling and
                // taps in the page keep working.
                return false;
            }
        });
        // Exposes the public @JavascriptInterface methods of this fragment to page script as
        // WebInterface, for example WebInterface.callHandler(1, "123").
        webView.addJavascriptInterface(this, "WebInterface");
        // Starts the first load; url is null when the fragment was created without arguments.
        webView.loadUrl(url);
    }

    @Override
    public int getIndex() {
        // Returns the tab position supplied to newInstance, as required by
        // FragmentVisibilityListener.
        return index;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is captured once here and used later by the receiver, the page callbacks and
        // the script bridge.
        context = getContext();
        if (getArguments() != null) {
            url = getArguments().getString(KEY_URL);
            index = getArguments().getInt(KEY_INDEX);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored in the field because initWebView and the page callbacks add views to it.
        this.container = (ViewGroup) inflater.inflate(R.layout.fragment_webview, container, false);
        initWebView();
        return this.container;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detach before destroy so the destroyed WebView is no longer in the view tree.
        container.removeView(webView);
        webView.destroy();
        int id = UserSessionManager.getInstance().getInt("userId", -1);
        // For a logged-out user the first destroy only unregisters the receiver and sets
        // exitPending; a later destroy of the same instance also starts the score action.
        // Logged-in users start it on every destroy.
        if (id == 0 || id == -1) {
            if (!exitPending) {
                unregisterWebReceiver();
                exitPending = true;
            } else {
                unregisterWebReceiver();
                UserService.startUserAction(context, id, UserService.TYPE_SCORE);
            }
        } else
            UserService.startUserAction(context, id, UserService.TYPE_SCORE);
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Resumes script timers and page work when the tab becomes visible and pauses them when it
        // is hidden.
        if (isVisible) {
            webView.resumeTimers();
            webView.onResume();
        } else {
            webView.pauseTimers();
            webView.onPause();
        }
    }

    /**
     * Calling it repeatedly is harmless: the flag is cleared before unregistering, so later calls
     * do nothing.
     */
    private void unregisterWebReceiver() {
        if (receiverRegistered) {
            receiverRegistered = false;
            context.unregisterReceiver(receiver);
        }
    }

    @JavascriptInterface
    public void callHandler(int fun, String id) {
        // The id is parsed before the switch, so a non-numeric id throws even for fun 0, which
        // does not use it.
        int cid = Integer.parseInt(id);
        Intent intent;
        switch (fun) {
            case 0:
                // A returned uid of 0 means no user is logged in, and the call ends without
                // changes.
                final int uid = UserSessionManager.getInstance().checkLogin(context);
                if (uid == 0) {
                    break;
                }
                // The bridge runs on the JavaBridge thread, and the WebView may only be used on
                // the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        String ua = webView.getSettings().getUserAgentString();
                        // Keeps the text up to and including the last "/", so "...; vmilan=/-1"
                        // becomes "...; vmilan=/" and the new uid is appended.
                        ua = ua.substring(0, ua.lastIndexOf("/") + 1);
                        webView.getSettings().setUserAgentString(ua + uid);
                        webView.loadUrl(url);
                    }
                });
                break;
            case 1:
                // 1 opens a product detail, 2 a special detail and 3 order payment, each with the
                // parsed id; any other value does nothing.
                intent = new Intent(context, DetailActivity.class);
                intent.putExtra("id", cid);
                startActivity(intent);
                break;
            case 2:
                intent = new Intent(context, SpecialDetailActivity.class);
                intent.putExtra("id", cid);
                startActivity(intent);
                break;
            case 3:
                intent = new Intent(context, OrderPayActivity.class);
                intent.putExtra("id", cid);
                startActivity(intent);
                break;
        }
    }

    /**
     * One-time login listener: after rewriting the id and reloading, it unregisters itself.
     */
    class WebReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the id extra gives 0, which is then written into the user agent.
            int id = intent.getIntExtra("com.open.vmilan.intentservice.extra.Id", 0);

            MilanLog.logError("chrome id :" + id);
            String ua = webView.getSettings().getUserAgentString();
            // Drops the last two characters, which are "-1" from the logged-out suffix set in
            // initWebView, leaving "...; vmilan=/" for the new id.
            ua = ua.substring(0, ua.length() - 2);
            webView.getSettings().setUserAgentString(ua + id);
            MilanLog.logError("chrome id :" + webView.getSettings().getUserAgentString());
            webView.loadUrl(url);
            unregisterWebReceiver();
        }
    }

}
