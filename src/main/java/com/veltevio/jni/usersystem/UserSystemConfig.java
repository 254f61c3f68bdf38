/*
 * Shared constants for the user-system layer: action, status and pay-type enums used by callbacks
 * and purchases, integer purchase result codes, log tags, and the JSON keys that parsers and SDK
 * implementations read. Classes get them by implementing this interface, which is how ProductInfo
 * and UserSystemBase use the keys unqualified.
 */
package com.veltevio.jni.usersystem;

public interface UserSystemConfig
{
    enum USAction
    {
        kActionLogin,
        kActionLogout,
        kActionHasUserCenter,
        kActionOpenUserCenter,
        kActionUpdate,
        kActionGetPayType,
        kActionPurchase,
        kActionExtraApi
    }

    /**
     * Order is part of the native contract, because UserSystemCallback sends ordinal() as the
     * status code, giving the values 0 to 3.
     */
    enum USStatusCode
    {
        kStatusSuccess,
        kStatusFail,
        kStatusCancel,
        kStatusNotInit
    }
    
    /**
     * kPayTypeMaxCount sits last at ordinal 8, equal to the number of entries before it.
     */
    enum USPayType
    {
        kPayTypeDefault,
        kPayTypeCoco,
        kPayTypeChinaMobile,
        kPayTypeChinaTelecom,
        kPayTypeChinaUnicom,
        kPayTypeAlipayQuick,
        kPayTypeAlipayWap,
        kPayTypeUnionPay,
        kPayTypeMaxCount
    }

    /**
     * These are public static but not final, so any code can reassign them; getDefaultPayJson
     * reads SUCCESS at call time.
     */
    public static class USPayResult
    {
        public static int SUCCESS = 0;
        public static int FAILED = -1;
        public static int CANCELED = -2;
    }
    
    int CHANNEL_ID_LENGTH = 6;

    //调试函数LOG Tag
    String LOGD_TAG = "Flamingo US Debug";
    String LOGE_TAG = "Flamingo US Error";

    //用户系统参数KEY值
    String KEY_APP_ID = "appid";
    String KEY_APP_KEY = "appkey";
    String KEY_SECRET_KEY = "seckey";
    String KEY_DEBUG_MODE = "debug";
    String KEY_CP_ID = "cpid";
    String KEY_LOGIN_USER_NAME = "name";
    String KEY_LOGIN_AUTH_CODE = "acode";
    String KEY_LOGIN_US_TYPE = "us_type";
    String KEY_LOGIN_TOKEN_KEY = "tokenKey";
    
    String KEY_PURCHASE_RESULT = "result";

    //用户系统额外参数KEY值
    String KEY_UPDATE_ADDRESS = "updateaddress";

    //游戏传给SDK额外参数KEY值
    String KEY_ROLE_INFO = "roleinfo";
    String KEY_ITEM_INFO = "iteminfo";
    String KEY_CUSTOM_INFO = "custominfo";
    String KEY_APP_PARAMS = "appparams";
    String KEY_PRODUCT_ID = "productid";
    String KEY_PRODUCT_NAME = "productname";
    String KEY_DESCRIPTION = "description";
    String KEY_NOTIFY_URL = "notifyurl";
    String KEY_ORDER_ID = "orderid";
    String KEY_AMOUNT = "amount";
    String KEY_GOLD = "gold";
    String KEY_USER_ID = "userid";
    String KEY_ROLE_ID = "roleid";
    String KEY_ROLE_NAME = "rolename";
    String KEY_ROLE_LEVEL = "rolelevel";
    String KEY_SERVER_ID = "serverid";
    String KEY_SERVER_NAME = "servername";
    String KEY_ZONE_NAME = "zonename";
    String KEY_ZONE_ID = "zoneid";
    /**
     * Differs from KEY_LOGIN_TOKEN_KEY only by case; RoleInfo parsing reads this lowercase one.
     */
    String KEY_TOKEN_KEY = "tokenkey";
    String KEY_CUSTOM_JSON = "customjson";
    
    // 额外API的参数
    String KEY_EXTRAL_FLAG = "key_extral_flag"; // flag的key
    String KEY_EXTRAL_MSG = "key_extral_msg"; // 额外消息的key
}
