// Stand-in for Taobao ACCS (the push channel under Umeng Push, not served): the app reads its
// static application context; PushAgent.getInstance sets it.
package com.taobao.accs;

import android.content.Context;

public class ACCSManager {
    public static Context mContext;
}
