/*
 * Carries one log entry with its pictures, comments, dian_zan records and joined persons through
 * an Android Parcel. The outer bean and each of its four nested types write their fields in a
 * fixed order in writeToParcel and read them back in that same order in a Parcel constructor, with
 * CREATOR as the entry point the framework calls. The outer bean writes its four lists with
 * writeList, which tags each element with its class, so reading them needs a class loader that can
 * find the nested CREATOR fields.
 */
package com.quasavio.humancapital.activity.jianqu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 打卡详情list内容
 */
public class DaKaDetailBean implements Parcelable {
    /**
     * Counts and flags such as dian_zan_num and is_dian_zan are held as strings, so parceling
     * never checks that they are numeric.
     */
    public String log_user_id;
    public String log_id;
    public String log_time;
    public String log_user_name;
    public String log_content;
    public String dian_zan_num;
    public String comment_num;
    public String is_dian_zan;
    public List<PicInfo> pic_list;
    public List<CommentInfo> comment_list;
    public List<DianZangInfo> dian_zan_list;
    public List<DakaPerson> joinPersonList;

    /**
     * Picture entry: an int photo_id and a path, parceled as an int followed by a string.
     */
    public static class PicInfo implements Parcelable {
        public int photo_id;
        public String path;

        /**
         * Returning 0 means the parceled data holds no file descriptors; every describeContents in
         * these beans returns the same.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order is photo_id then path; Parcel stores raw values with no field names, so the
         * Parcel constructor must read in this exact order or values land in the wrong fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.photo_id);
            dest.writeString(this.path);
        }

        /**
         * Needed alongside the Parcel constructor, because declaring any constructor removes
         * Java's default one.
         */
        public PicInfo() {
        }

        /**
         * Reads mirror writeToParcel; adding a field means adding it at the same position in both
         * methods.
         */
        protected PicInfo(Parcel in) {
            this.photo_id = in.readInt();
            this.path = in.readString();
        }

        /**
         * Parcel finds this by reflection, so it must stay public, static, final and named
         * CREATOR.
         */
        public static final Parcelable.Creator<PicInfo> CREATOR = new Parcelable.Creator<PicInfo>() {
            @Override
            public PicInfo createFromParcel(Parcel source) {
                return new PicInfo(source);
            }

            @Override
            public PicInfo[] newArray(int size) {
                return new PicInfo[size];
            }
        };
    }

    /**
     * Comment entry of five strings, written and read in declaration order with commont_id last.
     */
    public static class CommentInfo implements Parcelable {
        public String comment_user_name;
        public String comment_user_id;
        public String comment_content;
        public String comment_time;
        public String commont_id;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * writeString accepts null, so any unset field round-trips as null instead of failing.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.comment_user_name);
            dest.writeString(this.comment_user_id);
            dest.writeString(this.comment_content);
            dest.writeString(this.comment_time);
            dest.writeString(this.commont_id);
        }

        public CommentInfo() {
        }

        /**
         * Example: a comment with only comment_content set arrives with comment_user_name,
         * comment_user_id, comment_time and commont_id null and the content in place.
         */
        protected CommentInfo(Parcel in) {
            this.comment_user_name = in.readString();
            this.comment_user_id = in.readString();
            this.comment_content = in.readString();
            this.comment_time = in.readString();
            this.commont_id = in.readString();
        }

        public static final Parcelable.Creator<CommentInfo> CREATOR = new Parcelable.Creator<CommentInfo>() {
            @Override
            public CommentInfo createFromParcel(Parcel source) {
                return new CommentInfo(source);
            }

            @Override
            public CommentInfo[] newArray(int size) {
                return new CommentInfo[size];
            }
        };
    }

    /**
     * dian_zan record of four strings, parceled in declaration order.
     */
    public static class DianZangInfo implements Parcelable {
        public String dian_zan_user_name;
        public String dian_zan_time;
        public String dian_zan_user_id;
        public String dian_zan_id;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.dian_zan_user_name);
            dest.writeString(this.dian_zan_time);
            dest.writeString(this.dian_zan_user_id);
            dest.writeString(this.dian_zan_id);
        }

        public DianZangInfo() {
        }

        protected DianZangInfo(Parcel in) {
            this.dian_zan_user_name = in.readString();
            this.dian_zan_time = in.readString();
            this.dian_zan_user_id = in.readString();
            this.dian_zan_id = in.readString();
        }

        /**
         * Creator here is Parcelable.Creator, reachable by its simple name because the class
         * implements Parcelable.
         */
        public static final Creator<DianZangInfo> CREATOR = new Creator<DianZangInfo>() {
            @Override
            public DianZangInfo createFromParcel(Parcel source) {
                return new DianZangInfo(source);
            }

            @Override
            public DianZangInfo[] newArray(int size) {
                return new DianZangInfo[size];
            }
        };
    }

    /**
     * Joined-person entry; total_days and continuity_days stay strings, so the parcel never checks
     * that they are numbers.
     */
    public static class DakaPerson implements Parcelable {
        public String clock_user_id;
        public String add_time;
        public String total_days;
        public String continuity_days;
        public String user_id;
        public String user_name;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.clock_user_id);
            dest.writeString(this.add_time);
            dest.writeString(this.total_days);
            dest.writeString(this.continuity_days);
            dest.writeString(this.user_id);
            dest.writeString(this.user_name);
        }

        public DakaPerson() {
        }

        protected DakaPerson(Parcel in) {
            this.clock_user_id = in.readString();
            this.add_time = in.readString();
            this.total_days = in.readString();
            this.continuity_days = in.readString();
            this.user_id = in.readString();
            this.user_name = in.readString();
        }

        public static final Parcelable.Creator<DakaPerson> CREATOR = new Parcelable.Creator<DakaPerson>() {
            @Override
            public DakaPerson createFromParcel(Parcel source) {
                return new DakaPerson(source);
            }

            @Override
            public DakaPerson[] newArray(int size) {
                return new DakaPerson[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The eight strings go first and the four lists after, matching the read order in the Parcel
     * constructor below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.log_user_id);
        dest.writeString(this.log_id);
        dest.writeString(this.log_time);
        dest.writeString(this.log_user_name);
        dest.writeString(this.log_content);
        dest.writeString(this.dian_zan_num);
        dest.writeString(this.comment_num);
        dest.writeString(this.is_dian_zan);
        // writeList stores each element through writeValue, which for a Parcelable records its
        // class name before its fields, so the reader can find the right CREATOR.
        dest.writeList(this.pic_list);
        dest.writeList(this.comment_list);
        dest.writeList(this.dian_zan_list);
        dest.writeList(this.joinPersonList);
    }

    public DaKaDetailBean() {
    }

    /**
     * Reads the eight strings, then the four lists, in exactly the order writeToParcel wrote them.
     */
    protected DaKaDetailBean(Parcel in) {
        this.log_user_id = in.readString();
        this.log_id = in.readString();
        this.log_time = in.readString();
        this.log_user_name = in.readString();
        this.log_content = in.readString();
        this.dian_zan_num = in.readString();
        this.comment_num = in.readString();
        this.is_dian_zan = in.readString();
        // Each list is created here and then filled by readList, which appends; a list that was
        // null when written arrives empty, so after unparceling none of the four lists is null.
        this.pic_list = new ArrayList<PicInfo>();
        // The element class's loader lets readList resolve the nested CREATOR named in each tagged
        // element.
        in.readList(this.pic_list, PicInfo.class.getClassLoader());
        this.comment_list = new ArrayList<CommentInfo>();
        in.readList(this.comment_list, CommentInfo.class.getClassLoader());
        this.dian_zan_list = new ArrayList<DianZangInfo>();
        in.readList(this.dian_zan_list, DianZangInfo.class.getClassLoader());
        this.joinPersonList = new ArrayList<DakaPerson>();
        in.readList(this.joinPersonList, DakaPerson.class.getClassLoader());
    }

    /**
     * Framework entry point for rebuilding a DaKaDetailBean, also used by readParcelable in
     * DaKaDetailInfoResultBean.
     */
    public static final Parcelable.Creator<DaKaDetailBean> CREATOR = new Parcelable.Creator<DaKaDetailBean>() {
        @Override
        public DaKaDetailBean createFromParcel(Parcel source) {
            return new DaKaDetailBean(source);
        }

        @Override
        public DaKaDetailBean[] newArray(int size) {
            return new DaKaDetailBean[size];
        }
    };
}
