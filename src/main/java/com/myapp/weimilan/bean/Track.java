/*
 * Holds an address, a time, a remark, a derived status and an id as a Realm model that can also
 * travel through an Android Parcel. fromMap and fromNet copy the same three text fields from their
 * source and derive the status from the remark text. Every public accessor goes through the
 * matching realmGet$/realmSet$ method, so a Realm proxy subclass can supply the values instead of
 * the plain fields. writeToParcel and the Parcel constructor must use the same field order.
 */
package com.myapp.weimilan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.myapp.weimilan.bean.netbean.UserInfoNet;

import io.realm.internal.RealmObjectProxy;
import io.realm.TrackRealmProxyInterface;
import io.realm.RealmObject;

import java.util.Map;

public class Track extends RealmObject implements Parcelable, TrackRealmProxyInterface {
    private String address;
    private String time;
    private String remark;
    /**
     * The status is never copied from the source data; only the two factories set it from the
     * remark, and it stays null when the remark contains neither phrase.
     */
    private String status;
    /**
     * Neither factory sets the id, so it stays 0 unless setId is called.
     */
    private int id;

    /**
     * On a proxy subclass the object context is injected before any field is touched; on a plain
     * instance the check fails and nothing happens.
     */
    public Track() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each getter and setter below delegates to its realmGet$/realmSet$ counterpart rather than to
     * the field, so a managed proxy can override the access.
     */
    public String getAddress() {
        return realmGet$address();
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    public String getTime() {
        return realmGet$time();
    }

    public void setTime(String time) {
        realmSet$time(time);
    }

    public String getRemark() {
        return realmGet$remark();
    }

    public void setRemark(String remark) {
        realmSet$remark(remark);
    }

    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    /**
     * Reads the keys "accept_address", "remark" and "accept_time"; a missing address or time just
     * leaves that field null, but "remark" must be present because contains is called on it.
     */
    public static Track fromMap(Map<String, String> map) {
        Track track = new Track();
        track.setAddress(map.get("accept_address"));
        track.setRemark(map.get("remark"));
        track.setTime(map.get("accept_time"));
        // The phrases are checked in order, so a remark that contains both "派送途中" and "已收取" gets
        // the status "派送中".
        if (map.get("remark").contains("派送途中")) {
            track.setStatus("派送中");
        } else if (map.get("remark").contains("已收取")) {
            track.setStatus("已揽件");
        }
        return track;
    }

    /**
     * Uses the same mapping and status rules as fromMap; a null REMARK makes contains throw
     * NullPointerException.
     */
    public static Track fromNet(UserInfoNet.MailTrack mailTrack) {
        Track track = new Track();
        track.setAddress(mailTrack.ADDRESS);
        track.setRemark(mailTrack.REMARK);
        track.setTime(mailTrack.TIME);
        if (mailTrack.REMARK.contains("派送途中")) {
            track.setStatus("派送中");
        } else if (mailTrack.REMARK.contains("已收取")) {
            track.setStatus("已揽件");
        }
        return track;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in the order id, address, remark, time, status; if the order here and
        // the reads in the Parcel constructor differ, a restored Track gets, for example, its
        // remark in the time field.
        dest.writeInt(this.realmGet$id());
        dest.writeString(this.realmGet$address());
        dest.writeString(this.realmGet$remark());
        dest.writeString(this.realmGet$time());
        dest.writeString(this.realmGet$status());
    }

    /**
     * Rebuilds a Track from a Parcel in exactly the order writeToParcel wrote it, after the same
     * proxy context injection as the public constructor.
     */
    protected Track(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$id(in.readInt());
        this.realmSet$address(in.readString());
        this.realmSet$remark(in.readString());
        this.realmSet$time(in.readString());
        this.realmSet$status(in.readString());
    }

    public static final Parcelable.Creator<Track> CREATOR = new Parcelable.Creator<Track>() {
        @Override
        public Track createFromParcel(Parcel source) {
            return new Track(source);
        }

        @Override
        public Track[] newArray(int size) {
            return new Track[size];
        }
    };

    /**
     * On an unmanaged instance these realm methods are plain field reads and writes.
     */
    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public String realmGet$time() {
        return time;
    }

    @Override
    public void realmSet$time(String time) {
        this.time = time;
    }

    @Override
    public String realmGet$remark() {
        return remark;
    }

    @Override
    public void realmSet$remark(String remark) {
        this.remark = remark;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }
}
