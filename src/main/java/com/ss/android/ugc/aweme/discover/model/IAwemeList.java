package com.ss.android.ugc.aweme.discover.model;

import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.List;

/** A page of videos: its list, whether more pages follow (1) and how a later page joins it. */
public interface IAwemeList {
    List<Aweme> getIAwemeList();

    int getIHasMore();

    void setIHasMore(int hasMore);

    void updateData(IAwemeList data);
}
