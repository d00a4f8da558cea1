/*
 * Builds the store-join form: it collects typed details, a person-or-enterprise choice and up to
 * three photos, then passes them to a JoinPresenter. Tapping a photo slot opens a bottom popup to
 * take or pick a picture, and the slot's view id travels to the presenter and comes back through
 * setItem, which shows the image and stores its path as a tag. getSelectedFiles and getData later
 * read those tags and the text fields when the save menu item calls submit. The presenter arrives
 * through onResult and must be set before any photo action, activity result or submit. The
 * enterprise choice shows the certificate slot and the person choice hides it.
 */
package com.myapp.weimilan.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.bean.JoinInfo;
import com.myapp.weimilan.callback.PickerView;
import com.myapp.weimilan.join.JoinPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 入驻店铺页面
 */
public class JoinFragment extends Fragment implements PickerView {

    /**
     * This is non-null only while the picker popup is showing, and the dismiss listener resets it
     * to null.
     */
    private PopupWindow popupWindow;

    @BindView(R.id.radio_store_type)
    RadioGroup radioGroup;
    @BindView(R.id.radio_store_type_person)
    RadioButton radio_person;
    @BindView(R.id.radio_store_type_enterprise)
    RadioButton radio_enterprise;
    @BindView(R.id.img_join_upload_nation)
    ImageView image_nation;
    @BindView(R.id.img_join_upload_cert)
    ImageView image_cert;
    @BindView(R.id.img_join_upload_head)
    ImageView image_head;
    @BindView(R.id.et_username)
    EditText mEditText_join_name;
    @BindView(R.id.et_phone)
    EditText mEditText_join_phone;
    @BindView(R.id.et_store_name)
    EditText mEditText_join_store_name;
    @BindView(R.id.et_address)
    EditText mEditText_join_address;
    @BindView(R.id.et_email)
    EditText mEditText_join_email;
    @BindView(R.id.et_sell_for)
    EditText mEditText_join_sell_for;

    private JoinPresenter presenter;

    /**
     * The arguments bundle is empty, so the fragment carries no starting state.
     */
    public static JoinFragment newInstance() {
        Bundle args = new Bundle();
        JoinFragment fragment = new JoinFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showTip(String content, int time) {
        Toast.makeText(getContext(),content,time).show();
    }

    @OnClick({R.id.img_join_upload_head, R.id.img_join_upload_nation, R.id.img_join_upload_cert})
    void addFile(View view){
        int id = view.getId();
        // While a popup is already open, further taps are ignored, so only one picker can exist at
        // a time.
        if (popupWindow != null){
            return;
        }
        View mPopView = LayoutInflater.from(getContext()).inflate(R.layout.popu_photo,null);
        mPopView.findViewById(R.id.picture_selector_take_photo_btn).setOnClickListener(view1 -> {
            takePhoto(id,view1);
        });
        mPopView.findViewById(R.id.picture_selector_pick_picture_btn).setOnClickListener(view1 -> {
            pickPhoto(id,view1);
        });
        mPopView.findViewById(R.id.picture_selector_cancel_btn).setOnClickListener(view1 -> {
            cancelPhoto(view1);
        });
        popupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // A background drawable together with focusability lets the popup react to the back key
        // and to touches outside it.
        popupWindow.setBackgroundDrawable(new PaintDrawable());
        // Every way of closing the popup, whether take, pick or cancel, goes through dismiss and
        // so ends in resetWindowAlpha.
        popupWindow.setOnDismissListener(() -> {
            resetWindowAlpha();
        });
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void takePhoto(int type, View v) {
        // The popup is dismissed before the presenter starts the camera, so its dismiss handling
        // runs first.
        popupWindow.dismiss();
        presenter.takePhoto(type);
    }
    private void pickPhoto(int type, View v) {
        popupWindow.dismiss();
        presenter.pickPhotos(type);
    }
    private void cancelPhoto(View v) {
        popupWindow.dismiss();
    }
    private void resetWindowAlpha() {
        // This restores full window opacity, clears the dim-behind flag and frees the popup slot
        // for the next tap.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
        popupWindow = null;
    }

    @Override
    public void setItem(int type, String imgPath) {
        File file = new File(imgPath);
        Uri imgUri = Uri.fromFile(file);

        switch (type){
            default:break;
            case R.id.img_join_upload_head:{
                //设置
                Glide.with(this).load(imgPath).into(image_head);
                image_head.setTag(R.id.img,imgPath);
                break;
            }
            case R.id.img_join_upload_nation:{
                Glide.with(this).load(imgPath).into(image_nation);
                image_nation.setTag(R.id.img,imgPath);
                break;
            }
            case R.id.img_join_upload_cert: {
                Glide.with(this).load(imgPath).into(image_cert);
                image_cert.setTag(R.id.img,imgPath);
                break;
            }
        }
    }

    @Override
    public List<File> getSelectedFiles() {
        List<File> files = new ArrayList<>();
        if (image_head.getTag(R.id.img) != null && image_nation.getTag(R.id.img) != null){
            String imgHead = (String) image_head.getTag(R.id.img);
            String imgNation = (String) image_nation.getTag(R.id.img);
            File file1 = new File(imgHead);
            if (file1.exists()){
                files.add(file1);
            }

            File file2 = new File(imgNation);
            if (file2.exists()){
                files.add(file2);
            }
            if (image_cert.getTag(R.id.img) == null) {
                return files;
            }
            String imgCert = (String) image_cert.getTag(R.id.img);
            File file3 = new File(imgCert);
            if (file3.exists()){
                files.add(file3);
            }
        }
        return files;
    }

    @Override
    public String getType() {
        // Any id other than person, including -1 when nothing is checked, counts as "enterprise".
        int sexId = radioGroup.getCheckedRadioButtonId();
        if (sexId == R.id.radio_store_type_person) {
            return "person";
        }else {
            return "enterprise";
        }
    }

    @Override
    public void setRequestMode(int resultCode) {
        // A code of -99 closes the screen without setting a result, while any other code is passed
        // back to the caller first.
        if (resultCode == -99){
            getActivity().finish();
            return;
        }
        getActivity().setResult(resultCode);
        getActivity().finish();
    }

    @OnCheckedChanged({R.id.radio_store_type_enterprise, R.id.radio_store_type_person})
    void checkedChanged(CompoundButton compoundButton, boolean isChecked){
        int id = compoundButton.getId();
        switch (id){
            default:break;
            case R.id.radio_store_type_enterprise:{
                if (isChecked){
                    image_cert.setVisibility(View.VISIBLE);
                }
                break;
            }
            case R.id.radio_store_type_person:{
                if (isChecked){
                    image_cert.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // presenter must already be set through onResult, otherwise this throws.
        presenter.handleActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is not invoked, and the save item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_save,menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_join, container, false);
        ButterKnife.bind(this, view);
        // The check-change listener is already attached by binding, so this call also runs
        // checkedChanged and hides the cert slot at the start.
        radio_person.setChecked(true);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home closes the screen and save submits, and in both cases the superclass result is
        // still returned.
        switch (id){
            default:break;
            case android.R.id.home:{
                getActivity().finish();
                break;
            }
            case R.id.action_save:{
                submit();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onResult(JoinPresenter presenter) {
        this.presenter = presenter;
    }

    public void submit(){
        // The cast holds because getData always returns a JoinInfo.
        presenter.submitJoin((JoinInfo) getData());
    }

    @Override
    public Object getData() {
        JoinInfo joinInfo = new JoinInfo();
        joinInfo.setAddress(mEditText_join_address.getText().toString());
        joinInfo.setEmail(mEditText_join_email.getText().toString());
        joinInfo.setMember_id(UserSessionManager.getInstance().checkLogin(getContext()));
        joinInfo.setPhone(mEditText_join_phone.getText().toString());
        joinInfo.setStore_name(mEditText_join_store_name.getText().toString());
        joinInfo.setType_id(getType().equals("person") ? 1 : 2);
        joinInfo.setUsername(mEditText_join_name.getText().toString());
        joinInfo.setSell_for(mEditText_join_sell_for.getText().toString());
        return joinInfo;
    }
}
