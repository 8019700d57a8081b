// Stand-in for the T-store in-app purchase library's activity. It reaches no server and answers
// at once, on the calling thread, through the listener it was set up with. It answers unpaid: a
// purchase fails with error 2003 unless a test's own call to setPaid has made it paid.
package com.feelingk.iap;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import com.feelingk.iap.net.ItemAuth;
import com.feelingk.iap.net.ItemAuthInfo;
import com.feelingk.iap.net.ItemUse;

public class IAPActivity extends Activity
{
	private IAPLib.OnClientListener mListener;
	private boolean mPaid = false;
	private final Map<String, ItemUse> mHeld = new LinkedHashMap<String, ItemUse>();

	public void setPaid(boolean paid)
	{
		mPaid = paid;
	}

	public void IAPLibInit(IAPLibSetting setting)
	{
		mListener = setting.ClientListener;
		Log.i("IAP", "init " + setting.AppID + " " + setting.BP_Port);
		if (setting.AppID == null || setting.AppID.length() == 0)
			mListener.onError(1999, 0);
	}

	public void popPurchaseDlg(String pID, String pName, String tID, String data)
	{
		if (!mPaid)
		{
			mListener.onError(2003, 0);
			return;
		}
		ItemUse item = mHeld.get(pID);
		if (item == null)
			mHeld.put(pID, new ItemUse(pID, pName, 1));
		else
			item.pCount++;
		mListener.onItemPurchaseComplete();
	}

	public void sendItemAuth(String pID)
	{
		ItemUse item = mHeld.get(pID);
		mListener.onItemAuthInfo(new ItemAuthInfo(item == null ? 0 : item.pCount, new byte[0]));
	}

	public void sendItemWholeAuth()
	{
		ArrayList<ItemAuth> items = new ArrayList<ItemAuth>();
		for (ItemUse item : mHeld.values())
			if (item.pCount > 0)
				items.add(new ItemAuth(item.pId, item.pName));
		mListener.onWholeQuery(items.toArray(new ItemAuth[0]));
	}

	public void sendItemUse(String pID)
	{
		ItemUse item = mHeld.get(pID);
		if (item == null)
			item = new ItemUse(pID, "", 0);
		else if (item.pCount > 0)
			item.pCount--;
		mListener.onItemUseQuery(item);
	}
}
