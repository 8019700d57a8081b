// Stand-in for the Tapjoy ad SDK: it fetches no ads. It keeps the handler that the app gives it,
// where the SDK's side can signal it (an empty message, what 0, shows the banner; what 1 removes
// it), and its banner is a plain solid-colour placeholder.
package com.tapjoy;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

public class TapjoyConnect
{
	public static Handler handler;

	private static final TapjoyConnect instance = new TapjoyConnect();
	private View bannerAdView;

	public static void setHandler(Handler handler)
	{
		TapjoyConnect.handler = handler;
	}

	public static TapjoyConnect getTapjoyConnectInstance()
	{
		return instance;
	}

	// One banner per activity, 480x75 px, as a real ad would arrive.
	public View getBannerAdView()
	{
		if (bannerAdView == null || bannerAdView.getContext() != UnityPlayer.currentActivity)
		{
			bannerAdView = new View(UnityPlayer.currentActivity);
			bannerAdView.setBackgroundColor(Color.rgb(240, 160, 32));
			bannerAdView.setLayoutParams(new ViewGroup.LayoutParams(480, 75));
		}
		return bannerAdView;
	}

	public int getBannerX()
	{
		return 0;
	}

	public int getBannerY()
	{
		return 0;
	}
}
