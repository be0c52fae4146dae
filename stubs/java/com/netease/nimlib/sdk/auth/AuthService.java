// Stand-in for the NetEase IM SDK (not served): IM sign-in; with no IM server both calls do nothing.
package com.netease.nimlib.sdk.auth;

public interface AuthService {
    void login(LoginInfo info);

    void logout();
}
