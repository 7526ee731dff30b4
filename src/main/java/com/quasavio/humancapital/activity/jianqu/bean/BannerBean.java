/*
 * Banner item for a typed list: it holds a list of image URLs, a single image URL, tips text, and
 * a click type with its click info, all as plain fields behind getters and setters. It reports
 * TYPE_BANNER through BaseBean.getItemType, so code that sorts items by that type can tell it
 * apart from the other kinds.
 */
package com.quasavio.humancapital.activity.jianqu.bean;

import java.util.List;

public class BannerBean implements BaseBean{
    private List<String> imgUrls;
    private String imgUrl;
    private String tips;
    private String clickType;
    private String clickInfo;

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    /**
     * Lists the four single-value fields in one line for logging.
     */
    @Override
    public String toString() {
        return "BannerBean{" +
                "imgUrl='" + imgUrl + '\'' +
                ", tips='" + tips + '\'' +
                ", clickType='" + clickType + '\'' +
                ", clickInfo='" + clickInfo + '\'' +
                '}';
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getClickType() {
        return clickType;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }

    public String getClickInfo() {
        return clickInfo;
    }

    public void setClickInfo(String clickInfo) {
        this.clickInfo = clickInfo;
    }

    /**
     * Returns the shared TYPE_BANNER constant from BaseBean, the same for every instance whatever
     * its fields hold.
     */
    @Override
    public int getItemType() {
        return TYPE_BANNER;
    }
}
