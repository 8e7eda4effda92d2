/*
 * Serves as the main activity. It publishes itself and its views through static fields read by
 * RedAdListener and the game screens, sets up three banner views that share one RedAdListener, and
 * wires a scrollable background picker. Lifecycle methods forward to the MobclickAgent and
 * FlurryAgent session calls. mHandler lets other threads open (what 1) or close (what 0) the
 * picker on the UI thread. The game starts on LoadingScreen.
 */
package com.belvalix.frogboy;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.flurry.android.AppCircle;
import com.flurry.android.FlurryAgent;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.inmobi.androidsdk.IMAdRequest;
import com.inmobi.androidsdk.IMAdView;
import com.millennialmedia.android.MMAdView;
import com.mobclick.android.MobclickAgent;
import com.belvalix.ads.RedAdListener;
import com.belvalix.framework.Screen;
import com.belvalix.framework.impl.AndroidGame;

public class Frogboy extends AndroidGame {
	Bitmap bp;
	public static Context context;
	private RedAdListener redListener = new RedAdListener();
	public static AppCircle appCircle;// 获取appCircle对象实例
	
	public static AdView adMobView;
	public static MMAdView adMMView;
	public static IMAdView adIMView;
	public static IMAdRequest mAdRequest;
	public static ViewGroup contentView;
	public static RelativeLayout scrollRelative;
	public static ScrollView scrollView;
	public static ImageButton imageButton0, imageButton1, imageButton2, imageButton3, imageButton4;
	public static Handler mHandler;
	
	public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			// Set before initAdsView so RedAdListener's analytics calls have a context once ads
			// begin loading.
			context = this;
			MobclickAgent.onError(this); 
			MobclickAgent.update(this);
			initAdsView();
			
			scrollView = (ScrollView) findViewById(R.id.scroll_view);
			contentView = (ViewGroup) findViewById(R.id.content);
			scrollRelative = (RelativeLayout)findViewById(R.id.scrollRelative);
			// The scroll view and each of the five background buttons get their own ScrollPager
			// over the same scroll view and content. The picker starts GONE until the handler
			// shows it.
			scrollView.setOnTouchListener(new ScrollPager(scrollView, contentView));
			scrollRelative.setVisibility(View.GONE);
			
			imageButton0 = (ImageButton)findViewById(R.id.bg0);
			imageButton1 = (ImageButton)findViewById(R.id.bg1);
			imageButton2 = (ImageButton)findViewById(R.id.bg2);
			imageButton3 = (ImageButton)findViewById(R.id.bg3);
			imageButton4 = (ImageButton)findViewById(R.id.bg4);
			imageButton0.setOnTouchListener(new ScrollPager(scrollView, contentView));
			imageButton1.setOnTouchListener(new ScrollPager(scrollView, contentView));
			imageButton2.setOnTouchListener(new ScrollPager(scrollView, contentView));
			imageButton3.setOnTouchListener(new ScrollPager(scrollView, contentView));
			imageButton4.setOnTouchListener(new ScrollPager(scrollView, contentView));
			
			// Created here, so messages run on the UI thread and may change view visibility while
			// GameScreen.isScenceSwitchOpen stays in step.
			mHandler = new Handler(){
				@Override
				public void handleMessage(Message msg){
					if(msg.what == 0){
						GameScreen.isScenceSwitchOpen = false;
						scrollRelative.setVisibility(View.INVISIBLE);
					}
					else if(msg.what == 1){
						GameScreen.isScenceSwitchOpen = true;
						scrollRelative.setVisibility(View.VISIBLE);
						// Posting waits until the newly visible layout is in place, then scrolls
						// to the content's top padding.
						scrollView.post(new Runnable(){

							@Override
							public void run() {
								scrollView.scrollTo(0, contentView.getPaddingTop());						
							}
							
						});
						
					}
					else if(msg.what == Consts.BG_NUM)
						;
				}
			};
			
		}

		/**
		 * Only the AdMob view requests an ad here; the MM and IM views start invisible, and
		 * RedAdListener shows them by rank.
		 */
		private void initAdsView() {
			adMobView = (AdView) findViewById(R.id.adView);
			adMobView.setAdListener(redListener);
			adMobView.loadAd(new AdRequest());
			
			adMMView = (MMAdView) findViewById(R.id.mmadView);
			adMMView.setListener(redListener);
			adMMView.setVisibility(View.INVISIBLE);
			
			adIMView = (IMAdView) findViewById(R.id.imAdview);
			adIMView.setIMAdListener(redListener);
			mAdRequest = new IMAdRequest();
			mAdRequest.setTestMode(false);
			adIMView.setIMAdRequest(mAdRequest);
			adIMView.setVisibility(View.INVISIBLE);
			
		}

		@Override
		public void onPause() {
			super.onPause();
			MobclickAgent.onPause(this);
		}
		
		@Override 
		protected void onStart() { 
			super.onStart();
			FlurryAgent.enableAppCircle();
			// The session opened here with Consts.FLURRY_ID is closed in onStop, and appCircle is
			// read only after it starts.
			FlurryAgent.onStartSession(this, Consts.FLURRY_ID);
			appCircle = FlurryAgent.getAppCircle();// 获取appCircle对象实例
		}

		public void onResume() {
			super.onResume();
			MobclickAgent.onResume(this);
		}
		
		@Override 
		protected void onStop() { 
			super.onStop();
			FlurryAgent.onEndSession(this);
		}

	@Override
	public Screen getStartScreen() {
		// LoadingScreen gets this activity twice, once for each of its first two parameters.
		return new LoadingScreen(this, this);
	}
}
