/*
 * Drives SplashActivity under Robolectric in three launch cases: online against a local HTTP
 * server, offline with saved stories, and offline with none. Helpers start the server, wait for
 * the activity that the splash opens, cut the network and build twenty-value columns for seeding
 * BulkDBHelper. Each test reads what the splash passes on from the started Intent's extras or from
 * the database.
 */
package com.belmelix.root;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.belmelix.root.news.BulkDBHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import bbc.FeedServer;

// Jobs 1 to 3: what SplashActivity, the launcher, opens online, offline with saved stories and offline with none.
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    // SplashActivity starts the news list from its own thread after 2.5 s.
    static Intent nextStarted(Activity activity) throws InterruptedException {
        // Polls up to 100 times at 100 ms intervals, so it waits about 10 s before failing;
        // getNextStartedActivity returns null until a start has happened.
        for (int i = 0; i < 100; i++) {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null)
                return intent;
            Thread.sleep(100);
        }
        throw new AssertionError("no activity started");
    }

    static Intent launchOnline() throws Exception {
        HttpServer server = FeedServer.start();
        try {
            return nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        } finally {
            server.stop(0);
        }
    }

    static void goOffline() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network info, Utility.isOnline reports offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static String[] column(String prefix) {
        String[] values = new String[20];
        // Each value is the prefix plus its index: column("title") gives title0 through title19.
        for (int i = 0; i < 20; i++)
            values[i] = prefix + i;
        return values;
    }

    @Test
    public void launchOnlineSavesAndOpensTwentyStoriesOfTheFeed() throws Exception {
        Intent next = launchOnline();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        String[] title = next.getStringArrayExtra(SplashActivity.BUNDLE_NEWS_TITLE);
        assertEquals(20, title.length);
        // the fifth item of stubs/bbc/rss.xml, each field from that item
        assertEquals("Leaders meet for climate talks", title[4]);
        assertEquals("Story 5 of the day.", next.getStringArrayExtra(SplashActivity.BUNDLE_NEWS_DESC)[4]);
        assertEquals("https://www.bbc.co.uk/news/70005", next.getStringArrayExtra(SplashActivity.BUNDLE_NEWS_LINK)[4]);
        assertEquals("Thu, 10 Dec 2026 18:35:00 GMT", next.getStringArrayExtra(SplashActivity.BUNDLE_NEWS_PUBDATE)[4]);

        // getTop20News runs before the row count and titles are read, the same order the other
        // database tests use; the saved titles must equal the ones sent to MainActivity.
        BulkDBHelper db = new BulkDBHelper(RuntimeEnvironment.getApplication());
        db.getTop20News(RuntimeEnvironment.getApplication());
        assertEquals(20, db.getDbRowCount());
        assertArrayEquals(title, db.getTitleDB());
    }

    @Test
    public void aFeedThatCannotBeFetchedStillEndsTheParse() throws Exception {
        // The stopped server leaves the proxy properties pointing at its closed port, so the fetch
        // fails.
        FeedServer.start().stop(0); // the proxy now points at a closed port
        HandleXML handleXml = new HandleXML("http://feeds.bbci.co.uk/news/rss.xml");
        handleXml.fetchXML();
        // Waits up to about 10 s for parsingComplete to drop; the assertion shows that a failed
        // fetch still ends with it false.
        for (int i = 0; handleXml.parsingComplete && i < 100; i++)
            Thread.sleep(100);
        assertFalse(handleXml.parsingComplete);
    }

    @Test
    public void launchOfflineOpensTheLatestSavedStories() throws Exception {
        BulkDBHelper db = new BulkDBHelper(RuntimeEnvironment.getApplication());
        db.insertBulkFeeds(column("old"), column("old"), column("old"), column("old"));
        // Two batches are saved, and the later one must be what opens, as checked through its
        // title and date columns.
        db.insertBulkFeeds(column("title"), column("desc"), column("link"), column("date"));
        goOffline();
        Intent next = nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertArrayEquals(column("title"), next.getStringArrayExtra(SplashActivity.BUNDLE_NEWS_TITLE));
        assertArrayEquals(column("date"), next.getStringArrayExtra(SplashActivity.BUNDLE_NEWS_PUBDATE));
    }

    @Test
    public void launchOfflineWithNothingSavedOffersAReload() {
        goOffline();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("No saved News found !", ShadowToast.getTextOfLatestToast());
        // No polling is needed here: NoActivity has already been started by the time setup
        // returns.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(NoActivity.class.getName(), next.getComponent().getClassName());

        // NoActivity is built from the Intent that the splash sent, and clicking its image button
        // must start SplashActivity again.
        Activity noActivity = Robolectric.buildActivity(NoActivity.class, next).setup().get();
        noActivity.findViewById(R.id.imageBtnNoActivity).performClick();
        assertEquals(SplashActivity.class.getName(), shadowOf(noActivity).getNextStartedActivity().getComponent().getClassName());
    }
}
