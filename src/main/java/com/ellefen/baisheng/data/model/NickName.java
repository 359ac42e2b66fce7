/*
 * Response model carrying a single nickName string.
 */
package com.ellefen.baisheng.data.model;

public class NickName extends BaseModel {
    private String nickName;

    public String getNickName() {
        return nickName;
    }
}
