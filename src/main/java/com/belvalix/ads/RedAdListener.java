/*
 * Arbitrates between three banner views kept as static fields on Frogboy, ranking adMobView first,
 * adMMView second and adIMView last. Frogboy.initAdsView registers one instance as the listener
 * for all three. A success callback shows its view only when the higher-ranked views are not on
 * screen, and a failure hides its view and hands over to the next rank. Click and leave callbacks
 * record an analytics event through MobclickAgent with Frogboy.context, so those statics must be
 * set before any callback arrives.
 */
package com.belvalix.ads;

import android.util.Log;
import android.view.View;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.inmobi.androidsdk.IMAdListener;
import com.inmobi.androidsdk.IMAdRequest;
import com.inmobi.androidsdk.IMAdView;
import com.millennialmedia.android.MMAdView;
import com.mobclick.android.MobclickAgent;
import com.belvalix.frogboy.Frogboy;

public class RedAdListener implements MMAdView.MMAdListener, AdListener, IMAdListener {
	//GAdApi
	public void onDismissScreen(Ad arg0) {
	}
	
	/**
	 * The MM view becomes the fallback, and its own callbacks decide later whether the IM view
	 * takes over from it.
	 */
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
		Frogboy.adMobView.setVisibility(View.INVISIBLE);
		Frogboy.adMMView.setVisibility(View.VISIBLE);
	}
	
	public void onLeaveApplication(Ad arg0) {
		MobclickAgent.onEvent(Frogboy.context,"admob");
	}
	
	public void onPresentScreen(Ad arg0) {
		
	}
	
	/**
	 * The top-ranked view wins outright, so both other views are hidden whatever they show.
	 */
	public void onReceiveAd(Ad arg0) {
		Frogboy.adMobView.setVisibility(View.VISIBLE);
		Frogboy.adMMView.setVisibility(View.INVISIBLE);
		Frogboy.adIMView.setVisibility(View.INVISIBLE);
	}
	
	//MMApi
	public void MMAdFailed(MMAdView adview) {
		Log.i("SampleApp", "Millennial Ad View Failed");
		Frogboy.adMMView.setVisibility(View.INVISIBLE);
		Frogboy.adIMView.setVisibility(View.VISIBLE);
	}

	/**
	 * isShown reflects what is really on screen, so a late MM ad never covers a visible AdMob ad.
	 */
	public void MMAdReturned(MMAdView adview) {
		if(!Frogboy.adMobView.isShown()){
			Frogboy.adIMView.setVisibility(View.INVISIBLE);
			Frogboy.adMMView.setVisibility(View.VISIBLE);
		}
	}
	
	public void MMAdClickedToNewBrowser(MMAdView adview) {
		MobclickAgent.onEvent(Frogboy.context, "Millenial Media");
	}

//inMobi api
	public void onAdRequestCompleted(IMAdView arg0) {
		// Lowest rank: the IM ad appears only when neither other view is displayed.
		if(!Frogboy.adMobView.isShown()&&!Frogboy.adMMView.isShown()){
			Frogboy.adIMView.setVisibility(View.VISIBLE);
		}
	}
	
	public void onAdRequestFailed(IMAdView arg0, IMAdRequest.ErrorCode arg1) {
		Frogboy.adIMView.setVisibility(View.INVISIBLE);
	}
	
	public void onDismissAdScreen(IMAdView arg0) {
		
	}
	
	public void onShowAdScreen(IMAdView arg0) {
		MobclickAgent.onEvent(Frogboy.context, "inmobi");
	}
	
	
	public void MMAdClickedToOverlay(MMAdView adview){}
	public void MMAdOverlayLaunched(MMAdView adview){}
	public void MMAdRequestIsCaching(MMAdView adview) {
	}
    
    public void MMAdCachingCompleted(MMAdView adview, boolean success) {
    }

}
