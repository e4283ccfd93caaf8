/*
 * Decides at launch where the twenty news items come from. With connectivity it fetches the RSS
 * feed through HandleXML and saves the items through BulkDBHelper; offline, it reads the last
 * saved items back from the database. If the offline table is empty it opens NoActivity. Otherwise
 * it packs the four parallel arrays into a bundle and opens MainActivity after a delay, and flag
 * records which of these outcomes applies.
 */
package com.belmelix.root;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.belmelix.root.news.BulkDBHelper;
import com.belmelix.root.news.Utility;

public class SplashActivity extends Activity {
    private String TAG = "NewsReader :: Splash Activity";
    
    private HandleXML objHandleXml;
    private String NEWS_FEED_URL = "http://feeds.bbci.co.uk/news/rss.xml";
    private BulkDBHelper dbConn;
    private Utility objUtility;
    
    public static final String BUNDLE_NEWS_TITLE = "newstitle",
							   BUNDLE_NEWS_DESC = "newsdesc",
							   BUNDLE_NEWS_LINK = "newslink",
							   BUNDLE_NEWS_PUBDATE = "newspubdate";
	
	private String[] title = new String[20];
	private String[] desc = new String[20];
	private String[] link = new String[20];
	private String[] pubDate = new String[20];
	int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	Log.d(TAG, "OnCreate Splash Activity");
        setContentView(R.layout.splash);
	
        // Stays 1 when items are ready to hand on; it becomes 0 only when the device is offline
        // and the table is empty.
        flag = 1; // Loading Data from NET or DBHelper
        
        objUtility = new Utility();
        
    	if(!objUtility.isOnline(getApplicationContext())){
    		    		
    		Log.d(TAG, "No connectivity");
    		Toast.makeText(getApplicationContext(), "No Internet Connectivity", Toast.LENGTH_LONG).show();
			dbConn = new BulkDBHelper(this);
			// Must run before getDbRowCount and the array getters, because it is what fills them.
			dbConn.getTop20News(this);
			
			if(dbConn.getDbRowCount() > 0){
				// The fixed length of 20 matches the helper's arrays, so slots beyond the stored
				// row count copy across as null.
				System.arraycopy(dbConn.getTitleDB(), 0, title, 0, 20);
				System.arraycopy(dbConn.getDescriptionDB(), 0, desc, 0, 20);
				System.arraycopy(dbConn.getLinkDB(), 0, link, 0, 20);
				System.arraycopy(dbConn.getPubDateDB(), 0, pubDate, 0, 20);
			}
			else{
				flag = 0;				
				Toast.makeText(getApplicationContext(), "No saved News found !", Toast.LENGTH_LONG).show();
				
            	Intent intentNoAct = new Intent(getApplicationContext(), NoActivity.class);
    	        startActivity(intentNoAct);
    	        finish();
			}

		}
    	else{
    		
    		Log.d(TAG, "Internet connection has been found");
    		objHandleXml = new HandleXML(NEWS_FEED_URL);
    		objHandleXml.fetchXML();
    		while(objHandleXml.parsingComplete);
        	Log.d(TAG, "objHandleXml.parsingComplete");

    		
    		// Source offset 2 with length 20 copies indices 2 through 21 of each parsed array, so
    		// parsed title[2] becomes title[0] and title[21] becomes title[19].
    		System.arraycopy(objHandleXml.getTitle(), 2, title, 0, 20);
    		System.arraycopy(objHandleXml.getDescription(), 2, desc, 0, 20);
    		System.arraycopy(objHandleXml.getLink(), 2, link, 0, 20);
    		System.arraycopy(objHandleXml.getPubDate(), 2, pubDate, 0, 20);
        	
        	dbConn=new BulkDBHelper(this);
        	// Replaces the whole table with these twenty items; the call returns false when the
        	// first title is null.
        	if(dbConn.insertBulkFeeds(title, desc,  link,  pubDate))
        		Log.d(TAG, "Data Inserted Successfully !");
        	else
        		Log.d(TAG, "Data Insertion Failed");
    	}
    		if(flag == 1){
	    		Bundle dataBundle = new Bundle();
		 
	    		dataBundle.putSerializable(BUNDLE_NEWS_TITLE,title);
	    		dataBundle.putSerializable(BUNDLE_NEWS_DESC,desc);
	    		dataBundle.putSerializable(BUNDLE_NEWS_LINK,link);
	    		dataBundle.putSerializable(BUNDLE_NEWS_PUBDATE,pubDate);
			    final Intent intent = new Intent(getApplicationContext(), MainActivity.class);
	    		intent.putExtras(dataBundle);
			    
		        // Waits 2.5 seconds off the UI thread, and the finally block starts MainActivity
		        // even if the sleep is interrupted.
		        Thread timer2 = new Thread() {
		            @Override
					public void run() {
		                try{
		                    sleep(2500);
		                }
		                catch (InterruptedException e){
		                    e.printStackTrace();
		                }
		                finally{
				            startActivity(intent);
				            finish();
		                }
		            }
		        };
		        timer2.start();
    		}
    		
    }
}
