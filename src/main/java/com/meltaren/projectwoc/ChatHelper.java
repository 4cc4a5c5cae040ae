/*
 * Connects native game code to SendBird chat. The constructor initialises SendBird, registers this
 * object as a channel handler and stores it in a static field. The static nativeCalled* methods
 * forward to that stored object, and they do nothing until it exists. Connect logs in, pushes the
 * nickname, enters the notice open channel and registers a push token. EnterChannel picks one
 * group channel and leaves the user's other group channels, and SendMessage posts to the picked
 * one. Every user message, whether live, replayed or sent by the user, reaches native code through
 * onMessageReceived. Outcomes go back to native code through the native result methods.
 */
package com.meltaren.projectwoc;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.util.Log;

import com.sendbird.android.BaseChannel;
import com.sendbird.android.BaseMessage;
import com.sendbird.android.GroupChannel;
import com.sendbird.android.GroupChannelListQuery;
import com.sendbird.android.OpenChannel;
import com.sendbird.android.PreviousMessageListQuery;
import com.sendbird.android.SendBird;
import com.sendbird.android.SendBirdException;
import com.sendbird.android.User;
import com.sendbird.android.UserMessage;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ChatHelper extends SendBird.ChannelHandler
{
	private static final String TAG = "ChatHelper";
	/**
	 * Application key handed to SendBird.init in the constructor.
	 */
	private static final String SENDBIRD_APP_ID = "YOUR_SENDBIRD_APP_ID";
	
	/**
	 * URL of the open channel that Connect enters after each successful login.
	 */
	private static final String OPEN_CHANNEL_URL = "WOCNotice";
	/**
	 * Identifier under which the constructor registers this object as a SendBird channel handler.
	 */
	private static final String UNIQUE_HANDLER_ID = "Channel";
	
	
	/**
	 * Last constructed instance, which every static entry point forwards to; while it is null
	 * those calls are silently ignored.
	 */
	private static ChatHelper s_ChatHelper = null;
	
	/**
	 * Supplies the Context for SendBird.init, the default SharedPreferences and the time
	 * formatting in onMessageReceived.
	 */
	private Activity m_Activity = null;
	
	/**
	 * Becomes true only when both the connect and the nickname update succeed; Disconnect's
	 * callback resets it.
	 */
	private boolean m_isConnected = false;
	private boolean m_isOpenChannelEntered = false;
	/**
	 * onMessageReceived compares the sender ID against this value to decide the own/other flag,
	 * and nativeCalledReconnect reuses it.
	 */
	private String m_userID = "";
	private String m_nickName = "";
	/**
	 * Written by EnterChannel and read back by nativeCalledSendMessage.
	 */
	private String m_GroupChannelUrl = "";
	/**
	 * The group channel chosen by EnterChannel. It is null before any match, when no URL matches,
	 * after Disconnect and after a failed send, and SendMessage does nothing while it is null.
	 */
	private GroupChannel m_CurrentChannel = null;
	
	/**
	 * Number of past messages loaded and replayed when a group channel is entered.
	 */
	private int m_loadMessageLimit = 0;
	

	/**
	 * Must run before any static nativeCalled* method has an effect, because it sets s_ChatHelper.
	 */
	public ChatHelper(Activity activity){
		
		m_Activity = activity;
		
		SendBird.init(SENDBIRD_APP_ID,m_Activity);
		
		SendBird.addChannelHandler(UNIQUE_HANDLER_ID, this);
		
		s_ChatHelper=this;
	}
	
	public String GetGroupChannelURL()
	{
		return m_GroupChannelUrl;
	}
	
	public String GetUserID()
	{
		return m_userID;
	}

	public String GetNickname()
	{
		return m_nickName;
	}
	
	
	/**
	 * The ID and nickname are stored before the server answers, so a later reconnect reuses them
	 * even if this attempt fails.
	 */
	public void Connect( String userID ,String nickName)
	{
		m_userID = userID;
		m_nickName = nickName;
		
		Log.d(TAG,"Connect ID:" + userID +" name:"+nickName);
		
		SendBird.connect(m_userID, new SendBird.ConnectHandler() {
			@Override
			public void onConnected(User user, SendBirdException e)
			{
				if (e != null) 
				{
					Log.d(TAG,e.getCode()+":"+e.getMessage());
					e.printStackTrace();
					nativeConnectionResult(1);
		        }
				else
				{
					// The nickname is pushed after connecting; if this update fails, result 1 is sent
					// and m_isConnected stays false.
					SendBird.updateCurrentUserInfo(m_nickName,null,new SendBird.UserInfoUpdateHandler() {
						@Override
						public void onUpdated(SendBirdException e) 
						{
							if (e != null) 
							{
								Log.d(TAG,e.getCode()+":"+e.getMessage());
								e.printStackTrace();
								nativeConnectionResult(1);
							}
							else
							{
								Log.d(TAG,"Connect successful");
								nativeConnectionResult(0);
								m_isConnected = true;
							}
						}	
					});				
			
					// Runs right after the nickname update is issued, without waiting for its
					// result, so the notice channel is entered even when that update fails.
					EnterOpenChannel(OPEN_CHANNEL_URL);
					
					SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(m_Activity);
					String currentToken = pref.getString("SendBirdGCMToken","");
					// When no token has been stored under this key, the empty default skips push
					// registration.
					if(currentToken !=null && currentToken.length() > 0)
					{
						SendBird.registerPushTokenForCurrentUser(currentToken,new SendBird.RegisterPushTokenHandler() {
							@Override
							public void onRegistered(SendBirdException e) 
							{
								if (e != null)
								{
									Log.d(TAG,e.getCode()+":"+e.getMessage());
									e.printStackTrace();
								}
							}
						});
					}
				}
			}			
		});
	}
	
	/**
	 * The fields are cleared only in the callback, so until it fires the old channel and flags
	 * remain in place.
	 */
	public void Disconnect()
	{
		SendBird.disconnect(new SendBird.DisconnectHandler() 
		{
	        @Override
	        public void onDisconnected() 
	        {
	        	m_isConnected =false;
	        	m_isOpenChannelEntered = false;
	        	m_CurrentChannel = null;
	        }
	    });
	}
	
	/**
	 * The local nickname changes immediately, even if the server update later fails, so a
	 * reconnect sends the new name.
	 */
	public void UpdateNickname( String nickname )
	{
		m_nickName = nickname;
		SendBird.updateCurrentUserInfo(m_nickName,null,new SendBird.UserInfoUpdateHandler() {
			@Override
			public void onUpdated(SendBirdException e) 
			{
				if (e != null) 
				{
					Log.d(TAG,e.getCode()+":"+e.getMessage());
					e.printStackTrace();
				}
				else
				{
					Log.d(TAG,"ChangeNickname");
				}
			}	
		});				
	}
	
	/**
	 * Example: if the user belongs to channels A, B and C, EnterChannel("B", 20) keeps B, leaves A
	 * and C, reports 0, and then replays up to 20 earlier messages from B.
	 */
	public void EnterChannel( String channelUrl ,int loadMsgCount )
	{
		m_GroupChannelUrl = channelUrl;
		m_loadMessageLimit = loadMsgCount;
		
		Log.d(TAG,"EnterChannel : " +m_GroupChannelUrl+" LoadMessage : "+m_loadMessageLimit);
		
		GroupChannelListQuery query =  GroupChannel.createMyGroupChannelListQuery();
		// Empty channels are included so that a newly created channel with no messages can still
		// match the URL.
		query.setIncludeEmpty(true);
		
		query.next(new GroupChannelListQuery.GroupChannelListQueryResultHandler() 
		{
	        @Override
	        public void onResult(List<GroupChannel> list, SendBirdException e) 
	        {
	        	if( e == null )
	        	{
	        		// Reset first so that a URL absent from the list reports failure instead of
	        		// keeping the previous channel.
	        		m_CurrentChannel = null;
	        		for(GroupChannel channel : list )
	        		{
	        			if(channel.getUrl().equals(m_GroupChannelUrl))
	        			{
	        				m_CurrentChannel = channel;
	        				Log.d(TAG,"Get Channel :" + channel.getUrl());
	        			}
	        			else
	        			{
	        				Log.d(TAG,"Leave Channel :" + channel.getUrl());
	        				// Leaving is fire-and-forget: errors are only logged and do not change
	        				// the result reported below.
	        				channel.leave(new GroupChannel.GroupChannelLeaveHandler(){
	        		    		@Override
	        		    		public void onResult(SendBirdException e)
	        		    		{
	        		    			if (e != null) 
	        		    			{
	        		    				Log.d(TAG,e.getCode()+":"+e.getMessage());
	        		    				e.printStackTrace();
	        		    			}
	        		    		}
	        		    	});
	        			}
	        		}
	        		
	        		if( m_CurrentChannel == null )
	        		{
	        			nativeEnterChannelResult(1);
	        		}
	        		else
	        		{
	        			// Success is reported before the history loads, so native code sees the
	        			// result before any replayed messages.
	        			nativeEnterChannelResult(0);
	        			
	        			PreviousMessageListQuery prevMessageListQuery = m_CurrentChannel.createPreviousMessageListQuery();
	        			prevMessageListQuery.load(m_loadMessageLimit, true, new PreviousMessageListQuery.MessageListQueryResult() 
	        				{
	        		        @Override
	        		        public void onResult(List<BaseMessage> messages, SendBirdException e) 
	        		        {
	        		        	if (e != null) 
	        		            {
	        		                Log.d(TAG,e.getCode()+":"+e.getMessage());
	        		                e.printStackTrace();
	        		            }
	        		        	else
	        		        	{        		        		
	        			            // Replays the history in the reverse of the order the query
	        			            // returned it; each message goes through onMessageReceived, so
	        			            // it reaches native code like a live message.
	        			            Collections.reverse(messages);
	        			            for(BaseMessage msg :messages)
	        			            {
	        			            	onMessageReceived(m_CurrentChannel,msg);
	        			            }
	        		        	}
	        		        }
	        			});	        				
	        		}
	        		
	        	}
	        	else
	        	{
	        		// A failed channel query reports the same failure code, 1, as an unmatched
	        		// URL.
	        		Log.d(TAG,e.getCode()+":"+e.getMessage());
	        		e.printStackTrace();
	        		nativeEnterChannelResult(1);
	        	}
	        }
		});
	}
	
	
	/**
	 * Fetches the open channel and then enters it; errors are only logged and no result is
	 * reported to native code.
	 */
	public void EnterOpenChannel( String channelUrl )
	{
		OpenChannel.getChannel(channelUrl, new OpenChannel.OpenChannelGetHandler() 
		{
	        @Override
	        public void onResult(final OpenChannel openChannel, SendBirdException e)
	        {
	        	if(e != null)
	        	{
	        		Log.d(TAG,e.getCode()+":"+e.getMessage());
	        		e.printStackTrace();
	        	}
	        	else
	        	{
	        		openChannel.enter(new OpenChannel.OpenChannelEnterHandler()
	        		{
	        			@Override
	        			public void onResult(SendBirdException e)
	        			{
	        				if(e != null)
	        				{
	        					Log.d(TAG,e.getCode()+":"+e.getMessage());
	        					e.printStackTrace();
	        				}
	        				else
	        				{
	        					m_isOpenChannelEntered = true;
	        				}
	        			}
	        		});
	        	}
	        }
		});
	}
	
	/**
	 * Posts to the channel picked by EnterChannel; without one, the call does nothing.
	 */
	public void SendMessage( String channelUrl , String message )
	{
		Log.d(TAG,"SendChatMessage");
		
		if( m_CurrentChannel != null )
		{			
			Log.d(TAG,"m_CurrentChannel");
			
	        m_CurrentChannel.sendUserMessage(message, new BaseChannel.SendUserMessageHandler() 
	        {
	            @Override
	            public void onSent(UserMessage userMessage, SendBirdException e) 
	            {
	                if (e != null) 
	                {
	                	Log.d(TAG,e.getCode()+":"+e.getMessage());
	                	e.printStackTrace();
	                	
	                	// After a failed send the channel is dropped, so later sends are ignored
	                	// until EnterChannel runs again.
	                	m_CurrentChannel = null;	                
	                } 
	                else
	                {
	                	// 보낸 메시지도 수신 메시지처럼 표시
	                	onMessageReceived(m_CurrentChannel,userMessage);
	                }
	            } 
	        });   			
		}
	}
	
	@Override
	public void onMessageReceived(BaseChannel channel, BaseMessage msg)
	{		
		// Also used for replayed history and for messages the user has sent, not only for live
		// ones. Only user messages carry a sender and text, so file and admin messages are skipped.
		if(!(msg instanceof UserMessage))
		{
			return;
		}
		// Produces a time string for messages under 24 hours old and a date string otherwise (see
		// getDisplayTimeOrDate).
		String date = getDisplayTimeOrDate(m_Activity.getApplicationContext(),msg.getCreatedAt());
		
		// Group messages carry the own/other flag; open-channel messages are passed on without
		// one.
		if(channel.isGroupChannel())
		{
			int sendFlag;
			// Flag 0 marks the user's own messages and 1 marks other people's.
			if( ((UserMessage)msg).getSender().getUserId().equals(m_userID))
			{
				sendFlag = 0;
			}
			else
			{
				sendFlag = 1;
			}			
			nativeReceiveGroupMessage(sendFlag,date,((UserMessage)msg).getSender().getNickname(),((UserMessage)msg).getMessage());
		}
		else
		{
			nativeReceiveOpenMessage(date,((UserMessage)msg).getSender().getNickname(),((UserMessage)msg).getMessage());
		}
	}
	
	
	
	public static void nativeCalledConnenct(String userID ,String nickname)
	{
		if(s_ChatHelper !=null)
		{
			s_ChatHelper.Connect(userID,nickname);
		}
	}

	/**
	 * Reuses the ID and nickname from the last Connect; before any Connect both are empty strings.
	 */
	public static void nativeCalledReconnect()
	{	
		if(s_ChatHelper !=null)
		{
			s_ChatHelper.Connect(s_ChatHelper.GetUserID(), s_ChatHelper.GetNickname());
		}
	}
	
	public static void nativeCalledDisconnenct()
	{
		if(s_ChatHelper !=null)
		{
			s_ChatHelper.Disconnect();
		}
	}
	
	public static void nativeCalledEnterChannel(String channelUrl ,int loadMsgCount)
	{
		if(s_ChatHelper !=null)
		{
			s_ChatHelper.EnterChannel(channelUrl,loadMsgCount);
		}
	}
	
	public static void nativeCalledUpdateNickname(String nickname)
	{
		if(s_ChatHelper !=null)
		{
			s_ChatHelper.UpdateNickname(nickname);
		}		
	}
	
	/**
	 * Sends to the URL stored by the most recent EnterChannel.
	 */
	public static void nativeCalledSendMessage( String message )
	{
		if( s_ChatHelper != null )
		{
			s_ChatHelper.SendMessage(s_ChatHelper.GetGroupChannelURL(),message);
		}
	}
	
	
	/**
	 * The threshold is 86,400,000 ms. Example: a message 2 hours old shows its time and one 30
	 * hours old shows its date. An age of exactly 24 hours, or a timestamp in the future, still
	 * shows the time, because the difference is not greater than the threshold.
	 */
	public static String getDisplayTimeOrDate(Context context, long milli)
	{
	    java.text.DateFormat df;
	    Date date = new Date(milli);

	    if(System.currentTimeMillis() - milli > 24 * 60 * 60 * 1000){
	        df = DateFormat.getDateFormat(context);
	    }else{
	        df = DateFormat.getTimeFormat(context);
	    }

	    return df.format(date);
	}
	
	/**
	 * Uses the opposite comparison from getDisplayTimeOrDate: under 24 hours it returns only the
	 * time, and otherwise the date, a space and the time, so an age of exactly 24 hours gets both.
	 */
	public static String getDisplayDateTime(Context context, long milli)
	{
	    java.text.DateFormat df;
	    Date date = new Date(milli);
	    String dateTime = "";

	    if(System.currentTimeMillis() - milli < 24 * 60 * 60 * 1000){
	    	dateTime = DateFormat.getTimeFormat(context).format(date);
	    }else{
	        df = DateFormat.getDateFormat(context);
	        dateTime = df.format(date) + " " + DateFormat.getTimeFormat(context).format(date);
	    }

	    return dateTime;
	}
	
	
	//연결 결과 
	// 0 : 성공 , 1 : 실패
	private static native void nativeConnectionResult( int result ); 
	
	//채널 입장 결과 0:성공 
	private static native void nativeEnterChannelResult( int result );
	
	//메시지 수신 
	private static native void nativeReceiveOpenMessage( String time , String nickname ,String message);
	/**
	 * boxNum receives the flag from onMessageReceived: 0 for the user's own messages and 1 for
	 * anyone else's.
	 */
	private static native void nativeReceiveGroupMessage( int boxNum , String time , String nickname ,String message);
	
}
