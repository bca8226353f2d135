/*
 * Read-only user profile returned by the server, including the login token. birthday is a long
 * while every other field is a String, and nothing here converts it, so its unit is set by the
 * sender. It carries the same third-party ids as UserModel, plus token, sex, birthday, residence
 * and avatar, which UserModel does not store.
 */
package com.torvelix.droid.model.entity;

/**
 * 用户资料；登录时 token 也在这里返回
 */
public class UserEntity {

    private String uid;
    private String token;
    private String phone;
    private String nickName;
    private String sex;
    private long birthday;
    private String residence;
    private String avatar;
    private String qqId;
    private String qqName;
    private String wxId;
    private String wxName;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSex() {
        return sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public String getResidence() {
        return residence;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getQqId() {
        return qqId;
    }

    public String getQqName() {
        return qqName;
    }

    public String getWxId() {
        return wxId;
    }

    public String getWxName() {
        return wxName;
    }
}
