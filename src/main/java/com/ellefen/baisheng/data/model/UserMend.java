/*
 * Holds extra profile values: height, weight, relationshipId and isLogin as strings, and received
 * and sent gift counts as ints. RankList and UserDetail pair it with UserBase.
 */
package com.ellefen.baisheng.data.model;

public class UserMend {
    private String height;
    private String weight;
    private String relationshipId;
    private String isLogin;
    private int receiveGiftCount;
    private int sendGiftCount;

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getRelationshipId() {
        return relationshipId;
    }

    public String getIsLogin() {
        return isLogin;
    }

    public int getReceiveGiftCount() {
        return receiveGiftCount;
    }

    public int getSendGiftCount() {
        return sendGiftCount;
    }
}
