/*
 * Robolectric tests for the two builds of the game's activity. start builds one and checks that it
 * gave the Tapjoy stub a handler and put the UnityPlayer first in the content view. signal then
 * drives that handler as the ad SDK would. It drains the main looper so that the activity's
 * handling of the message has run before the asserts.
 */
package com.obneRia.fantasyRunners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.tapjoy.TapjoyConnect;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ExtendedPlayerActivityTest
{
	private static ViewGroup start(Class<? extends Activity> build)
	{
		// Clearing the static handler first makes the assert prove that this activity set it, not
		// one left by an earlier start in the same test.
		TapjoyConnect.handler = null;
		Activity activity = Robolectric.buildActivity(build).setup().get();
		assertNotNull(TapjoyConnect.handler);
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
		return content;
	}

	// Tapjoy's side sends an empty message to show the banner and what 1 to remove it.
	private static void signal(int what)
	{
		TapjoyConnect.handler.sendEmptyMessage(what);
		// Without idling, the posted message would still be queued and the banner would not be
		// placed yet.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test public void tstoreBuildStartsFullScreenWithThePlayerFocused()
	{
		ViewGroup content = start(ExtendedPlayerActivity.class);
		Window window = ((Activity) content.getContext()).getWindow();
		assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(content.getChildAt(0).isFocused());
	}

	@Test public void playstoreBuildStarts()
	{
		start(ExtendedPlayerActivityPlaystore.class);
	}

	@Test public void targetMarketNamesTheBuild()
	{
		// The base class is the "SK" build and the subclass is the Play Store build.
		assertEquals("SK", ExtendedPlayerActivity.targetMarket());
		assertEquals("Playstore", ExtendedPlayerActivityPlaystore.targetMarket());
	}

	// The default screen is 320 px wide: the 480x75 banner is scaled to 320x50.
	@Test public void bannerIsShownScaledReplacedAndRemovedInBothBuilds()
	{
		for (Class<? extends Activity> build : new Class[] { ExtendedPlayerActivity.class, ExtendedPlayerActivityPlaystore.class })
		{
			ViewGroup content = start(build);
			// Showing twice leaves three children in content: the player, the first banner layout
			// (now empty) and a new layout holding the banner.
			signal(0);
			signal(0);
			View banner = TapjoyConnect.getTapjoyConnectInstance().getBannerAdView();
			ViewGroup layout = (ViewGroup) banner.getParent();
			// 320 / 480 = 2/3, and 75 × 2/3 = 50, so the aspect ratio is kept.
			assertEquals(320, banner.getLayoutParams().width);
			assertEquals(50, banner.getLayoutParams().height);
			assertEquals(3, content.getChildCount());
			assertEquals(0, ((ViewGroup) content.getChildAt(1)).getChildCount());
			assertEquals(layout, content.getChildAt(2));

			// Removing empties the banner layout, but the layout itself stays in content.
			signal(1);
			assertEquals(0, layout.getChildCount());
		}
	}

	/**
	 * A screen 640 dp wide is wider than the 480 px banner, so no scaling applies.
	 */
	@Config(qualifiers = "w640dp-h480dp")
	@Test public void bannerNarrowerThanTheScreenKeepsItsSize()
	{
		start(ExtendedPlayerActivityPlaystore.class);
		signal(0);
		View banner = TapjoyConnect.getTapjoyConnectInstance().getBannerAdView();
		assertNotNull(banner.getParent());
		assertEquals(480, banner.getLayoutParams().width);
		assertEquals(75, banner.getLayoutParams().height);
	}
}
