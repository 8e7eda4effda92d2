// Stand-in for the Millennial Media SDK's banner view: it reaches no server and tells its
// listener nothing.
package com.millennialmedia.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MMAdView extends FrameLayout {
	public interface MMAdListener {
		void MMAdReturned(MMAdView adview);

		void MMAdFailed(MMAdView adview);

		void MMAdClickedToNewBrowser(MMAdView adview);

		void MMAdClickedToOverlay(MMAdView adview);

		void MMAdOverlayLaunched(MMAdView adview);

		void MMAdRequestIsCaching(MMAdView adview);

		void MMAdCachingCompleted(MMAdView adview, boolean success);
	}

	public MMAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListener(MMAdListener listener) {
	}
}
