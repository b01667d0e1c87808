// Stand-in for the Tapjoy ad service: whatever plays it sets these fields and messages the handler.
package com.tapjoy;

import android.os.Handler;
import android.view.View;

public class TapjoyConnect {
	public static Handler handler;
	static final TapjoyConnect instance = new TapjoyConnect();
	public View bannerAdView;
	public int bannerX, bannerY;

	public static void setHandler(Handler h) {
		handler = h;
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public View getBannerAdView() {
		return bannerAdView;
	}

	public int getBannerX() {
		return bannerX;
	}

	public int getBannerY() {
		return bannerY;
	}
}
