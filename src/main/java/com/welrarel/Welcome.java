package com.welrarel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public class Welcome extends AppCompatActivity {



    @Override
    public void onCreate(Bundle savedInstanceState) {

        //Check if dark mode should be activate or not
        SharedPreferences darkModeSharedPref = getSharedPreferences("darkModeSharedPref", MODE_PRIVATE);
        boolean isDarkModeOn = darkModeSharedPref.getBoolean("isDarkModeOn", false);

        // Night mode is applied before super.onCreate so this screen is first drawn with the
        // stored theme. A missing preference counts as light mode.
        if (isDarkModeOn){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        super.onCreate(savedInstanceState);

        // Splash screen: after 1000 ms it opens MainActivity. finish() removes this screen so
        // Back does not return to it.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Welcome.this, MainActivity.class);
                startActivity(intent);
                finish();
                handler.removeCallbacks(this);
            }
        },1_000);

    }
}
