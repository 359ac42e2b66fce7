/*
 * Response model grouping PayDict options, UserVip entries, description strings and an integer
 * vipSaleCutdown, all read-only.
 */
package com.ellefen.baisheng.data.model;

import java.util.List;

public class PayWay extends BaseModel {
    private List<PayDict> dictPayList;
    private List<UserVip> vipList;
    private int vipSaleCutdown;
    private List<String> descList;

    public List<PayDict> getDictPayList() {
        return dictPayList;
    }

    public List<UserVip> getVipList() {
        return vipList;
    }

    public int getVipSaleCutdown() {
        return vipSaleCutdown;
    }

    public List<String> getDescList() {
        return descList;
    }
}
