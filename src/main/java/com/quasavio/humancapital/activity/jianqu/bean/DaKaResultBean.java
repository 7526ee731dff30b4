/*
 * Parcelable list response: result and msg, plus a data block whose activityList holds
 * DaKaItemBean entries. The outer bean nests data with writeParcelable, which records the class
 * name, while the inner block writes its list with writeTypedList, which stores only each item's
 * fields and relies on DaKaItemBean.CREATOR to read them back.
 */
package com.quasavio.humancapital.activity.jianqu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DaKaResultBean implements Parcelable {
    public int result;
    public String msg;
    public DaKaResultBeanInfo data;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.result);
        dest.writeString(this.msg);
        // A null data is written as a null marker and read back as null.
        dest.writeParcelable(this.data, flags);
    }

    public DaKaResultBean() {
    }

    protected DaKaResultBean(Parcel in) {
        this.result = in.readInt();
        this.msg = in.readString();
        this.data = in.readParcelable(DaKaResultBeanInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<DaKaResultBean> CREATOR = new Parcelable.Creator<DaKaResultBean>() {
        @Override
        public DaKaResultBean createFromParcel(Parcel source) {
            return new DaKaResultBean(source);
        }

        @Override
        public DaKaResultBean[] newArray(int size) {
            return new DaKaResultBean[size];
        }
    };

    /**
     * Static nested, so it is built through its own CREATOR with no outer instance.
     */
    public static class DaKaResultBeanInfo implements Parcelable {
        public int code;
        public String msg;
        public List<DaKaItemBean> activityList;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.code);
            dest.writeString(this.msg);
            // Items are written without class names, so reading needs DaKaItemBean.CREATOR; a null
            // list is written as a negative count.
            dest.writeTypedList(this.activityList);
        }

        public DaKaResultBeanInfo() {
        }

        protected DaKaResultBeanInfo(Parcel in) {
            this.code = in.readInt();
            this.msg = in.readString();
            // createTypedArrayList returns null for that negative count and otherwise a new list
            // of the same size, so null and empty activityList values come back as they were.
            this.activityList = in.createTypedArrayList(DaKaItemBean.CREATOR);
        }

        public static final Parcelable.Creator<DaKaResultBeanInfo> CREATOR = new Parcelable.Creator<DaKaResultBeanInfo>() {
            @Override
            public DaKaResultBeanInfo createFromParcel(Parcel source) {
                return new DaKaResultBeanInfo(source);
            }

            @Override
            public DaKaResultBeanInfo[] newArray(int size) {
                return new DaKaResultBeanInfo[size];
            }
        };
    }
}
