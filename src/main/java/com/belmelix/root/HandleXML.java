/*
 * Downloads an RSS feed over HTTP on a background thread and pulls the text of title, link,
 * description and pubDate elements into four fixed arrays of 50. fetchXML opens the connection and
 * hands a pull parser to parseXMLAndStoreIt, which keeps the latest text event and files it under
 * whichever of those tags closes next. The volatile parsingComplete flag starts true and is set
 * false once parsing ends or any step throws. A caller polls it until it turns false, then reads
 * the arrays through the getters.
 */
package com.belmelix.root;

import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class HandleXML{
	
	private XmlPullParserFactory xmlFactoryObject;
	private String[] title = new String[50];
	private String[] desc = new String[50];
	private String[] link = new String[50];
	private String[] pubdate = new String[50];
	
	String TAG = "GoogleRssReader";
	String TAG_T = TAG + ":Title";
	String TAG_D = TAG + ":Desc";
	String TAG_L = TAG + ":Link";
    private String urlString = null;
    /**
     * Written by the worker thread and polled by another; volatile makes the worker's final false
     * visible to the poller.
     */
    public volatile boolean parsingComplete = true;
	
    int title_counter = 0;
    int desc_counter = 0;
    int link_counter = 0;
    /**
     * Description and pubDate counters are incremented before storing. The first description
     * therefore lands at index 1, and because pub_counter starts at 1, the first pubDate lands at
     * index 2.
     */
    int pub_counter = 1;
    
    
    public HandleXML(String url){
        this.urlString = url;
    }
	public String[] getTitle(){
		return title;
	}
	public String[] getLink(){
		return link;
	}
	public String[] getDescription(){
		return desc;
	}
	public String[] getPubDate(){
		return pubdate;
	}
    public void parseXMLAndStoreIt(XmlPullParser myParser) {
		int event;		
		String text=null;
			
		try {
			event = myParser.getEventType();
			
			// Checked before each event, this stops once 24 titles or 24 descriptions are stored,
			// so title indexes run from 0 to 23 at most, inside the 50 slots.
			while (event != XmlPullParser.END_DOCUMENT && desc_counter <= 23 && title_counter<= 23) {
				String name=myParser.getName();				
		            switch (event){
		                case XmlPullParser.START_TAG:
		                	break;
		 
				        case XmlPullParser.TEXT:
				            // Only the latest text is kept, so an end tag with no text of its own
				            // reuses whatever text came before it.
				            text = myParser.getText();
				        	break;
				 
				        case XmlPullParser.END_TAG:
				        	if(name.equals("title")){					        		
			        			title[title_counter]=text;
					        	Log.d(TAG_T, title[title_counter]);
			        			title_counter++;
				        	}
				        	else if(name.equals("link")){					        		
			        			link[link_counter]=text;
					        	Log.d(TAG_L, " "+link[link_counter]);
			        			link_counter++;
				        	}
				        	else if(name.equals("description")){
				        		desc_counter++;
			        			desc[desc_counter]=text;
					        	Log.d(TAG_D, desc[desc_counter]);
				        	}
				        	else if(name.equals("pubDate")){
				        		pub_counter++;
				        		pubdate[pub_counter]=text;
					        	Log.d(TAG_D, pubdate[pub_counter]);
				        	}
				        	break;
		            }
		            event = myParser.next(); 
		        }
		        // Set on a normal finish as well as on failure, so false means done, not failed.
		        parsingComplete = false;			
		}catch (Exception e){
			e.printStackTrace();
			parsingComplete = false;
		}
    }
 
    public void fetchXML(){	
		Log.d(TAG, "fetchXML");
    	final Thread thread = new Thread(new Runnable(){
            @Override
            public void run(){
                try{
            		Log.d(TAG, "fetchXML : try");
                	URL url = new URL(urlString);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setReadTimeout(10000 /* milliseconds */);
                    conn.setConnectTimeout(15000 /* milliseconds */);
                    conn.setRequestMethod("GET");
                    conn.setDoInput(true);

                    // Starts the query
                    conn.connect();
                    InputStream stream = conn.getInputStream();
                    xmlFactoryObject = XmlPullParserFactory.newInstance();
                    XmlPullParser myparser = xmlFactoryObject.newPullParser();
    		
                    // With namespaces off, tag names compare as the plain strings in the switch,
                    // such as "pubDate".
                    myparser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                    myparser.setInput(stream, null);
    		
                    // Parsing runs on this worker thread, so the arrays are filled before
                    // parsingComplete drops to false.
                    parseXMLAndStoreIt(myparser);
                    stream.close();
                }
                catch (Exception e){
            		Log.d(TAG, "fetchXML : Catch" + e.getMessage());
            		// Clearing the flag here lets a polling caller stop waiting, with the arrays
            		// partly or wholly null.
            		parsingComplete = false;
                    
                }             
            }
        });
        thread.start(); 
    }
}
