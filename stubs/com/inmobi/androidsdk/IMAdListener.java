// Stand-in for the InMobi SDK's IMAdListener.
package com.inmobi.androidsdk;

public interface IMAdListener {
	void onAdRequestCompleted(IMAdView adView);

	void onAdRequestFailed(IMAdView adView, IMAdRequest.ErrorCode error);

	void onShowAdScreen(IMAdView adView);

	void onDismissAdScreen(IMAdView adView);
}
