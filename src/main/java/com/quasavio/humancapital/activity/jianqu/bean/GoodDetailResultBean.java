/*
 * Serializable wrapper in which data is kept as a raw String, not a parsed object, and toString
 * prints it as it is.
 */
package com.quasavio.humancapital.activity.jianqu.bean;

import java.io.Serializable;

public class GoodDetailResultBean implements Serializable {
    public int result;
    public String msg;
    public String data;

    @Override
    public String toString() {
        return "GoodDetailResultBean{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
