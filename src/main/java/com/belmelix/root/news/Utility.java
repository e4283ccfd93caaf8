/*
 * Reports whether an active network exists and is connected; when no network is active, the info
 * is null and the result is offline.
 */
package com.belmelix.root.news;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utility {

	public boolean isOnline(Context context) {
		ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = connManager.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnected();
	}
}
