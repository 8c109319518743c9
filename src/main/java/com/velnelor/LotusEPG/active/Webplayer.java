/*
 * Fills the screen with a WebView built in code and loads the url extra once at creation; the
 * guide screens that extend it inherit exactly this.
 */
package com.velnelor.LotusEPG.active;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the page of its "url" extra.
 */
public class Webplayer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
