package com.norsalia.qiqi.users.beans;

/**
 * Third-party accounts a user can bind; way is sent as "type" to updateAccountByUserKey, after the
 * account types 1, 3, 4 and 5 the other screens send there.
 */
public enum AuthLogin {
    QQ(6),
    WECHAT(7);

    private int way;

    AuthLogin(int way) {
        this.way = way;
    }

    public int getWay() {
        return way;
    }
}
