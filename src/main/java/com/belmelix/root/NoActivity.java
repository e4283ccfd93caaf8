/*
 * Shows a fallback screen with one reload button. Tapping it starts SplashActivity afresh and
 * finishes this screen, so the splash repeats its connectivity check and its feed or database
 * load.
 */
package com.belmelix.root;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

public class NoActivity extends Activity{

	private String TAG = "NewsReader :: No Activity";
	ImageButton btnAppReload;
	@Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	    	Log.d(TAG, "OnCreate No Activity");
	        
	        setContentView(R.layout.noactivity);
	        btnAppReload = (ImageButton)findViewById(R.id.imageBtnNoActivity);
	        btnAppReload.setOnClickListener(new View.OnClickListener() {
	            
            	// Built once with the application context when the listener is created, then
            	// reused on every tap.
            	final Intent intent = new Intent(NoActivity.this.getApplicationContext(), SplashActivity.class);

	            @Override
	            public void onClick(View v) {

	            	startActivity(intent);
	    	        finish();
	            }
	  
	        });
	        
	    }
	
}
