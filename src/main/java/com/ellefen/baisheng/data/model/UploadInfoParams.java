/*
 * Collects profile values as strings through setters only; the class offers no getters, so it
 * cannot return the values itself.
 */
package com.ellefen.baisheng.data.model;

public class UploadInfoParams {
    private String nickName;
    private String ownWords;
    /**
     * Age is a String here, whereas UserBase keeps age as an int.
     */
    private String age;
    private String height;
    private String weight;
    private String relationshipId;
    private String sign;

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOwnWords(String ownWords) {
        this.ownWords = ownWords;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setRelationshipId(String relationshipId) {
        this.relationshipId = relationshipId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
