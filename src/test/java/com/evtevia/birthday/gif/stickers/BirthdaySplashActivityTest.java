/*
 * Robolectric tests for the splash activity, launched through the package's launch intent. They
 * check what it shows and asks for on start, how it answers storage-permission results, and where
 * its rate and start buttons lead. STORAGE lists the read and write storage permissions in the
 * order the request is expected to name them.
 */
package com.evtevia.birthday.gif.stickers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BirthdaySplashActivityTest {
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private BirthdaySplashActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(BirthdaySplashActivity.class, intent)
                .setup().get();
    }

    @Test
    public void opensWithBannerPulseAndAsksForStorageOnlyWhenNotGranted() {
        BirthdaySplashActivity activity = launch();
        assertNotNull(activity.<AdView>findViewById(R.id.adView));
        // A non-null animation on the rate button is the pulse the test name refers to.
        assertNotNull(activity.findViewById(R.id.rate_button).getAnimation());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Request code 1 is the code the permission-result test passes back in.
        assertEquals(1, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);

        // With only WRITE_EXTERNAL_STORAGE granted, a new launch makes no permission request at
        // all.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertNull(shadowOf(launch()).getLastRequestedPermission());
    }

    @Test
    public void refusedOrInterruptedStorageRequestShowsToast() {
        BirthdaySplashActivity activity = launch();
        String message = activity.getString(R.string.permission_not_granted_msg);
        int denied = PackageManager.PERMISSION_DENIED;
        int granted = PackageManager.PERMISSION_GRANTED;

        activity.onRequestPermissionsResult(1, STORAGE, new int[]{denied, denied});
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // Empty arrays are what Android delivers when the permission dialog is interrupted; this
        // also toasts, so two toasts have now been shown.
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals(2, ShadowToast.shownToastCount());

        activity.onRequestPermissionsResult(1, STORAGE, new int[]{granted, granted});
        // A granted result under code 1 and a denied result under code 2 both show nothing, so the
        // count stays at 2.
        activity.onRequestPermissionsResult(2, STORAGE, new int[]{denied, denied});
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void rateStoresFlagAndOpensStorePage() {
        BirthdaySplashActivity activity = launch();
        activity.findViewById(R.id.rate_button).performClick();
        // The flag is stored as 1 in the default shared preferences; the 0 passed here is what
        // comes back if it was never written.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("rated", 0));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.evtevia.birthday.gif.stickers", intent.getDataString());
    }

    @Test
    public void startButtonOpensCategoryList() {
        BirthdaySplashActivity activity = launch();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The start button is reached by position, as the second child of the root view of the
        // activity's content.
        View start = ((ViewGroup) content.getChildAt(0)).getChildAt(1);
        start.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BirthdayMainActivity.class.getName(), started.intent.getComponent().getClassName());
        // The category list is started for a result with request code 500.
        assertEquals(500, started.requestCode);
    }
}
