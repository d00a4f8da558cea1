/*
 * Carries the fields of a store sign-up form and can be passed between Android components as a
 * Parcel. check() turns it into request parameters: a map of string values when every required
 * field is filled, or null otherwise, so callers must test for null before sending. Parcel reading
 * and writing share one fixed field order.
 */
package com.myapp.weimilan.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JoinInfo implements Parcelable {
    public static final Creator<JoinInfo> CREATOR = new Creator<JoinInfo>() {
        @Override
        public JoinInfo createFromParcel(Parcel in) {
            return new JoinInfo(in);
        }

        @Override
        public JoinInfo[] newArray(int size) {
            return new JoinInfo[size];
        }
    };
    private String address;
    private String email;
    private int id;
    private List<String> imgs;
    private int member_id;
    private String phone;
    private String sell_for;
    private String store_name;
    private int type_id;
    private String username;

    /**
     * type_id starts at 1, so a fresh form passes check()'s type_id test unless a caller sets it
     * to 0.
     */
    public JoinInfo() {
        type_id = 1;
    }

    /**
     * Reads fields in the order writeToParcel writes them: id, store_name, username, phone, email,
     * address, type_id, sell_for, imgs, member_id.
     */
    protected JoinInfo(Parcel in) {
        id = in.readInt();
        store_name = in.readString();
        username = in.readString();
        phone = in.readString();
        email = in.readString();
        address = in.readString();
        type_id = in.readInt();
        sell_for = in.readString();
        // createStringArrayList returns null when a null list was written, so a null imgs stays
        // null.
        imgs = in.createStringArrayList();
        member_id = in.readInt();
    }

    /**
     * Checks store_name, address, phone, email, type_id, username, sell_for and member_id in that
     * order and returns null at the first one that is empty or zero. For example, with member_id
     * left at 0 and every other field filled, it builds seven entries and then returns null. id
     * and imgs are never checked or added.
     */
    public Map<String, String> check() {
        Map<String, String> data = new HashMap<>();
        if (TextUtils.isEmpty(store_name)) {
            return null;
        } else {
            data.put("store_name", store_name);
        }
        if (TextUtils.isEmpty(address)) {
            return null;
        } else {
            data.put("address", address);
        }
        if (TextUtils.isEmpty(phone)) {
            return null;
        } else {
            data.put("phone", phone);
        }
        if (TextUtils.isEmpty(email)) {
            return null;
        } else {
            data.put("email", email);
        }
        if (type_id == 0) {
            return null;
        } else {
            // Numbers become strings by concatenation, so type_id 1 becomes "1".
            data.put("type_id", type_id + "");
        }
        if (TextUtils.isEmpty(username)) {
            return null;
        } else {
            data.put("username", username);
        }
        if (TextUtils.isEmpty(sell_for)) {
            return null;
        } else {
            data.put("sell_for", sell_for);
        }
        if (member_id == 0) {
            return null;
        } else {
            data.put("member_id", member_id + "");
        }

        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public int getId() {
        return id;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public int getMember_id() {
        return member_id;
    }

    public String getPhone() {
        return phone;
    }

    public String getSell_for() {
        return sell_for;
    }

    public String getStore_name() {
        return store_name;
    }

    public int getType_id() {
        return type_id;
    }

    public String getUsername() {
        return username;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSell_for(String sell_for) {
        this.sell_for = sell_for;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(store_name);
        dest.writeString(username);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(address);
        dest.writeInt(type_id);
        dest.writeString(sell_for);
        dest.writeStringList(imgs);
        dest.writeInt(member_id);
    }
}
