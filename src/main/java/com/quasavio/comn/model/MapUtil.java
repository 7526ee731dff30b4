/*
 * ActiveAndroid table of string key-value rows, item being the key and val the value. No unique
 * constraint is declared on item, so several rows may share a key.
 */
package com.quasavio.comn.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 键值对，item为键，val为值
 */
@Table(name = "MapUtil")
public class MapUtil extends Model {

    @Column(name = "item")
    private String item;

    @Column(name = "val")
    private String val;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
