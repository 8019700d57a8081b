// Stand-in for the T-store in-app purchase library's set-up. BP_IP and BP_Port go nowhere: the
// stand-in reaches no server.
package com.feelingk.iap;

public class IAPLibSetting
{
	public String AppID;
	public String BP_IP;
	public int BP_Port;
	public IAPLib.OnClientListener ClientListener;
}
