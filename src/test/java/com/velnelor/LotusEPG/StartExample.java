/*
 * Runs the app in Robolectric the way a launcher would, then steps the main looper up to 100
 * times, 100 ms apart (about ten seconds), until Category's list has rows, and prints the toolbar
 * title and each row's id and name. It asserts nothing: if no rows arrive, the loop simply runs
 * out and only the title prints.
 */
package com.velnelor.LotusEPG;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.velnelor.LotusEPG.liste.Kategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * README's start: does the host's part, starting MainActivity as the launcher would, then prints the
 * title and the rows that Category shows. Needs the category server stand-in on 127.0.0.1:8080.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        Activity main = Robolectric.setupActivity(MainActivity.class);
        // The intent from MainActivity is used unchanged, so Category fetches the ulke_url from
        // strings.xml.
        Activity category = Robolectric.buildActivity(Category.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView listView = category.findViewById(R.id.listView);
        for (int i = 0; i < 100 && listView.getCount() == 0; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(100);
        }
        System.out.println("Title: " + ((Toolbar) category.findViewById(R.id.toolbar)).getTitle());
        for (int i = 0; i < listView.getCount(); i++) {
            Kategory row = (Kategory) listView.getItemAtPosition(i);
            System.out.println(row.cat_id + "  " + row.kategory);
        }
    }
}
