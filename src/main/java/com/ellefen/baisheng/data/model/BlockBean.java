/*
 * Response model with an integer isBlock flag alongside the success flag.
 */
package com.ellefen.baisheng.data.model;

public class BlockBean extends BaseModel {
    private int isBlock;

    public int getIsBlock() {
        return isBlock;
    }
}
