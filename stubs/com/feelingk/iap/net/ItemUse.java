// Stand-in for the T-store in-app purchase library: an item and how many of it are left.
package com.feelingk.iap.net;

public class ItemUse
{
	public String pId;
	public String pName;
	public int pCount;

	public ItemUse(String pId, String pName, int pCount)
	{
		this.pId = pId;
		this.pName = pName;
		this.pCount = pCount;
	}
}
