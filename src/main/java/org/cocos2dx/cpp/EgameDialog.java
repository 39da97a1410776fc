/*
 * Shows a confirmation dialog on the UI thread before a purchase, with the amount in its title
 * taken from a static table keyed by the price code. Confirming hands the price code to the
 * GudaActivity singleton's EgamePay. That call's callback reports to IAPJni: a result of 0 counts
 * as success and anything else as failure. Each outcome also calls getSetbuyinfo(0), calls tongJi
 * with a code of its own when IAPJni.j1 is 1, and shows a toast. Cancelling reports failure
 * without calling EgamePay. The static success, fail and cancel methods log and forward to the
 * same IAPJni success or failure calls.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.demo_test.GudaActivity;

import java.util.HashMap;
import java.util.Map;

public class EgameDialog {

	/**
	 * Keys are the price codes passed to EgameADM; values are the amount text put in the dialog
	 * title. Several codes share an amount, e.g. 2000 through 2004 all show "20". For a code not
	 * listed, get returns null and concatenation prints it as "null".
	 */
	private static Map<Integer, String> giftPrices = new HashMap<Integer, String>() {
		{
			put(1, "0.01");
			put(2, "0.02");
			put(800, "8");
			put(1000, "10");
			put(2000, "20");
			put(600, "6");
			put(2001, "20");
			put(300, "3");
			put(1001, "10");
			put(2900, "29");
			put(2002, "20");
			put(1002, "10");
			put(2901, "29");
			put(1003, "10");
			put(2003, "20");
			put(2004, "20");
			put(1004, "10");
		}
	};

	public static void EgameADM(final Activity activity, final String payName, final int price) {
		// Dialogs must be built and shown on the UI thread, so the whole construction is posted
		// there and callers may be on any thread.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					TextView txt = new TextView(activity);
					txt.setText("");
					LinearLayout phone_LayoutAccount = new LinearLayout(activity);
					LinearLayout.LayoutParams lpAccount = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
					phone_LayoutAccount.setGravity(Gravity.CENTER_HORIZONTAL);
					lpAccount.setMargins(10, 10, 10, 10);
					phone_LayoutAccount.setLayoutParams(lpAccount);
					phone_LayoutAccount.addView(txt);

					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setView(phone_LayoutAccount);
					builder.setTitle("尊敬的玩家，您即将购买" + payName + "道具,资费" + giftPrices.get(price) + "元");
					// With cancelling turned off, the dialog closes only through one of the two
					// buttons, and each button reports a result to IAPJni.
					builder.setCancelable(false);
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// The pay request is queued as a separate UI-thread task, so it runs
							// after this click handler and the dismissal have returned.
							activity.runOnUiThread(new Runnable() {
								public void run() {
									GudaActivity.getInstance().EgamePay(price,new GudaActivity.Callback() {
										@Override
										public void excute(int result) {
											if (result == 0){
												IAPJni.orderSuccess();
												IAPJni.getSetbuyinfo(0);
												if(IAPJni.j1==1){
													IAPJni.tongJi(20);
												}
												IAPJni.showToast("道具下发成功");
											} else {
												IAPJni.orderFaild();
												IAPJni.getSetbuyinfo(0);
												if(IAPJni.j1==1){
													IAPJni.tongJi(30);
												}
												IAPJni.showToast("道具下发失败");
											}
										}
									});
								}
							});
						}
					});
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// Cancel follows the same orderFaild and getSetbuyinfo(0) path as a
							// failed payment but skips tongJi and the toast.
							IAPJni.orderFaild();
							IAPJni.getSetbuyinfo(0);
						}
					});
					builder.show();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	
	/**
	 * Unlike the dialog flow, these do not call getSetbuyinfo, and both fail and cancel end in
	 * orderFaild.
	 */
	public static void success(){
	      Log.e("payflow","success");
	    IAPJni.orderSuccess();
      }
	public static void fail(){
	      Log.e("payflow","fail");
	      IAPJni.orderFaild();
      }
	public static void cancel(){
		Log.e("payflow","cancel");
		IAPJni.orderFaild();
      }
	

}
