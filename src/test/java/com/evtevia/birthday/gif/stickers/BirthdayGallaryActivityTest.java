/*
 * Robolectric tests for the gallery activity, each built through gallery(pos) with the category
 * index as a string extra. They check the grid's cell count, that a cell's image loads as a Glide
 * GifDrawable, and the action-bar title for each category. They also check the adaptive banner's
 * width in dp, taken from its container or the screen, and that leaving by Up or Back shows a
 * loaded interstitial and finishes. Shown ads are counted from log messages under the tag "TAG".
 */
package com.evtevia.birthday.gif.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BirthdayGallaryActivityTest {
    /**
     * Returns a controller that has not been driven yet, so each caller picks how far to run the
     * lifecycle; bannerWidth needs to resize the container between create and start.
     */
    private static ActivityController<BirthdayGallaryActivity> gallery(String pos) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BirthdayGallaryActivity.class);
        return Robolectric.buildActivity(BirthdayGallaryActivity.class, intent.putExtra("pos", pos));
    }

    /** Glide decodes off the main thread and hands the drawable back through the main looper. */
    private static void awaitDrawable(ImageView view) throws InterruptedException {
        // Polls at most 100 times with 50 ms sleeps, about five seconds, and returns quietly on
        // timeout, so the caller's assertion reports the failure.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void gridShowsTheCategorysGifs() throws InterruptedException {
        BirthdayGallaryActivity cakes = gallery("3").setup().get();
        GridView grid = cakes.findViewById(R.id.gridView1);
        assertEquals(35, grid.getCount());
        ImageView cell = grid.getChildAt(0).findViewById(R.id.img_overlay);
        awaitDrawable(cell);
        assertTrue(cell.getDrawable() instanceof GifDrawable);
        assertEquals("Cakes", cakes.getSupportActionBar().getTitle());

        BirthdayGallaryActivity thanks = gallery("19").setup().get();
        assertEquals(21, ((GridView) thanks.findViewById(R.id.gridView1)).getCount());
        assertEquals("Thanks GIF", thanks.getSupportActionBar().getTitle());
    }

    private static int bannerWidth(int containerWidthPx) {
        // Only create() runs here, so the width set on the container's layout params is in place
        // before start, resume and visible.
        ActivityController<BirthdayGallaryActivity> controller = gallery("0").create();
        FrameLayout container = controller.get().findViewById(R.id.ad_view_container);
        container.getLayoutParams().width = containerWidthPx;
        controller.start().resume().visible();
        // Work posted to the main looper during the lifecycle runs here, before the AdView is read
        // as the container's first child.
        shadowOf(Looper.getMainLooper()).idle();
        return ((AdView) container.getChildAt(0)).getAdSize().getWidth();
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void bannerIsSizedByItsContainerOrTheScreen() {
        DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        // At xxhdpi the density is 3, so a 300 px container gives 300 / 3 = 100 dp; a width of 0
        // falls back to the screen width in pixels divided by density.
        assertEquals((int) (300 / metrics.density), bannerWidth(300));
        assertEquals((int) (metrics.widthPixels / metrics.density), bannerWidth(0));
    }

    private static long adsShown() {
        return ShadowLog.getLogsForTag("TAG").stream().filter(log -> log.msg.equals("The ad was shown.")).count();
    }

    @Test
    public void leavingShowsTheLoadedInterstitialThenFinishes() {
        BirthdayGallaryActivity byUp = gallery("0").setup().get();
        // An item id other than home returns false and neither finishes the activity nor shows an
        // ad.
        assertFalse(byUp.onOptionsItemSelected(new RoboMenuItem(R.id.gridView1)));
        assertFalse(byUp.isFinishing());
        assertEquals(0, adsShown());
        // InterstitialAd.show reports the ad as shown and then dismissed at once, so one Up press
        // adds exactly one log line.
        byUp.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(byUp.isFinishing());
        assertEquals(1, adsShown());
        // The shown ad was dismissed, so none is loaded now: Up only finishes.
        byUp.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(1, adsShown());

        // A new activity loads its own interstitial, and log lines add up across the test, so Back
        // takes the count to 2.
        BirthdayGallaryActivity byBack = gallery("0").setup().get();
        byBack.onBackPressed();
        assertTrue(byBack.isFinishing());
        assertEquals(2, adsShown());
    }
}
