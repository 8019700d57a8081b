// Stand-in for the T-store in-app purchase library: the answer to an item auth query.
package com.feelingk.iap.net;

public class ItemAuthInfo
{
	public int pCount;
	public byte[] pExpireDate;
	public String pToken;

	public ItemAuthInfo(int pCount, byte[] pExpireDate)
	{
		this.pCount = pCount;
		this.pExpireDate = pExpireDate;
	}
}
