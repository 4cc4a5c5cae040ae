/*
 * Starts a SmartBeat session when the process starts and collects logcat lines at warning level or
 * higher.
 */
package com.meltaren.projectwoc;

import android.app.Application;

import com.smrtbeat.SmartBeat;

public class ProjectWOCApplication extends Application { 
	
	@Override
	public void onCreate() {     
		SmartBeat.initAndStartSession(this, "YOUR_SMARTBEAT_API_KEY");
		
		SmartBeat.enableLogCat("*:W");
	}
}
