/*
 * ActiveAndroid table with a single userid column; row ids and saving come from the Model base.
 */
package com.quasavio.comn.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 广告主，按用户id关联
 */
@Table(name = "Ader")
public class Ader extends Model {

    @Column(name = "userid")
    private String userid;

}
