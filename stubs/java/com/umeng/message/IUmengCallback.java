// Stand-in for Umeng Push (not served): result of PushAgent.enable/disable.
package com.umeng.message;

public interface IUmengCallback {
    void onSuccess();

    void onFailure(String s, String s1);
}
