package com.myapp.weimilan.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.adapter.cell.AddressCell;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.bean.Address;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.util.MilanLog;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Address book. Opened with a "type" extra (1 or 2, from checkout) a tap on an address answers
 * RESULT_OK with its int "id"; opened without it the addresses are managed only. Every load
 * rewrites the Realm Address rows, which checkout reads the chosen address from.
 */
public class AddressActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private RVSimpleAdapter adapter;
    private Realm realm;
    private int type;
    private Map<Integer, Address> addresses = new HashMap<>();

    private void loadAddresses() {
        final int userId = UserSessionManager.getInstance().checkLogin(context);
        if (userId == 0) return;
        ApiClient.getInstance().getAddressList(userId, new NetBeanCallback() {
            @Override
            public void onSuccess(int code, BaseBean bean) {
                final List<Address> list = new ArrayList<>();
                if (bean.getData().addresslist != null) {
                    for (com.myapp.weimilan.beanex.netbean.Address item : bean.getData().addresslist) {
                        Address address = new Address();
                        address.setAddressId(item.getAddressId());
                        address.setContact(item.getName());
                        address.setPhone(item.getPhone());
                        address.setAddress(item.getAddress());
                        address.setMark(item.getIs_def());
                        address.setUserId(userId);
                        list.add(address);
                    }
                }
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm transactionRealm) {
                        transactionRealm.delete(Address.class);
                        for (Address address : list) {
                            transactionRealm.copyToRealm(address);
                        }
                    }
                });
                showAddresses(list);
            }

            @Override
            public void onFail(int code) {
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A new adapter per load, so no recycled row still carries the check listener of an address
     * shown before.
     */
    private void showAddresses(List<Address> list) {
        addresses.clear();
        adapter = new RVSimpleAdapter();
        recyclerView.setAdapter(adapter);
        for (Address address : list) {
            addresses.put(address.getAddressId(), address);
            AddressCell cell = new AddressCell(address);
            cell.setListener(addressListener);
            adapter.add(cell);
        }
        if (list.size() == 0) {
            TextView empty = new TextView(context);
            empty.setText("还没有收货地址");
            empty.setGravity(android.view.Gravity.CENTER);
            adapter.showEmpty(empty);
        }
    }

    private AddressCell.OnAddressListener addressListener = new AddressCell.OnAddressListener() {
        @Override
        public void onItemClick(int id) {
            if (type != 0) {
                Intent data = new Intent();
                data.putExtra("id", id);
                setResult(RESULT_OK, data);
                finish();
            } else {
                showForm(addresses.get(id));
            }
        }

        @Override
        public void onDel(final int id, int position) {
            new AlertDialog.Builder(context)
                    .setMessage("确定删除该地址吗?")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ApiClient.getInstance().deleteAddress(id, new NetBeanCallback() {
                                @Override
                                public void onSuccess(int code, BaseBean bean) {
                                    loadAddresses();
                                }

                                @Override
                                public void onFail(int code) {
                                    Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    })
                    .show();
        }

        @Override
        public void onEdit(int id) {
            showForm(addresses.get(id));
        }

        @Override
        public void onChange(CompoundButton buttonView, boolean isChecked) {
            // Only a newly checked address that is not yet the default is sent. Unchecking the
            // default is undone by binding the rows again, posted because this can run inside a
            // bind.
            Address address = addresses.get((int) buttonView.getTag());
            if (address == null) return;
            if (!isChecked && address.getMark() == 1) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
                return;
            }
            if (!isChecked || address.getMark() == 1) return;
            ApiClient.getInstance().setDefaultAddress(address.getAddressId(), new NetBeanCallback() {
                @Override
                public void onSuccess(int code, BaseBean bean) {
                    loadAddresses();
                }

                @Override
                public void onFail(int code) {
                    Toast.makeText(context, "设置失败", Toast.LENGTH_SHORT).show();
                    loadAddresses();
                }
            });
        }
    };

    /**
     * Add form when address is null, edit form otherwise. The address is sent as
     * "province,city,area,detail", the form the address cells split.
     */
    private void showForm(final Address address) {
        View form = LayoutInflater.from(context).inflate(R.layout.dialog_address_form, null);
        final EditText name = (EditText) form.findViewById(R.id.form_name);
        final EditText phone = (EditText) form.findViewById(R.id.form_phone);
        final EditText province = (EditText) form.findViewById(R.id.form_province);
        final EditText city = (EditText) form.findViewById(R.id.form_city);
        final EditText area = (EditText) form.findViewById(R.id.form_area);
        final EditText detail = (EditText) form.findViewById(R.id.form_detail);
        final CheckBox isDefault = (CheckBox) form.findViewById(R.id.form_default);
        if (address != null) {
            name.setText(address.getContact());
            phone.setText(address.getPhone());
            String[] parts = address.getAddress() == null ? new String[0] : address.getAddress().split(",|\\^\\[|\\]");
            EditText[] fields = {province, city, area, detail};
            if (parts.length < 4) {
                detail.setText(address.getAddress());
            } else {
                for (int i = 0; i < 4; i++) {
                    fields[i].setText(parts[i]);
                }
            }
            isDefault.setChecked(address.getMark() == 1);
        }
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(address == null ? "新增收货地址" : "编辑收货地址")
                .setView(form)
                .setNegativeButton("取消", null)
                .setPositiveButton("保存", null)
                .create();
        dialog.show();
        // Set after show so that an incomplete form keeps the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nameText = name.getText().toString().trim();
                String phoneText = phone.getText().toString().trim();
                String[] parts = {province.getText().toString().trim(), city.getText().toString().trim(),
                        area.getText().toString().trim(), detail.getText().toString().trim()};
                if (TextUtils.isEmpty(nameText) || TextUtils.isEmpty(phoneText)) {
                    Toast.makeText(context, "请填写收货人和手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                for (String part : parts) {
                    if (TextUtils.isEmpty(part)) {
                        Toast.makeText(context, "请填写完整地址", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                String text = TextUtils.join(",", parts);
                int def = isDefault.isChecked() ? 1 : 0;
                NetBeanCallback callback = new NetBeanCallback() {
                    @Override
                    public void onSuccess(int code, BaseBean bean) {
                        dialog.dismiss();
                        loadAddresses();
                    }

                    @Override
                    public void onFail(int code) {
                        MilanLog.logError("address save failed: " + code);
                        Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
                    }
                };
                if (address == null) {
                    int userId = UserSessionManager.getInstance().checkLogin(context);
                    if (userId == 0) return;
                    ApiClient.getInstance().addAddress(userId, text, nameText, phoneText, def, callback);
                } else {
                    ApiClient.getInstance().requestUpdateAddress(address.getAddressId(), nameText, phoneText, text, def, callback);
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_book);
        // 1 or 2 when checkout picks an address, 0 when opened to manage them.
        type = getIntent().getIntExtra("type", 0);

        setUpToolbar(type != 0 ? "选择收货地址" : "收货地址");

        recyclerView = (RecyclerView) findViewById(R.id.address_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.address_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showForm(null);
            }
        });
        // Opened before the first load, whose answer writes the rows; closed in onDestroy.
        realm = Realm.getDefaultInstance();
        loadAddresses();
    }

    @Override
    protected void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
