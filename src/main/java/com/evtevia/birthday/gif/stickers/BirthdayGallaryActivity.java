/*
 * Shows one birthday GIF category in a grid, chosen by the "pos" string extra, with an adaptive
 * banner ad below it and an interstitial ad shown when the user leaves. onCreate wires everything:
 * it starts the interstitial load, posts the banner load onto the ad container, parses the
 * position for the grid adapter and sets the action bar title from the same number. The
 * interstitial lives in loadedInterstitialAd, which the load callbacks set or clear and the back
 * and up handlers read before finishing. The banner's adView stays null until the posted load
 * runs, so the lifecycle callbacks check it first.
 */
package com.evtevia.birthday.gif.stickers;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.sticker.GifGridAdapter;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class BirthdayGallaryActivity extends AppCompatActivity {
    private ActionBar actionBar;
    private FrameLayout adContainer;
    String categoryName = null;
    private InterstitialAd loadedInterstitialAd;
    private AdView adView;
    private InterstitialAd backPressInterstitialAd;
    private SharedPreferences preferences;
    String position;

    /**
     * Converts the available width from pixels to dp, the unit the adaptive banner API takes. The
     * container's own width is used when known. Before layout it is 0, so the full screen width is
     * used instead. For example, 1080 px at density 2.75 asks for a banner 392 dp wide.
     */
    private AdSize getAdSize() {
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        float density = displayMetrics.density;
        float width = this.adContainer.getWidth();
        if (width == 0.0f) {
            width = displayMetrics.widthPixels;
        }
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (width / density));
    }

    /**
     * Replaces anything already in the container with a fresh AdView, and sets its size before
     * loadAd, since a banner needs its size before it can load.
     */
    private void loadBannerAd() {
        this.adView = new AdView(this);
        this.adView.setAdUnitId(getString(R.string.ad_unit));
        this.adContainer.removeAllViews();
        this.adContainer.addView(this.adView);
        this.adView.setAdSize(getAdSize());
        this.adView.loadAd(new AdRequest.Builder().build());
    }

    private void setupActionBar() {
        this.actionBar = getSupportActionBar();
        this.actionBar.setBackgroundDrawable(new ColorDrawable(-284452));
        this.actionBar.setTitle("Share Gif");
        this.actionBar.setDisplayShowHomeEnabled(false);
        this.actionBar.setDisplayShowHomeEnabled(true);
        this.actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Maps the category index to a display title. For example, "3" parses to 3 and gives "Cakes".
     * Any value outside 0 to 19 leaves categoryName at its null start value, so the title is set
     * to null. A value that is not a number makes Integer.parseInt throw NumberFormatException.
     */
    private void setTitleForPosition() {
        if (Integer.parseInt(this.position) == 0) {
            this.categoryName = "Birthday Balloons";
        } else if (Integer.parseInt(this.position) == 1) {
            this.categoryName = "Birthday Cards";
        } else if (Integer.parseInt(this.position) == 2) {
            this.categoryName = "Blushing Bae";
        } else if (Integer.parseInt(this.position) == 3) {
            this.categoryName = "Cakes";
        } else if (Integer.parseInt(this.position) == 4) {
            this.categoryName = "Cakes Collection";
        } else if (Integer.parseInt(this.position) == 5) {
            this.categoryName = "Candies";
        } else if (Integer.parseInt(this.position) == 6) {
            this.categoryName = "Candles";
        } else if (Integer.parseInt(this.position) == 7) {
            this.categoryName = "Crazy Cats";
        } else if (Integer.parseInt(this.position) == 8) {
            this.categoryName = "Decorated cake";
        } else if (Integer.parseInt(this.position) == 9) {
            this.categoryName = "Decorations";
        } else if (Integer.parseInt(this.position) == 10) {
            this.categoryName = "Fighting Ninja";
        } else if (Integer.parseInt(this.position) == 11) {
            this.categoryName = "Gifts";
        } else if (Integer.parseInt(this.position) == 12) {
            this.categoryName = "Greeting GIF";
        } else if (Integer.parseInt(this.position) == 13) {
            this.categoryName = "Kiss GIF";
        } else if (Integer.parseInt(this.position) == 14) {
            this.categoryName = "Party Caps";
        } else if (Integer.parseInt(this.position) == 15) {
            this.categoryName = "Party Mask";
        } else if (Integer.parseInt(this.position) == 16) {
            this.categoryName = "Party Symbols";
        } else if (Integer.parseInt(this.position) == 17) {
            this.categoryName = "Pastries";
        } else if (Integer.parseInt(this.position) == 18) {
            this.categoryName = "Pastry";
        } else if (Integer.parseInt(this.position) == 19) {
            this.categoryName = "Thanks GIF";
        }
        this.actionBar.setTitle(this.categoryName);
    }

    /**
     * Loads asynchronously, so until onAdLoaded runs, loadedInterstitialAd stays null and the exit
     * handlers skip the ad.
     */
    public void loadInterstitialAd() {
        InterstitialAd.load(this, getString(R.string.interstitial), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                BirthdayGallaryActivity.this.loadedInterstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Clearing the reference after dismissal or a failed show keeps the same
                        // ad from being shown twice, and nothing in this class loads a
                        // replacement.
                        BirthdayGallaryActivity.this.loadedInterstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        BirthdayGallaryActivity.this.loadedInterstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                BirthdayGallaryActivity.this.loadedInterstitialAd = null;
                String.format("domain: %s, code: %d, message: %s", loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The interstitial is shown only if one has finished loading; finish() runs either way.
        if (this.loadedInterstitialAd != null) {
            this.loadedInterstitialAd.show(this);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.grid_images);
        setupActionBar();
        loadInterstitialAd();
        this.adContainer = findViewById(R.id.ad_view_container);
        // Posting defers the banner load until the container is attached to the window, so
        // getAdSize is more likely to read its real width than 0.
        this.adContainer.post(new Runnable() {
            @Override
            public void run() {
                BirthdayGallaryActivity.this.loadBannerAd();
            }
        });
        // The position arrives as a string and is parsed both here, for the grid adapter, and in
        // setTitleForPosition. A missing extra makes Integer.parseInt throw.
        this.position = getIntent().getStringExtra("pos");
        GridView gridView = findViewById(R.id.gridView1);
        gridView.setAdapter(new GifGridAdapter(this, Integer.parseInt(this.position), gridView));
        this.preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Must run after position is read above and after setupActionBar has filled in actionBar.
        setTitleForPosition();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the up (home) button is handled here; every other item goes to the default
        // handling.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        if (this.loadedInterstitialAd != null) {
            this.loadedInterstitialAd.show(this);
        }
        finish();
        return false;
    }

    @Override
    public void onPause() {
        // adView is null until the posted banner load has run, so each ad call is guarded.
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
        // Applies this pair of animations to the transition that is pausing this activity.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers the activity being destroyed before the posted banner load ran.
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }
}
