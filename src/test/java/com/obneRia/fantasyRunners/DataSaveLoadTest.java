/*
 * Robolectric tests for DataSaveLoad, which turns the game's shared preferences into one JSON
 * object and writes such an object back. Each value is stored as its text, then "_Is Type:::",
 * then its type name. Each test first starts the Play Store activity, so
 * UnityPlayer.currentActivity is set and prefs is the file that DataSaveLoad reads and writes.
 */
package com.obneRia.fantasyRunners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.SharedPreferences;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataSaveLoadTest
{
	private Activity activity;
	private SharedPreferences prefs;

	// Starting the game makes the player, which sets UnityPlayer.currentActivity.
	@Before public void startGame()
	{
		activity = Robolectric.buildActivity(ExtendedPlayerActivityPlaystore.class).setup().get();
		// Mode 0 is Context.MODE_PRIVATE.
		prefs = activity.getSharedPreferences("com.obneRia.fantasyRunners", 0);
	}

	@Test public void loadDataTagsEachValue() throws Exception
	{
		prefs.edit().putInt("stage", 5).putFloat("speed", 1.5f).putString("name", "Ria").putBoolean("sound", true).commit();
		JSONObject json = new JSONObject(DataSaveLoad.instance().loadData());
		// Exactly the four keys written above come back, since each Robolectric test starts with
		// an empty preferences file.
		assertEquals(4, json.length());
		assertEquals("5_Is Type:::Integer", json.getString("stage"));
		assertEquals("1.5_Is Type:::Float", json.getString("speed"));
		assertEquals("Ria_Is Type:::String", json.getString("name"));
		assertEquals("true_Is Type:::Boolean", json.getString("sound"));
	}

	@Test public void saveDataReplacesThePreferences()
	{
		prefs.edit().putInt("old", 1).commit();
		DataSaveLoad.instance().saveData("{\"stage\":\"5_Is Type:::Integer\",\"speed\":\"1.5_Is Type:::Float\","
				+ "\"name\":\"Ria_Is Type:::String\",\"sound\":\"true_Is Type:::Boolean\"}");
		assertEquals(5, prefs.getInt("stage", 0));
		assertEquals(1.5f, prefs.getFloat("speed", 0), 0);
		assertEquals("Ria", prefs.getString("name", null));
		// The test expects a value tagged Boolean not to be written back, and "old" to be gone, so
		// saveData empties the file before writing.
		assertFalse(prefs.contains("sound"));
		assertFalse(prefs.contains("old"));
	}

	@Test public void saveDataWithAnErrorKeepsThePreferences()
	{
		prefs.edit().putInt("old", 1).commit();
		// "x" cannot be read as an Integer, and the test expects nothing from this call to be
		// kept, not even "stage" ahead of it. The same holds for text that is not JSON, so "old"
		// is the only key left.
		DataSaveLoad.instance().saveData("{\"stage\":\"5_Is Type:::Integer\",\"bad\":\"x_Is Type:::Integer\",\"name\":\"Ria_Is Type:::String\"}");
		DataSaveLoad.instance().saveData("not json");
		assertEquals(1, prefs.getAll().size());
		assertEquals(1, prefs.getInt("old", 0));
	}

	@Test public void getActivityFallsBackToTheOneSetByHand()
	{
		// While the player has set currentActivity, that activity is returned; once it is null,
		// the _activity field set by hand is used.
		assertSame(activity, DataSaveLoad.instance().getActivity());
		Activity other = Robolectric.buildActivity(Activity.class).get();
		UnityPlayer.currentActivity = null;
		DataSaveLoad.instance()._activity = other;
		assertSame(other, DataSaveLoad.instance().getActivity());
	}
}
