/*
 * Parcelable response wrapper for a single log: result and msg, then a data block with its own
 * code and msg and one DaKaDetailBean in log. Both levels write an int, a string and one nested
 * Parcelable, then read them back in that same order, so the whole chain travels through one
 * Parcel.
 */
package com.quasavio.humancapital.activity.jianqu.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc 打卡某个单独的打卡事件信息
 */
public class DaKaDetailInfoResultBean implements Parcelable {
    public int result;
    public String msg;
    public DaKaDetailInfoResultBeanData data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.result);
        dest.writeString(this.msg);
        // writeParcelable stores the class name before the object and passes flags down; a null
        // data is written as a null marker and reads back as null.
        dest.writeParcelable(this.data, flags);
    }

    public DaKaDetailInfoResultBean() {
    }

    protected DaKaDetailInfoResultBean(Parcel in) {
        this.result = in.readInt();
        this.msg = in.readString();
        // The class loader must see DaKaDetailInfoResultBeanData so readParcelable can look up its
        // CREATOR by name.
        this.data = in.readParcelable(DaKaDetailInfoResultBeanData.class.getClassLoader());
    }

    public static final Parcelable.Creator<DaKaDetailInfoResultBean> CREATOR = new Parcelable.Creator<DaKaDetailInfoResultBean>() {
        @Override
        public DaKaDetailInfoResultBean createFromParcel(Parcel source) {
            return new DaKaDetailInfoResultBean(source);
        }

        @Override
        public DaKaDetailInfoResultBean[] newArray(int size) {
            return new DaKaDetailInfoResultBean[size];
        }
    };

    /**
     * Static nested, so it holds no reference to an outer instance and can be built through
     * CREATOR alone.
     */
    public static class DaKaDetailInfoResultBeanData implements Parcelable {
        public int code;
        public String msg;
        public DaKaDetailBean log;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.code);
            dest.writeString(this.msg);
            dest.writeParcelable(this.log, flags);
        }

        public DaKaDetailInfoResultBeanData() {
        }

        protected DaKaDetailInfoResultBeanData(Parcel in) {
            this.code = in.readInt();
            this.msg = in.readString();
            // log reads back null when it was written null, unlike the lists inside
            // DaKaDetailBean, which its constructor always creates.
            this.log = in.readParcelable(DaKaDetailBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<DaKaDetailInfoResultBeanData> CREATOR = new Parcelable.Creator<DaKaDetailInfoResultBeanData>() {
            @Override
            public DaKaDetailInfoResultBeanData createFromParcel(Parcel source) {
                return new DaKaDetailInfoResultBeanData(source);
            }

            @Override
            public DaKaDetailInfoResultBeanData[] newArray(int size) {
                return new DaKaDetailInfoResultBeanData[size];
            }
        };
    }
}
