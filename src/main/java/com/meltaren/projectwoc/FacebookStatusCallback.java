/*
 * Turns Facebook session state changes into login results for RuntimeBridge.authorizeResult. When
 * the session is open, it fetches the user's profile asynchronously and reports success with the
 * user ID and the active session's access token; if no user comes back, it reports failure with
 * empty strings. When the session is not open, a failed login is reported as cancelled,
 * OPENED_TOKEN_UPDATED is reported as failure, and any other state reports nothing.
 */
package com.meltaren.projectwoc;

import android.util.Log;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;

public class FacebookStatusCallback implements Session.StatusCallback  
{
	public static final String TAG = "FacebookStatusCallback";
	
	@Override
	public void call(Session session, SessionState state, Exception exception) 
	{
		Log.d(TAG,"call");
		if (session.isOpened()) 
		{
			Log.d(TAG,"executeMeRequestAsync");
			Request.executeMeRequestAsync(session, new Request.GraphUserCallback() 
			{
	            @Override
	            public void onCompleted(GraphUser user, Response response) 
	            {
	            	Log.d(TAG,"onCompleted");	                   

	                if (user != null) 
	                {	                 			                	
	                	String userId = user.getId();
	                	// The token is read from the active session rather than from the session
	                	// passed to call.
	                	String token = Session.getActiveSession().getAccessToken();
	                	RuntimeBridge.authorizeResult(CommonUtilities._SUCCESS, userId, token);
	                }
	                else
	                {
	                	Log.d(TAG,"user is null");
	                	RuntimeBridge.authorizeResult(CommonUtilities._FAILD, "", "");
	                }
	            }                    
			});
		}
		else 
		{                
			// Two independent checks; a state that matches neither sends no result at all.
			if(state.equals(SessionState.CLOSED_LOGIN_FAILED))
			{
				//login Cancel
				Log.d(TAG,"CLOSED_LOGIN_FAILED");
				RuntimeBridge.authorizeResult(CommonUtilities._CANCELED, "", "");
			}
			
			if(state.equals(SessionState.OPENED_TOKEN_UPDATED))
			{
				Log.d(TAG,"OPENED_TOKEN_UPDATED");
				RuntimeBridge.authorizeResult(CommonUtilities._FAILD, "", "");
			}
		}		
	}

}
