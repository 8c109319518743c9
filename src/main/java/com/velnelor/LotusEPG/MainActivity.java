/*
 * Starts Category with eight extras copied from string resources (the country's list link, name
 * and id, the ad network choice and the ad ids), then finishes, so this screen leaves the back
 * stack and Back from Category never returns to it.
 */
package com.velnelor.LotusEPG;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: opens Category with the country and ad settings of strings.xml.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, Category.class);
        intent.putExtra("ulke_url", getString(R.string.ulke_url));
        intent.putExtra("ulke", getString(R.string.ulke));
        intent.putExtra("ulke_id", getString(R.string.ulke_id));
        intent.putExtra("ad_id", getString(R.string.ad_id));
        intent.putExtra("app_id", getString(R.string.app_id));
        intent.putExtra("banner_unit_id", getString(R.string.banner_unit_id));
        intent.putExtra("inter_unit_id", getString(R.string.inter_unit_id));
        intent.putExtra("iron_id", getString(R.string.iron_id));
        startActivity(intent);
        finish();
    }
}
