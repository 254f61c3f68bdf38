/*
 * Parses a purchase request from JSON into plain field holders. The top-level object's
 * KEY_ROLE_INFO and KEY_ITEM_INFO members are read into RoleInfo and ItemInfo by the nested parse
 * methods. Every key is read with getString or getInt, so a missing key or a wrong type makes the
 * whole parse throw JSONException rather than return partial data. Each string overload only
 * builds a JSONObject and delegates to the JSONObject overload.
 */
package com.veltevio.jni.usersystem;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductInfo implements UserSystemConfig
{
	public static class ItemInfo
	{
		//商品ID
		public String productID;
		//商品名字
		public String productName;
		//商品描述
		public String description;
		//订单ID
		public String orderID;
		//商品数量
		public int amount;
		//商品含有元宝数量
		public int gold;
		//支付回调地址
		public String notifyURL;

		public static ItemInfo parse(JSONObject jsonObj) throws JSONException
		{
			ItemInfo iteminfo = new ItemInfo();
			// All seven item keys are required; any one absent aborts the parse.
			iteminfo.productID = jsonObj.getString(UserSystemConfig.KEY_PRODUCT_ID);
			iteminfo.productName = jsonObj.getString(UserSystemConfig.KEY_PRODUCT_NAME);
			iteminfo.description = jsonObj.getString(UserSystemConfig.KEY_DESCRIPTION);
			iteminfo.orderID = jsonObj.getString(UserSystemConfig.KEY_ORDER_ID);
			iteminfo.amount = jsonObj.getInt(UserSystemConfig.KEY_AMOUNT);
			iteminfo.gold = jsonObj.getInt(UserSystemConfig.KEY_GOLD);
			iteminfo.notifyURL = jsonObj.getString(UserSystemConfig.KEY_NOTIFY_URL);
			return iteminfo;
		}

		public static ItemInfo parse(String jsonStr) throws JSONException
		{
			JSONObject jsonObj = new JSONObject(jsonStr);
			return parse(jsonObj);
		}
	}

	public static class RoleInfo
	{
		//用户唯一ID
		public String userID;
		//角色ID
		public String roleID;
		//角色名字
		public String roleName;
		//角色等级
		public int roleLevel;
		//服务器ID
		public String serverID;
		//服务器名字
		public String zoneName;
		//服务器分区id
		public int zoneID;
		//用户验证token，用于第三方验证用户是否已登录
		public String token;

		public static RoleInfo parse(JSONObject jsonObj) throws JSONException
		{
			RoleInfo roleInfo = new RoleInfo();
			roleInfo.userID = jsonObj.getString(UserSystemConfig.KEY_USER_ID);
			roleInfo.roleID = jsonObj.getString(UserSystemConfig.KEY_ROLE_ID);
			roleInfo.roleName = jsonObj.getString(UserSystemConfig.KEY_ROLE_NAME);
			roleInfo.roleLevel = jsonObj.getInt(UserSystemConfig.KEY_ROLE_LEVEL);
			roleInfo.serverID = jsonObj.getString(UserSystemConfig.KEY_SERVER_ID);
			roleInfo.zoneName = jsonObj.getString(UserSystemConfig.KEY_ZONE_NAME);
			roleInfo.zoneID = jsonObj.getInt(UserSystemConfig.KEY_ZONE_ID);
			// The token comes from KEY_TOKEN_KEY ("tokenkey"), not KEY_LOGIN_TOKEN_KEY
			// ("tokenKey"); JSON keys are case sensitive, so the lowercase spelling must be sent.
			roleInfo.token = jsonObj.getString(UserSystemConfig.KEY_TOKEN_KEY);
			return roleInfo;
		}
		
		public static RoleInfo parse(String jsonStr) throws JSONException
		{
			JSONObject jsonObj = new JSONObject(jsonStr);
			return parse(jsonObj);
		}
	}

	public RoleInfo roleInfo;
	public ItemInfo itemInfo;
	/**
	 * parse never sets this field; only itemInfo.notifyURL is filled from the JSON, so this stays
	 * null after parsing.
	 */
	public String notifyURL;

	public static ProductInfo parse(String jsonStr) throws JSONException
	{
		ProductInfo productInfo = new ProductInfo();
		JSONObject jsonObj = new JSONObject(jsonStr);
		// Both members must be nested objects, e.g. {"roleinfo":{...},"iteminfo":{...}};
		// getJSONObject throws if either is absent or is not an object.
		productInfo.roleInfo = RoleInfo.parse(jsonObj.getJSONObject(KEY_ROLE_INFO));
		productInfo.itemInfo = ItemInfo.parse(jsonObj.getJSONObject(KEY_ITEM_INFO));
		return productInfo;
	}
}
