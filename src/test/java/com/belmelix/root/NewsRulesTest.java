/*
 * Pins two rules the launch rests on. HandleXML stops storing items partway through a long feed.
 * BulkDBHelper saves a short batch with its null fields as empty strings, while an all-null batch
 * returns false and leaves the saved rows as they were.
 */
package com.belmelix.root;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.belmelix.root.news.BulkDBHelper;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

// The rules the launch rests on: how much of a feed is kept, and how a story is saved.
@RunWith(RobolectricTestRunner.class)
public class NewsRulesTest {

    @Test
    public void aLongFeedIsParsedUpToTwentyTwoStories() throws Exception {
        // The channel and the image each carry a title ahead of the sixty items.
        StringBuilder feed = new StringBuilder("<rss><channel><title>BBC News</title><description>d</description><link>l</link>"
                + "<image><title>BBC News</title><link>l</link></image>");
        for (int i = 1; i <= 60; i++)
            feed.append("<item><title>T").append(i).append("</title><description>D").append(i)
                    .append("</description><link>L").append(i).append("</link><pubDate>P").append(i).append("</pubDate></item>");
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(new StringReader(feed.append("</channel></rss>").toString()));

        HandleXML handleXml = new HandleXML("http://feeds.bbci.co.uk/news/rss.xml");
        // The feed is parsed from a prepared parser, so no network is involved; parsingComplete is
        // false afterwards.
        handleXml.parseXMLAndStoreIt(parser);
        assertFalse(handleXml.parsingComplete);
        // Entry 23 holds the 22nd item's title and entry 24 stays null, so items after the 22nd
        // are not stored; pubDate entry 22 holds the 21st item's date.
        assertEquals("T22", handleXml.getTitle()[23]);
        assertNull(handleXml.getTitle()[24]);
        assertEquals("P21", handleXml.getPubDate()[22]);
    }

    @Test
    public void aShortFeedIsSavedWithEmptyFieldsAndAnEmptyOneKeepsTheLastSaved() {
        Context app = RuntimeEnvironment.getApplication();
        BulkDBHelper db = new BulkDBHelper(app);
        db.insertBulkFeeds(new String[] {"title", null}, new String[] {"desc", null}, new String[] {null, null}, new String[] {"date", null});
        // The all-null batch returns false, and the two rows saved first must still be the ones
        // read back.
        assertFalse(db.insertBulkFeeds(new String[20], new String[20], new String[20], new String[20]));
        db.getTop20News(app);
        assertEquals(2, db.getDbRowCount());
        assertEquals("", db.getLinkDB()[0]);
        assertEquals("", db.getTitleDB()[1]);
    }
}
