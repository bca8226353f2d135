/*
 * Mutable holder for third-party login profile data, filled through setters. avatar and sex have
 * setters but no getters, so this type lets callers write them but not read them back.
 */
package com.torvelix.droid.model.entity;

/**
 * QQ、微信授权得到的用户信息；authType 为 "qq" 或 "weixin"
 */
public class AuthUser {

    private String uid;
    private String nickName;
    private String avatar;
    private String sex;
    private String authType;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }
}
