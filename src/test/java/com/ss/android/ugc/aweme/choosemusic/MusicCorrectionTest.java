package com.ss.android.ugc.aweme.choosemusic;

import static com.ss.android.ugc.aweme.search.SearchTestSupport.loggedEvents;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.choosemusic.adapter.NewMusicAdapter;
import com.ss.android.ugc.aweme.choosemusic.api.SearchSugApi;
import com.ss.android.ugc.aweme.choosemusic.event.MusicInternalEvent;
import com.ss.android.ugc.aweme.choosemusic.event.SearchCorrectionClickEvent;
import com.ss.android.ugc.aweme.choosemusic.model.SearchSugResponse;
import com.ss.android.ugc.aweme.choosemusic.view.MusicChooseCorrectTextView;
import com.ss.android.ugc.aweme.music.model.MusicSearchCorrectInfo;
import com.ss.android.ugc.aweme.search.SearchTestSupport;
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The music picker's search: the "did you mean" row and the music suggestions. */
@RunWith(RobolectricTestRunner.class)
public class MusicCorrectionTest {
    public static class Clicks {
        final List<SearchCorrectionClickEvent> events = new ArrayList<>();

        @Subscribe
        public void on(SearchCorrectionClickEvent event) {
            events.add(event);
        }
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static MusicSearchCorrectInfo correction(int level) {
        MusicSearchCorrectInfo info = new MusicSearchCorrectInfo();
        info.correctedLevel = level;
        info.correctedKeyword = "lofi beats";
        return info;
    }

    @Test
    public void theCorrectionRowShowsAboveTheMusicAndItsTapSearchesAgain() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<MusicInternalEvent> picked = new ArrayList<>();
        NewMusicAdapter adapter = new NewMusicAdapter(picked::add, false, false);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list, new FrameLayout.LayoutParams(720, 1200));
        MusicModel song = new MusicModel();
        song.name = "Lofi Beats";
        song.singer = "Chill Cat";
        adapter.setData(Arrays.asList(correction(2), song), "lofy beats");

        MusicChooseCorrectTextView strong = row(list, 0).findViewById(R.id.tv_correct_strong);
        assertEquals("Showing results for “lofi beats”. Still search for lofy beats", strong.getText().toString());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_correct_weak).getVisibility());
        assertTrue(loggedEvents().contains("search_correction {action_type=show, correction_type=strong, corrected_keyword=lofi beats, original_keyword=lofy beats"));

        Clicks clicks = new Clicks();
        EventBus.getDefault().register(clicks);
        try {
            Spanned text = (Spanned) strong.getText();
            ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
            assertEquals(1, spans.length);
            spans[0].onClick(strong);
        } finally {
            EventBus.getDefault().unregister(clicks);
        }
        assertEquals("lofy beats", clicks.events.get(0).keyword);
        assertEquals(2, clicks.events.get(0).level);

        row(list, 1).performClick();
        assertEquals("click", picked.get(0).type);
        assertEquals(song, picked.get(0).music);

        adapter.setData(Arrays.asList(correction(1), song), "lofy beats");
        MusicChooseCorrectTextView weak = row(list, 0).findViewById(R.id.tv_correct_weak);
        assertEquals("Did you mean lofi beats?", weak.getText().toString());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_correct_strong).getVisibility());
    }

    @Test
    public void theMusicSuggestionsAreThoseOfTheMusicSource() throws Exception {
        SearchTestSupport.startBackend();
        SearchSugResponse music = SearchSugApi.Companion.getApi().getSearchSugList("lofi", "music").get(10, TimeUnit.SECONDS);
        assertEquals(2, music.sugList.size());
        assertEquals("lofi beats", music.sugList.get(0).content);
        SearchSugResponse none = SearchSugApi.Companion.getApi().getSearchSugList("cat", "music").get(10, TimeUnit.SECONDS);
        assertTrue(none.sugList.isEmpty());
    }
}
