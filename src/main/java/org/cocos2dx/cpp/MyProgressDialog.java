/*
 * Non-cancelable dialog with a full-screen theme, built entirely in code, that shows a spinner
 * above a fixed message on a background drawable. The constructor first sets the window's gravity,
 * dim and alpha, then sizes the window from getScreenDensity's metrics, and finally builds the
 * view tree.
 */
package org.cocos2dx.cpp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hgqn.braveofinvincibleseer.qq.R;

public class MyProgressDialog extends Dialog {

	private Context mContext=null;
	private WindowManager.LayoutParams lp;
	
	/**
	 * Returns the default display's full DisplayMetrics, not only its density; the constructor
	 * reads widthPixels and heightPixels from it.
	 */
	public static DisplayMetrics getScreenDensity(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }  
	
	public MyProgressDialog(Context context) {
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

		mContext=context;
		lp = this.getWindow().getAttributes();
		lp.gravity= Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL;
		// dimAmount sets how strongly content behind the dialog is dimmed, from 0 for none to 1
		// for full. alpha 1.0 keeps the dialog itself fully opaque.
		lp.dimAmount = 0.5f;
		lp.alpha= 1.0f;
		
		getWindow().setAttributes(lp);
        DisplayMetrics dm = getScreenDensity(mContext);
        lp = getWindow().getAttributes();
        // square window sized to the shorter screen side
        float fHeight = 0.0f;
        float fWidth = 0.0f;
        // Example: a 1920x1080 landscape screen gives a 1080x1080 window, and a 1080x1920 portrait
        // screen gives the same.
        if(dm.widthPixels > dm.heightPixels){
        	fHeight = dm.heightPixels;
        	fWidth = dm.heightPixels;
        }else{
        	fHeight = dm.widthPixels;
        	fWidth = dm.widthPixels;
        }
        lp.width = (int) fWidth;
		lp.height = (int) fHeight;
		
		// Neither the back key nor an outside touch closes the dialog, so it stays up until code
		// dismisses or hides it.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		
		try{
			
			// An exception while building the views is swallowed, which leaves the dialog shown
			// without its content.
			RelativeLayout mainLayout = new RelativeLayout(mContext);
			RelativeLayout.LayoutParams relLayout = new RelativeLayout.LayoutParams(
										RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
			mainLayout.setLayoutParams(relLayout);
			// mainLayout fills the window and carries the dialog_cm background. The LinearLayout
			// is centered in it and stacks the spinner and the text vertically.
			setContentView(mainLayout);
			mainLayout.setBackgroundResource(R.drawable.dialog_cm);
			
			LinearLayout linearLayout = new LinearLayout(mContext);
			
			RelativeLayout.LayoutParams rlLayout =
				new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			rlLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
			linearLayout.setLayoutParams(rlLayout);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			linearLayout.setGravity(Gravity.CENTER);
			mainLayout.addView(linearLayout);

			
			// 第一个控件
			ProgressBar progressBar = new ProgressBar(mContext);
			
			RelativeLayout.LayoutParams params =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			progressBar.setLayoutParams(params);
			linearLayout.addView(progressBar);
			
			//第二个控件
			TextView tvMessage = new TextView(mContext);
			RelativeLayout.LayoutParams params2=
					new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			tvMessage.setLayoutParams(params2);
			// The message is a fixed literal. setTextSize(20) takes scaled pixels, so the text
			// size follows the user's font scale.
			tvMessage.setText("\ufffd\ufffd\ufffd\ufffd\ufffd\u0423\ufffd\ufffd\ufffd\ufffd\u0535\ufffd");
			tvMessage.setTextColor(Color.BLACK);
			tvMessage.setTextSize(20);
			linearLayout.addView(tvMessage);
	
		}catch(Exception e){

		}
	}

}
