/*
 * Shows the logged-in user's balance from the local Realm store and opens the charge and
 * charge-history screens. When the screen resumes, or when the charge screen returns RESULT_OK, it
 * looks up the user's record by id. If the record is found it shows the balance; otherwise it
 * starts UserService with the id and the user-info type. The Realm instance is opened in onCreate
 * and closed in onDestroy, and every lookup in between depends on it.
 */
package com.myapp.weimilan.ui.charge;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.bean.UserInfo;
import com.myapp.weimilan.service.UserService;
import com.myapp.weimilan.ui.charge.view.ChargeActivity;
import com.myapp.weimilan.ui.charge.view.ChargeHistoryActivity;

import io.realm.Realm;

public class ChargeDetailActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.tv_balance_value)
    TextView mTv_balance;
    /**
     * Opened in onCreate and closed in onDestroy, so queries are only valid between those two
     * calls.
     */
    private Realm realm;

    @OnClick(R.id.container_charge)
    void charge()
    {
        Intent intent = new Intent(this, ChargeActivity.class);
        // Request code 153 is never compared in onActivityResult; only the result code decides
        // whether the balance is reloaded.
        startActivityForResult(intent, 153);
    }

    @OnClick(R.id.container_charge_history)
    void openChargeHistory()
    {
        Intent intent = new Intent(this, ChargeHistoryActivity.class);
        startActivity(intent);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if(resultCode == RESULT_OK)
        {
            // 0 is the default when no id is stored; the method then returns and leaves the
            // balance text unchanged.
            final int userId=UserSessionManager.getInstance().getInt("userId", 0);
            if (userId == 0) { return ; }
            UserInfo userInfo = realm.where(UserInfo.class).equalTo("userId", userId).findFirst();
            // A missing or no-longer-valid record is not shown; the id is passed to UserService
            // instead, and the text keeps its old value until a later lookup finds a record.
            if(userInfo == null || !userInfo.isValid()) {
                Intent intent2 = new Intent(context, UserService.class);
                intent2.putExtra("com.open.vmilan.intentservice.extra.Id", userId);
                intent2.putExtra("com.open.vmilan.intentservice.extra.type", UserService.TYPE_USER_INFO);
                startService(intent2);
            }else{
                // Appending "" turns the balance into its string form for the TextView.
                mTv_balance.setText(userInfo.getBalance() + "");
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_detail);
        ButterKnife.bind(this);
        setSupportActionBar(mToolBar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // Opened after binding; onResume always follows onCreate, so realm is set before its first
        // query.
        realm = Realm.getDefaultInstance();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            // The toolbar's up arrow finishes this screen rather than navigating to a parent.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the lookup from onActivityResult on every resume, including the first one after
        // onCreate, so the balance is refreshed whenever the screen comes back into view.
        final int userId=UserSessionManager.getInstance().getInt("userId", 0);
        if (userId == 0) { return ; }
        UserInfo userInfo = realm.where(UserInfo.class).equalTo("userId", userId).findFirst();
        if(userInfo == null || !userInfo.isValid()) {
            Intent intent2 = new Intent(context, UserService.class);
            intent2.putExtra("com.open.vmilan.intentservice.extra.Id", userId);
            intent2.putExtra("com.open.vmilan.intentservice.extra.type", UserService.TYPE_USER_INFO);
            startService(intent2);
        } else mTv_balance.setText(userInfo.getBalance() + "");
    }

    @Override
    protected void onDestroy() {
        // The null check handles the case where realm was never opened.
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }
}
