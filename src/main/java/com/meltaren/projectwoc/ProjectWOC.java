/*
 * Runs the game's Android side: on creation it wires up the native bridges and the chat helper,
 * connects the Play Billing client and fetches a push token on a background thread. Product
 * details arrive asynchronously through the billing callbacks and are cached by product id, so the
 * price, currency and purchase calls only have data once that cache is filled. Sign-in and
 * purchase flows start here, and their outcomes come back later through onActivityResult or
 * onPurchasesUpdated, which report to native code through RuntimeBridge. The static members reach
 * the running activity through getContext() or the static clipboard field, so they depend on
 * onCreate having run.
 */
package com.meltaren.projectwoc;

import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.facebook.AppEventsLogger;
import com.facebook.Session;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import org.cocos2dx.lib.Cocos2dxActivity;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The launcher activity: starts the bridges to native code and holds the store, login, games and
 * push clients that RuntimeBridge calls.
 */
public class ProjectWOC extends Cocos2dxActivity implements BillingClientStateListener, SkuDetailsResponseListener, PurchasesUpdatedListener
{
	private static final String TAG = "ProjectWOC";
	
	/**
	 * Request codes that let onActivityResult pick out the Google sign-in result; every other code
	 * goes to the active Facebook session instead.
	 */
	private static final int RC_GOOGLE_SIGN_IN = 9001;
	private static final int RC_ACHIEVEMENTS = 9002;
	
	// Store product ids and Play Games achievement ids, by the index native code passes.
	private static final String[] PRODUCT_IDS = { "YOUR_PRODUCT_ID_0", "YOUR_PRODUCT_ID_1", "YOUR_PRODUCT_ID_2" };
	private static final String[] ACHIEVEMENT_IDS = { "YOUR_ACHIEVEMENT_ID_0", "YOUR_ACHIEVEMENT_ID_1", "YOUR_ACHIEVEMENT_ID_2" };
	
	/**
	 * Set in onCreate and null until then.
	 */
	public static ClipboardManager clipboardManager = null;
	
	private BillingClient m_BillingClient = null;
	/**
	 * Product details by product id, filled only by onSkuDetailsResponse; an id the store did not
	 * return has no entry, which the price and purchase methods treat as not available.
	 */
	private final Map<String, SkuDetails> m_SkuDetails = new HashMap<String, SkuDetails>();
	private AppEventsLogger m_EventsLogger = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// The bridges are ready before the billing client exists, so a price or purchase call that
		// comes before onSkuDetailsResponse sees an empty cache and gets "" or a failed purchase.
		RuntimeBridge.Init(this);
		new ChatHelper(this);
		clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		m_EventsLogger = AppEventsLogger.newLogger(this);
		
		// The activity is the purchase listener, so every purchase outcome lands in
		// onPurchasesUpdated; startConnection then leads to onBillingSetupFinished.
		m_BillingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
		m_BillingClient.startConnection(this);
		
		// The push token is fetched off the main thread; ChatHelper.Connect registers the saved one.
		new Thread(new Runnable() {
			@Override
			public void run()
			{
				try
				{
					// register blocks on network I/O, which is why it runs off the main thread; on
					// IOException nothing is saved and the preference key keeps its previous value
					// or stays absent.
					String token = GoogleCloudMessaging.getInstance(ProjectWOC.this).register(CommonUtilities.GCM_SENDER_ID);
					PreferenceManager.getDefaultSharedPreferences(ProjectWOC.this).edit().putString("SendBirdGCMToken", token).apply();
				}
				catch (IOException e)
				{
					Log.d(TAG, "GCM register failed: " + e.getMessage());
				}
			}
		}).start();
	}
	
	@Override
	public void onBillingSetupFinished(BillingResult billingResult)
	{
		// Asks for all products at once, whatever the setup result code is; the answer goes to
		// onSkuDetailsResponse.
		m_BillingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(Arrays.asList(PRODUCT_IDS)).setType(BillingClient.SkuType.INAPP).build(), this);
	}
	
	@Override
	public void onBillingServiceDisconnected()
	{
	}
	
	@Override
	public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList)
	{
		// Each returned product replaces any earlier entry with the same id; products the store
		// did not return are never added.
		for (SkuDetails details : skuDetailsList)
		{
			m_SkuDetails.put(details.getSku(), details);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// A successful task reports the account id and ID token; any unsuccessful task, whether
		// cancelled or failed, is reported as _CANCELED with empty strings.
		if (requestCode == RC_GOOGLE_SIGN_IN)
		{
			Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
			if (task.isSuccessful())
			{
				RuntimeBridge.authorizeResult(CommonUtilities._SUCCESS, task.getResult().getId(), task.getResult().getIdToken());
			}
			else
			{
				RuntimeBridge.authorizeResult(CommonUtilities._CANCELED, "", "");
			}
		}
		else if (Session.getActiveSession() != null)
		{
			Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
		}
	}
	
	public boolean connectToFacebook()
	{
		// True when a session object was opened; the login outcome arrives later, through
		// onActivityResult and the session's callback.
		return Session.openActiveSession(this, true, new FacebookStatusCallback()) != null;
	}
	
	public boolean connectToGooglePlus()
	{
		// Always returns true; the outcome comes back under RC_GOOGLE_SIGN_IN in onActivityResult.
		startActivityForResult(GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_SIGN_IN).getSignInIntent(), RC_GOOGLE_SIGN_IN);
		return true;
	}
	
	public boolean isGPGSupported()
	{
		return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
	}
	
	public void showAchievements()
	{
		// The screen opens only if the intent task succeeds; on failure nothing is shown and
		// nothing is reported.
		PlayGames.getAchievementsClient(this).getAchievementsIntent().addOnSuccessListener(new OnSuccessListener<Intent>() {
			@Override
			public void onSuccess(Intent intent)
			{
				startActivityForResult(intent, RC_ACHIEVEMENTS);
			}
		});
	}
	
	public void increaseAchievement(int index, int count)
	{
		// index must be 0 to 2, or the lookup throws ArrayIndexOutOfBoundsException; for example,
		// index 1 with count 3 adds 3 steps to YOUR_ACHIEVEMENT_ID_1.
		PlayGames.getAchievementsClient(this).increment(ACHIEVEMENT_IDS[index], count);
	}
	
	public void openAchievement(int index)
	{
		PlayGames.getAchievementsClient(this).unlock(ACHIEVEMENT_IDS[index]);
	}
	
	/**
	 * The price text of the item's product, "" until the store has given its details.
	 */
	public String GetInAppPrice(int itemIndex)
	{
		// The index must be 0 to 2, or the lookup throws ArrayIndexOutOfBoundsException; index 1
		// looks up YOUR_PRODUCT_ID_1 and gives "" if the store has not returned it.
		SkuDetails details = m_SkuDetails.get(PRODUCT_IDS[itemIndex]);
		return details == null ? "" : details.getPrice();
	}
	
	public String GetCurrency()
	{
		// Returns the currency code of the first product in the map's iteration order, or ""
		// before any details arrive.
		for (SkuDetails details : m_SkuDetails.values())
		{
			return details.getPriceCurrencyCode();
		}
		return "";
	}
	
	public AppEventsLogger GetFacebookEventsLogger()
	{
		return m_EventsLogger;
	}
	
	public static void PurchaseItem(int itemIndex)
	{
		// Reaches the running activity through Cocos2dxActivity's static context, so this needs
		// onCreate to have run and built the billing client.
		ProjectWOC activity = (ProjectWOC) getContext();
		SkuDetails details = activity.m_SkuDetails.get(PRODUCT_IDS[itemIndex]);
		// A product that is unknown or not yet loaded reports a failed purchase at once, in the
		// same form that onPurchasesUpdated uses for a failure.
		if (details == null)
		{
			RuntimeBridge.IABResult(1, false, "", "");
			return;
		}
		// The outcome is not returned here; it is delivered to onPurchasesUpdated.
		activity.m_BillingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details).build());
	}
	
	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases)
	{
		// Only an OK code with a list counts as bought; a cancel, an error or a null list gives a
		// single failure report. With OK and two purchases, native code gets two success reports,
		// each carrying that purchase's signature and JSON.
		if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null)
		{
			for (Purchase purchase : purchases)
			{
				RuntimeBridge.IABResult(1, true, purchase.getSignature(), purchase.getOriginalJson());
			}
		}
		else
		{
			RuntimeBridge.IABResult(1, false, "", "");
		}
	}
	
	public static void openURL(String url)
	{
		// If no installed app can handle the URL, startActivity throws ActivityNotFoundException.
		getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
