// Stand-in for the Facebook SDK's Graph API request: the "me" request answers with the
// session's user at once, or with none when the session has no access token.
package com.facebook;

import com.facebook.model.GraphUser;

public class Request {
	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	/**
	 * Answers at once, unlike the Facebook SDK's network request.
	 */
	public static void executeMeRequestAsync(Session session, GraphUserCallback callback) {
		callback.onCompleted(session.isOpened() && !"".equals(session.getAccessToken()) ? session.getUser() : null, new Response());
	}
}
