/*
 * Sets up push handling with the Umeng push SDK. uMengListing installs two handlers: a message
 * handler that drops like notifications, counts messages, stores system messages and posts a
 * refresh event, and a click handler that passes the custom payload to SkipUtil. closePush and
 * afterCloseOpenPush turn delivery off and on. setPushTags and PushUnRegister send the logged-in
 * user's id to the server through Api host type 2, and setPushTags also sends the device token.
 * mPushAgent is shared: uMengListing creates it only when missing, while the toggle methods fetch
 * it again each time.
 */
package com.cyvimex.yangxi.MessageHandler;

import android.content.Context;
import android.text.TextUtils;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.LogUtils;
import com.cyvimex.yangxi.api.Api;
import com.cyvimex.yangxi.app.AppApplication;
import com.cyvimex.yangxi.greendao.Entity.SystemMsgBean;
import com.cyvimex.yangxi.greendao.gen.SystemMsgBeanDao;
import com.cyvimex.yangxi.utils.BaseUtil;
import com.cyvimex.yangxi.utils.SkipUtil;
import com.cyvimex.yangxi.utils.StringUtils;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class UmengMessageHandler {
	/**
	 * Null until uMengListing or a toggle method fetches it from the context.
	 */
	private PushAgent mPushAgent;
	private String TAG=UmengMessageHandler.class.getName();
	private Context context;

	public UmengMessageHandler(Context context) {
		this.context = context;
	}

	/**
	 * Must run before notifications arrive for the handlers below to apply; each call builds new
	 * handler instances and sets them on the agent.
	 */
	public void uMengListing() {

		try {
			if (mPushAgent == null) {
				mPushAgent = PushAgent.getInstance(context);
			}

			com.umeng.message.UmengMessageHandler messageHandler = new com.umeng.message.UmengMessageHandler() {

				@Override
				public void dealWithNotificationMessage(Context context, UMessage uMessage) {
					/**
					 * 关闭点赞推送时不显示点赞通知
					 */
					if(!BaseUtil.getSp().getBoolean("OPEN_LAUD_PUSH",true)
							&&!TextUtils.isEmpty(uMessage.text)
							&&uMessage.text.contains("点赞了您"))
					{
						// Returning before the super call drops the notification completely, so it
						// is not shown, counted or stored; the preference defaults to true, so
						// like pushes appear until the user turns them off.
						return;
					}

					super.dealWithNotificationMessage(context, uMessage);
					String customContentString = uMessage.custom;

					// The count is updated before the payload is parsed, so a message whose custom
					// JSON fails to parse is still counted even though the catch skips the rest.
					BaseUtil.UpdeteMsgcount(1,true);

					try {
						/**
						 * 判断无法处理的则不显示在系统消息
						 */

						SystemMsgBean ibean = new SystemMsgBean();
						ibean.setDescription(uMessage.text);
						// With no custom payload only the type and time are filled in; the bean is
						// not inserted, because insertion happens only in the system_msg branch.
						if (StringUtils.isEmpty(customContentString)) {
							ibean.setType("0");
							ibean.setCustomContentString("");
							ibean.setTime(System.currentTimeMillis() / 1000 + "");
						} else {
							ibean.setCustomContentString(customContentString);
							// A payload that is not valid JSON throws here and goes to the catch,
							// so neither the insert nor the RECEVIE_PUSHMSG post happens.
							JSONObject object=new JSONObject(customContentString);
							String times=object.optString("dateline");
							object.optString("view_pid");
							// dateline is kept as sent when present; otherwise the current time in
							// seconds is used, e.g. 1234567890123 ms becomes "1234567890".
							if(StringUtils.isEmpty(times)){
								ibean.setTime(System.currentTimeMillis() / 1000 + "");
							}else{
								ibean.setTime(times);
							}

							String type_from=object.optString("type_from");
							// Only payloads whose type_from is system_msg are saved; the title
							// goes into test3 and click starts at "0".
							if("system_msg".equals(type_from))
							{
								ibean.setType("0");
								ibean.setClick("0");
								ibean.setTest3(uMessage.title);

								long inserNum=	UmengMessageHandler.this.getSystemMsgBeanDao().insert(ibean);
								LogUtils.logd(UmengMessageHandler.this.TAG,"添加消息 is:"+inserNum);

							}

						}
						// Reached for every message that passed the like filter and parsed,
						// whether or not it was saved, so listeners on RECEVIE_PUSHMSG can
						// refresh.
						RxManager rxManager=new RxManager();
						rxManager.post("RECEVIE_PUSHMSG",true);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}

			};
			mPushAgent.setMessageHandler(messageHandler);

			///消息通知点击事件:用户自定义的通知栏点击，可以在这个方法获取消息自己的内容，自己处理后续的行为
			UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {

				// Runs when a notification with a custom action is tapped; where the app navigates
				// is decided by SkipUtil from the raw custom string.
				@Override
				public void dealWithCustomAction(Context context,UMessage uMessage) {
					String customContentString = uMessage.custom;
					LogUtils.logd(UmengMessageHandler.this.TAG,"通知点击 customContent is:"+customContentString);
					String notifyString = "通知点击 title=\"" + uMessage.title + "\" description=\"" + uMessage.text + "\" customContent="
							+ customContentString;
					LogUtils.logd(UmengMessageHandler.this.TAG,notifyString);
					SkipUtil.checkClick(context, customContentString);
				}

			};
			mPushAgent.setNotificationClickHandler(notificationClickHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks the DAO up from the application's session on each call instead of keeping a reference.
	 */
	private SystemMsgBeanDao getSystemMsgBeanDao() {
		return AppApplication.getDaoSession().getSystemMsgBeanDao();
	}
	/**
	 * 关闭推送
	 */

	public void closePush() {
		try {
			// Disabling stops push delivery until afterCloseOpenPush enables it again.
			mPushAgent = PushAgent.getInstance(context);
			mPushAgent.setDebugMode(true);
			mPushAgent.disable(new IUmengCallback() {
				@Override
				public void onSuccess() {
				}

				@Override
				public void onFailure(String s, String s1) {

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}


	}

	public void afterCloseOpenPush() {
		try {
			mPushAgent = PushAgent.getInstance(context);
			mPushAgent.setDebugMode(true);
			mPushAgent.enable(new IUmengCallback() {
				@Override
				public void onSuccess() {

				}

				@Override
				public void onFailure(String s, String s1) {

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void PushUnRegister() {
		// Nothing is sent unless a user is logged in and a device token is known.
		if (AppApplication.getUserItem() != null && !TextUtils.isEmpty(BaseUtil.getUmengDeToken())) {
			JSONObject map = new JSONObject();
			try {
				map.put("userid", AppApplication.getUserItem().getUid());
			} catch (Exception e) {
				e.printStackTrace();
			}
			Api.getDefault(2).uMengUnregister(map.toString())
					.compose(RxHelper.handleResult())
					.subscribe(new RxSubscriber<Object>(context, false) {

						@Override
						public void onCompleted() {

						}


						@Override
						protected void _onNext(Object s) {

						}

						@Override
						protected void _onError(String message) {

						}
					});
		}

	}


	/**
	 * 向服务器注册推送用户
	 */
	public void setPushTags() {
		// Same guard as PushUnRegister; the request body is a JSON object holding userid and
		// device_token.
		if (AppApplication.getUserItem() != null && !TextUtils.isEmpty(BaseUtil.getUmengDeToken())) {
			JSONObject map = new JSONObject();
			try {

				map.put("userid", AppApplication.getUserItem().getUid());
				map.put("device_token", BaseUtil.getUmengDeToken());
			} catch (Exception e) {
				e.printStackTrace();
			}

			Api.getDefault(2).uMengRegister(
					map.toString()).compose(RxHelper.handleResult())
					.subscribe(new RxSubscriber<Object>(context, false) {

						@Override
						public void onCompleted() {

						}

						@Override
						protected void _onNext(Object s) {

						}

						@Override
						protected void _onError(String message) {

						}
					});
		}

	}

}
