/*
 * Fixed IDs and server name that UserSystem reads when initializing the SDK and building payments.
 */
package com.veltevio.jni.usersystem.implement;

public class DataConfig {
	
    static int KEY_APP_ID = 505644; 
    static int KEY_CP_ID = 26267;
    static int KEY_SERVER_ID = 2112;
    static String KEY_SERVER_NAME = "凡人修真";
	
}
