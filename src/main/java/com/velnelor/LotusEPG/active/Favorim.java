/*
 * Shows the favourite names from Db in a one-line-per-item ListView built in code, with no layout
 * file; the names are read once at creation, so later changes appear only when the screen is
 * reopened.
 */
package com.velnelor.LotusEPG.active;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.velnelor.LotusEPG.ui.Db;

/**
 * Lists the favourite channels kept in Db.
 */
public class Favorim extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new Db(this).favorites()));
    }
}
