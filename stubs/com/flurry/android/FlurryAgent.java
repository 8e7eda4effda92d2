// Stand-in for the Flurry analytics agent: it reaches no server and only writes its sessions to
// the log.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {
	private static final String TAG = "FlurryAgent";

	public static void enableAppCircle() {
	}

	public static void onStartSession(Context context, String apiKey) {
		Log.i(TAG, "session started");
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "session ended");
	}

	public static AppCircle getAppCircle() {
		return new AppCircle();
	}
}
