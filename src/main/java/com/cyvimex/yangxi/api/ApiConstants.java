/*
 * Builds the app's server URLs and third-party keys once, when the class first loads, mostly from
 * string resources read through AppApplication, so those resources must be reachable before any
 * field is touched. A scheme taken from one resource is joined with baseIP to form ServerAddress,
 * ServerAddress31, FiveAddress and the page URLs built on them. Other fields are fixed hosts, or
 * URLs built from walletAddress. getHost maps a small integer host type to one of these base
 * addresses.
 */
package com.cyvimex.yangxi.api;

import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.app.AppApplication;

public class ApiConstants {
    //注意将这个里面的默认参数改为自己的appkey、appsecret和Access_token，还有channelid
    public static final String baseIP = AppApplication.getAppResources().getString(R.string.baseIP);
    public static final String http=AppApplication.getAppResources().getString(R.string.login_bbs_register_ip).startsWith("https")?"https://":"http://";

    /**
     * The ht_verson resource is a path segment here, so changing that string moves every URL built
     * on ServerAddress.
     */
    public static final String ServerAddress = http + baseIP + "/cyvimex/" + AppApplication.getAppResources().getString(R.string.ht_verson) + "/";
    /**
     * Holds the same string as FiveAddress, so getHost types 3 and 4 return the same base.
     */
    public static final String ServerAddress31 = http + baseIP + "/cyvimex/manage/";

    //获取qq登录接口
    public static final String qqWebClient = ServerAddress + "/index.php?mod=connect&op=qq_redirect";
    //登录接口
    public static final String haodaibao = ServerAddress + "/index.php?mod=haodaibao&action=login";
    //签到接口
    public static final String qiandao_sign=ServerAddress+"/index.php?mod=qiandao_sign&ishtml=1";
    /**
     * Built directly from http and baseIP rather than from ServerAddress, so it does not change
     * with ht_verson.
     */
    public static final String jifenshangchang=http + baseIP + "/cyvimex/manage/index.php?/scorefront/goods/index";
    public static final String yaoqingfriend= ServerAddress+"/index.php?mod=invite";
    public static final String meiriqiandao= ServerAddress+"/index.php?mod=qiandao_sign&ishtml=1";
    public static final String mianzeshengming= ServerAddress+"/index.php?mod=system_setting&declare=1";
    public static final String aboutus= ServerAddress+"/index.php?mod=system_setting&about_us=1";
    public static final String jishuzhichi="http://common.api.platform.example/ios/3.0/tech_support";
    /**
     * Ends with a slash so that a further path segment can be appended directly.
     */
    public static final String WFX_Detail_IP = ServerAddress31 + "index.php?/api/sharecircle/post/post_detail/";  //帖子分享查看

  public static final String FiveAddress = http + baseIP + "/cyvimex/manage/";

    /**
     * Uses the card path instead of manage, so it shares only the scheme and baseIP with the other
     * own-server URLs.
     */
    public static final String SHOP_PAY =  http + baseIP + "/cyvimex/card/index.php?/api/user/pay";//金额充值

    //微信分享
    public static final String WX_appID = AppApplication.getAppResources().getString(R.string.wx_appid);
    public static final String WX_appSecret = AppApplication.getAppResources().getString(R.string.wx_appsecret);

     // qq appid
    public static final String QQ_appID = AppApplication.getAppResources().getString(R.string.qq_appid);
    public static final String QQ_appKey = AppApplication.getAppResources()
            .getString(R.string.qq_appkey);


    /**
     * Read from resources like the keys above, so each build can set its own values through string
     * resources.
     */
    public static final String ChannelId = AppApplication.getAppResources().getString(R.string.channel_id); //渠道id
    public static final String ChannelName = AppApplication.getAppResources().getString(R.string.app_name); //应用名字

    /**
     * 后台token
     */

    public static final String access_token = AppApplication.getAppResources().getString(R.string.Access_token);

    public static final String juheAddress =  "http://juhe.platform.example/";  //这个地址是聚合的地址


    /////////钱包需要用到的///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public static final String CommonIP = "http://common.api.platform.example/android/3.0/";

    /**
     * Unlike most other bases, it includes a port and has no trailing slash, so getHost type 9
     * returns it without one.
     */
    public static final String kk_host="http://api.kktv1.com:8080";   // kk直播

    public static final String  walletAddress= "https://wallet.platform.example/wallet/"; //钱包地址

    public static final String   PAY_TO_POST = AppApplication.getAppResources().getString(R.string.pay_to_post); //付费帖子

    public static final String   PAY_TO_TOP = AppApplication.getAppResources().getString(R.string.pay_to_top);

    /**
     * Derived from walletAddress, giving walletAddress followed by "agreement/mobile".
     */
    public static final String walletabouts=ApiConstants.walletAddress + "agreement/" + "mobile";

    /**
     * Ends in "act/", so callers append the action name directly to this base.
     */
    public static final String cyvimexServerAddress = "http://www.platform.example/api_index/index/device/common/version/3.0/mod/common/act/";// 云版本服务器ip
    public static final String cyvimexBasicAddress = "http://www.platform.example/";  //基本的服务器地址

    public static final String userFeedBack = "http://www.platform.example/api_index/index/device/common/version/4.0/";// 提交反馈意见网址


    /**
     * 根据参数动态的指定接口host
     *
     * @param hostType 接口类型
     */
    public static String getHost(int hostType) {

        // Any type outside 1 to 10, including zero and negative values, falls to default and
        // yields this empty string rather than null.
        String host = "";
        switch (hostType) {
            case 1:
                host = ApiConstants.cyvimexServerAddress;// 云版本服务器ip
                break;

            case 2:
                host = ApiConstants.ServerAddress;
                break;
            case 3:
                host = ApiConstants.ServerAddress31;
                break;
            case 4:
                host = ApiConstants.FiveAddress;
                break;
            case 5:
                host= CommonIP;
                break;
            case 6:
                host=juheAddress;
                break;
            case 7:
                host=walletAddress;
                break;
            case 8:
                host= cyvimexBasicAddress;
                break;
            case 9:
                host= kk_host;
                break;
            case 10:
                host= userFeedBack;//用户反馈
                break;

            default:
                break;
        }
        return host;
    }
}
