/*
 * Checks the news list that a full online launch opens. It verifies the twenty rows and their
 * text. Tapping a row must load that row's link in WebViewHandler, with a progress bar that is
 * hidden once the page finishes. The weather button must lead to ChangeWeather, which shows, saves
 * and reloads a city and country.
 */
package com.belmelix.root;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.belmelix.root.weather.ChangeWeather;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

// Jobs 4 and 5: the news list the launch opens against the stub feed, its stories and its weather city button.
@RunWith(RobolectricTestRunner.class)
public class NewsListTest {
    MainActivity main;

    @Before
    public void openNewsList() throws Exception {
        // Every test repeats the whole online launch, including the server and the splash wait,
        // and builds MainActivity from the Intent the splash started, so the list holds the feed's
        // stories.
        main = Robolectric.buildActivity(MainActivity.class, LaunchTest.launchOnline()).setup().get();
    }

    @Test
    public void tappingAStoryOpensItsLink() {
        ListView list = (ListView) main.findViewById(R.id.listNews);
        assertEquals(20, list.getAdapter().getCount());
        // Row 4 is the fifth story: its title, date and description joined by newlines, just as
        // MainActivity builds each row.
        assertEquals("Leaders meet for climate talks\nThu, 10 Dec 2026 18:35:00 GMT\nStory 5 of the day.", list.getAdapter().getItem(4));

        // Position 4 must select link[4], the link of the fifth item.
        list.performItemClick(null, 4, 4);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewHandler.class.getName(), next.getComponent().getClassName());
        WebViewHandler browser = Robolectric.buildActivity(WebViewHandler.class, next).setup().get();
        WebView webView = (WebView) browser.findViewById(R.id.webview);
        assertEquals("https://www.bbc.co.uk/news/70005", shadowOf(webView).getLastLoadedUrl());
        View progressBar = browser.findViewById(R.id.progressBar);
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        // The page finish is triggered on the WebViewClient directly, since no page really loads
        // under Robolectric; it must hide the progress bar.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://www.bbc.co.uk/news/70005");
        assertEquals(View.GONE, progressBar.getVisibility());
    }

    @Test
    public void weatherCityIsShownEditedAndSaved() {
        main.findViewById(R.id.btnChangeCity).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChangeWeather.class.getName(), next.getComponent().getClassName());

        ChangeWeather weather = Robolectric.buildActivity(ChangeWeather.class, next).setup().get();
        EditText city = (EditText) weather.findViewById(R.id.editTextCity);
        EditText country = (EditText) weather.findViewById(R.id.editTextCountry);
        // In a fresh test run, the fields start at these values.
        assertEquals("Dhaka", city.getText().toString());
        assertEquals("BD", country.getText().toString());
        city.setText("London");
        country.setText("GB");
        weather.findViewById(R.id.btnSaveCity).performClick();
        assertEquals("City and Country Changed Successfully !", ShadowToast.getTextOfLatestToast());
        // Saving writes the city into the "WeatherPrefs" preferences under the key "city".
        assertEquals("London", RuntimeEnvironment.getApplication()
                .getSharedPreferences("WeatherPrefs", Context.MODE_PRIVATE).getString("city", null));

        // The activity is rebuilt from the same Intent, which carries no extras, so the edited
        // values can only come back from what was saved.
        weather = Robolectric.buildActivity(ChangeWeather.class, next).setup().get();
        assertEquals("London", ((EditText) weather.findViewById(R.id.editTextCity)).getText().toString());
        assertEquals("GB", ((EditText) weather.findViewById(R.id.editTextCountry)).getText().toString());
    }
}
