package com.obneRia.fantasyRunners;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.tapjoy.TapjoyConnect;
import com.unity3d.player.UnityPlayerActivity;

/**
 * Play Store build activity. It extends UnityPlayerActivity directly, so it has no T-store
 * purchase callbacks, and adds the Tapjoy banner on top.
 */
public class ExtendedPlayerActivityPlaystore extends UnityPlayerActivity {
	View bannerView;
	LinearLayout linearLayout = null;

	final Handler mHandler = new Handler();
	// Create runnable for posting
	final Runnable mUpdateResults = new Runnable() {
		public void run() {
			updateResultsInUi();
		}
	};

	final Runnable removeBannerAd = new Runnable() {
		public void run() {
			if (linearLayout != null) {
				linearLayout.removeAllViews();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		// Tapjoy signals through this handler: a message with a non-zero what removes the banner,
		// an empty one (what 0) shows it. Created on the UI thread in onCreate, so both runnables
		// touch views on that thread.
		Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what != 0) 
				{
					post(removeBannerAd);
				} 
				else 
				{
					post(mUpdateResults);
				}
			}
		};
		TapjoyConnect.setHandler(handler);
	}

	private void updateResultsInUi()
	{
		try
		{
			// Get screen height and width
			WindowManager mW = ((WindowManager) getSystemService(android.content.Context.WINDOW_SERVICE));
			int screenWidth = mW.getDefaultDisplay().getWidth();
			int screenHeight = mW.getDefaultDisplay().getHeight();

			// Get banner ad view
			bannerView = TapjoyConnect.getTapjoyConnectInstance().getBannerAdView();

			if (bannerView != null) {
				int ad_width = bannerView.getLayoutParams().width;
				int ad_height = bannerView.getLayoutParams().height;

                // Ad width is larger than screen width, adjust size
				if (screenWidth < ad_width)  {
                // Fit the screen width and scale the height to keep the ad's aspect ratio
				int desired_width = screenWidth;

				// Multiplying before dividing keeps precision. A 480x75 ad on a 320-wide screen
				// gets 320*75/480 = 50 px height; integer division truncates.
				ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(desired_width, (desired_width * ad_height / ad_width) );
				bannerView.setLayoutParams(layout);
				}

            	// Remove current views if already loaded
				if (this.linearLayout != null) {
					// Emptying the previous layout detaches a reused banner view; addView throws
					// if the child still has a parent.
					this.linearLayout.removeAllViews();
				}

            	// Create new layout
				this.linearLayout = new LinearLayout(this);
				this.linearLayout.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, screenHeight));
				// Padding the full-screen layout by Tapjoy's banner X/Y positions the banner at
				// that offset.
				this.linearLayout.setPadding(TapjoyConnect.getTapjoyConnectInstance().getBannerX(), TapjoyConnect
						.getTapjoyConnectInstance().getBannerY(), 0, 0);

            	// Add banner view
				this.linearLayout.addView(bannerView);

				// addContentView layers the banner over the Unity view rather than replacing it.
				this.getWindow().addContentView(this.linearLayout, new ViewGroup.LayoutParams(screenWidth, screenHeight));
			}
		} catch (Exception e) {
			Log.e("TapjoyPluginActivity", "exception adding banner: " + e.toString());
		}
	}

	public static String targetMarket()
    {
			return "Playstore";
    }
}
