/*
 * Binds an ArticleItem to FlowFeedArticleItemViewHolder over a plain TextView. It checks that the
 * row shows the title and that a click passes the same article object to the listener. The
 * one-element array lets the lambda record which item was clicked.
 */
package com.ss.android.ugc.aweme.newfollow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.TextView;

import com.ss.android.ugc.aweme.newfollow.model.ArticleItem;
import com.ss.android.ugc.aweme.newfollow.vh.FlowFeedArticleItemViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An article row shows its title; a tap hands the article to the item listener. */
@RunWith(RobolectricTestRunner.class)
public class FlowFeedArticleItemTest {
    @Test
    public void tapHandsTheArticleOn() {
        ArticleItem[] clicked = new ArticleItem[1];
        TextView row = new TextView(RuntimeEnvironment.getApplication());
        // The TextView is the holder's row, so both the title and the click end up on row.
        FlowFeedArticleItemViewHolder holder = new FlowFeedArticleItemViewHolder(row, (item, position) -> clicked[0] = item);
        ArticleItem article = new ArticleItem();
        article.title = "Spring travel";
        holder.bind(article);
        assertEquals("Spring travel", row.getText().toString());
        row.performClick();
        // assertSame checks identity, so the listener must receive the bound instance itself.
        assertSame(article, clicked[0]);
    }
}
