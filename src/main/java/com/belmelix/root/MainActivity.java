/*
 * Shows the news stories that SplashActivity passes in as four parallel string arrays (title,
 * description, link, publish date) as a single list. Tapping a row starts WebViewHandler with that
 * row's link, and the change-city button starts ChangeWeather.
 */
package com.belmelix.root;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.belmelix.root.weather.ChangeWeather;

public class MainActivity extends Activity {
    private String TAG = "NewsReader :: Main Activity";

    ListView listNews;
    Button btnChangeCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	Log.d(TAG, "OnCreate Main Activity");
        setContentView(R.layout.activity_main);

        Bundle extras = getIntent().getExtras();
        // Precondition: all four arrays must be in the extras, and none may be shorter than title,
        // since title's length bounds every index below.
        String[] title = extras.getStringArray(SplashActivity.BUNDLE_NEWS_TITLE);
        String[] desc = extras.getStringArray(SplashActivity.BUNDLE_NEWS_DESC);
        // Final so that the click listener below can read it; the row position indexes it directly
        // because stories keeps the same order as the arrays.
        final String[] link = extras.getStringArray(SplashActivity.BUNDLE_NEWS_LINK);
        String[] pubDate = extras.getStringArray(SplashActivity.BUNDLE_NEWS_PUBDATE);

        String[] stories = new String[title.length];
        for(int i = 0; i < title.length; i++)
        	stories[i] = title[i] + "\n" + pubDate[i] + "\n" + desc[i];

        listNews = (ListView)findViewById(R.id.listNews);
        listNews.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, stories));
        listNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	Intent intentWeb = new Intent(getApplicationContext(), WebViewHandler.class);
            	// The link travels to WebViewHandler under the extra key "weblink".
            	intentWeb.putExtra("weblink", link[position]);
            	startActivity(intentWeb);
            }
        });

        btnChangeCity = (Button)findViewById(R.id.btnChangeCity);
        btnChangeCity.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	startActivity(new Intent(getApplicationContext(), ChangeWeather.class));
            }
        });
    }
}
