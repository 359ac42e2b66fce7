/*
 * Common parent of the response models, exposing the isSucceed flag as a string.
 */
package com.ellefen.baisheng.data.model;

public class BaseModel {
    private String isSucceed;

    public String getIsSucceed() {
        return isSucceed;
    }
}
