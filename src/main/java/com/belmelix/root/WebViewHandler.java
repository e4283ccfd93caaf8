/*
 * Shows one article inside an in-app WebView. The URL arrives in the "weblink" intent extra and is
 * loaded with DOM storage, database and app cache enabled but cached copies bypassed. A progress
 * bar stays visible until the page finishes.
 */
package com.belmelix.root;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewHandler extends Activity {
    String BUNDLE_WEB_LINK="weblink", strWebLink;
    private ProgressBar progressBar;
	String TAG = "GoogleRssReader";
	
    @Override  
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custombrowser);
        
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			strWebLink = extras.getString(BUNDLE_WEB_LINK);
            Log.d("strWebLink", strWebLink);
		}
		progressBar = (ProgressBar)findViewById(R.id.progressBar);
		    
    	final WebView myWebView = (WebView) findViewById(R.id.webview);
		// Without a link nothing is loaded and the progress bar keeps showing.
		if(strWebLink != null){

		Log.d(TAG, "strWebLink != null");
    	WebSettings webSettings = myWebView.getSettings();
        webSettings.setDatabaseEnabled(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);

    	// LOAD_NO_CACHE fetches every page from the network instead of from the cache.
    	webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        myWebView.setWebViewClient(new RssWebClient());
    	myWebView.loadUrl(strWebLink);
		}		
    }
    /**
     * Hides the progress bar once a page load finishes.
     */
    public class RssWebClient extends WebViewClient{
	    @Override
	    public void onPageFinished(WebView view, String url) { 
	    	progressBar.setVisibility(View.GONE);
	    }
    }
}
