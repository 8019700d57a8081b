// Stand-in for the T-store in-app purchase library: the listener through which it answers.
package com.feelingk.iap;

import com.feelingk.iap.net.ItemAuth;
import com.feelingk.iap.net.ItemAuthInfo;
import com.feelingk.iap.net.ItemUse;

public class IAPLib
{
	public interface OnClientListener
	{
		void onError(int errorCode, int errorDetail);
		void onDlgPurchaseCancel();
		void onWholeQuery(ItemAuth[] itemAuth);
		void onItemUseQuery(ItemUse itemUse);
		void onItemAuthInfo(ItemAuthInfo itemAuth);
		void onDlgAutoPurchaseInfoCancel();
		void onJoinDialogCancel();
		void onDlgError();
		void onItemPurchaseComplete();
		void onJuminNumberDlgCancel();
		Boolean onItemQueryComplete();
		void onPurchaseDismiss();
	}
}
