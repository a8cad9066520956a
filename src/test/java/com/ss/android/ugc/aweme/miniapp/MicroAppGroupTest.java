/*
 * Opens the mini-app group page from its route against the local backend and waits until its
 * adapter holds nine items. It then checks the view types and the grid's span sizes at indexes 0
 * and 3. Finally it feeds a GroupListLoadCallback a failed response directly and checks the rows
 * that replace the recommended ones.
 */
package com.ss.android.ugc.aweme.miniapp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.miniapp.appgroup.GroupListItem;
import com.ss.android.ugc.aweme.miniapp.appgroup.GroupListLoadCallback;
import com.ss.android.ugc.aweme.miniapp.appgroup.MicroAppGroupActivity;
import com.ss.android.ugc.aweme.miniapp.appgroup.MicroAppListResponse;
import com.ss.android.ugc.aweme.search.SearchTestSupport;

import bolts.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "My mini apps": the collected apps in a grid, then the recommended ones. */
@RunWith(RobolectricTestRunner.class)
public class MicroAppGroupTest {
    @Test
    public void collectedThenRecommendedAndAFailedRecommendShowsThePrompt() throws Exception {
        SearchTestSupport.startBackend();
        MicroAppGroupActivity page = Robolectric.buildActivity(MicroAppGroupActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("aweme://micro_app_group"))).setup().get();
        // await is needed because the collected and recommended lists arrive from the backend
        // after setup returns.
        SearchTestSupport.await(() -> page.getAdapter().getItemCount() == 9);
        // 3 collected apps, the recommend title, 5 recommended apps
        assertEquals(GroupListItem.getGroupHeaderViewType(), page.getAdapter().getItemViewType(0));
        assertEquals(GroupListItem.getMicroAppViewType(), page.getAdapter().getItemViewType(3));
        GridLayoutManager grid = (GridLayoutManager) ((RecyclerView) page.findViewById(R.id.micro_app_list)).getLayoutManager();
        // The span lookup is read from the RecyclerView's own GridLayoutManager, so these sizes
        // are what the grid uses when laying out indexes 0 and 3.
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(4, grid.getSpanSizeLookup().getSpanSize(3));

        MicroAppListResponse failed = new MicroAppListResponse();
        failed.error_code = 1;
        // The response has error_code 1, and false is the callback's second argument. The nine
        // items become five, with a prompt at index 4, so the five recommended rows give way to
        // one prompt row after the first four.
        new GroupListLoadCallback(page, false).then(Task.forResult(failed));
        assertEquals(5, page.getAdapter().getItemCount());
        assertEquals(GroupListItem.getPromptViewType(), page.getAdapter().getItemViewType(4));
        assertEquals(page.getString(R.string.micro_app_no_recommend), page.getAdapter().getGroupMicroApps().get(4).title);
    }
}
