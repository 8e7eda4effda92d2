// Stand-in for the InMobi SDK's banner view: it reaches no server and tells its listener nothing.
package com.inmobi.androidsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class IMAdView extends FrameLayout {
	public IMAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setIMAdListener(IMAdListener listener) {
	}

	public void setIMAdRequest(IMAdRequest request) {
	}
}
