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

/**
 * T-store build activity. It lays a Tapjoy banner over the Unity view and inherits the in-app
 * purchase handling from TstoreUnityActivity.
 */
public class ExtendedPlayerActivity extends TstoreUnityActivity {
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
		// an empty one (what 0) shows it. It is created in onCreate on the UI thread, so both
		// runnables touch views on that thread.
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

				// Width is multiplied before dividing to keep precision. A 480x75 ad on a 320-wide
				// screen gets 320*75/480 = 50 px height, with integer division truncating.
				ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(desired_width, (desired_width * ad_height / ad_width) );
				bannerView.setLayoutParams(layout);
				}

            	// Remove current views if already loaded
				if (this.linearLayout != null) {
					// Emptying the previous layout detaches a reused banner view, since addView
					// throws when the child already has a parent.
					this.linearLayout.removeAllViews();
				}

            	// Create new layout
				this.linearLayout = new LinearLayout(this);
				this.linearLayout.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, screenHeight));
				// The full-screen layout is padded by Tapjoy's banner X/Y, which places the banner
				// at that offset.
				this.linearLayout.setPadding(TapjoyConnect.getTapjoyConnectInstance().getBannerX(), TapjoyConnect
						.getTapjoyConnectInstance().getBannerY(), 0, 0);

            	// Add banner view
				this.linearLayout.addView(bannerView);

				// addContentView adds on top of the Unity view instead of replacing it.
				this.getWindow().addContentView(this.linearLayout, new ViewGroup.LayoutParams(screenWidth, screenHeight));
			}
		} catch (Exception e) {
			Log.e("TapjoyPluginActivity", "exception adding banner: " + e.toString());
		}
	}
	
	/**
	 * Market identifier for this build; the Play Store activity returns "Playstore" instead.
	 */
	public static String targetMarket()
    {
    	return "SK";
    }
}
