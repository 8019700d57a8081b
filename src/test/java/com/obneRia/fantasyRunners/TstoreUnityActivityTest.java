/*
 * Robolectric tests for the T-store build's bridge between the stubbed in-app purchase library and
 * the Unity player. The UnityPlayer stub logs every call and every UnitySendMessage under the tag
 * "Unity", so unityLog reads back what reached the game. The IAPActivity stub answers at once
 * through its listener, so each result can be checked right after the call, either as a Unity
 * message or as a toast.
 */
package com.obneRia.fantasyRunners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.res.Configuration;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TstoreUnityActivityTest
{
	// What reached the Unity player, in order.
	private static List<String> unityLog()
	{
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
			messages.add(item.msg);
		return messages;
	}

	private static String lastUnityMessage()
	{
		List<String> messages = unityLog();
		// This throws if nothing has reached the player yet.
		return messages.get(messages.size() - 1);
	}

	// Set up, set to paid by the test, and one "P1" bought.
	private static ExtendedPlayerActivity bought()
	{
		ExtendedPlayerActivity activity = Robolectric.buildActivity(ExtendedPlayerActivity.class).setup().get();
		// The arguments are app id, server host and port, but the stub reaches no server.
		activity.initAPLib("APP0001", "localhost", 9000);
		// Without setPaid the stub fails every purchase with error 2003.
		activity.setPaid(true);
		activity.popPurchaseDlgWrapper("P1", "Potion", "T1", "");
		return activity;
	}

	@Test public void playerFollowsTheActivity()
	{
		ActivityController<ExtendedPlayerActivity> controller = Robolectric.buildActivity(ExtendedPlayerActivity.class).setup();
		ExtendedPlayerActivity activity = controller.get();
		// The log is cleared so that calls made during setup are not counted.
		ShadowLog.clear();
		controller.pause().resume();
		Configuration config = new Configuration(activity.getResources().getConfiguration());
		config.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(config);
		controller.windowFocusChanged(false);
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		controller.pause().stop().destroy();
		// 2 is ORIENTATION_LANDSCAPE and 4 is KEYCODE_BACK. Stopping logs nothing, and destroy
		// ends with quit. The back key returned false above because the player stub returns false.
		assertEquals(List.of("pause", "resume", "configurationChanged 2", "windowFocusChanged false",
				"onKeyDown 4", "onKeyUp 4", "pause", "quit"), unityLog());
	}

	@Test public void setUpWithoutAppIdFails()
	{
		ExtendedPlayerActivity activity = Robolectric.buildActivity(ExtendedPlayerActivity.class).setup().get();
		activity.initAPLib("", "localhost", 9000);
		// An empty app id makes the stub report error 1999, which reaches the game's
		// TstoreInAppManager as OnPurchaseFailed.
		assertEquals("TstoreInAppManager.OnPurchaseFailed: 초기화 실패.", lastUnityMessage());
	}

	@Test public void purchaseFailsUnpaidAndSucceedsPaid()
	{
		ExtendedPlayerActivity activity = Robolectric.buildActivity(ExtendedPlayerActivity.class).setup().get();
		activity.initAPLib("APP0001", "localhost", 9000);
		activity.popPurchaseDlgWrapper("P1", "Potion", "T1", "");
		// The unpaid purchase gets error 2003, which is reported as this failure. After setPaid,
		// the same purchase succeeds with an empty message.
		assertEquals("TstoreInAppManager.OnPurchaseFailed: 아이템 과금 처리 에러.", lastUnityMessage());
		activity.setPaid(true);
		activity.popPurchaseDlgWrapper("P1", "Potion", "T1", "");
		assertEquals("TstoreInAppManager.OnPurchaseSuccess: ", lastUnityMessage());
	}

	@Test public void itemAuthShowsTheCount()
	{
		bought().sendItemAuthWrapper("P1");
		// The count is 1 after the single purchase in bought.
		assertEquals("P1 : 1 : ", ShadowToast.getTextOfLatestToast());
	}

	@Test public void wholeQueryListsTheItemsHeld()
	{
		bought().sendItemWholeAuthWrapper();
		// The toast has one line per item still held, giving its id and name.
		assertEquals("P1 : Potion\n", ShadowToast.getTextOfLatestToast());
	}

	@Test public void itemUseShowsTheCountLeft()
	{
		bought().sendItemUseWrapper("P1");
		// Using the item takes its count from 1 to 0.
		assertEquals("P1 : Potion : 0", ShadowToast.getTextOfLatestToast());
	}
}
