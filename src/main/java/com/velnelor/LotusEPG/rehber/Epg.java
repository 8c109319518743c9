package com.velnelor.LotusEPG.rehber;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A guide screen; it is handed only the ad extras and shows its title.
 */
public class Epg extends AppCompatActivity {
}
