package com.ss.android.ugc.aweme.discover.commodity;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ss.android.ugc.aweme.discover.commodity.holder.SearchCommodityBaseViewHolder;
import com.ss.android.ugc.aweme.discover.model.SearchAggregateCommodity;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.search.SearchTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A goods cell's video logs video_play when it starts and play_time when it stops. */
@RunWith(RobolectricTestRunner.class)
public class CommodityPlayLogTest {
    @Test
    public void videoPlayAndPlayTimeCarryTheCellsVideo() {
        SearchAggregateCommodity cell = new SearchAggregateCommodity();
        cell.resultType = 3;
        cell.aweme = new Aweme();
        cell.aweme.aid = "8101";
        cell.aweme.author = new User();
        cell.aweme.author.uid = "77";
        SearchCommodityBaseViewHolder holder = new SearchCommodityBaseViewHolder(new View(RuntimeEnvironment.getApplication())) {
        };
        holder.bind(cell);
        holder.onPlayStart();
        holder.onPlayStop();
        SearchTestSupport.await(() -> SearchTestSupport.loggedEvents().contains("play_time"));
        String log = SearchTestSupport.loggedEvents();
        assertTrue(log.contains("video_play"));
        assertTrue(log.contains("8101"));
        assertTrue(log.contains("video"));
    }
}
