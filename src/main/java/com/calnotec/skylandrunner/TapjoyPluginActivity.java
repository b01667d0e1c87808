/*
 * Extends the Unity player activity with a Tapjoy banner ad laid over the game view. onCreate
 * registers a handler with TapjoyConnect, and its messages post one of two runnables that rebuild
 * or hide the banner on the creating thread. A rebuild hides any earlier banner, fetches a new
 * view, shrinks it to fit the screen width and adds it at Tapjoy's banner offset.
 */
package com.calnotec.skylandrunner;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.tapjoy.TapjoyConnect;
import com.unity3d.player.UnityPlayerActivity;

public class TapjoyPluginActivity extends UnityPlayerActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The handler is built here so its posts
		// run on the thread that created it. A null message rebuilds the banner, and any other
		// message hides it.
		Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {            	
                if (msg == null) {
                    post(mUpdateResults);
                } else {
                	post(mHideBanner);
                }
            }
        };       
        
        TapjoyConnect.setHandler(handler);
	}
	
	final Handler mHandler = new Handler();
	/**
	 * Holds the most recent banner; it stays null until the first rebuild and is replaced on each
	 * later one.
	 */
	View bannerView;

	// Create runnable for hiding banner
	final Runnable mHideBanner = new Runnable() {
		public void run() {
    		hideBanner();
		}
	};
		    
    /**
     * Does nothing until updateResultsInUi has set bannerView.
     */
    private void hideBanner() {
        if (bannerView != null) {
            bannerView.setVisibility(View.GONE);
        }
    }
	
	final Runnable mUpdateResults = new Runnable() {
		public void run() {
			updateResultsInUi();
		}
	};
		
	private void updateResultsInUi() {		  
	    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);	    
	    int screenWidth = wm.getDefaultDisplay().getWidth();
	    int screenHeight = wm.getDefaultDisplay().getHeight();
	    	    
		// The old banner is only hidden, not removed, so each rebuild leaves its earlier container
		// in the window.
		if (bannerView != null) {
			bannerView.setVisibility(View.GONE);
		}
	    
    	bannerView = TapjoyConnect.getTapjoyConnectInstance().getBannerAdView();
    	int ad_width = bannerView.getLayoutParams().width;
    	int ad_height = bannerView.getLayoutParams().height;
    	
    	if(screenWidth < ad_width) { // Make sure ad isn't too wide for device
    		// Height is scaled by the same ratio, multiplying before dividing so integer division
    		// loses less: a 480x75 ad on a 320-wide screen becomes 320x50. ad_width is positive
    		// here because it exceeds screenWidth.
    		ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(screenWidth,screenWidth*ad_height/ad_width);
    		bannerView.setLayoutParams(layout);
    	}
    	    	   	
    	// A full-screen container whose top and left padding place the banner at Tapjoy's banner X
    	// and Y.
    	LinearLayout linearLayout = new LinearLayout(this);
    	linearLayout.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, screenHeight));
    	linearLayout.setPadding(TapjoyConnect.getTapjoyConnectInstance().getBannerX(), TapjoyConnect.getTapjoyConnectInstance().getBannerY(), 0, 0);
    	linearLayout.addView(bannerView);
    	getWindow().addContentView(linearLayout, new ViewGroup.LayoutParams(screenWidth, screenHeight));    	
	}
}
