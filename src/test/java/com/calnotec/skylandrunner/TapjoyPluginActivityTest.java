/*
 * Tests how TapjoyPluginActivity places banners, using the TapjoyConnect stub's shared singleton
 * and static handler. The activity must register that handler while it is being set up, because
 * the test only reads TapjoyConnect.handler. The test sets the banner view and position on the
 * singleton, then messages the handler, then idles the main looper so any posted UI work runs
 * before the asserts.
 */
package com.calnotec.skylandrunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tapjoy.TapjoyConnect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TapjoyPluginActivityTest {

	/**
	 * Makes a view of the given size, sets it as the singleton's pending banner and triggers the
	 * handler.
	 */
	View banner(TapjoyPluginActivity activity, int width, int height) throws Exception {
		View view = new View(activity);
		view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
		TapjoyConnect.getTapjoyConnectInstance().bannerAdView = view;
		// Calls handleMessage with a null message directly on a background thread, so handler code
		// must not need a Message or run on the main thread.
		Thread thread = new Thread(() -> TapjoyConnect.handler.handleMessage(null));
		thread.start();
		thread.join();
		shadowOf(Looper.getMainLooper()).idle();
		return view;
	}

	@Test
	public void showsScalesAndHidesBanner() throws Exception {
		TapjoyPluginActivity activity = Robolectric.setupActivity(TapjoyPluginActivity.class);
		TapjoyConnect.handler.sendEmptyMessage(0);
		shadowOf(Looper.getMainLooper()).idle();
		TapjoyConnect ad = TapjoyConnect.getTapjoyConnectInstance();
		ad.bannerX = 10;
		ad.bannerY = 20;
		// A 640x100 banner comes back halved to 320x50, inside a LinearLayout whose padding is the
		// banner position (10, 20).
		View wide = banner(activity, 640, 100);
		assertEquals(320, wide.getLayoutParams().width);
		assertEquals(50, wide.getLayoutParams().height);
		LinearLayout layout = (LinearLayout) wide.getParent();
		assertEquals(10, layout.getPaddingLeft());
		assertEquals(20, layout.getPaddingTop());
		assertEquals(activity.getWindow().getDecorView(), layout.getRootView());
		// A 200x40 banner keeps its size, and showing it hides the earlier banner.
		View narrow = banner(activity, 200, 40);
		assertEquals(200, narrow.getLayoutParams().width);
		assertEquals(40, narrow.getLayoutParams().height);
		assertEquals(View.GONE, wide.getVisibility());
		assertEquals(View.VISIBLE, narrow.getVisibility());
		TapjoyConnect.handler.sendEmptyMessage(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, narrow.getVisibility());
	}
}
