/*
 * Tests the hot-spot picker dialog, which is built by hand on a Robolectric activity. Its
 * adapter's pick callback appends to the picked list, and its data is a header entry plus three
 * words. That adapter is attached to the dialog's recycler view before the dialog is shown. Typing
 * into the search input changes what the adapter lists, which the tests read through shown().
 * Clicks on laid-out rows feed picked. The create row appended by the filter carries hot value -2
 * and an empty sentence id, which sets it apart from the entries built by item().
 */
package com.ss.android.ugc.aweme.discover.hotspot;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.discover.model.HotSearchItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The hot-spot picker used when publishing: filtering, the create row and picking a word. */
@RunWith(RobolectricTestRunner.class)
public class HotSpotSearchDialogTest {
    private HotSpotSearchDialog dialog;
    private final List<HotSearchItem> picked = new ArrayList<>();

    /**
     * Builds an entry whose sentence id is derived from its word, so a picked existing word has a
     * non-empty sentence id while a created one does not.
     */
    private static HotSearchItem item(String word, long hot) {
        HotSearchItem item = new HotSearchItem();
        item.word = word;
        item.sentenceId = "s-" + word;
        item.setHotValue(hot);
        return item;
    }

    /** Opens the dialog the way the publish extension does, with a header and three words. */
    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new HotSpotSearchDialog(activity, R.style.HotSpotSearchDialog);
        dialog.adapter = new HotSpotTagAdapter(dialog, picked::add);
        // The first entry has an empty word and hot value -1; it counts among the four rows shown
        // before any typing.
        dialog.getItems().add(item("", -1L));
        dialog.getItems().add(item("Cat", 300));
        dialog.getItems().add(item("cat", 200));
        dialog.getItems().add(item("Catalog", 100));
        // The adapter is given the same list the dialog holds.
        dialog.adapter.setData(dialog.getItems());
        dialog.getRecyclerView().setAdapter(dialog.adapter);
        dialog.show();
    }

    private List<HotSearchItem> shown() {
        return dialog.adapter.getItems();
    }

    @Test
    public void typingFiltersAndTappingPicksTheWord() {
        // With no query, all four entries are shown, including the empty-word one.
        assertEquals(4, shown().size());
        dialog.getSearchInput().setText("ca");
        // Substring matches, case-insensitive, then the create row.
        assertEquals(4, shown().size());
        // For "ca", Cat, cat and Catalog match and the empty entry does not. With the create row
        // added that gives four again: Catalog keeps its input position at index 2, and the create
        // row sits last at index 3 with hot value -2.
        assertEquals("Catalog", shown().get(2).word);
        assertEquals(-2L, shown().get(3).hotValue);

        RecyclerView list = dialog.getRecyclerView();
        // The list has to be measured and laid out, and pending main-looper work run, before
        // holders exist to click.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        ShadowLooper.idleMainLooper();
        // Position 1 is the lowercase "cat" entry, which reaches the pick callback as it is.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("cat", picked.get(0).word);
        // The create row shows the query and submits it as a new word.
        TextView create = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.hot_spot_title);
        // The create row's title embeds the typed query in quotes.
        assertEquals("点击创建并使用热词\"ca\"", create.getText().toString());
        create.performClick();
        assertEquals("ca", picked.get(1).word);
        // The created word has an empty sentence id, unlike any entry built by item().
        assertEquals("", picked.get(1).sentenceId);
    }

    @Test
    public void exactMatchIsShownAloneAndClearingRestoresAll() {
        // Typing "cat" leaves only the entry whose word equals it (hot value 200), dropping Cat,
        // Catalog and the create row.
        dialog.getSearchInput().setText("cat");
        assertEquals(1, shown().size());
        assertEquals(200L, shown().get(0).hotValue);
        // With no match at all, the create row alone remains.
        dialog.getSearchInput().setText("dog");
        assertEquals(1, shown().size());
        assertEquals(-2L, shown().get(0).hotValue);
        // The clear button empties the query and brings back all four entries.
        dialog.findViewById(R.id.hot_spot_clear).performClick();
        assertEquals(4, shown().size());
    }
}
