/*
 * UC SDK implementation of the user-system base. It initializes the SDK and forwards login,
 * logout, user center, payment and role-data calls to UCGameSDK.defaultSDK(). Results come back
 * through the singleton listeners, which report to native code. initSDK must run first, because it
 * hands the activity to InitListener and LoginListener and registers the logout listener.
 * Exceptions caught around the SDK calls are logged, not rethrown.
 */
package com.veltevio.jni.usersystem.implement;

import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.ExInfo;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.veltevio.jni.usersystem.ProductInfo;
import com.veltevio.jni.usersystem.UserSystemBase;
import com.veltevio.jni.usersystem.UserSystemConfig;

import org.json.JSONObject;

public class UserSystem extends UserSystemBase
{
	@Override
	public void initSDK() 
	{		
		// Both listeners need the activity before the SDK calls back, because they create and show
		// the float button on it.
		InitListener.getInstance().setCurrentActivity(mActivity);
		LoginListener.getInstance().setCurrentActivity(mActivity);

		int gameID = DataConfig.KEY_APP_ID;
		int cpID = DataConfig.KEY_CP_ID;
		int serverID = DataConfig.KEY_SERVER_ID;
		String serverName = DataConfig.KEY_SERVER_NAME;
		
		UCLogLevel logLevel = UCLogLevel.DEBUG;

		LogD("initSDK parameters: debugMode=" + isDebugMode  
				+ ", loglevel=" + logLevel 
				+ ", gameId=" + gameID
				+ ", cpId=" + cpID
				+ ", serverId=" + serverID 
				+ ", serverName=" + serverName);
		
		// 初始化参数信息
		GameParamInfo gp = new GameParamInfo();
		gp.setFeatureSwitch(new FeatureSwitch(true, true));
		gp.setGameId(gameID);
		gp.setCpId(cpID);
		gp.setServerId(serverID);
		gp.setServerName(serverName);
		
		LogD("after gp values set");
		
		ExInfo ex = new ExInfo();
		gp.setExInfo(ex);
		
		LogD("after ex set into gp");
		//SDK初始化
		LogD("setLogoutNotifyListener...");
		
		try 
		{
			// This is the first call in the try block; if it throws the null-listener exception,
			// initSDK and setOrientation are skipped.
			UCGameSDK.defaultSDK().setLogoutNotifyListener(LogoutListener.getInstance());			
			
			LogD("will init SDK...");
			// The log level and the false flag are fixed here; isDebugMode is only logged.
			UCGameSDK.defaultSDK().initSDK(mActivity, logLevel, false, gp, InitListener.getInstance());
			UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);

			LogD("after init SDK invoked");
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void login()
	{
		super.login();
		
		LogD("login calling...");
		try 
		{
			UCGameSDK.defaultSDK().login(mActivity, LoginListener.getInstance());
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			LogE(e.getMessage());
		}
	}

	@Override
	public void logout() 
	{
		LogD("logout calling...");
		try 
		{
			UCGameSDK.defaultSDK().logout();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			LogE(e.getMessage());
		}
	}

	@Override
	public boolean hasUserCenter() 
	{ 
		return true;
	}

	@Override
	public void openUserCenter() 
	{
		LogD("enterUserCenter calling...");
		try 
		{
			UCGameSDK.defaultSDK().enterUserCenter(mActivity.getApplicationContext(), UserCenterListener.getInstance());
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			LogE(e.getMessage());
		}
	}

	@Override
	public UserSystemConfig.USPayType[] getSupportPayType() {
		// Returns null rather than an empty array; purchase ignores its payType argument.
		return null;
	}

	@Override
	public void purchase(ProductInfo product, UserSystemConfig.USPayType payType) 
	{
		LogD("pay calling...");
		PaymentInfo payInfo = new PaymentInfo();
		payInfo.setAllowContinuousPay(true);
		payInfo.setAmount(product.itemInfo.amount);

		// debug mode pays 0.01
		if(isDebugMode)
		{
			payInfo.setAmount(0.01f);
		}
		
		// The server ID comes from DataConfig, while the custom info below carries the role's own
		// serverID.
		payInfo.setServerId(DataConfig.KEY_SERVER_ID);
		payInfo.setRoleId(product.roleInfo.roleID);
		payInfo.setRoleName(product.roleInfo.roleName);
		payInfo.setGrade(String.valueOf(product.roleInfo.roleLevel));
		// For example, orderID "A1" and serverID 7 give "other_pay_id=A1#server_id=7"; a null
		// value prints as "null".
		payInfo.setCustomInfo(String.format("other_pay_id=%s#server_id=%s", product.itemInfo.orderID, product.roleInfo.serverID));
		try 
		{
			// The result arrives later through PayListener; if this call throws, the error is only
			// logged and native code gets no purchase callback.
			UCGameSDK.defaultSDK().pay(mActivity.getApplicationContext(), payInfo, PayListener.getInstance());
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			LogE(e.getMessage());
		}
	}

	@Override
    public void update(String address) 
	{
        super.update(address);
    }
	
    @Override
    public void extraAPI (int nApiId, String strData)
    {
        LogD ("extraAPI calling...");
        
        // Only API id 1 does work, submitting role data to the SDK; other ids do nothing beyond
        // the log line.
        if (nApiId == 1)
        {
        	LogD("roleinfo msg = " + strData);
    		try 
    		{
    			ProductInfo.RoleInfo role = ProductInfo.RoleInfo.parse(strData);
    			JSONObject jsonExData = new JSONObject();
    			// roleId is filled from the role's userID field, not from roleID.
    			jsonExData.put("roleId", role.userID);
    			jsonExData.put("roleName", role.roleName);
    			jsonExData.put("roleLevel", role.roleLevel);
    			jsonExData.put("zoneId", role.zoneID);
    			jsonExData.put("zoneName", role.zoneName);
    			UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);
    			LogE("UCGameSDK 提交游戏扩展数据功能调用成功");
    		} 
    		catch (Exception e) 
    		{
    			// Parse, JSON and SDK failures are only printed; nothing is reported to native
    			// code.
    			e.printStackTrace();
    		}

        }
    }
}
