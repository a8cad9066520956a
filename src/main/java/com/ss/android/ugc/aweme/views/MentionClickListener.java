/*
 * Callback for a click on a mention, given the view and its TextExtraStruct.
 */
package com.ss.android.ugc.aweme.views;

import android.view.View;

import com.ss.android.ugc.aweme.model.TextExtraStruct;

public interface MentionClickListener {
    public void onMentionClick(View view, TextExtraStruct extra);
}
