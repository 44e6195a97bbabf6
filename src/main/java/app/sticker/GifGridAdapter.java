/*
 * Supplies a GridView with animated sticker images taken from one of twenty fixed arrays of
 * drawable ids, and shares a tapped image through the system chooser. The constructor picks one
 * array by category number into currentImages and registers the click listener on the grid it is
 * given. getCount, getView and that listener all index this one array, so a grid position always
 * maps to the same entry. getView inflates a cell or reuses a recycled one, then lets Glide load
 * the drawable id into it. On a tap, shareGif copies the resource to a new file in the public
 * Pictures directory, wraps it in a FileProvider content URI and starts an ACTION_SEND chooser.
 */
package app.sticker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.evtevia.birthday.gif.stickers.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/**
 * Only the constructor sets the array, so one adapter shows one category for its whole life, and
 * showing another category means building a new adapter.
 */
public class GifGridAdapter extends BaseAdapter {

    /**
     * Taken from the context's LAYOUT_INFLATER_SERVICE in the constructor and used only by getView
     * to create new grid cells.
     */
    LayoutInflater inflater = null;
    /**
     * The grid passed to the constructor, which receives this adapter's click listener; setting
     * another listener on that grid later replaces it and stops sharing.
     */
    GridView gridView;
    String emptyText = "";
    /**
     * The array chosen by category. Its length is the item count, and the same position indexes it
     * in getView and in the click listener. It stays null when the category is outside 0 to 19.
     */
    private Integer[] currentImages;
    /**
     * Used for resource lookup, inflation, Glide requests, the FileProvider URI and starting the
     * chooser.
     */
    private Context context;
    /**
     * Turns a tapped position into the entry at that index of currentImages and passes its decimal
     * text to shareGif. For example, a tap at position 2 in category 15 passes the text of
     * R.drawable.party_mask_3.
     */
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            shareGif(String.valueOf(currentImages[position]));
        }
    };

    /**
     * Category 0 holds thirty ids. Array order is grid order, so position n shows
     * birthday_baloon_(n+1).
     */
    public Integer[] birthdayBalloons = {
            R.drawable.birthday_baloon_1, R.drawable.birthday_baloon_2, R.drawable.birthday_baloon_3,
            R.drawable.birthday_baloon_4, R.drawable.birthday_baloon_5, R.drawable.birthday_baloon_6,
            R.drawable.birthday_baloon_7, R.drawable.birthday_baloon_8, R.drawable.birthday_baloon_9,
            R.drawable.birthday_baloon_10, R.drawable.birthday_baloon_11, R.drawable.birthday_baloon_12,
            R.drawable.birthday_baloon_13, R.drawable.birthday_baloon_14, R.drawable.birthday_baloon_15,
            R.drawable.birthday_baloon_16, R.drawable.birthday_baloon_17, R.drawable.birthday_baloon_18,
            R.drawable.birthday_baloon_19, R.drawable.birthday_baloon_20, R.drawable.birthday_baloon_21,
            R.drawable.birthday_baloon_22, R.drawable.birthday_baloon_23, R.drawable.birthday_baloon_24,
            R.drawable.birthday_baloon_25, R.drawable.birthday_baloon_26, R.drawable.birthday_baloon_27,
            R.drawable.birthday_baloon_28, R.drawable.birthday_baloon_29, R.drawable.birthday_baloon_30
    };
    /**
     * Category 1 holds twenty-five ids. The trailing comma after the last id is legal in a Java
     * array initializer and adds no element.
     */
    public Integer[] cards = {
            R.drawable.cards_1, R.drawable.cards_2, R.drawable.cards_3,
            R.drawable.cards_4, R.drawable.cards_5, R.drawable.cards_6,
            R.drawable.cards_7, R.drawable.cards_8, R.drawable.cards_9,
            R.drawable.cards_10, R.drawable.cards_11, R.drawable.cards_12,
            R.drawable.cards_13, R.drawable.cards_14, R.drawable.cards_15,
            R.drawable.cards_16, R.drawable.cards_17, R.drawable.cards_18,
            R.drawable.cards_19, R.drawable.cards_20, R.drawable.cards_21,
            R.drawable.cards_22, R.drawable.cards_23, R.drawable.cards_24,
            R.drawable.cards_25,
    };
    /**
     * Category 2 holds twenty-eight ids, whatever the line breaks suggest.
     */
    public Integer[] blushing = {
            R.drawable.blushing_1, R.drawable.blushing_2, R.drawable.blushing_3,
            R.drawable.blushing_4, R.drawable.blushing_5, R.drawable.blushing_6,
            R.drawable.blushing_7, R.drawable.blushing_8, R.drawable.blushing_9,
            R.drawable.blushing_10, R.drawable.blushing_11, R.drawable.blushing_12,
            R.drawable.blushing_13, R.drawable.blushing_14, R.drawable.blushing_15,
            R.drawable.blushing_16, R.drawable.blushing_17, R.drawable.blushing_18,
            R.drawable.blushing_19, R.drawable.blushing_20, R.drawable.blushing_21,
            R.drawable.blushing_22,
            R.drawable.blushing_23, R.drawable.blushing_24,
            R.drawable.blushing_25,
            R.drawable.blushing_26, R.drawable.blushing_27,

            R.drawable.blushing_28
    };

    /**
     * Category 3 holds thirty-five ids.
     */
    public Integer[] cakes = {
            R.drawable.cack_1, R.drawable.cack_2, R.drawable.cack_3,
            R.drawable.cack_4, R.drawable.cack_5, R.drawable.cack_6,
            R.drawable.cack_7, R.drawable.cack_8, R.drawable.cack_9,
            R.drawable.cack_10, R.drawable.cack_11, R.drawable.cack_12,
            R.drawable.cack_13, R.drawable.cack_14, R.drawable.cack_15,
            R.drawable.cack_16, R.drawable.cack_17, R.drawable.cack_18,
            R.drawable.cack_19, R.drawable.cack_20, R.drawable.cack_21,
            R.drawable.cack_22, R.drawable.cack_23, R.drawable.cack_24,
            R.drawable.cack_25,
            R.drawable.cack_26, R.drawable.cack_27,
            R.drawable.cack_28, R.drawable.cack_29, R.drawable.cack_30,
            R.drawable.cack_31, R.drawable.cack_32, R.drawable.cack_33,
            R.drawable.cack_34, R.drawable.cack_35
    };
    /**
     * Category 4 holds twenty-two ids.
     */
    public Integer[] cakeCollection = {
            R.drawable.cack_collection_1, R.drawable.cack_collection_2,
            R.drawable.cack_collection_3, R.drawable.cack_collection_4,
            R.drawable.cack_collection_5, R.drawable.cack_collection_6,
            R.drawable.cack_collection_7, R.drawable.cack_collection_8,
            R.drawable.cack_collection_9, R.drawable.cack_collection_10,
            R.drawable.cack_collection_11, R.drawable.cack_collection_12,
            R.drawable.cack_collection_13, R.drawable.cack_collection_14,
            R.drawable.cack_collection_15, R.drawable.cack_collection_16,
            R.drawable.cack_collection_17, R.drawable.cack_collection_18,
            R.drawable.cack_collection_19, R.drawable.cack_collection_20,
            R.drawable.cack_collection_21, R.drawable.cack_collection_22
    };

    /**
     * Category 5 holds twenty-four ids.
     */
    public Integer[] candies = {
            R.drawable.candies_1, R.drawable.candies_2, R.drawable.candies_3,
            R.drawable.candies_4, R.drawable.candies_5, R.drawable.candies_6,
            R.drawable.candies_7, R.drawable.candies_8, R.drawable.candies_9,
            R.drawable.candies_10, R.drawable.candies_11, R.drawable.candies_12,
            R.drawable.candies_13, R.drawable.candies_14, R.drawable.candies_15,
            R.drawable.candies_16, R.drawable.candies_17, R.drawable.candies_18,
            R.drawable.candies_19, R.drawable.candies_20, R.drawable.candies_21,
            R.drawable.candies_22, R.drawable.candies_23, R.drawable.candies_24
    };
    /**
     * Category 6 holds twenty-one ids.
     */
    public Integer[] candles = {
            R.drawable.candles_1, R.drawable.candles_2, R.drawable.candles_3,
            R.drawable.candles_4, R.drawable.candles_5, R.drawable.candles_6,
            R.drawable.candles_7, R.drawable.candles_8, R.drawable.candles_9,
            R.drawable.candles_10, R.drawable.candles_11, R.drawable.candles_12,
            R.drawable.candles_13, R.drawable.candles_14, R.drawable.candles_15,
            R.drawable.candles_16, R.drawable.candles_17, R.drawable.candles_18,
            R.drawable.candles_19, R.drawable.candles_20, R.drawable.candles_21
    };
    /**
     * Category 7 holds twenty-one ids.
     */
    public Integer[] crazyCats = {
            R.drawable.crazy_cats_1, R.drawable.crazy_cats_2, R.drawable.crazy_cats_3,
            R.drawable.crazy_cats_4, R.drawable.crazy_cats_5, R.drawable.crazy_cats_6,
            R.drawable.crazy_cats_7, R.drawable.crazy_cats_8, R.drawable.crazy_cats_9,
            R.drawable.crazy_cats_10, R.drawable.crazy_cats_11, R.drawable.crazy_cats_12,
            R.drawable.crazy_cats_13, R.drawable.crazy_cats_14, R.drawable.crazy_cats_15,
            R.drawable.crazy_cats_16, R.drawable.crazy_cats_17, R.drawable.crazy_cats_18,
            R.drawable.crazy_cats_19, R.drawable.crazy_cats_20, R.drawable.crazy_cats_21
    };
    /**
     * Category 8 holds thirty-eight ids, the largest array here.
     */
    public Integer[] decoratedCakes = {
            R.drawable.decorated_cack_1, R.drawable.decorated_cack_2, R.drawable.decorated_cack_3,
            R.drawable.decorated_cack_4, R.drawable.decorated_cack_5, R.drawable.decorated_cack_6,
            R.drawable.decorated_cack_7, R.drawable.decorated_cack_8, R.drawable.decorated_cack_9,
            R.drawable.decorated_cack_10, R.drawable.decorated_cack_11, R.drawable.decorated_cack_12,
            R.drawable.decorated_cack_13, R.drawable.decorated_cack_14, R.drawable.decorated_cack_15,
            R.drawable.decorated_cack_16, R.drawable.decorated_cack_17, R.drawable.decorated_cack_18,
            R.drawable.decorated_cack_19, R.drawable.decorated_cack_20, R.drawable.decorated_cack_21,
            R.drawable.decorated_cack_22, R.drawable.decorated_cack_23, R.drawable.decorated_cack_24,
            R.drawable.decorated_cack_25, R.drawable.decorated_cack_26, R.drawable.decorated_cack_27,
            R.drawable.decorated_cack_28, R.drawable.decorated_cack_29, R.drawable.decorated_cack_30,
            R.drawable.decorated_cack_31, R.drawable.decorated_cack_32, R.drawable.decorated_cack_33,
            R.drawable.decorated_cack_34, R.drawable.decorated_cack_35, R.drawable.decorated_cack_36,
            R.drawable.decorated_cack_37, R.drawable.decorated_cack_38
    };
    /**
     * Category 9 holds thirty-seven ids.
     */
    public Integer[] decorations = {
            R.drawable.deco_1, R.drawable.deco_2, R.drawable.deco_3, R.drawable.deco_4,
            R.drawable.deco_5, R.drawable.deco_6, R.drawable.deco_7, R.drawable.deco_8, R.drawable.deco_9,
            R.drawable.deco_10, R.drawable.deco_11, R.drawable.deco_12, R.drawable.deco_13, R.drawable.deco_14,
            R.drawable.deco_15, R.drawable.deco_16, R.drawable.deco_17, R.drawable.deco_18, R.drawable.deco_19,
            R.drawable.deco_20, R.drawable.deco_21, R.drawable.deco_22, R.drawable.deco_23, R.drawable.deco_24,
            R.drawable.deco_25, R.drawable.deco_26, R.drawable.deco_27, R.drawable.deco_28, R.drawable.deco_29,
            R.drawable.deco_30, R.drawable.deco_31, R.drawable.deco_32, R.drawable.deco_33, R.drawable.deco_34,
            R.drawable.deco_35, R.drawable.deco_36, R.drawable.deco_37
    };

    /**
     * Category 10 holds eighteen ids.
     */
    public Integer[] fightingNinjas = {
            R.drawable.fighting_ninja_1, R.drawable.fighting_ninja_2, R.drawable.fighting_ninja_3,
            R.drawable.fighting_ninja_4, R.drawable.fighting_ninja_5, R.drawable.fighting_ninja_6,
            R.drawable.fighting_ninja_7, R.drawable.fighting_ninja_8, R.drawable.fighting_ninja_9,
            R.drawable.fighting_ninja_10, R.drawable.fighting_ninja_11, R.drawable.fighting_ninja_12,
            R.drawable.fighting_ninja_13, R.drawable.fighting_ninja_14, R.drawable.fighting_ninja_15,
            R.drawable.fighting_ninja_16, R.drawable.fighting_ninja_17, R.drawable.fighting_ninja_18
    };
    /**
     * Category 11 holds twenty-three ids.
     */
    public Integer[] gifts = {
            R.drawable.gifts_1, R.drawable.gifts_2, R.drawable.gifts_3, R.drawable.gifts_4,
            R.drawable.gifts_5, R.drawable.gifts_6, R.drawable.gifts_7, R.drawable.gifts_8, R.drawable.gifts_9,
            R.drawable.gifts_10, R.drawable.gifts_11, R.drawable.gifts_12, R.drawable.gifts_13, R.drawable.gifts_14,
            R.drawable.gifts_15, R.drawable.gifts_16, R.drawable.gifts_17, R.drawable.gifts_18, R.drawable.gifts_19,
            R.drawable.gifts_20, R.drawable.gifts_21, R.drawable.gifts_22, R.drawable.gifts_23
    };
    /**
     * Category 12 holds twenty-four ids.
     */
    public Integer[] greetingGifs = {
            R.drawable.greeting_gifs_1, R.drawable.greeting_gifs_2, R.drawable.greeting_gifs_3,
            R.drawable.greeting_gifs_4, R.drawable.greeting_gifs_5, R.drawable.greeting_gifs_6,
            R.drawable.greeting_gifs_7, R.drawable.greeting_gifs_8, R.drawable.greeting_gifs_9,
            R.drawable.greeting_gifs_10, R.drawable.greeting_gifs_11, R.drawable.greeting_gifs_12,
            R.drawable.greeting_gifs_13, R.drawable.greeting_gifs_14, R.drawable.greeting_gifs_15,
            R.drawable.greeting_gifs_16, R.drawable.greeting_gifs_17, R.drawable.greeting_gifs_18,
            R.drawable.greeting_gifs_19, R.drawable.greeting_gifs_20, R.drawable.greeting_gifs_21,
            R.drawable.greeting_gifs_22, R.drawable.greeting_gifs_23, R.drawable.greeting_gifs_24
    };
    /**
     * Category 13 holds twenty-four ids.
     */
    public Integer[] kisses = {
            R.drawable.kiss_1, R.drawable.kiss_2, R.drawable.kiss_3,
            R.drawable.kiss_4, R.drawable.kiss_5, R.drawable.kiss_6,
            R.drawable.kiss_7, R.drawable.kiss_8,
            R.drawable.kiss_9, R.drawable.kiss_10,
            R.drawable.kiss_11, R.drawable.kiss_12,
            R.drawable.kiss_13, R.drawable.kiss_14,
            R.drawable.kiss_15, R.drawable.kiss_16,
            R.drawable.kiss_17, R.drawable.kiss_18,
            R.drawable.kiss_19, R.drawable.kiss_20, R.drawable.kiss_21,
            R.drawable.kiss_22, R.drawable.kiss_23,
            R.drawable.kiss_24
    };
    /**
     * Category 14 holds nineteen ids.
     */
    public Integer[] partyCaps = {
            R.drawable.party_cap_1, R.drawable.party_cap_2, R.drawable.party_cap_3,
            R.drawable.party_cap_4, R.drawable.party_cap_5, R.drawable.party_cap_6, R.drawable.party_cap_7, R.drawable.party_cap_8,
            R.drawable.party_cap_9, R.drawable.party_cap_10, R.drawable.party_cap_11, R.drawable.party_cap_12,
            R.drawable.party_cap_13, R.drawable.party_cap_14, R.drawable.party_cap_15, R.drawable.party_cap_16,
            R.drawable.party_cap_17, R.drawable.party_cap_18, R.drawable.party_cap_19
    };
    /**
     * Category 15 holds thirteen ids, the smallest array here.
     */
    public Integer[] partyMasks = {
            R.drawable.party_mask_1, R.drawable.party_mask_2, R.drawable.party_mask_3,
            R.drawable.party_mask_4, R.drawable.party_mask_5, R.drawable.party_mask_6, R.drawable.party_mask_7, R.drawable.party_mask_8,
            R.drawable.party_mask_9, R.drawable.party_mask_10, R.drawable.party_mask_11, R.drawable.party_mask_12,
            R.drawable.party_mask_13
    };
    /**
     * Category 16 holds twenty-nine ids.
     */
    public Integer[] partySymbols = {
            R.drawable.party_symbol_1, R.drawable.party_symbol_2, R.drawable.party_symbol_3,
            R.drawable.party_symbol_4, R.drawable.party_symbol_5, R.drawable.party_symbol_6, R.drawable.party_symbol_7, R.drawable.party_symbol_8,
            R.drawable.party_symbol_9, R.drawable.party_symbol_10, R.drawable.party_symbol_11, R.drawable.party_symbol_12,
            R.drawable.party_symbol_13, R.drawable.party_symbol_14, R.drawable.party_symbol_15, R.drawable.party_symbol_16,
            R.drawable.party_symbol_17, R.drawable.party_symbol_18, R.drawable.party_symbol_19, R.drawable.party_symbol_20,
            R.drawable.party_symbol_21, R.drawable.party_symbol_22, R.drawable.party_symbol_23, R.drawable.party_symbol_24,
            R.drawable.party_symbol_25, R.drawable.party_symbol_26, R.drawable.party_symbol_27, R.drawable.party_symbol_28,
            R.drawable.party_symbol_29
    };
    /**
     * Category 17 holds twenty-one ids. This array is separate from pastryImages, which is
     * category 18.
     */
    public Integer[] pastries = {
            R.drawable.pastris_1, R.drawable.pastris_2, R.drawable.pastris_3,
            R.drawable.pastris_4, R.drawable.pastris_5, R.drawable.pastris_6,
            R.drawable.pastris_7, R.drawable.pastris_8,
            R.drawable.pastris_9, R.drawable.pastris_10,
            R.drawable.pastris_11, R.drawable.pastris_12,
            R.drawable.pastris_13, R.drawable.pastris_14,
            R.drawable.pastris_15, R.drawable.pastris_16,
            R.drawable.pastris_17, R.drawable.pastris_18,
            R.drawable.pastris_19, R.drawable.pastris_20, R.drawable.pastris_21
    };
    /**
     * Category 18 holds twenty-one ids.
     */
    public Integer[] pastryImages = {
            R.drawable.pastry_1, R.drawable.pastry_2, R.drawable.pastry_3,
            R.drawable.pastry_4, R.drawable.pastry_5, R.drawable.pastry_6,
            R.drawable.pastry_7, R.drawable.pastry_8, R.drawable.pastry_9,
            R.drawable.pastry_10, R.drawable.pastry_11, R.drawable.pastry_12,
            R.drawable.pastry_13, R.drawable.pastry_14, R.drawable.pastry_15,
            R.drawable.pastry_16, R.drawable.pastry_17, R.drawable.pastry_18,
            R.drawable.pastry_19, R.drawable.pastry_20, R.drawable.pastry_21
    };
    /**
     * Category 19 holds twenty-one ids, the last category the switch maps.
     */
    public Integer[] thankYouCards = {
            R.drawable.thanks_1, R.drawable.thanks_2, R.drawable.thanks_3,
            R.drawable.thanks_4, R.drawable.thanks_5, R.drawable.thanks_6,
            R.drawable.thanks_7, R.drawable.thanks_8, R.drawable.thanks_9,
            R.drawable.thanks_10, R.drawable.thanks_11, R.drawable.thanks_12,
            R.drawable.thanks_13, R.drawable.thanks_14, R.drawable.thanks_15,
            R.drawable.thanks_16, R.drawable.thanks_17, R.drawable.thanks_18,
            R.drawable.thanks_19, R.drawable.thanks_20, R.drawable.thanks_21
    };

    /**
     * The category must be 0 to 19, following the order of the switch below. For example, category
     * 8 selects decoratedCakes, so the grid gets 38 cells. The constructor also wires the grid's
     * click listener, so building the adapter is enough for taps to share.
     */
    public GifGridAdapter(Context context, int category, GridView gridView) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.gridView = gridView;
        // There is no default branch. Any other category leaves currentImages null, and the first
        // getCount call then throws a NullPointerException.
        switch (category) {
            case 0:
                this.currentImages = birthdayBalloons;
                break;
            case 1:
                this.currentImages = cards;
                break;
            case 2:
                this.currentImages = blushing;
                break;
            case 3:
                this.currentImages = cakes;
                break;
            case 4:
                this.currentImages = cakeCollection;
                break;
            case 5:
                this.currentImages = candies;
                break;
            case 6:
                this.currentImages = candles;
                break;
            case 7:
                this.currentImages = crazyCats;
                break;
            case 8:
                this.currentImages = decoratedCakes;
                break;
            case 9:
                this.currentImages = decorations;
                break;
            case 10:
                this.currentImages = fightingNinjas;
                break;
            case 11:
                this.currentImages = gifts;
                break;
            case 12:
                this.currentImages = greetingGifs;
                break;
            case 13:
                this.currentImages = kisses;
                break;
            case 14:
                this.currentImages = partyCaps;
                break;
            case 15:
                this.currentImages = partyMasks;
                break;
            case 16:
                this.currentImages = partySymbols;
                break;
            case 17:
                this.currentImages = pastries;
                break;
            case 18:
                this.currentImages = pastryImages;
                break;
            case 19:
                this.currentImages = thankYouCards;
                break;

        }
        // The listener is set here rather than by the caller, which ties each grid to the adapter
        // that holds its array.
        gridView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Copies the whole resource into a new file and then shares that file. The chooser starts only
     * after the try block has closed both streams, so the receiving app reads a finished file.
     */
    private void shareGif(String drawableName) {
        // The public Pictures directory on shared storage. If the output file cannot be opened
        // there, FileOutputStream throws FileNotFoundException, an IOException, which the catch
        // below handles.
        String path = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        // The millisecond timestamp before "sharingGif.gif" gives each share its own file name
        // instead of overwriting an earlier copy.
        File file = new File(path, System.currentTimeMillis() + "sharingGif.gif");
        // A buffer of 512000 bytes. Each read may fill less than the buffer, and only the first
        // len bytes are written each time, so the size changes speed, not the copied content.
        byte[] buf = new byte[512000];
        int len;
        // The name is resolved through getIdentifier among drawables of this app's package, and
        // the id it returns is opened as a raw stream. Try-with-resources closes the output stream
        // and then the input stream, even when the copy throws.
        try (InputStream in = context.getResources().openRawResource(
                context.getResources().getIdentifier(drawableName,
                        "drawable", context.getPackageName()));
             FileOutputStream out = new FileOutputStream(file)) {
            // read returns -1 only at end of stream. A 1,200,000-byte file takes at least three
            // reads, at most 512000 bytes each, for example 512000, 512000 and 176000.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (IOException e) {
            // Without a whole copy there is nothing to share.
            return;
        }

        // ACTION_SEND with the image/gif type and a single EXTRA_STREAM lists apps that accept one
        // GIF.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/gif");
        // The authority string must match a FileProvider declared for this app, and that
        // provider's paths must cover the Pictures directory, or getUriForFile throws
        // IllegalArgumentException.
        Uri fileUri = FileProvider.getUriForFile(Objects
                .requireNonNull(context), "com.evtevia.birthday.gif.stickers.provider", file);
        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
        // These grant flags let the chosen app open the content URI through the provider without
        // holding storage permission itself.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // createChooser shows a picker titled "Share Gif" on each share instead of sending
        // straight to a remembered default app.
        context.startActivity(Intent.createChooser(intent, "Share Gif"));
    }

    @Override
    public int getCount() {
        // One cell for each entry of the selected array, for example 13 for category 15.
        return currentImages.length;
    }

    /**
     * The click listener reads currentImages directly, so nothing in this class calls getItem.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * Every cell reports id 0. The grid's click listener receives this value as its id argument,
     * but the listener here uses only the position.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Defers to BaseAdapter, which returns getView's result for the same position.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        return super.getDropDownView(position, convertView, parent);
    }

    /**
     * Uses the view holder pattern. Only a null convertView is inflated and tagged with a holder,
     * so every view that reaches the getTag call carries a StickerViewHolder.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            // Passing the parent with attachToRoot false applies the grid's layout params to the
            // cell without adding it; the GridView adds the returned view itself.
            convertView = inflater.inflate(R.layout.grid_single, parent, false);

            StickerViewHolder stickerViewHolder = new StickerViewHolder();

            stickerViewHolder.imageView = convertView.findViewById(R.id.img_overlay);

            // FIT_XY stretches each image to the cell bounds without keeping its aspect ratio. It
            // is set once at inflation and stays on recycled cells.
            stickerViewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            convertView.setTag(stickerViewHolder);
        }
        StickerViewHolder holder = (StickerViewHolder) convertView.getTag();

        AnimationUtils.loadAnimation(this.context.getApplicationContext(), R.anim.apearing_animation);

        // Glide clears any load still pending on a recycled ImageView before starting this one, so
        // fast scrolling does not leave an earlier position's image in the cell. Loading by
        // resource id also plays GIF drawables animated.
        Glide.with(context).load(currentImages[position]).into(holder.imageView);

        return convertView;
    }

    @Override
    public void notifyDataSetInvalidated() {
        // Passes straight to BaseAdapter, which notifies registered observers that the data is no
        // longer valid.
        super.notifyDataSetInvalidated();
    }

    /**
     * Caches the cell's ImageView in the view tag so recycled cells skip findViewById. It is an
     * inner class, so each holder also keeps a reference to its adapter.
     */
    public class StickerViewHolder {
        ImageView imageView;
    }
}
