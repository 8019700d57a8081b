/*
 * Hosts the Unity player inside the T store purchase library's activity. onCreate builds a
 * full-screen player view, and the lifecycle, configuration, focus and key callbacks are passed on
 * to that player. The game starts purchase requests through the wrapper methods: each stores the
 * product id where it takes one, then runs the library call on the UI thread. Results come back
 * through mClientListener, which initAPLib registers with the library. It reports purchase success
 * or failure to the "TstoreInAppManager" game object through UnitySendMessage, and shows query
 * results as toasts.
 */
package com.obneRia.fantasyRunners;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.feelingk.iap.IAPActivity;
import com.feelingk.iap.IAPLib;
import com.feelingk.iap.IAPLibSetting;
import com.feelingk.iap.net.ItemAuth;
import com.feelingk.iap.net.ItemAuthInfo;
import com.feelingk.iap.net.ItemUse;
import com.unity3d.player.UnityPlayer;

public class TstoreUnityActivity extends IAPActivity
{
	// Setup activity layout
	@Override public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		// Android requires window features to be requested before setContentView, so this must
		// stay ahead of the call further down.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		mUnityPlayer = new UnityPlayer(this);
	    // When the player settings have no "hide_status_bar" entry, the default of true keeps the
	    // window full screen.
	    if (mUnityPlayer.getSettings ().getBoolean ("hide_status_bar", true))
	        getWindow ().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                               WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// A missing "gles_mode" setting falls back to 1, and 32-bit colour is always turned off
		// here.
		int glesMode = mUnityPlayer.getSettings().getInt("gles_mode", 1);
		boolean trueColor8888 = false;
		mUnityPlayer.init(glesMode, trueColor8888);

		View playerView = mUnityPlayer.getView();
		// The player's view becomes the whole content, and taking focus lets key events reach it.
		setContentView(playerView);
		playerView.requestFocus();
	}

	public void initActivity(String appKey, String apiKey) {
		}
	
	@Override protected void onDestroy ()
	{
	    super.onDestroy();
	    mUnityPlayer.quit();
	}

	@Override protected void onPause()
	{
	    super.onPause();
	    mUnityPlayer.pause();
	}

	@Override protected void onResume()
	{
	    super.onResume();
	    mUnityPlayer.resume();
	}

	@Override public void onConfigurationChanged(Configuration newConfig)
	{
	    super.onConfigurationChanged(newConfig);
	    mUnityPlayer.configurationChanged(newConfig);
	}

	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
	    super.onWindowFocusChanged(hasFocus);
	    mUnityPlayer.windowFocusChanged(hasFocus);
	}

	@Override public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    // The player's answer is returned as is and super is never called, so the activity's
	    // default key handling happens only through Unity.
	    return mUnityPlayer.onKeyDown(keyCode, event);
	}

	@Override public boolean onKeyUp(int keyCode, KeyEvent event)
	{
	    return mUnityPlayer.onKeyUp(keyCode, event);
	}

	public void initAPLib( String appID, String bpIP, int bpPort )
	{
		IAPLibSetting setting = new IAPLibSetting();		
		setting.AppID = appID;
		setting.BP_IP = null;
		setting.BP_Port = bpPort;
		setting.ClientListener = mClientListener;

		IAPLibInit(setting);
	}

	public void ShowToast( Context context, String msg )
	{
		Toast toast = Toast.makeText( context, msg, Toast.LENGTH_LONG );
		toast.show();
	}

	IAPLib.OnClientListener mClientListener = new IAPLib.OnClientListener()
	{
		public void onError(int errorCode, int errorDetail)
		{
			// Codes not listed here reach the default branch, so the game gets no failure message
			// for them.
			switch( errorCode )
			{
			case 1999:
				UnityPlayer.UnitySendMessage("TstoreInAppManager", "OnPurchaseFailed" , "초기화 실패." );
				break;
			case 2000:
				UnityPlayer.UnitySendMessage("TstoreInAppManager", "OnPurchaseFailed" , "인증 처리 에러." );
				break;
			case 2001:
				UnityPlayer.UnitySendMessage("TstoreInAppManager", "OnPurchaseFailed" , "아이템 정보 수신 에러." );
				break;
			case 2002:
				UnityPlayer.UnitySendMessage("TstoreInAppManager", "OnPurchaseFailed" , "아이템 구매 가능 처리 에러." );
				break;
			case 2003:
				UnityPlayer.UnitySendMessage("TstoreInAppManager", "OnPurchaseFailed" , "아이템 과금 처리 에러." );
				break;
			case 2005:
				UnityPlayer.UnitySendMessage("TstoreInAppManager", "OnPurchaseFailed" ,  "서버 데이터 처리 에러.");
				break;
			default:
				break;
			}
		}

		public void onDlgPurchaseCancel() 
		{
			UnityPlayer.UnitySendMessage("TstoreInAppManager", "OnPurchaseFailed" , "구매를 취소하셨습니다." );
		}

		public void onWholeQuery(ItemAuth[] itemAuth)
		{
			String strOut = "";
			// Builds one "id : name" line per item; an empty array shows an empty toast.
			for(int i=0, size=itemAuth.length; i < size; i++)
			{
				strOut += itemAuth[i].pId + " : " + itemAuth[i].pName + "\n";
			}			 
			ShowToast(getApplicationContext(), strOut);
		}

		public void onItemUseQuery(ItemUse itemUse)
		{
			String strOut = "";
			strOut += itemUse.pId + " : " + itemUse.pName + " : " + itemUse.pCount;
			ShowToast(getApplicationContext(), strOut);
		}

		public void onItemAuthInfo(ItemAuthInfo itemAuth)
		{
			String strOut = "";
			// productID is the id last passed to a wrapper, not a value from itemAuth, so after
			// overlapping requests the toast shows the later id.
			strOut += productID + " : " + itemAuth.pCount + " : " + new String(itemAuth.pExpireDate);

			ShowToast(getApplicationContext(), strOut);
			if( itemAuth.pToken != null ) Log.i("Sample", "item auth token received");
		}


		/**
			@about 자동 결제 안내 팝업창 취소시 호출된다.
		*/
		public void onDlgAutoPurchaseInfoCancel()
		{
			UnityPlayer.UnitySendMessage("TstoreInAppManager", "OnPurchaseFailed" , "" );
	
		}

		/**
			@about 회원 가입 창을 취소했을 때 호출된다.
		*/
		public void onJoinDialogCancel()
		{
			UnityPlayer.UnitySendMessage("TstoreInAppManager", "OnPurchaseFailed" , "" );
		}

		public void onDlgError()
		{
		
		}

		/**
		구매 성공 시 호출되는 Interface
		*/
		public void onItemPurchaseComplete()
		{
			UnityPlayer.UnitySendMessage("TstoreInAppManager", "OnPurchaseSuccess" , "" );
		}

		/**
		주민등록번호 등록 화면 닫힐 때 Interface
		*/		
		public void onJuminNumberDlgCancel()
		{
			UnityPlayer.UnitySendMessage("TstoreInAppManager", "OnPurchaseFailed" , "" );
		}

			public Boolean onItemQueryComplete()
			{
				return true;
			}

			public void onPurchaseDismiss()
			{
				UnityPlayer.UnitySendMessage("TstoreInAppManager", "OnPurchaseFailed" , "" );
			}
		};


	/**
	 * Set only in onCreate; each lifecycle and key method uses it without a null check.
	 */
	private UnityPlayer mUnityPlayer;
	private String productID;

	// pID:상품 코드, pName:상품명, tID:주문 번호, data:추가 정보
	public void popPurchaseDlgWrapper(final String pID, final String pName, final String tID, final String data)
	{
		// Stored on the calling thread before the request is posted, so onItemAuthInfo can show it
		// when the reply arrives.
		productID = pID;
		// runOnUiThread runs the call at once when already on the UI thread, otherwise it posts it
		// there, so the wrappers can be called from any thread.
		runOnUiThread( new Runnable()
		{
			public void run()
			{
				popPurchaseDlg( pID, pName, tID, data );
			}
		});
	}

	// 구매 인증 요청
	// pID:상품 코드
	public void sendItemAuthWrapper(final String pID)
	{
		productID = pID;
		runOnUiThread( new Runnable()
			{
				public void run()
				{
					sendItemAuth( pID );
				}
			});
	}

	// 아이템 전체 조회
	public void sendItemWholeAuthWrapper()
	{
		// This request sets no product id, so productID keeps the id from the previous wrapper
		// call.
		runOnUiThread( new Runnable()
			{
				public void run()
				{
					sendItemWholeAuth();
				}
			});	
	}

	// pID : 상품코드
	public void sendItemUseWrapper(final String pID)
	{
		productID = pID;
		runOnUiThread( new Runnable()
			{
				public void run()
				{
					sendItemUse( pID );
				}
			});
	}
}
