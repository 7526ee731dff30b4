/*
 * Unparceled response holding a list of DakaPerson users and a list of DaKaDetailBean logs, plus
 * result, code and messages.
 */
package com.quasavio.humancapital.activity.jianqu.bean;

import java.util.List;

/**
 * @desc 返回解析结果，打卡细节
 */

public class DaKaDetailResultBean {
    public String msg;
    public int result;
    public DakaDetailInfo data;

    public class DakaDetailInfo {
        public List<DaKaDetailBean.DakaPerson> userList;
        public List<DaKaDetailBean> logList;
        public int code;
        public String msg;
    }
}
