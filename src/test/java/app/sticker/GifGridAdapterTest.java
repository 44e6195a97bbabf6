/*
 * Robolectric tests for tapping a gif cell in gallery category "3". The first expects a share
 * chooser whose SEND intent carries a content URI from the app's provider, pointing at a
 * byte-for-byte copy of the cell's raw gif. The second expects no chooser when that copy cannot be
 * written. Both open the gallery through openCakes, which first points the emulated external
 * storage and its public directory at one fixed folder.
 */
package app.sticker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;

import com.evtevia.birthday.gif.stickers.BirthdayGallaryActivity;
import com.evtevia.birthday.gif.stickers.R;

import java.io.File;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GifGridAdapterTest {
    /**
     * Reads the whole stream and closes it through try-with-resources, even when the read throws.
     */
    private static byte[] read(InputStream in) throws Exception {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    // Lays the host's storage out as on a device: Pictures inside the external storage root.
    // One fixed folder, since FileProvider keeps its roots for the whole JVM.
    private static final File STORAGE = new File("target/storage").getAbsoluteFile();

    private static BirthdayGallaryActivity openCakes() {
        ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(STORAGE.toPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BirthdayGallaryActivity.class);
        // setup() drives the activity through create, start, resume and visible, so the grid is
        // laid out and its child views exist before a test clicks one.
        return Robolectric.buildActivity(BirthdayGallaryActivity.class,
                intent.putExtra("pos", "3")).setup().get();
    }

    @Test
    public void tappingACellSharesACopyOfItsGif() throws Exception {
        BirthdayGallaryActivity gallery = openCakes();
        GridView grid = gallery.findViewById(R.id.gridView1);
        // Clicks position 2, the third cell; the last assertion expects its gif to be
        // R.drawable.cack_3.
        grid.performItemClick(grid.getChildAt(2), 2, 0);

        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Gif", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/gif", send.getType());
        int grants = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        // Masking with grants checks that both the read and write URI grants are set, while
        // ignoring any other flags on the intent.
        assertEquals(grants, send.getFlags() & grants);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.evtevia.birthday.gif.stickers.provider", uri.getAuthority());
        // Only the suffix is checked, because the copy's name starts with a millisecond time, as
        // the folders in the next test show.
        assertTrue(uri.getLastPathSegment().endsWith("sharingGif.gif"));
        assertArrayEquals(read(gallery.getResources().openRawResource(R.drawable.cack_3)),
                read(gallery.getContentResolver().openInputStream(uri)));
    }

    @Test
    public void aGifThatCannotBeWrittenIsNotShared() throws Exception {
        BirthdayGallaryActivity gallery = openCakes();
        GridView grid = gallery.findViewById(R.id.gridView1);
        // A folder stands at each name that a copy made in the next second would take, so the
        // copy cannot be written.
        long now = System.currentTimeMillis();
        // Covers every millisecond from now to now + 999, so the test holds only if the click runs
        // within that second.
        for (long time = now; time < now + 1000; time++) {
            new File(STORAGE, "Pictures/" + time + "sharingGif.gif").mkdirs();
        }
        grid.performItemClick(grid.getChildAt(2), 2, 0);
        Intent started = shadowOf(gallery).getNextStartedActivity();
        // The folders are removed before the assertion, so a failing assertNull still leaves
        // STORAGE empty for later tests that share it.
        for (long time = now; time < now + 1000; time++) {
            new File(STORAGE, "Pictures/" + time + "sharingGif.gif").delete();
        }

        // null means no activity was started at all, so no chooser went out.
        assertNull(started);
    }
}
