/*
 * Handles recharge. Wallet info and the payment-mode switch are fetched and handed to the View,
 * while a fetched order decides how to pay. Pay type "1" runs PayTask on a new thread, and its
 * result string comes back through mHandler to show a toast and, on success, notify the View. Pay
 * type "2" opens ThreadInfoActivity at the order's URL and finishes the current Activity.
 */
package com.cyvimex.yangxi.ui.wallet.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.cyvimex.common.alipay.PayResult;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.LogUtils;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.yangxi.bean.PaymentSwitchBean;
import com.cyvimex.yangxi.bean.WalletInfo;
import com.cyvimex.yangxi.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.yangxi.ui.wallet.bean.WalletOrderInfo;
import com.cyvimex.yangxi.ui.wallet.contract.RechargeWalletContract;

public class RechargeWalletPersenter extends RechargeWalletContract.Presenter {
    /**
     * alPay and handleMessage must use the same value so that pay results match their case.
     */
    private static final int SDK_PAY_FLAG = 1;
     @SuppressLint("HandlerLeak")
     private Handler mHandler = new Handler() {
         @Override
         public void handleMessage(Message msg) {
             switch (msg.what) {
                 case SDK_PAY_FLAG: {
                     PayResult payResult = new PayResult((String) msg.obj);
                     LogUtils.logd("payResult=="+payResult.toString());
                     payResult.getResult();

                     // For example, "8000" only shows a toast with no View call, and a null status
                     // falls through to the failure toast because TextUtils.equals returns false.
                     String resultStatus = payResult.getResultStatus();
                     // 判断resultStatus 为9000则代表支付成功
                     if (TextUtils.equals(resultStatus, "9000")) {
                         ToastUitl.showShort("支付成功");
                         mView.returnSucess();

                     } else if(TextUtils.equals(resultStatus, "8000")){
                         ToastUitl.showShort("支付结果确认中");
                     } else {
                         // 6001 is a user cancel and gets no failure toast
                         if(!TextUtils.equals(resultStatus, "6001")){
                         ToastUitl.showShort("支付失败");
                }
                     }
                     break;
                 }

                 default:
                     break;
             }
         }
     };
       @Override
    public void getOrderRequest(String jsonStr) {
        mRxManage.add(mModel.getOrder(jsonStr).subscribe(new RxSubscriber<WalletOrderInfo>(mContext, true) {

            @Override
            protected void _onNext(WalletOrderInfo orderInfo) {
                // A payType of "1" pays with the order's sign string, "2" opens its URL, and any
                // other value, including null, does nothing; "1".equals(null) is false and does
                // not throw.
                if("1".equals(orderInfo.getPayType())){
                    alPay(orderInfo.getSignstr());
                }else if("2".equals(orderInfo.getPayType())){
                                         Intent mIntent = new Intent(mContext, ThreadInfoActivity.class);
                                         mIntent.putExtra("url", orderInfo.getCfurl());
                                         mContext.startActivity(mIntent);
                                         ((Activity)mContext).finish();
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
    public void alPay(final String  sign) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask((Activity) mContext);
                // pay blocks until the payment flow returns its result string, which is why it
                // runs on payThread and not on the thread that owns mHandler.
                String result = alipay.pay(sign, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    @Override
    public void RequestWalletPresenter(String jsonStr) {
        // This request passes false as the RxSubscriber's second argument, unlike every other
        // request in these presenters.
        mRxManage.add(mModel.getWalletinfo(jsonStr).subscribe(new RxSubscriber<WalletInfo>(mContext, false) {
            @Override
            protected void _onNext(WalletInfo bean) {
                mView.returnWalletinfo(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
    @Override
    public void getModeOfPaymentSwitch(String jsonStr){
        mRxManage.add(mModel.getModeOfPaymentSwitch("").subscribe(new RxSubscriber<PaymentSwitchBean>(mContext,true) {
            @Override
            protected void _onNext(PaymentSwitchBean mPaymentSwitchBean) {
                     mView.returnModeOfPaymentSwitch(mPaymentSwitchBean);
            }
            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
