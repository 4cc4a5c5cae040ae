package com.meltaren.projectwoc;

import android.content.Context;
import android.content.Intent;

/**
 * Shared constants and helpers.
 */
public final class CommonUtilities
{
	/**
	 * Login provider types; _INVALID marks that no authorization is pending.
	 */
	public static final int _INVALID = 0;
	public static final int _GUEST = 1;
	public static final int _FACEBOOK = 2;
	public static final int _GOOGLEPLUS = 3;
	public static final int _APPLE = 4;
	public static final int _BBM_GUEST = 5;
	public static final int _BBM = 6;
	
	/**
	 * Result codes passed to RuntimeBridge.authorizeResult.
	 */
	public static final int _SUCCESS = 0; // 성공
	public static final int _CANCELED = 1; // 로그인 실패
	public static final int _FAILD = 2; // 세션 생성 실패
	
	// push server address
	static final String GCM_SERVER_URL = "203.0.113.10";

    // Google project id
    static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
    

    /**
     * Tag used on log messages.
     */
    static final String TAG = "GCMDemo";

    /**
     * Broadcast action that displayMessage sends, so receivers must register for this exact
     * string.
     */
    static final String GCM_DISPLAY_MESSAGE_ACTION =
            "com.google.android.gcm.demo.app.DISPLAY_MESSAGE";

    static final String EXTRA_MESSAGE = "message";
    
    static final String CONTEXT_NAME = "com.meltaren.projectwoc";
   
    /**
     * Built from CONTEXT_NAME, so changing the package name changes this action too.
     */
    static final String ALRAM_RECEIVE_ACTION = CONTEXT_NAME+".AlramReceiver.RECEIVE";
    
    static final String EXTRA_ID = "id";
    
    
    /**
     * Notifies UI to display a message.
     *
     * @param context application's context.
     * @param message message to be displayed.
     */
    static void displayMessage(Context context, String message) 
    {
        Intent intent = new Intent(GCM_DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }


}
