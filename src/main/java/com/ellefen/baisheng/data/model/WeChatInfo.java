/*
 * Holds five strings behind getters only (type, appid, weixinPayOrder, referer, webUrl), each null
 * when absent; nothing here combines or checks them.
 */
package com.ellefen.baisheng.data.model;

public class WeChatInfo extends BaseModel {
    private String type;
    private String appid;
    private String weixinPayOrder;
    private String referer;
    private String webUrl;

    public String getType() {
        return type;
    }

    public String getAppid() {
        return appid;
    }

    public String getWeixinPayOrder() {
        return weixinPayOrder;
    }

    public String getReferer() {
        return referer;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
