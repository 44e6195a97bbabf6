/*
 * Shows the categories string array as a plain one-line-per-row list and, when a row is tapped,
 * starts the gallery activity with that row's index.
 */
package com.evtevia.birthday.gif.stickers;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the categories in the order of BirthdayGallaryActivity.setTitleForPosition and opens the
 * chosen one's gallery.
 */
public class BirthdayMainActivity extends ListActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.categories)));
    }

    @Override
    protected void onListItemClick(ListView listView, View view, int position, long id) {
        Intent intent = new Intent(this, BirthdayGallaryActivity.class);
        // The index goes out as a String, not an int, so row 3 sends "3", the same form the tests
        // pass in by hand.
        intent.putExtra("pos", String.valueOf(position));
        startActivity(intent);
    }
}
