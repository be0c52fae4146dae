// Stand-in for Umeng Push's registration callback (not served): hears the device token.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
