/*
 * Stores the latest batch of news items in a SQLite table named feed, one row per item, with text
 * columns for title, description, link, publish date and source. insertBulkFeeds replaces the
 * whole table in one transaction. getTop20News reads up to twenty rows back into four parallel
 * arrays of 20 and records how many rows came back. Callers run getTop20News first, then check
 * getDbRowCount and read the arrays through the getters.
 */
package com.belmelix.root.news;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

public class BulkDBHelper extends SQLiteOpenHelper {

	public static final String FEED_COLUMN_TITLE = "title";
	public static final String FEED_COLUMN_LINK = "link";
	public static final String FEED_COLUMN_DESC = "desc";
	public static final String FEED_COLUMN_PUB_DATE = "pubdate";
	public static final String FEED_COLUMN_SOURCE = "source";
	public static final String FEED_COLUMN_ID = "id";
	
	public static final String FEED_TABLE_NAME = "feed";
    
	public static final String DATABASE_NAME = "news.db";
	
	/**
	 * Set only by getTop20News, so it stays 0 on a fresh helper.
	 */
	private int dbRowCount;
	
	String TAG = "BulkDBHelper";
	private String[] title = new String[20];
	private String[] desc = new String[20];
	private String[] link = new String[20];
	private String[] pubDate = new String[20];

	
	public BulkDBHelper(Context context)
    {
        // Schema version 1; raising it makes onUpgrade drop and recreate the table, which loses
        // every stored row.
        super(context, DATABASE_NAME , null, 1);
    }
	 @Override
	    public void onCreate(SQLiteDatabase db) {
			Log.d(TAG, "onCreate");
	        db.execSQL(
                    "create table feed" +
                    "(title text, desc text,link text,pubdate text, source text)"
                   );
	 }
	 
	 @Override
	 public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	 {
		 db.execSQL("DROP TABLE IF EXISTS feed");
		 onCreate(db);
	 }
	 
	public boolean insertBulkFeeds(String[] title, String[] desc, String[] link, String[] pubdate )
    {
    // An empty batch is rejected before the old rows are deleted, so the previous items survive a
    // fetch that produced nothing.
    if(title[0] == null)
    	return false;
    SQLiteDatabase db = this.getWritableDatabase();

    String sql = "INSERT INTO feed VALUES (?,?,?,?,?);";

    SQLiteStatement statement = db.compileStatement(sql);
    Log.d(TAG,"SQLiteStatement statement = db.compileStatement(sql)");
    db.beginTransaction();
    // The delete and the inserts share one transaction, so they commit together.
    db.delete(FEED_TABLE_NAME, null, null);
    statement.clearBindings();
    // Loops over title's length, so the other three arrays must be at least as long. Null entries
    // are stored as empty strings; for example, a null desc[5] becomes "" in the sixth row.
    for(int i = 0; i < title.length ; i++)
    {	Log.d(TAG,"for loop"+i);
    	 statement.clearBindings();
    	 Log.d("TAG", "bingstring title :"+ i+ "  " + title[i]);			    	 
    	 statement.bindString(1, (title[i] == null)?"":title[i]);
	     statement.bindString(2, (desc[i] == null)?"":desc[i]);
	     statement.bindString(3, (link[i] == null)?"":link[i]);
	     statement.bindString(4, (pubdate[i] == null)?"":pubdate[i]);
	     statement.bindString(5, "BBC");
	     statement.execute();
     
    }
    db.setTransactionSuccessful();
    db.endTransaction();

return true;
    }
	public String[] getTitleDB(){
		return title;
	}
	public String[] getLinkDB(){
		return link;
	}

	public String[] getDescriptionDB(){
		return desc;
	}
	public String[] getPubDateDB(){
		return pubDate;
	}
	
	public boolean getTop20News(Context context)	
    {
		Log.d(TAG, "getTop20News");
	    SQLiteDatabase db = this.getReadableDatabase();
	    // LIMIT 20 matches the array size, so index i stays below 20.
	    Cursor res = db.rawQuery( "select * from " + FEED_TABLE_NAME + " LIMIT 20", null );
	    int rowCount = res.getCount();
	    Log.d(TAG, "res.getCount()"+rowCount);
	    this.setDbRowCount(rowCount);
	    int i = 0;
	    if(rowCount > 0){
		    res.moveToFirst();
		     
		    while(res.isAfterLast() == false){
				Log.d(TAG, "while(res.isAfterLast() == false)" + i);

		    	// Columns are looked up by name, so their order in the table does not matter.
		    	title[i] = res.getString(res.getColumnIndex(FEED_COLUMN_TITLE));
				desc[i] = res.getString(res.getColumnIndex(FEED_COLUMN_DESC));
				link[i] = res.getString(res.getColumnIndex(FEED_COLUMN_LINK));
				pubDate[i] = res.getString(res.getColumnIndex(FEED_COLUMN_PUB_DATE));
				i++;
		    	res.moveToNext();
		    }
		    // Returns true whether or not any rows were found; the row count is the real result.
		    return true;
	    }else
	    	return true;
    }

	public int getDbRowCount() {
		return dbRowCount;
	}

	public void setDbRowCount(int dbRowCount) {
		this.dbRowCount = dbRowCount;
	}


}
