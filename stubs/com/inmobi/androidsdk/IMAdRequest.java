// Stand-in for the InMobi SDK's IMAdRequest.
package com.inmobi.androidsdk;

public class IMAdRequest {
	public enum ErrorCode {
		NETWORK_ERROR
	}

	/**
	 * This stub ignores the flag, while the InMobi SDK's request uses it to ask for test ads.
	 */
	public void setTestMode(boolean testMode) {
	}
}
