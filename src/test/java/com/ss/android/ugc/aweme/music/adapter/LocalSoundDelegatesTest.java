/*
 * Checks two delegates of the local-sound list. Each delegate accepts only the item type it serves
 * at a given position, and each creates its own holder. The margin delegate is built with a height
 * in dp and gives its row that height converted by the display density.
 */
package com.ss.android.ugc.aweme.music.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.music.adapter.delegate.LocalSoundTipsDelegate;
import com.ss.android.ugc.aweme.music.adapter.delegate.MarginDelegate;
import com.ss.android.ugc.aweme.music.adapter.type.EmptyViewHolderType;
import com.ss.android.ugc.aweme.music.adapter.type.ItemViewType;
import com.ss.android.ugc.aweme.music.adapter.type.MarginItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Local-sound list rows: each delegate takes its own row type; margins are as high as asked. */
@RunWith(RobolectricTestRunner.class)
public class LocalSoundDelegatesTest {
    @Test
    public void delegatesTakeTheirRowsAndMarginsAreAsHighAsAsked() {
        // Position 0 holds an EmptyViewHolderType, which the tips delegate takes, and position 1
        // holds a MarginItem, which the margin delegate takes. Each delegate rejects the other's
        // position.
        List<ItemViewType> items = Arrays.asList(new EmptyViewHolderType(), new MarginItem());
        MarginDelegate margin = new MarginDelegate(40f);
        LocalSoundTipsDelegate tips = new LocalSoundTipsDelegate();
        assertTrue(tips.isForViewType(items, 0));
        assertFalse(tips.isForViewType(items, 1));
        assertTrue(margin.isForViewType(items, 1));
        assertFalse(margin.isForViewType(items, 0));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The 40 passed to MarginDelegate is in dp. The row height equals 40 times the density,
        // truncated to an int, so a density of 1.5 would give 60 px.
        RecyclerView.ViewHolder holder = margin.onCreateViewHolder(new FrameLayout(activity));
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals((int) (40 * density), holder.itemView.getLayoutParams().height);
        assertTrue(tips.onCreateViewHolder(new FrameLayout(activity)) instanceof LocalSoundTipsViewHolder);
    }
}
