/*
 * List item for an icon entry, holding icon and text strings with getters only; its item type is
 * always TYPE_TAB.
 */
package com.quasavio.humancapital.activity.jianqu.bean;

/**
 * 图标列表项。getItemType always returns TYPE_TAB.
 */
public class TabBean implements BaseBean {
    private String icon;
    private String text;

    public String getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getItemType() {
        return TYPE_TAB;
    }
}
