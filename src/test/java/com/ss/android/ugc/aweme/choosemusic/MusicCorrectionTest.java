package com.ss.android.ugc.aweme.choosemusic;

import static com.ss.android.ugc.aweme.search.SearchTestSupport.await;
import static com.ss.android.ugc.aweme.search.SearchTestSupport.loggedEvents;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.choosemusic.activity.ChooseMusicActivity;
import com.ss.android.ugc.aweme.choosemusic.view.MusicChooseCorrectTextView;
import com.ss.android.ugc.aweme.main.MainActivity;
import com.ss.android.ugc.aweme.search.SearchTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The music picker's search (aweme://choose_music): music suggestions and the "did you mean" row. */
@RunWith(RobolectricTestRunner.class)
public class MusicCorrectionTest {
    /**
     * Measures and lays out the list at a fixed 720 by 1200 px on every call so
     * findViewHolderForAdapterPosition has holders to return. A position outside the laid-out area
     * gives null, and the test then fails with a NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Requires exactly one clickable span in the text and calls its onClick directly, which avoids
     * working out where the span sits on screen.
     */
    private static void tapSpan(TextView view) {
        Spanned text = (Spanned) view.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(view);
    }

    /**
     * Fills the box and then presses the button, which runs a full search into the result list;
     * typing alone only brings up suggestions.
     */
    private static void search(Activity activity, String keyword) {
        ((EditText) activity.findViewById(R.id.music_search_input)).setText(keyword);
        activity.findViewById(R.id.music_search_button).performClick();
    }

    /**
     * With two or more items, the row at 0 is taken to be the correction, so the music is read at
     * position 1; with a single item it is read at 0. For example, after "lofi beatz" the adapter
     * holds 2 items and the text comes from position 1.
     */
    private static String first(RecyclerView list) {
        return ((TextView) row(list, list.getAdapter().getItemCount() > 1 ? 1 : 0)).getText().toString();
    }

    @Test
    public void theCorrectionRowLetsTheUserSearchEitherKeyword() {
        SearchTestSupport.startBackend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).setData(Uri.parse("aweme://choose_music"))).setup().get();
        // MainActivity only forwards the route. The picker is built from the intent MainActivity
        // started, so the test stops here if routing started nothing.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull(started);
        ChooseMusicActivity activity = Robolectric.buildActivity(ChooseMusicActivity.class, started).setup().get();
        RecyclerView list = activity.findViewById(R.id.music_list);

        ((EditText) activity.findViewById(R.id.music_search_input)).setText("lofi");
        ViewGroup sugs = activity.findViewById(R.id.music_sug_panel);
        await(() -> sugs.getChildCount() == 2);
        assertEquals("lofi beats", ((TextView) sugs.getChildAt(0)).getText().toString());

        // The misspelt keyword gives a strong correction: two items, the correction row and one
        // music row.
        search(activity, "lofi beatz");
        await(() -> list.getAdapter().getItemCount() == 2);
        MusicChooseCorrectTextView strong = row(list, 0).findViewById(R.id.tv_correct_strong);
        assertEquals("Showing results for “lofi beats”. Still search for lofi beatz", strong.getText().toString());
        assertEquals("Lofi Beats - Chill Cat", first(list));
        // The show event carries both keywords. It is matched as a substring, so fields after
        // original_keyword are allowed.
        assertTrue(loggedEvents().contains("search_correction {action_type=show, correction_type=strong, corrected_keyword=lofi beats, original_keyword=lofi beatz"));
        // Tapping the strong row's span searches the typed keyword instead. The backend answers
        // that with no results, so the list empties and a click event is logged.
        tapSpan(strong);
        await(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(loggedEvents().contains("search_correction {action_type=click, correction_type=strong"));

        search(activity, "piano mornin");
        await(() -> list.getAdapter().getItemCount() == 2);
        // A weak correction uses a different view in the same row, and the strong view is set to
        // GONE.
        MusicChooseCorrectTextView weak = row(list, 0).findViewById(R.id.tv_correct_weak);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_correct_strong).getVisibility());
        assertEquals("Did you mean piano morning?", weak.getText().toString());
        tapSpan(weak);
        // The click logs the word that was typed as the original one.
        assertTrue(java.util.regex.Pattern.compile("search_correction \\{action_type=click, correction_type=weak, "
                + "corrected_keyword=piano morning, original_keyword=piano mornin[,}]").matcher(loggedEvents()).find());
        // Tapping the weak span searches the corrected keyword and writes it into the search box.
        // That search has one result and no correction row, so row 0 is the music.
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("piano morning", ((EditText) activity.findViewById(R.id.music_search_input)).getText().toString());

        // Choosing the only music row finishes the picker and puts the chosen id in the result
        // intent.
        row(list, 0).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("6806", shadowOf(activity).getResultIntent().getStringExtra("music_id"));
    }
}
