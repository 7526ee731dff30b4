/*
 * ActiveAndroid table row that records a local operation on an ad, with the ad's id and an
 * operation string, each stored in its own column.
 */
package com.quasavio.comn.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 本地广告操作记录
 */
@Table(name = "AdLocal")
public class AdLocal extends Model {

    @Column(name = "adid")
    private String adid;

    @Column(name = "operation")
    private String operation;

    public String getAdid() {
        return adid;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }
}
