/*
 * Contract each user-system SDK fulfils; UserSystemBase supplies default activity, debug, login,
 * update and extra API behaviour, and its subclasses provide the rest.
 */
package com.veltevio.jni.usersystem;

import android.app.Activity;

public interface UserSystemInterface
{
    //用户系统执行初始化
    void initSDK();

    //打开用户系统登陆
    void login();

    //打开用户系统注销
    void logout();

    //判断用户系统是否有用户中心
    boolean hasUserCenter();

    //打开用户中心
    void openUserCenter();

    //打开用户更新
    void update(String updateAddress);

    //调用用户系统支付接口
    void purchase(ProductInfo productInfo, UserSystemConfig.USPayType payType);

    //检测当前用户系统支持的支付方式
    UserSystemConfig.USPayType[] getSupportPayType();

    //用户系统额外API接口
    void extraAPI(int functionID, String jsonMessage);

    //用户系统设置activity
    void setActivity(Activity activity);

    //获取这个SDK已经设置的activity
    Activity getActivity();

    //设置是否是调试模式
    void setDebugMode(boolean isDebug);
}
