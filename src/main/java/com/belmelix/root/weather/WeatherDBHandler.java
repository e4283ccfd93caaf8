/*
 * Stores the chosen weather city and country as two strings in a private SharedPreferences file
 * and reads them back. Loaded values live in per-instance fields that start as fixed defaults. So
 * getCity and getCountry give saved values only after getWeatherDataFromDB has run on the same
 * instance. Both methods fetch the preferences object again into the static field on each call.
 */
package com.belmelix.root.weather;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

public class WeatherDBHandler {

    static String TAG = "WeatherPreferenceHandler";

    public static final String WEATHER_PREFERENCES = "WeatherPrefs";
    public static final String WEATHER_CITY_KEY = "city";
    public static final String WEATHER_COUNTRY_KEY = "country";

    static SharedPreferences sharedpreferences;

    String strCity = "Dhaka";
    String strCountry = "BD";

    /**
     * Writes both values through one editor commit. It returns 0 with a success toast, or -1 with
     * an error toast if commit throws.
     */
    public int setWeatherDataIntoDB(Context passedContext, String selectedCity, String selectedCountry) {

        Log.d(TAG, "setWeatherDataIntoDB()");
        // Get reference to Shared Preference and initiate Editor

        sharedpreferences = passedContext.getSharedPreferences(WEATHER_PREFERENCES, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedpreferences.edit();

        editor.putString(WEATHER_CITY_KEY, selectedCity);
        editor.putString(WEATHER_COUNTRY_KEY, selectedCountry);

        try {
            editor.commit();
        } catch (Exception exp) {
            Log.d(TAG, "Error in Shared Pref commit -" + exp.getMessage());
            Toast.makeText(passedContext, "Sorry! City and Country Change Not Successfull !", Toast.LENGTH_LONG).show();
            return (-1);
        }
        Log.d(TAG, "Shared Preference Commit Successfull !");
        Toast.makeText(passedContext, "City and Country Changed Successfully !", Toast.LENGTH_LONG).show();
        return 0;
    }


    public int getWeatherDataFromDB(Context passedContext) {

        sharedpreferences = passedContext.getSharedPreferences(WEATHER_PREFERENCES, Context.MODE_PRIVATE);

        // A key missing from the file leaves the default in place, so on first run getCity returns
        // Dhaka and getCountry returns BD.
        if (sharedpreferences.contains(WEATHER_CITY_KEY)) {
            strCity = sharedpreferences.getString(WEATHER_CITY_KEY, "");
        }

        if (sharedpreferences.contains(WEATHER_COUNTRY_KEY)) {
            strCountry = sharedpreferences.getString(WEATHER_COUNTRY_KEY, "");
        }

        return (0);
    }

    public String getCity() {
        return strCity;
    }

    public String getCountry() {
        return strCountry;
    }
}
