/*
 * Carries one int position fixed at construction; HomeFragment passes it straight to selectTab.
 */
package com.torvelix.droid.event;

/**
 * 切换首页标签，position 为标签序号
 */
public class ProfileEvent {

    private int position;

    public ProfileEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
