/*
 * Clicks each of the 20 category rows and checks that the started intent targets the gallery with
 * the row index as a string "pos" extra. It then builds that gallery and checks that its
 * action-bar title equals the row's text.
 */
package com.evtevia.birthday.gif.stickers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BirthdayMainActivityTest {
    @Test
    public void choosingACategoryOpensItsGalleryUnderTheSameName() {
        BirthdayMainActivity list = Robolectric.buildActivity(BirthdayMainActivity.class).setup().get();
        ListView listView = list.getListView();
        assertEquals(20, listView.getCount());
        for (int i = 0; i < 20; i++) {
            // getNextStartedActivity consumes the intent, so each pass sees only the activity its
            // own click started.
            shadowOf(listView).performItemClick(i);
            Intent intent = shadowOf(list).getNextStartedActivity();
            assertEquals(BirthdayGallaryActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(String.valueOf(i), intent.getStringExtra("pos"));
            BirthdayGallaryActivity gallery =
                    Robolectric.buildActivity(BirthdayGallaryActivity.class, intent).setup().get();
            assertEquals(listView.getItemAtPosition(i), gallery.getSupportActionBar().getTitle());
        }
    }
}
