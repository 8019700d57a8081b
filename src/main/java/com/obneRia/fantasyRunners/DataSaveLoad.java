package com.obneRia.fantasyRunners;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Copies the package-named SharedPreferences file to and from a JSON string. Each value is tagged
 * with its Java type name so saveData can call the matching setter.
 */
public class DataSaveLoad
{
	// singleton
	private static DataSaveLoad _instance;
	public static DataSaveLoad instance()
	{
		if( _instance == null )
			_instance = new DataSaveLoad();
		return _instance;
	}

	private Class<?> _unityPlayerClass;
	private Field _unityPlayerActivityField;
	/** fallback Activity used when UnityPlayer.currentActivity cannot be read.
	 * It has to be set manually.
	 */
	public Activity _activity;
	
	
	public DataSaveLoad()
	{
		// set up all the UnityPlayer reflection stuff
		try
		{
			_unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer");
			_unityPlayerActivityField = _unityPlayerClass.getField("currentActivity");
		}
		catch( ClassNotFoundException e )
		{
			Log.i( "FxR", "could not find UnityPlayer class: " + e.getMessage() );
		}
		catch( NoSuchFieldException e )
		{
			Log.i( "FxR", "could not find currentActivity field: " + e.getMessage() );
		}
		catch( Exception e )
		{
			Log.i( "FxR", "unkown exception occurred locating getActivity(): " + e.getMessage() );
		}
	}
	
	
	/**
	 * returns UnityPlayer.currentActivity when it can be read and is set,
	 * otherwise the manually set _activity
	 */
	public Activity getActivity()
	{
		if( _unityPlayerActivityField != null )
		{
			try
			{
				// currentActivity is a static field, so the object passed to get is ignored. A
				// null value or a failed read falls through to the manually set _activity.
				Activity activity = (Activity)_unityPlayerActivityField.get( _unityPlayerClass );
				if( activity != null )
					return activity;
			}
			catch( Exception e )
			{
				Log.i( "Prime31", "error getting currentActivity: " + e.getMessage() );
			}
		}
		return _activity;
	}
    /**
     * Each value is written as "<value>_Is Type:::<SimpleName>", so an int 5 becomes "5_Is
     * Type:::Integer". Null values are skipped, and empty preferences give "{}".
     */
    public String loadData()
    {
    	Context context = getActivity().getApplicationContext();
    	// The file name must match the one in saveData, or saved data will not be found on load.
    	SharedPreferences mPrefs = context.getSharedPreferences( context.getPackageName(), Context.MODE_PRIVATE);
    	JSONObject jsonData = new JSONObject();
    	Iterator iter = mPrefs.getAll().entrySet().iterator();
    	while (iter.hasNext())
     	{
    		Map.Entry pairs = (Map.Entry)iter.next();
    		Object value = pairs.getValue();
    		if (value != null)
    			try {
    			jsonData.put((String) pairs.getKey(),
    					value+"_Is Type:::"+value.getClass().getSimpleName());

    		} catch (Exception e) {
    			Log.w("FxR", e);                		
    		}
     	}
    	return jsonData.toString();
    }

    /**
     * All existing keys are cleared first, so keys missing from jsonString are removed. Only
     * Integer, Float and String entries are restored; any other type tag is dropped.
     */
    public void saveData(String jsonString)
    {
    	Context context = getActivity().getApplicationContext();
    	SharedPreferences mPrefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = mPrefs.edit();
        editor.clear(); // 전체 데이터를 지웁니다.
        JSONObject jsonData;
		try {
			jsonData = new JSONObject(jsonString);
			Iterator iter = jsonData.keys();
			while (iter.hasNext()){
				String key = (String) iter.next();
				// Only the first two parts are used. A value that itself contains the separator is
				// cut at its first occurrence, and its type is read from the next part.
				String []val = jsonData.getString(key).split("_Is Type:::");
				if (val.length>1)
				{
					String value = val[0];
					String type = val[1];
					Log.i("FxR", "value: " + value);
					Log.i("FxR", "type: " + type);
					if (type.equals("Integer"))
					{
						Log.i("FxR", "Integer: " + value);
						editor.putInt(key, Integer.parseInt(value));
					}
					else
					if (type.equals("Float"))
					{
						Log.i("FxR", "Float: " + value);
						editor.putFloat(key, Float.parseFloat(value));
					}
					else
					if (type.equals("String"))
					{
						Log.i("FxR", "String: " + value);
						editor.putString(key, value);
					}
				}
			}	
			// Only reached without an error, so a parse error leaves the stored preferences as
			// they were.
			editor.commit();
		} catch (Exception e) {
			Log.w("FxR", e);
		}
    }
}
