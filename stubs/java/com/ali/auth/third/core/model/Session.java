// Stand-in for the Alibaba (Taobao) sign-in SDK: the signed-in session (always empty here).
package com.ali.auth.third.core.model;

public class Session {
    public String topAccessToken;
}
