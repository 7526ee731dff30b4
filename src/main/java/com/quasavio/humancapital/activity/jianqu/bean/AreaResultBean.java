/*
 * Response wrapper holding a result code and a message around an inner block whose tradeAreaList
 * carries the AreaBean entries.
 */
package com.quasavio.humancapital.activity.jianqu.bean;

import java.util.List;

public class AreaResultBean {
    public String msg;
    public int result;
    public AreaResultInfo data;
    public class AreaResultInfo{
        public int code;
        public String msg;
        public List<AreaBean> tradeAreaList;
    }
}
