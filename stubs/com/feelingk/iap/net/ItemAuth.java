// Stand-in for the T-store in-app purchase library: an item held.
package com.feelingk.iap.net;

public class ItemAuth
{
	public String pId;
	public String pName;

	public ItemAuth(String pId, String pName)
	{
		this.pId = pId;
		this.pName = pName;
	}
}
