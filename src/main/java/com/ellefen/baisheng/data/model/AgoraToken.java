/*
 * Response model holding one token string plus BaseModel's success flag.
 */
package com.ellefen.baisheng.data.model;

public class AgoraToken extends BaseModel {
    private String token;

    public String getToken() {
        return token;
    }
}
