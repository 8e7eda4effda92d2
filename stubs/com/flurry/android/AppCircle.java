// Stand-in for Flurry's AppCircle: openCatalog opens nothing and only writes to the log.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class AppCircle {
	public void openCatalog(Context context, String hook) {
		Log.i("AppCircle", "openCatalog " + hook);
	}
}
