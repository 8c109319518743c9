/*
 * Sets only the screen title from the kategory extra, which Category fills with the tapped row's
 * name.
 */
package com.velnelor.LotusEPG.active;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The channels of one category; it shows the kategory it is handed as its title.
 */
public class Kanallar extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("kategory"));
    }
}
