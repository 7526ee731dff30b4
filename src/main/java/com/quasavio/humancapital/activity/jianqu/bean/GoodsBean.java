/*
 * Holds one goods item for a home list, with public snake_case fields and private display fields
 * reached through getters and setters, and carries it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must stay in step: they handle the same fields in the
 * same order, and CREATOR rebuilds instances through that constructor. getItemType gives every
 * instance TYPE_HOME_GOOD, so a list can tell this item apart from other BaseBean types.
 */
package com.quasavio.humancapital.activity.jianqu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsBean implements BaseBean, Parcelable {

	public String goods_id;
	public String goods_name;
	public String path;
	public int goods_inventory;
	public String goods_tag;
	public double cost_price;
	public double special_price;
	public boolean is_special;
	public long read_sum;
	public long buy_sum;
	public String goods_url;
	public String goods_icon;
	public String goods_price;
	public String residue_time;
	public String goods_bargain_url;
	public int goods_num;
	private String imgUrl;
	private String labelUrl;
	private String goodName;
	private String hotName;
	private String goodTitle;
	private String hotTitle;
	private String salePrice;
	private String originlPrice;
	private String personReadNum;

	@Override
	public String toString() {
		// Prints only the nine private display fields; none of the public snake_case fields appear
		// in the output.
		return "GoodsBean{" +
				"imgUrl='" + imgUrl + '\'' +
				", labelUrl='" + labelUrl + '\'' +
				", goodName='" + goodName + '\'' +
				", hotName='" + hotName + '\'' +
				", goodTitle='" + goodTitle + '\'' +
				", hotTitle='" + hotTitle + '\'' +
				", salePrice='" + salePrice + '\'' +
				", originlPrice='" + originlPrice + '\'' +
				", personReadNum='" + personReadNum + '\'' +
				'}';
	}

	public String getHotName() {
		return hotName;
	}

	public void setHotName(String hotName) {
		this.hotName = hotName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getGoodName() {
		return goodName;
	}

	public void setGoodName(String goodName) {
		this.goodName = goodName;
	}

	public String getGoodTitle() {
		return goodTitle;
	}

	public void setGoodTitle(String goodTitle) {
		this.goodTitle = goodTitle;
	}

	public String getHotTitle() {
		return hotTitle;
	}

	public void setHotTitle(String hotTitle) {
		this.hotTitle = hotTitle;
	}

	public String getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	public String getOriginlPrice() {
		return originlPrice;
	}

	public void setOriginlPrice(String originlPrice) {
		this.originlPrice = originlPrice;
	}

	public String getPersonReadNum() {
		return personReadNum;
	}

	public void setPersonReadNum(String personReadNum) {
		this.personReadNum = personReadNum;
	}

	public String getLabelUrl() {
		return labelUrl;
	}

	public void setLabelUrl(String labelUrl) {
		this.labelUrl = labelUrl;
	}

	/**
	 * Returns the same constant for every instance; the value comes from the BaseBean interface
	 * and is not stored per object.
	 */
	@Override
	public int getItemType() {
		return TYPE_HOME_GOOD;
	}


	@Override
	public int describeContents() {
		// Zero means the parcel holds no file descriptors, which fits because every written value
		// is a string or a primitive.
		return 0;
	}

	// residue_time and goods_bargain_url are not parcelled
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parcel stores no field names, so the constructor below must read the same types in the
		// same order, or later values shift into the wrong fields.
		dest.writeString(this.goods_id);
		dest.writeString(this.goods_name);
		dest.writeString(this.path);
		dest.writeInt(this.goods_inventory);
		dest.writeString(this.goods_tag);
		dest.writeDouble(this.cost_price);
		dest.writeDouble(this.special_price);
		// The flag is written as a single byte, 1 for true and 0 for false, and the constructor
		// turns any non-zero byte back into true.
		dest.writeByte(this.is_special ? (byte) 1 : (byte) 0);
		dest.writeLong(this.read_sum);
		dest.writeLong(this.buy_sum);
		dest.writeString(this.goods_url);
		dest.writeString(this.goods_icon);
		dest.writeString(this.goods_price);
		dest.writeInt(this.goods_num);

		// The private display fields follow the public ones, so a new field must be appended at
		// the same position here and in the constructor.
		dest.writeString(this.imgUrl);
		dest.writeString(this.labelUrl);
		dest.writeString(this.goodName);
		dest.writeString(this.hotName);
		dest.writeString(this.goodTitle);
		dest.writeString(this.hotTitle);
		dest.writeString(this.salePrice);
		dest.writeString(this.originlPrice);
		dest.writeString(this.personReadNum);
	}

	/**
	 * No-argument constructor for building instances in code, with every field starting at null,
	 * zero or false.
	 */
	public GoodsBean() {
	}

	/**
	 * Reads values back in exactly the order writeToParcel wrote them, so after a round trip
	 * residue_time and goods_bargain_url stay null.
	 */
	protected GoodsBean(Parcel in) {
		this.goods_id = in.readString();
		this.goods_name = in.readString();
		this.path = in.readString();
		this.goods_inventory = in.readInt();
		this.goods_tag = in.readString();
		this.cost_price = in.readDouble();
		this.special_price = in.readDouble();
		this.is_special = in.readByte() != 0;
		this.read_sum = in.readLong();
		this.buy_sum = in.readLong();
		this.goods_url = in.readString();
		this.goods_icon = in.readString();
		this.goods_price = in.readString();
		this.goods_num = in.readInt();


		this.imgUrl = in.readString();
		this.labelUrl = in.readString();
		this.goodName = in.readString();
		this.hotName = in.readString();
		this.goodTitle = in.readString();
		this.hotTitle = in.readString();
		this.salePrice = in.readString();
		this.originlPrice = in.readString();
		this.personReadNum = in.readString();
	}

	/**
	 * Android uses this static field to rebuild GoodsBean objects and arrays from a parcel, and
	 * createFromParcel delegates to the protected constructor.
	 */
	public static final Parcelable.Creator<GoodsBean> CREATOR = new Parcelable.Creator<GoodsBean>() {
		@Override
		public GoodsBean createFromParcel(Parcel source) {
			return new GoodsBean(source);
		}

		@Override
		public GoodsBean[] newArray(int size) {
			// Only allocates the array, and its slots start as null.
			return new GoodsBean[size];
		}
	};
}
