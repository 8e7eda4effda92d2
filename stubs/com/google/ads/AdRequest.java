// Stand-in for the AdMob SDK's AdRequest.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		/**
		 * This stub has only NETWORK_ERROR; the AdMob SDK's ErrorCode also has INVALID_REQUEST,
		 * NO_FILL and INTERNAL_ERROR.
		 */
		NETWORK_ERROR
	}
}
