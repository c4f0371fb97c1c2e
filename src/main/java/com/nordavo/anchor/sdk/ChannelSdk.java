/*
 * Static bridge between the game engine side and the LySDKManager singleton, exchanging JSON
 * strings in both directions. Request methods (req*, notify*, share, web view and permission
 * calls) parse a JSON string, build SDK objects such as RoleInfo, SdkPaymentInfo or ShareObject,
 * and call LySDKManager with the activity from Utils.getActivity. The on* methods do the reverse:
 * they pack results into a JSON object and hand it to Utils.callUnityFun under an event name.
 * Getter methods return JSON text or "1"/"0" flags read from ApkFunctionSwitch. Most JSON failures
 * are caught and printed, so callers get "" or nothing happens instead of an exception.
 */
package com.nordavo.anchor.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.nordavo.anchor.Utils;
import com.brirator.core.constant.ApkChannelDef;
import com.brirator.core.constant.ApkFunctionSwitch;
import com.brirator.core.entity.BasicInfo;
import com.brirator.core.entity.WebViewLocation;
import com.brirator.core.entity.role.EmailInfo;
import com.brirator.core.entity.role.RoleFriend;
import com.brirator.core.entity.role.RoleInfo;
import com.brirator.core.entity.zhifu.SdkPaymentInfo;
import com.brirator.core.permission.PermissionListener;
import com.brirator.core.permission.PermissionManager;
import com.brirator.core.util.ContextUtil;
import com.brirator.core.util.RunnableHandler;
import com.brirator.core.util.UUIDUtil;
import com.brirator.entrance.LySDKManager;
import com.brirator.share.bean.ShareObject;
import com.brirator.widget.alert.UIAlertDialog;
import com.brirator.widget.alert.UITip;
import com.brirator.widget.toast.LyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 渠道SDK，对渠道的能力进行封装，Unity通过统一接口调用
 */
public class ChannelSdk extends BaseSdk {

    /**
     * Log tag shared by every Log.d call in the class.
     */
    private static String TAG = "ChannelSdk";

    //////////////////////////////外部接口//////////////////////////////

    /**
     * 获取外部配置参数信息。 该字符串以 JSON 格式打印输出。
     */
    public static String getGameInfo() {
        // getProperties comes from BaseSdk; when it yields null the caller gets an empty string
        // rather than "{}".
        Properties properties = getProperties();
        if (properties == null) {
            System.out.println("properties is null");
            return "";
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Each property's key and value are passed to getChannelConfig, and its result,
            // through Utils.getCheckString, is stored under the same key.
            for (String key : properties.stringPropertyNames()) {
                String value = properties.getProperty(key);
                jsonObject.put(key, Utils.getCheckString(LySDKManager.getInstance().getChannelConfig(key, value)));
            }
            String jsonString = jsonObject.toString().replace("\\/","/");
            System.out.println(jsonString);
            return jsonString;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 重启游戏
     */
    public static void restartApplication(){
        ContextUtil.restartApplication();
    }

    public static String getChannelData(String params) {
        // Reads channel name and id from the APK channel definition and returns them as a two-key
        // JSON object.
        ApkChannelDef apkChannelDef = LySDKManager.getInstance().getApkChannel();
        try {
            JSONObject json = new JSONObject();
            //渠道名
            json.put("channelName", apkChannelDef.getChannelName());
            json.put("channelId", apkChannelDef.getChannelId());
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 从json中构建角色信息
     */
    private static RoleInfo GetRoleInfo(String json) {

        // If the text is not valid JSON, jsonObject stays null and the overload below skips every
        // field, so the caller still gets a RoleInfo built from an empty builder instead of an
        // exception.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(TAG, "构建用户信息数据失败 String");
        }
        return GetRoleInfo(jsonObject);
    }

    /**
     * Every field uses opt* lookups, so a missing key gives "" for strings and 0 for numbers
     * rather than a failure; for example {"role_lvl":5} yields level 5 with all other fields empty
     * or zero.
     */
    private static RoleInfo GetRoleInfo(JSONObject json) {
        RoleInfo.Builder roleInfoBuilder = new RoleInfo.Builder();
        if (json != null) {
            try {
                roleInfoBuilder.serverId(json.optString("server_id"));
                roleInfoBuilder.serverName(json.optString("server_name"));
                //创建服务器时间（10位，秒）
                roleInfoBuilder.serverCTime(json.optLong("server_create_time"));
                roleInfoBuilder.platformUId(json.optString("platform_user_id"));
                roleInfoBuilder.roleId(json.optString("role_id"));
                roleInfoBuilder.roleShowId(json.optString("role_show_id"));
                roleInfoBuilder.roleName(json.optString("role_name"));
                roleInfoBuilder.roleLevel(json.optInt("role_lvl"));
                roleInfoBuilder.roleGender(json.optInt("role_sex"));
                roleInfoBuilder.vipLevel(json.optInt("vip_lvl"));

                roleInfoBuilder.professionId(json.optString("profession_id"));
                roleInfoBuilder.professionName(json.optString("profession_name"));

                roleInfoBuilder.roleExp(json.optLong("role_exp"));

                //创建角色时间（10位，秒）
                roleInfoBuilder.roleCTime(json.optLong("role_create_time"));
                //登录时时间（10位，秒）
                roleInfoBuilder.loginTime(json.optLong("login_time"));
                //登出时间（10位，秒）
                roleInfoBuilder.logoutTime(json.optLong("logout_time"));
                roleInfoBuilder.onlineTime(json.optLong("online_time"));


                roleInfoBuilder.guildId(json.optString("guild_id"));
                roleInfoBuilder.guildName(json.optString("guild_name"));

                roleInfoBuilder.guildRoleId(json.optString("guild_role_id"));
                roleInfoBuilder.guildRoleName(json.optString("guild_role_name"));

                roleInfoBuilder.battleStrength(json.optLong("fight_num"));

                roleInfoBuilder.balanceId(json.optInt("money_type"));
                roleInfoBuilder.roleBalance(json.optLong("money_num"));
                roleInfoBuilder.roleBalanceName(json.optString("money_name"));

                roleInfoBuilder.roleUpdateTime(json.optLong("role_update_time"));
                // The friend list is always set to a list, empty when "friend_list" is absent or
                // not an array.
                List<RoleFriend> roleFriends = new ArrayList<>();
                JSONArray jsonArray = json.optJSONArray("friend_list");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // getJSONObject throws when an element is not an object; the catch below
                        // then ends the loop, roleFriendList is never set, and the builder is
                        // built with only the fields set before that point.
                        JSONObject jsObj = jsonArray.getJSONObject(i);
                        RoleFriend.Builder roleFriendsBuilder = new RoleFriend.Builder();
                        roleFriendsBuilder.roleid(jsObj.optLong("friend_role_id"));
                        roleFriendsBuilder.intimacy(jsObj.optLong("friend_intimacy"));
                        roleFriendsBuilder.nexus(jsObj.optInt("friend_relation_id"),
                                jsObj.optString("friend_relation_name"));
                        roleFriends.add(roleFriendsBuilder.build());
                    }
                }

                roleInfoBuilder.roleFriendList(roleFriends);

            } catch (Exception e) {
                e.printStackTrace();
                Log.d(TAG, "构建用户信息数据失败 RoleInfo");
            }
        }
        // Building happens outside the try, so a RoleInfo is returned whatever failed above.
        return roleInfoBuilder.build();
    }


    /**
     * 请求SDK登录
     *
     * @param json 登录所需的JSON数据
     */
    public static void reqSdkLogin(String json) {
        // The JSON is parsed only to check that it is well formed; the parsed object is discarded
        // and login receives just the activity. Bad JSON aborts before login is called.
        try {
            new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(TAG, "构建登录SDK数据失败");
            return;
        }
        LySDKManager.getInstance().login(Utils.getActivity());
    }

    /**
     * SDK登录回调
     */
    public static void onSdkLogin(String userId, String token, String authorToken) {
        try {
            // Sends the three login values to the "OnLogin" handler as one JSON object, each
            // passed through Utils.getCheckString first.
            JSONObject json = new JSONObject();
            // 玩家的用户数据。
            json.put("userId", Utils.getCheckString(userId));
            json.put("token", Utils.getCheckString(token));
            json.put("authorToken", Utils.getCheckString(authorToken));
            Utils.callUnityFun("OnLogin", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换账号
     */
    public static void reqSdkSwitchAccount() {
        LySDKManager.getInstance().switchAccount(Utils.getActivity());
    }

    /**
     * 退出登录
     *
     * @param json 角色信息，为空时不传角色
     */
    public static void reqSdkLogout(String json) {
        try {
            // An empty string logs out with a null role; any other text is turned into a RoleInfo,
            // which still happens for malformed JSON because GetRoleInfo falls back to an empty
            // builder.
            if (json.equals("")) {
                LySDKManager.getInstance().logout(null);
            } else {
                LySDKManager.getInstance().logout(GetRoleInfo(json));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 退出游戏。
     *
     * @param isSuccess 是否成功
     */
    public static void onSdkExit(int isSuccess) {
        try {
            JSONObject json = new JSONObject();
            // isSuccess is sent as a JSON number, e.g. {"isSuccess":1}, to "OnExit".
            json.put("isSuccess", isSuccess);
            Utils.callUnityFun("OnExit", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 登出回调
     *
     * @param isSuccess 是否成功
     */
    public static void onSdkLogout(int isSuccess) {
        try {
            JSONObject json = new JSONObject();
            // Same shape as the exit callback, but sent to "OnLogout".
            json.put("isSuccess", isSuccess);
            Utils.callUnityFun("OnLogout", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 创建角色成功通知SDK
     */
    public static void notifyCreateRoleSuc(String json) {
        // The three role notifications below share one pattern: build a RoleInfo from the JSON and
        // pass it to a different LySDKManager method. Here it goes to onCreateRole.
        Log.d(TAG, "通知创角成功：" + json);
        try {
            LySDKManager.getInstance().onCreateRole(GetRoleInfo(json));
            Log.d(TAG, "通知创角发送成功");
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "通知创角发送失败");
        }
    }

    /**
     * 登录服务器成功通知SDK
     */
    public static void notifyLoginServerSuc(String json) {
        Log.d(TAG, "通知角色登录服务器成功：" + json);
        try {
            // Same RoleInfo conversion, reported through onLoginServer.
            LySDKManager.getInstance().onLoginServer(GetRoleInfo(json));
            Log.d(TAG, "通知角色登录服务器发送成功");
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "通知角色登录服务器发送失败");
        }
    }

    /**
     * 角色等级升级成功通知SDK
     */
    public static void notifyRoleLvlUpSuc(String json) {
        Log.d(TAG, "通知角色升级成功：" + json);
        try {
            // Level-up is reported through updateRoleInfo, the general role update call, not a
            // dedicated level event.
            LySDKManager.getInstance().updateRoleInfo(GetRoleInfo(json));
            Log.d(TAG, "通知角色升级发送成功");
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "通知角色升级发送失败");
        }
    }

    /**
     * 通用打点回调
     *
     * @param extra     json格式数据,key,value数据，value以string类型传递
     */
    public static void notifyCommonSuc(String eventId, String eventName, String extra) {
        Log.d(TAG, "通用打点通知成功：" + extra);
        // Empty event ids and names are replaced with fixed defaults, so an event is always sent
        // with some id and name.
        if (eventId.equals("")) {
            eventId = "10002";
        }
        if (eventName.equals("")) {
            eventName = "通用名称";
        }

        try {
            HashMap<String, String> map = null;
            // An empty extra sends a null map rather than an empty one.
            if (!extra.equals("")) {

                map = new HashMap<>();
                JSONObject jsonObject = new JSONObject(extra);
                Iterator it = jsonObject.keys();
                while (it.hasNext()) {
                    String key = String.valueOf(it.next());
                    // Every value is turned into text with "" + value, so {"lvl":3,"vip":true}
                    // becomes lvl="3", vip="true", and a nested object becomes its JSON text.
                    map.put(key, "" + jsonObject.get(key));
                }
            }
            LySDKManager.getInstance().sensorsTrackEvent(eventId, eventName, map);
            Log.d(TAG, "通用打点通知发送成功:" + eventId + "," + eventName);
        } catch (JSONException e) {
            // Malformed extra JSON stops here, before sensorsTrackEvent, so no event is sent at
            // all.
            e.printStackTrace();
            Log.d(TAG, "通用打点通知发送失败:" + eventId + "," + eventName);
        }
    }

    /**
     * 海外渠道通用打点回调
     *
     * @param extra     json格式数据,key,value数据，value以string类型传递
     */
    public static void foreignNotifyCommonSuc(String eventId, String eventName, String extra) {
        Log.d(TAG, "海外渠道通用打点通知成功：" + extra);
        // Unlike notifyCommonSuc, an empty event id becomes null instead of a default id.
        if (eventId.equals("")) {
            eventId = null;
        }
        if (eventName.equals("")) {
            eventName = "未定名称";
        }
        try {

            HashMap<String, String> map = null;
            if (!extra.equals("")) {

                map = new HashMap<>();
                JSONObject jsonObject = new JSONObject(extra);
                Iterator it = jsonObject.keys();
                while (it.hasNext()) {
                    String key = String.valueOf(it.next());
                    map.put(key, "" + jsonObject.get(key));
                }
            }
            // trackEvent takes the name first and the id second, the reverse of the order this
            // method receives them in.
            LySDKManager.getInstance().trackEvent(eventName, eventId, map);
            Log.d(TAG, "海外渠道通用打点通知发送成功:" + eventName);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(TAG, "海外渠道通用打点通知发送失败:" + eventName);
        }
    }


    /**
     * 【返回值】"1"：isPublishingHouse 为真，"0"：否
     */
    public static String getIsBranch() {
        return LySDKManager.getInstance().getApkFunctionSwitch().isPublishingHouse() ? "1" : "0";
    }



    /**
     * 请求发起SDK支付。
     */
    public static void reqSdkPay(String json) {
        try {
            // getString throws when a key is absent, so all ten keys below must be present; one
            // missing key aborts the payment with no pay call.
            JSONObject jsonObject = new JSONObject(json);
            String gameOrderId = jsonObject.getString("gameOrderId");//自定义订单Id
            String gameExt = jsonObject.getString("gameExt");//商品扩展信息
            String deliveryAddress = jsonObject.getString("deliveryAddress");//游戏回调地址
            String amount = jsonObject.getString("amount");//价格
            String accurateProductCode = jsonObject.getString("accurateProductCode");//商品精确代码
            String productCode = jsonObject.getString("productCode");//商品代码
            String productTitle = jsonObject.getString("productTitle");//商品标题
            String productName = jsonObject.getString("productName");//商品名称
            String productDes = jsonObject.getString("productDes");//商品描述
            String isCurrencyProduct = jsonObject.getString("isCurrencyProduct");//是否购买游戏货币，"1"是 "0"否

            SdkPaymentInfo.Builder builder = new SdkPaymentInfo.Builder()
                    .gameOrderId(gameOrderId)
                    .gameExt(gameExt)
                    .deliveryAddress(deliveryAddress)
                    .amount(amount)
                    .accurateProductCode(accurateProductCode)
                    .productCode(productCode)
                    .productTitle(productTitle)
                    .productName(productName)
                    .productDesc(productDes)
                    .buyGameCurrency("1".equals(isCurrencyProduct));

            LySDKManager.getInstance().pay(Utils.getActivity(), builder.build());

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 支付回调
     *
     * @param isSuccess 是否成功
     */
    public static void onSdkPay(int isSuccess, String gameExt, int code, String desc) {
        try {
            // The result is sent to "OnPay" with the description under the key "des", e.g.
            // {"isSuccess":0,"gameExt":"x","code":-1,"des":"cancel"}.
            JSONObject json = new JSONObject();
            json.put("isSuccess", isSuccess);
            json.put("gameExt", Utils.getCheckString(gameExt));
            json.put("code", code);
            json.put("des", desc);
            Utils.callUnityFun("OnPay", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static String getSdkButtonEnable() {
        // Each of the eight flags is sent as the string "1" or "0", not as a JSON boolean.
        ApkFunctionSwitch apkFunctionSwitch = LySDKManager.getInstance().getApkFunctionSwitch();
        try {
            JSONObject json = new JSONObject();
            json.put("loginBtnEnable", apkFunctionSwitch.loginBtn ? "1" : "0");
            json.put("switchAccountBtnEnable", apkFunctionSwitch.switchAccountBtn ? "1" : "0");
            json.put("logoutBtnEnable", apkFunctionSwitch.logoutBtn ? "1" : "0");
            json.put("settingBtnEnable", apkFunctionSwitch.settingBtn ? "1" : "0");
            json.put("bindAccountBtnEnable", apkFunctionSwitch.bindAccountBtn ? "1" : "0");
            // The key says destroyAccountBtnEnable but the value comes from the destroyAccount
            // field.
            json.put("destroyAccountBtnEnable", apkFunctionSwitch.destroyAccount ? "1" : "0");
            json.put("customerBtnEnable", apkFunctionSwitch.customerBtn ? "1" : "0");
            json.put("communityBtnEnable", apkFunctionSwitch.communityBtn ? "1" : "0");
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void openSdkSettingUI(String s) {
        // Runs on the calling thread, unlike the web view methods further down that post to the
        // main queue.
        LySDKManager.getInstance().settingView(Utils.getActivity());
    }

    public static String hasUserCenter() {
        // Reads the same settingBtn flag that getSdkButtonEnable reports as settingBtnEnable.
        return LySDKManager.getInstance().getApkFunctionSwitch().settingBtn ? "1" : "0";
    }

    public static void openSdkUserUI(String s) {
        // The user center and the settings screen open the same SDK view.
        openSdkSettingUI(s);
    }

    public static void checkSdkAuthorize(String s) {
        // Requests storage read access; the listener body is empty, so the outcome is not reported
        // back and can only be learned later through checkPermission.
        PermissionManager.getInstance().checkAndRequest(Utils.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionListener() {
            @Override
            public void requestPermissionResult(boolean isSuccess) {

            }
        });
    }

    public static void share(String json) {
        try {

            // All four keys are read with getString, so a missing imgPath, title, des or linkUrl
            // throws and nothing is shared.
            JSONObject jsonObject = new JSONObject(json);
            String imgPath = jsonObject.getString("imgPath");
            String title = jsonObject.getString("title");
            String des = jsonObject.getString("des");
            String linkUrl = jsonObject.getString("linkUrl");

            ShareObject shareObject = new ShareObject.Builder()
                    .imgPath(imgPath)
                    .title(title)
                    .des(des)
                    .linkUrl(linkUrl)
                    .build();
            LySDKManager.getInstance().share(Utils.getActivity(), shareObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onShare(int isSuccess) {
        // Unlike the other callbacks, the result is sent as a bare decimal string, e.g. 1 becomes
        // "1", not as a JSON object.
        Utils.callUnityFun("OnShare", Integer.toString(isSuccess));
    }

    public static String getSdkInfo() {
        // getRealMetrics reports the full display size, including areas such as system bars, so
        // screenWidth and screenHeight can be larger than the app's usable window.
        DisplayMetrics dm = new DisplayMetrics();

        // Needs a live activity from Utils.getActivity to reach the window service.
        WindowManager windowManager = (WindowManager) Utils.getActivity().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(dm);

        BasicInfo basicInfo = BasicInfo.getInstance();
        try {
            JSONObject json = new JSONObject();
            //游戏id
            json.put("gameId", basicInfo.getGameId());
            //父渠道id
            json.put("channelId", basicInfo.getChannelId());
            //子渠道id
            json.put("subChannelId", basicInfo.getChannelIdSecond());
            //sdk版本号
            json.put("sdkVersion", basicInfo.getSdkVersion());
            //操作系统版本
            json.put("osVersion", Utils.getCheckString(basicInfo.getOsVersion()));
            //制造商
            json.put("manufacturer", Utils.getCheckString(basicInfo.getManufacturer()));
            //设备型号
            json.put("deviceModel", Utils.getCheckString(basicInfo.getModel()));
            //设备登录平台
            json.put("deviceType", basicInfo.getTerminal());
            //手机识别码
            json.put("imei", Utils.getCheckString(""));
            //sim卡识别码
            json.put("imsi", Utils.getCheckString(""));
            //设备唯一标识
            json.put("deviceId", Utils.getCheckString(basicInfo.getDeviceId()));
            // Three identifiers are sent side by side: the device id and unique id from BasicInfo
            // and a UUID from UUIDUtil.
            json.put("uniqueId", Utils.getCheckString(basicInfo.getUniqueId()));
            json.put("uuid", Utils.getCheckString(UUIDUtil.getUUID()));
            //apk 版本号
            json.put("versionCode", basicInfo.getVersionCode());
            //apk 版本名称
            json.put("versionName", Utils.getCheckString(basicInfo.getVersionName()));
            //包名
            json.put("packageName", Utils.getCheckString(basicInfo.getPackageName()));
            //屏幕宽
            json.put("screenWidth", dm.widthPixels);
            //屏幕高
            json.put("screenHeight", dm.heightPixels);
            //屏幕密度
            json.put("densityDpi", basicInfo.getDensityDpi());
            //网络类型
            json.put("networkType", Utils.getCheckString(basicInfo.getNetworkType()));
            //语言
            json.put("language", Utils.getCheckString(basicInfo.getLanguage()));
            //地区
            json.put("regions", Utils.getCheckString(basicInfo.getRegions()));

            // Screen size comes from the display metrics above, while densityDpi comes from
            // BasicInfo, so the two sources are mixed in one object.
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void jumpBrowserWebView(String json) {
        try {
            // Parsed and opened on the calling thread; a missing "webUrl" key throws and nothing
            // opens.
            JSONObject jsonObject = new JSONObject(json);
            String webUrl = jsonObject.getString("webUrl");
            Activity activity = Utils.getActivity();
            LySDKManager.getInstance().openBrowser(activity, webUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void openSDKUIBrowser(String json) {
        // The JSON is parsed inside the posted runnable, so a bad argument fails later on the
        // queue and the caller gets no error.
        RunnableHandler.runOnMainQueue(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String webUrl = jsonObject.getString("webUrl");
                    LySDKManager.getInstance().openAgreementPage(Utils.getActivity(), webUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts the work to the main queue; the four integer keys and the webId and webUrl strings are
     * all required, and any missing one cancels the whole call.
     */
    public static void openWebView(String json) {
        RunnableHandler.runOnMainQueue(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int posX = jsonObject.getInt("posX");
                    int posY = jsonObject.getInt("posY");
                    int width = jsonObject.getInt("width");
                    int height = jsonObject.getInt("height");
                    // The location is built from posX, posY, width and height in that order.
                    WebViewLocation location = new WebViewLocation(posX, posY, width, height);
                    String webId = jsonObject.getString("webId");
                    String webUrl = jsonObject.getString("webUrl");
                    // webId names the view so that hideWebView and closeWebView can refer to it
                    // later.
                    LySDKManager.getInstance().showWebViewWithURL(Utils.getActivity(), location, webId, webUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void hideWebView(String json) {
        // Hiding is addressed by a single webId, while closing takes a list.
        RunnableHandler.runOnMainQueue(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String webId = jsonObject.getString("webId");
                    LySDKManager.getInstance().hideWebViewWithURL(webId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void closeWebView(String json) {
        RunnableHandler.runOnMainQueue(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String webIdList = jsonObject.getString("webIdList");
                    // 多个webId以"_"分隔
                    String webIds[] = webIdList.split("_");
                    LySDKManager.getInstance().closeWebViewWithURL(webIds);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 是否显示加入QQ群
     *
     * @return 1 显示 0 不显示
     */
    public static String getIsShowJoinQQGroup() {
        // Reads the QQ group switch, while getJoinQQGroup further down always returns "0" without
        // consulting it.
        return LySDKManager.getInstance().getApkFunctionSwitch().isAllowJoinQQGroup() ? "1" : "0";
    }

    public static void onSdkSwitchAccount(int isSuccess) {

    }

    public static void reqSdkDestroyAccount() {
        // Hands account deletion straight to the SDK without an activity or role data.
        LySDKManager.getInstance().destroyAccount();
    }

    public static boolean checkPermission(String permission) {
        // Only checks the current grant state and never prompts the user.
        return PermissionManager.getInstance().checkPermission(Utils.getActivity(), permission);
    }

    public static void checkAndRequestPermission(String permission, String dialogTitle, String stipulate, String okBtnTip, String closeBtnTip, String permissionSuccessTip, String permissionFailTip) {
        Activity activity = Utils.getActivity();
        // The callback ties the explanation dialog to the real permission request: confirming
        // triggers requestPermission, while cancelling does nothing.
        Utils.DialogCallBack dialogCallBack = new Utils.DialogCallBack() {

            @Override
            public void onOkHandler() {
                LySDKManager.getInstance().requestPermission(activity, permission, new PermissionListener() {
                    @Override
                    public void requestPermissionResult(boolean isSuccess) {
                        if (isSuccess) {
                            // An empty tip string turns off the toast for that outcome, so "" for
                            // both tips gives a silent request.
                            if (!permissionSuccessTip.equals("")) {
                                LyToast.showLongTimeToast(activity, permissionSuccessTip);
                            }
                        } else {
                            if (!permissionFailTip.equals("")) {
                                LyToast.showLongTimeToast(activity, permissionFailTip);
                            }
                        }
                    }
                });
            }

            @Override
            public void onCancelHandler() {

            }
        };

        // When all four dialog texts are empty, OpenDialog calls onOkHandler at once, so the
        // permission is requested without any dialog.
        OpenDialog(activity, dialogTitle, stipulate, okBtnTip, closeBtnTip, dialogCallBack);

    }

    public static void preSetEmailConfig(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // email_title and game_version are required through getString; the recipient arrays
            // are optional through optJSONArray.
            String email_title = jsonObject.getString("email_title");
            String game_version = jsonObject.getString("game_version");
            JSONArray toRecipients = jsonObject.optJSONArray("to_recipients_list");
            JSONArray ccRecipients = jsonObject.optJSONArray("cc_recipients_list");
            List<String> toRecipientsList = new ArrayList<>();
            List<String> ccRecipientsList = new ArrayList<>();
            // A missing recipient array leaves the list empty, so the SDK receives a zero-length
            // array rather than null.
            if (toRecipients != null) {
                for (int i = 0; i < toRecipients.length(); i++) {
                    toRecipientsList.add(toRecipients.optString(i));
                }
            }

            if (ccRecipients != null) {
                for (int i = 0; i < ccRecipients.length(); i++) {
                    ccRecipientsList.add(ccRecipients.optString(i));
                }
            }

            // Fields are set directly on EmailInfo instead of through a builder as the payment and
            // share objects are.
            EmailInfo emailInfo = new EmailInfo();
            emailInfo.toRecipients = toRecipientsList.toArray(new String[0]);
            emailInfo.ccRecipients = ccRecipientsList.toArray(new String[0]);
            emailInfo.emailTitle = email_title;
            emailInfo.gameVersion = game_version;
            LySDKManager.getInstance().sendEmail(emailInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void requestAppScore(String json) {
        // The json argument is not passed on; requestReview takes no arguments.
        LySDKManager.getInstance().requestReview();
    }

    public static void reachAchievement(String s) {

    }

    public static String getJoinQQGroup() {
        return "0";
    }

    /**
     * 内容全为空时直接确认；有取消按钮文字时显示确认/取消对话框，否则显示带关闭按钮的提示框
     */
    public static void OpenDialog(Context context, String title, String context_str, String sure, String cancel, Utils.DialogCallBack dia) {
        // Three cases: with every text empty the confirm handler runs at once; with a cancel
        // label, for example cancel "Later", a two-button dialog is shown; otherwise, for example
        // title "Tip", text "Allow?", sure "OK", cancel "", a tip with a close button appears and
        // closing it calls onCancelHandler.
        if ((title.equals("")) && (context_str.equals("")) && (sure.equals("")) && (cancel.equals(""))) {
            dia.onOkHandler();
        } else if (!cancel.equals("")) {
            // The two-button dialog receives only the message and button texts, so the title is
            // not shown in this case.
            new UIAlertDialog.Builder(context).setMessage(context_str).setSubmitClickListener(sure, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dia.onOkHandler();
                }
            }).setCancelClickListener(cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dia.onCancelHandler();
                }
            }).build().show();
        } else {
            // This branch sets the title and uses a close button in place of a labelled cancel
            // button.
            new UITip.Builder(context).setTitle(title).setMessage(context_str).setSubmitClickListener(sure, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dia.onOkHandler();
                }
            }).setCloseClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dia.onCancelHandler();
                }
            }).build().show();
        }

    }
}
