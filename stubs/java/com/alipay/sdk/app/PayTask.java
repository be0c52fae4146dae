// Stand-in for the Alipay SDK (not served): a billing stand-in. No Alipay client or server is
// reachable, so every payment ends unpaid, reported as cancelled by the user (6001), never 9000.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Result string in Alipay's form: resultStatus={..};memo={..};result={..}. */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
