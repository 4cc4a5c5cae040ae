/*
 * Static bridge from native game code to Android services: alarms, login, clipboard, in-app
 * purchases, analytics, achievements, prices and time. Init stores the main activity that almost
 * every method depends on, so it must run first; only some methods check for null. Login runs in
 * two steps: Authorize records the provider type and starts its flow, and the provider's callback
 * calls authorizeResult, which passes that type to native code and then resets it. Purchase
 * results are posted to the GL thread before they reach native code.
 */
package com.meltaren.projectwoc;

import android.util.Log;

import com.igaworks.IgawCommon;
import com.igaworks.adbrix.IgawAdbrix;
import com.igaworks.adbrix.interfaces.ADBrixInterface;
import com.igaworks.liveops.IgawLiveOps;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Currency;
import java.util.Objects;

public class RuntimeBridge {

	/**
	 * Returns whether a non-null activity was given; a null argument still overwrites the stored
	 * activity.
	 */
	public static boolean Init(ProjectWOC activity) 
	{
		s_MainActivity = activity;
		if (s_MainActivity == null) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * time is seconds since local midnight. Example: at 22:00 (now = 79200) with time = 28800
	 * (08:00), the trigger is 86400 + 28800 − 79200 = 36000 s, ten hours later. If time equals
	 * now, the alarm is set a full day ahead.
	 */
	public static void registerFixedAlram(int ID, int time, String message) {
		Calendar today = Calendar.getInstance();

		long now = ((today.get(Calendar.HOUR_OF_DAY)) * 3600
				+ (today.get(Calendar.MINUTE)) * 60 + today
					.get(Calendar.SECOND));

		Log.d(TAG, "registerFixedAlram now:" + now + " time:"
				+ time + " message:" + message);

		long triggerSec;

		if (now < time) {
			triggerSec = time - now;
		} else {
			triggerSec = 86400 + time - now;
		}
		registerAlram(ID, (int)triggerSec, message);
	}
	
	
    public static void registerAlram( int ID ,int nextTriggerSec ,String message )
    {
    	if (s_MainActivity != null) 
    	{
    		// Any event pending under the same ID is cancelled before scheduling, so registering
    		// an ID again reschedules it.
    		IgawLiveOps.cancelClientPushEvent(ProjectWOC.getContext(), ID);
    		IgawLiveOps.setNormalClientPushEvent(ProjectWOC.getContext(), nextTriggerSec, message, ID, false);
        }
    }
    
    /**
     * Returns false for guest and unknown types. The type is recorded even for guest, so a later
     * authorizeResult reports it.
     */
    public static boolean Authorize( int type )
    {
    	boolean ret = false;
    	
    	if( s_MainActivity != null )
    	{
    		s_AuthorizeType = type;
    		switch( type )
    		{
    			case CommonUtilities._GUEST:
    			{
    				break;
    			}
    			case CommonUtilities._FACEBOOK:
	    		{
	    			ret = s_MainActivity.connectToFacebook();
	    			break;
	    		}
    			case CommonUtilities._GOOGLEPLUS:
        		{
        			 ret = s_MainActivity.connectToGooglePlus();
        			break;
        		}
    			default:
    				break;
    		}    		
    	}
    	
    	return ret;
    }
    
    
    /**
     * Reports the type recorded by Authorize and then resets it to _INVALID, so a result arriving
     * without a new Authorize reports the invalid type.
     */
    public static void authorizeResult( int result , String message1, String message2 )
    {    	
    	Log.d(TAG, "authorizeResult");
    	nativeAuthorizeResult(s_AuthorizeType,result,message1,message2);
    	
    	s_AuthorizeType = CommonUtilities._INVALID;
    }
    
    public static int getAuthorizeType()
    {
    	return s_AuthorizeType;
    }
    
    public static void setAuthorizeType(int type)
    {
    	s_AuthorizeType = type;
    }
    
    public static String getTextInClipboard() {
   		Log.d(TAG, "registerAlram");
    	String ClipboardCopyStr = "";
    	if (s_MainActivity != null) {
    		Log.d(TAG, "ClipboardMsg : " + ProjectWOC.clipboardManager.getText());
            // Objects.toString turns a null clipboard into an empty string.
            ClipboardCopyStr += Objects.toString(ProjectWOC.clipboardManager.getText(), "");
        }
    	
    	return ClipboardCopyStr;
    }
    
    public static void setApplicationKill() {
    	IgawCommon.endSession();
    }
    
    //IAB 구현
    public static void IABItem( int p_IABType, int p_ItemIndex ){
    	if(s_MainActivity != null)
      	{	
    		Log.d(TAG, "IABItem - Type : " + 1 + " Index : " + p_ItemIndex);
    		ProjectWOC.PurchaseItem(p_ItemIndex);    		
    	}
    }
    
    
    public static void IABResult( int p_IABType, boolean p_Result, String p_SignatureStr, String p_ResultStr )
    {
        Log.d(TAG, "IABResult");
        
        // The result is handed to native code on the GL thread rather than the caller's thread,
        // and the type argument is always 1.
        s_MainActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
            	nativeIABResult(1, p_Result ,p_SignatureStr ,p_ResultStr);
            }
        });
    }

    public static void IABResultReady()
    {
        Log.d(TAG, "IABResultReady");     
    }

    public static void GetIABResult()
    {
        Log.d(TAG, "GetIABResult");    	
    }
    
    public static void SetPushID( String p_IDStr )
    {
    	// The user ID is set before LiveOps is initialised.
    	IgawCommon.setUserId(p_IDStr);

    	//Api초기화
    	IgawLiveOps.initialize(s_MainActivity);
    }
    
    public static void SetPushStatus( boolean p_PushOn )
    {
   		//Status Set
    	IgawLiveOps.enableService(s_MainActivity, p_PushOn);
    }
    
	/**
 	 * 지정한 액티비티가 실행되었음을 기록해 줍니다. 
 	 * @param p_MainActivityType	- 2 mean Purchase 
     	 						  	- 3 mean InAppActivity
 	 * @param p_SubActivity			- 1 mean InAppActivity_LoginComplete
 								  	- 2 mean InAppActivity_LevelUp 
 	 * @param p_Param			- ActivityType 이 구매 일때 Item Code, 레벨업 일때 레벨을 넣어 줍니다. 
 	 */
    public static void ReportAdbrixActivity(int p_MainActivityType, int p_SubActivity, int p_Param) {
    	
    	// FirstExperience and unknown activity types report nothing.
    	switch( p_MainActivityType )
        {
        	case eAdbrix_User_Activity_Type_FirstExperience:
        	{
        		break;
        	}
        	
        	case eAdbrix_User_Activity_Type_Purchase:
        	{
        		IgawAdbrix.buy("purchase_Item_" + p_Param);
        		// Strips every character except digits and dots before parsing, so "$1.99" becomes
        		// 1.99. A price with no digits leaves an empty string, and Double.parseDouble then
        		// throws.
        		BigDecimal purchaseAmount = BigDecimal.valueOf(Double.parseDouble(s_MainActivity.GetInAppPrice(p_Param).replaceAll("[^0-9.]", "")));
                // Currency.getInstance throws IllegalArgumentException unless the code is a valid
                // ISO 4217 code.
                Currency currency = Currency.getInstance(GetCurrencyCode());
                s_MainActivity.GetFacebookEventsLogger().logPurchase(purchaseAmount,currency);
        		break;
        	}
        	
        	case eAdbrix_User_Activity_Type_InAppActivity:
        	{
    			// Sub-activity values other than the two constants are ignored.
    			if( p_SubActivity == eAdbrix_User_Activity_InAppActivity_LoginComplete )
    			{
    				IgawAdbrix.retention("LogIn_Complete");
    			} else if( p_SubActivity == eAdbrix_User_Activity_InAppActivity_LevelUp )
    			{
    				// The level is stored as a cohort label such as "Level_12".
    				IgawAdbrix.setCustomCohort(ADBrixInterface.CohortVariable.COHORT_1, "Level_" + p_Param);
    			}
        		break;
        	}
        }    	
    	
    }
    
    public static void OpenNaverCafe( int tabID, int language)
    {
    	// The language is selected before the tab is opened.
    	CafeSdk.selectLanguage(language);
    	CafeSdk.startTab(tabID);
    }
    
    public static void ClientApkUpdate()
    {
    	ProjectWOC.openURL("https://play.google.com/store/apps/details?id=com.meltaren.projectwoc");
    }
    
    public static boolean IsGPGSAvaliable()
    {
    	return s_MainActivity.isGPGSupported();
    }
    public static void ShowGoogleLeaderboards()
    {    	
    }
    
    public static void ShowGoogleArchievements()
    {
    	s_MainActivity.showAchievements();
    }
    
    public static void GoogleAchievements( int achievement_id_index ,int achievement_count, boolean isincrement )
    {
    	if( isincrement )
    	{
    		s_MainActivity.increaseAchievement(achievement_id_index, achievement_count);
    	}
    	else
    	{
    		s_MainActivity.openAchievement(achievement_id_index);
        }
    }
    
    public static String GetInAppPrice(int itemIndex)
    {
    	return s_MainActivity.GetInAppPrice(itemIndex);
    }
    
    public static String GetInAppPriceForLog(int itemIndex)
    {
    	String targetCurrency = "IDR";
    	String targetCountry = "ID";
    	String currentCurrency = GetCurrencyCode();
    	String currentCountry = GetCountry();
    	
    	String Str_Return = "";
    	
    	if(currentCurrency.equals(targetCurrency) && currentCountry.equals(targetCountry))
    	{
    		// Only for rupiah in Indonesia: commas become dots and other punctuation is removed.
    		// Example: "Rp 15.000,50" becomes "Rp 15000.50".
    		Str_Return = s_MainActivity.GetInAppPrice(itemIndex).replace(",", "t").replaceAll("\\p{Punct}", "").replace("t", ".");
    	}
    	else
    	{
    		Str_Return = s_MainActivity.GetInAppPrice(itemIndex);
    	}
    	
    	return Str_Return;
    }
    
    /**
     * The country code comes from the configuration locale and may be empty.
     */
    public static String GetCountry()
    {
		//국가 코드
		return s_MainActivity.getApplicationContext().getResources().getConfiguration().locale.getCountry();
    }
    
    public static String GetCurrencyCode()
    {
    	return s_MainActivity.GetCurrency();
    }
    
    /**
     * Adds only the raw zone offset, not the daylight-saving offset, to UTC milliseconds before
     * dividing by 1000. Example: at UTC+9, 12:00 UTC returns the seconds value for 21:00.
     */
    public static long GetCurrentTime()
    {
        Calendar rightNow = Calendar.getInstance();
        long offset = rightNow.get(Calendar.ZONE_OFFSET);
        Log.d(TAG, "GetCurrentTime5 : " + (rightNow.getTimeInMillis()+offset)/1000 );
        return (rightNow.getTimeInMillis()+offset)/1000;
    }
    
    public static int GetAppStoreType()
    {
    	return 1;
    }
    
	// Native Bridge
	private static native void nativeAuthorizeResult( int authorizeType, int result, String message1, String message2);
	private static native void nativeIABResult(int iabType, boolean result, String signature, String resultStr);
	private static native void nativeIABResultReady();

	/**
	 * Set by Authorize or setAuthorizeType and reset to _INVALID by authorizeResult.
	 */
	private static int s_AuthorizeType = CommonUtilities._INVALID;
	private static ProjectWOC s_MainActivity = null;
	
	
	    private static final String TAG = "RuntimeBridge";

		/**
		 * Activity-type codes for ReportAdbrixActivity's switch; the sub-activity codes below
		 * apply only to the InAppActivity type.
		 */
		public static final int eAdbrix_User_Activity_Type_FirstExperience = 1;
		public static final int eAdbrix_User_Activity_Type_Purchase = 2;
		public static final int eAdbrix_User_Activity_Type_InAppActivity = 3;

		public static final int eAdbrix_User_Activity_InAppActivity_LoginComplete = 1;
		public static final int eAdbrix_User_Activity_InAppActivity_LevelUp = 2;

}
