/*
 * Splash screen that fades the logo in over 2500 ms and then starts AppActivity with no transition
 * animation. A background thread then sleeps two seconds and finishes the splash, so the splash
 * stays behind the main activity while it starts up.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.hgqn.braveofinvincibleseer.qq.R;

public class LoadActivity extends Activity {
	AlphaAnimation enterAnim;
	ImageView img_logo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        
        enterAnim = new AlphaAnimation(0,1);
        enterAnim.setDuration(2500);
        img_logo = findViewById(R.id.img_load);
        img_logo.setAnimation(enterAnim);
        // Only onAnimationEnd acts; the start and repeat callbacks are empty.
        enterAnim.setAnimationListener(new Animation.AnimationListener(){

			@Override
			public void onAnimationEnd(Animation animation) {
				
				Intent i = new Intent(LoadActivity.this, AppActivity.class);
		        startActivity(i);  
		        overridePendingTransition(0, 0);
		        // close the splash a little after the main activity has started
		        new Thread(new Runnable(){
		        	
					@Override
					public void run() {
						try{
							
							// finish() still runs if the sleep is interrupted, because the catch
							// only prints the trace.
							Thread.sleep(2000);
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}						
						finish();
					}
				}).start();
		        
		        
            }

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}

			@Override
			public void onAnimationStart(Animation animation) {
				
			}});
        
        
    }
    
}
