/*
 * Stores one after-sale work order (reason, type, status, dates, contact and order references) as
 * a Realm object that Android can also send between components as a Parcelable. Realm persists
 * every field except orderDetail, which is marked @Ignore and so lives only in memory and in
 * parcels. writeToParcel and the Parcel constructor must handle the fields in exactly the same
 * order, and CREATOR uses that constructor to rebuild instances. The two dates are flattened to
 * epoch milliseconds, with -1 standing for null.
 */
package com.myapp.weimilan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.myapp.weimilan.bean.temp.OrderListTemp;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;

import java.util.Date;

public class WorkInfo extends RealmObject implements Parcelable {

    private int workId;
    private String reason;//原因
    private String type;//申请类型
    private Date createDate;//申请时间
    private Date updateDate;//处理时间
    private String content;//详情描述
    private String extraMessage;//备注
    private String orderNo;//订单编号
    private String approveMessage;//审核意见
    private String status;//工单状态
    private String address;//地址
    private String traderNo;//交易号
    private String phone;//联系方式
    private String contact;//联系人
    private int price;
    private int num;

    /**
     * Realm skips this field, so a copy loaded from the database has no order detail until it is
     * set again, but a parcelled copy keeps it.
     */
    @Ignore
    private OrderListTemp orderDetail;//订单内商品信息，items

    /**
     * Realm needs a public no-argument constructor to build instances when it reads rows.
     */
    public WorkInfo() {
    }


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getApproveMessage() {
        return approveMessage;
    }

    public void setApproveMessage(String approveMessage) {
        this.approveMessage = approveMessage;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getExtraMessage() {
        return extraMessage;
    }

    public void setExtraMessage(String extraMessage) {
        this.extraMessage = extraMessage;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public OrderListTemp getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(OrderListTemp orderDetail) {
        this.orderDetail = orderDetail;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTraderNo() {
        return traderNo;
    }

    public void setTraderNo(String traderNo) {
        this.traderNo = traderNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }

    public int getWorkId() {
        return workId;
    }

    public void setWorkId(int workId) {
        this.workId = workId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is a contract with the constructor below. Moving, adding or
        // removing one write without the matching read shifts every later value and mixes up the
        // fields.
        dest.writeInt(this.workId);
        dest.writeString(this.reason);
        dest.writeString(this.type);
        // A null date becomes -1, so a null createDate or updateDate survives the round trip as
        // null, not as a Date at the epoch.
        dest.writeLong(this.createDate != null ? this.createDate.getTime() : -1);
        dest.writeLong(this.updateDate != null ? this.updateDate.getTime() : -1);
        dest.writeString(this.content);
        dest.writeString(this.extraMessage);
        dest.writeString(this.orderNo);
        dest.writeString(this.approveMessage);
        dest.writeString(this.status);
        dest.writeString(this.address);
        dest.writeString(this.traderNo);
        dest.writeString(this.phone);
        dest.writeString(this.contact);
        // Written between contact and price, so it must be read back at the same point.
        // writeParcelable records the class as well as the data, which means OrderListTemp must
        // itself be Parcelable.
        dest.writeParcelable(this.orderDetail, flags);
        dest.writeInt(this.price);
        dest.writeInt(this.num);
    }

    /**
     * Rebuilds a copy from a parcel by reading the values back in the order writeToParcel wrote
     * them.
     */
    protected WorkInfo(Parcel in) {
        this.workId = in.readInt();
        this.reason = in.readString();
        this.type = in.readString();
        long tmpCreateDate = in.readLong();
        // Turns the -1 marker back into null and any other millisecond value into a new Date.
        this.createDate = tmpCreateDate == -1 ? null : new Date(tmpCreateDate);
        long tmpUpdateDate = in.readLong();
        this.updateDate = tmpUpdateDate == -1 ? null : new Date(tmpUpdateDate);
        this.content = in.readString();
        this.extraMessage = in.readString();
        this.orderNo = in.readString();
        this.approveMessage = in.readString();
        this.status = in.readString();
        this.address = in.readString();
        this.traderNo = in.readString();
        this.phone = in.readString();
        this.contact = in.readString();
        // OrderListTemp's class loader is passed so the parcel can find and create the nested
        // class by the name stored during writing.
        this.orderDetail = in.readParcelable(OrderListTemp.class.getClassLoader());
        this.price = in.readInt();
        this.num = in.readInt();
    }

    /**
     * Android finds this public static CREATOR by name when it recreates WorkInfo objects from a
     * parcel or an Intent.
     */
    public static final Parcelable.Creator<WorkInfo> CREATOR = new Parcelable.Creator<WorkInfo>() {
        @Override
        public WorkInfo createFromParcel(Parcel source) {
            return new WorkInfo(source);
        }

        @Override
        public WorkInfo[] newArray(int size) {
            // Returns an array of the requested length with every slot null, as Parcelable array
            // handling requires.
            return new WorkInfo[size];
        }
    };
}
