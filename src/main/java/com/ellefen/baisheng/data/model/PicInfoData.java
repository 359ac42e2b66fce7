/*
 * Pairs an integer type with a PicInfo, both fixed at construction.
 */
package com.ellefen.baisheng.data.model;

public class PicInfoData {
    private int type;
    private PicInfo picInfo;

    public PicInfoData(int type, PicInfo picInfo) {
        this.type = type;
        this.picInfo = picInfo;
    }
}
