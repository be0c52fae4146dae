// Stand-in for the NetEase IM SDK (not served): IM account and token for AuthService.login.
package com.netease.nimlib.sdk.auth;

public class LoginInfo {
    public LoginInfo(String account, String token) {
    }
}
