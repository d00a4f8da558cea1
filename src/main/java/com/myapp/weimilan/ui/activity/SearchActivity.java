/*
 * Runs the search screen: a keyword box, a flow of hot keywords fetched from the server, and a
 * flow of past searches kept in Realm. Typing a word and confirming opens the result screen.
 * Tapping a tag opens the result screen for its text, or, when the tag carries a redirect URL,
 * opens that URL in a web view. Only hot keywords with a URL are saved to history, and the history
 * flow is rebuilt in every onResume, so an entry saved before leaving shows on return. Realm is
 * opened in onCreate and closed in onDestroy.
 */
package com.myapp.weimilan.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.man.MANPageHitBuilder;
import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.bean.SearchHistory;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.beanex.netbean.DataContainer;
import com.myapp.weimilan.util.StatusBarUtils;
import com.myapp.weimilan.ui.view.FlowGroupView;

import io.realm.Realm;

import java.util.List;

public class SearchActivity extends BaseActivity{

    @BindView(R.id.hot_flow)
    FlowGroupView hot_flow;

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;

    @BindView(R.id.tool_top)
    View tool_top;

    @BindView(R.id.key_word)
    EditText key_word;

    @BindView(R.id.history_flow)
    FlowGroupView history_flow;

    private Realm realm;

    /**
     * Page number sent with each keyword page request; it is only set here, so every request sends
     * 1.
     */
    private int pageIndex = 1;

    private long resumeTime;

    /**
     * Clears the history flow first so repeated onResume calls do not stack duplicate tags, then
     * adds one grey tag per stored entry in the order Realm returns them.
     */
    private void loadSearchHistory(){
        history_flow.clearViews();
        List<SearchHistory> history = realm.where(SearchHistory.class).findAll();
        if(history == null || history.size() == 0) return;
        for(SearchHistory searchHistory : history){

            final TextView textView = new TextView(this);
            LinearLayout.LayoutParams layoutParams
                    = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);
            textView.setText(searchHistory.getName());
            // The stored URL travels as the view's tag, and the click handler reads it back to
            // pick the target screen.
            textView.setTag(searchHistory.getUrl());

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null tag becomes an empty string. An empty URL or "#" opens the result
                    // screen with the tag text as "name", and anything else opens the web view at
                    // that URL; for example, an entry stored with URL "#" opens
                    // SearchResultActivity.
                    String redirectUrl = view.getTag() == null?"":(String)view.getTag();
                    String keyWord = ((TextView)view).getText().toString();
                    if (TextUtils.isEmpty(redirectUrl) || redirectUrl.equals("#")) {
                        Intent intent = new Intent(context,SearchResultActivity.class);
                        intent.putExtra("name",keyWord);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(context,WebViewActivity.class);
                        intent.putExtra("url",redirectUrl);
                        startActivity(intent);
                    }
                }
            });
            textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gray));
            textView.setTextColor(getResources().getColor(R.color.color_3));
            // Padding and margins are in pixels, while setTextSize(14) is in scaled pixels. The
            // margins are set after setLayoutParams and still apply, because the same params
            // object is attached to the view.
            textView.setPadding(43,10,43,10);
            layoutParams.leftMargin = 20;
            layoutParams.topMargin = 20;
            textView.setTextSize(14);
            history_flow.addView(textView);
        }
    }

    private void loadHotKeywords(){
        ApiClient.getInstance().getKeywords(new NetBeanCallback() {
            @Override
            public void onSuccess(int Num, BaseBean bean) {
                // Each success appends to hot_flow without clearing it, and the request runs once
                // per onCreate; a failed request leaves the flow empty.
                for(final DataContainer.Keyword keywords : bean.getData().keywordslist){
                    final TextView textView = new TextView(context);
                    LinearLayout.LayoutParams layoutParams
                            = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = 20;
                    layoutParams.topMargin = 20;
                    textView.setLayoutParams(layoutParams);
                    textView.setTag(keywords.getRedirectUrl());
                    textView.setText(keywords.getKeyword());
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String redirectUrl = view.getTag() == null?"":(String)view.getTag();
                            String keyWord = ((TextView)view).getText().toString();
                            if (TextUtils.isEmpty(redirectUrl) || redirectUrl.equals("#")) {
                                Intent intent = new Intent(context,SearchResultActivity.class);
                                intent.putExtra("name",keyWord);
                                startActivity(intent);
                            }else{

                                Intent intent = new Intent(context,WebViewActivity.class);

                                int userId = UserSessionManager.getInstance().getInt("userId",0);
                                // Reports the opened keyword page to the server; with a null
                                // callback, its outcome is not handled.
                                ApiClient.getInstance().requestKeywordPage(pageIndex,
                                        userId,keyWord,null);
                                intent.putExtra("url",redirectUrl);

                                startActivity(intent);

                                // History is keyed by name: a keyword is stored only when no entry
                                // has that name, so a repeat keeps the URL saved first.
                                List<SearchHistory> history = realm.where(SearchHistory.class).equalTo("name", keyWord).findAll();
                                if(history.size()==0){
                                    realm.executeTransaction(transactionRealm -> {
                                        SearchHistory searchHistory = transactionRealm.createObject(SearchHistory.class);
                                        searchHistory.setName(keyWord);
                                        searchHistory.setUrl(redirectUrl);
                                    });
                                }
                            }
                        }
                    });

                    textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gray));
                    textView.setTextColor(getResources().getColor(R.color.color_3));
                    textView.setPadding(43,10,43,10);
                    textView.setTextSize(14);
                    hot_flow.addView(textView);
                }
            }

            @Override
            public void onFail(int errnum) {

            }
        });
    }

    @OnClick(R.id.clear_history)
    void clearHistory(){
        history_flow.clearViews();
        // Removes every SearchHistory row, so the next onResume rebuild also shows none.
        realm.executeTransaction(transactionRealm -> transactionRealm.delete(SearchHistory.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle instance) {
        super.onCreate(instance);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        setSupportActionBar(tool_bar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // From Lollipop on, the layout is drawn under a transparent status bar, and these
            // flags make content start at the top of the screen.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        // The tool_top spacer gets the status bar's height so the toolbar sits below the bar
        // rather than under it; this runs on every API level.
        ViewGroup.LayoutParams layoutParams = tool_top.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this);
        tool_top.setLayoutParams(layoutParams);

        StatusBarUtils.setStatusBarMode(true,this);

        key_word.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // Editor actions that come with no key event come from the keyboard's action
                // button, so they search straight away.
                if (keyEvent == null ) {
                    search();
                    return true;
                }else if (actionId != EditorInfo.IME_ACTION_SEND && keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER ) {
                    return false;
                } else if (keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    return true;
                }
                search();
                return true;
            }
        });

        // Must be open before onResume, whose loadSearchHistory queries it, and before any hot
        // keyword tap writes history.
        realm = Realm.getDefaultInstance();

        loadHotKeywords();
    }

    @Override
    protected void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    @OnClick(R.id.search_sure)
    void search(){
        // An empty entry only shows a toast. Otherwise the box is cleared and the result screen
        // opens with the word as "name"; this path saves nothing to history.
        String keyWord  = key_word.getText().toString();
        if(TextUtils.isEmpty(keyWord)){
            Toast.makeText(context,"请输入关键字",Toast.LENGTH_SHORT).show();
            return;
        }
        key_word.setText("");
        {
            Intent intent = new Intent(context,SearchResultActivity.class);
            intent.putExtra("name",keyWord);
            startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so no item falls through to the default menu handling; only
        // home finishes the activity.
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();


        MANPageHitBuilder pageHitBuilder = new MANPageHitBuilder("搜索");
        pageHitBuilder.setReferPage("");
        pageHitBuilder.setDurationOnPage(System.currentTimeMillis()-resumeTime);
        com.alibaba.sdk.android.man.MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(pageHitBuilder.build());
    }

    @Override
    protected void onResume() {
        super.onResume();

        loadSearchHistory();
        // Stamped after the history reload; onPause subtracts it to report the time spent on the
        // page.
        resumeTime = System.currentTimeMillis();
    }
}
