/*
 * Contract for list items that report one of three distinct int type tags.
 */
package com.quasavio.humancapital.activity.jianqu.bean;

public interface BaseBean {

    int TYPE_BANNER   = 0x00FFFF01;
    int TYPE_TAB      = 0x00FFFF02;
    int TYPE_HOME_GOOD   = 0x00FFFF03;

    int getItemType();
}
