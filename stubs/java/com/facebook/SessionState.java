// Stand-in for the Facebook SDK's session states.
package com.facebook;

public enum SessionState { OPENING, OPENED, OPENED_TOKEN_UPDATED, CLOSED_LOGIN_FAILED }
