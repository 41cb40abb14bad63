/*
 * Plain holder for the user-centre reply, with nested classes for profile, coin balance and the
 * unread flag; its reference fields start null, so readers must check the nested objects before
 * use.
 */
package com.dratarex.enjoy.entity;

/**
 * The user centre: profile, coin balance and whether messages are unread.
 */
public class UserCenterEntity {
    public UserInfo userInfo;
    public SnailCoin snailCoin;
    public WebMessage webmessage;

    public static class UserInfo {
        public String nickname;
        public String avatar;
    }

    public static class SnailCoin {
        public int available;
    }

    public static class WebMessage {
        public boolean hasUnread;
    }
}
