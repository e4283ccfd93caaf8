/*
 * Lets the user view and change the saved weather city and country. On creation it loads both
 * values through WeatherDBHandler into two text fields. The save button writes whatever the fields
 * then hold back to the same preferences.
 */
package com.belmelix.root.weather;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belmelix.root.R;

public class ChangeWeather extends Activity {


    EditText editCity, editCountry;
    Button btnSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_city);

        editCity = (EditText)findViewById(R.id.editTextCity);
        editCountry = (EditText)findViewById(R.id.editTextCountry);
        btnSave = (Button)findViewById(R.id.btnSaveCity);

        // The handler must load before its getters are read, or they return its built-in defaults
        // instead of the saved values; it is final so the click listener can capture it.
        final WeatherDBHandler objWeatherPref = new WeatherDBHandler();
        objWeatherPref.getWeatherDataFromDB(getApplicationContext());

        String _cityName = objWeatherPref.getCity();
        String _countryName = objWeatherPref.getCountry();

        editCity.setText(_cityName);
        editCountry.setText(_countryName);

        // Set Button Click Listener
        // OnClickListener is attached explicitly to the button and logic follows on the OnClick event
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the field text exactly as typed, with no trimming or empty check; the
                // handler shows its own success or failure toast.
                objWeatherPref.setWeatherDataIntoDB(getApplicationContext(), editCity.getText().toString(), editCountry.getText().toString());
            }
        });

    }


}
