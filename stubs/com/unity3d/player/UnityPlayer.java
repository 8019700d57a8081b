// Stand-in for the Unity engine's player: a plain solid-colour view for the game's screen. Every
// call that reaches it is written to the log under the tag "Unity".
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout
{
	public static Activity currentActivity;

	private final Bundle mSettings = new Bundle();

	public UnityPlayer(Activity activity)
	{
		super(activity);
		currentActivity = activity;
		setBackgroundColor(Color.rgb(32, 48, 96));
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	// The game's messages from Android; the game's scripts receive them here.
	public static void UnitySendMessage(String object, String method, String message)
	{
		Log.i("Unity", object + "." + method + ": " + message);
	}

	public Bundle getSettings()
	{
		return mSettings;
	}

	public void init(int glesMode, boolean trueColor8888)
	{
		Log.i("Unity", "init " + glesMode + " " + trueColor8888);
	}

	public View getView()
	{
		return this;
	}

	public void quit()
	{
		Log.i("Unity", "quit");
	}

	public void pause()
	{
		Log.i("Unity", "pause");
	}

	public void resume()
	{
		Log.i("Unity", "resume");
	}

	public void configurationChanged(Configuration newConfig)
	{
		Log.i("Unity", "configurationChanged " + newConfig.orientation);
	}

	public void windowFocusChanged(boolean hasFocus)
	{
		Log.i("Unity", "windowFocusChanged " + hasFocus);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		Log.i("Unity", "onKeyDown " + keyCode);
		return false;
	}

	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		Log.i("Unity", "onKeyUp " + keyCode);
		return false;
	}
}
