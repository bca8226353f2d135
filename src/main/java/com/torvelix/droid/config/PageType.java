package com.torvelix.droid.config;

/**
 * 页面跳转类型，作为 "jump_type" 传给 ProfileActivity、RemiAddActivity
 */
public enum PageType {
    /**
     * Java serialization writes an enum by its name, so renaming a constant breaks any Intent that
     * still carries the old name.
     */
    USERINFO, ACCOUNT, ABOUT, SET, SETS, REMI
}
