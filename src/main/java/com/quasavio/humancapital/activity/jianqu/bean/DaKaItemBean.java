/*
 * Parcelable entry for one activity: id, title, picture, begin and end times, content, counts, a
 * join flag, a type and a list of icon strings. writeToParcel writes the ten strings in
 * declaration order and then icons, and the Parcel constructor reads them back in exactly that
 * order.
 */
package com.quasavio.humancapital.activity.jianqu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DaKaItemBean implements Parcelable{

    public String activity_id;
    public String activity_title;
    public String activity_pic;
    public String activity_begintime;
    public String activity_endtime;
    public String activity_content;
    public String clock_count;
    public String person_num;
    public String is_join;
    public String type;
    public List<String> icons;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.activity_id);
        dest.writeString(this.activity_title);
        dest.writeString(this.activity_pic);
        dest.writeString(this.activity_begintime);
        dest.writeString(this.activity_endtime);
        dest.writeString(this.activity_content);
        dest.writeString(this.clock_count);
        dest.writeString(this.person_num);
        dest.writeString(this.is_join);
        dest.writeString(this.type);
        // writeStringList writes a length and then each string; a null icons list is written as a
        // negative length.
        dest.writeStringList(this.icons);
    }

    public DaKaItemBean() {
    }

    protected DaKaItemBean(Parcel in) {
        this.activity_id = in.readString();
        this.activity_title = in.readString();
        this.activity_pic = in.readString();
        this.activity_begintime = in.readString();
        this.activity_endtime = in.readString();
        this.activity_content = in.readString();
        this.clock_count = in.readString();
        this.person_num = in.readString();
        this.is_join = in.readString();
        this.type = in.readString();
        // createStringArrayList returns null for that negative length, so a null icons list stays
        // null after the trip while an empty one stays empty.
        this.icons = in.createStringArrayList();
    }

    /**
     * Also passed to createTypedArrayList in DaKaResultBean.DaKaResultBeanInfo to rebuild
     * activityList.
     */
    public static final Parcelable.Creator<DaKaItemBean> CREATOR = new Parcelable.Creator<DaKaItemBean>() {
        @Override
        public DaKaItemBean createFromParcel(Parcel source) {
            return new DaKaItemBean(source);
        }

        @Override
        public DaKaItemBean[] newArray(int size) {
            return new DaKaItemBean[size];
        }
    };
}
