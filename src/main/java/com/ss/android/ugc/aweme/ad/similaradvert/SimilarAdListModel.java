package com.ss.android.ugc.aweme.ad.similaradvert;

import com.ss.android.ugc.aweme.common.model.BaseListModel;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.ArrayList;
import java.util.List;

/** The similar ads of a card as a list model: the fixed list that the detail page pages through. */
public class SimilarAdListModel extends BaseListModel<Aweme, List<Aweme>> {
    private List<Aweme> items = new ArrayList<>();

    @Override
    public List<Aweme> getItems() {
        return items;
    }

    public void setItems(List<Aweme> items) {
        this.items = items;
        this.mData = items;
    }

    @Override
    public boolean checkParams(Object... params) {
        return true;
    }

    @Override
    public void handleData(List<Aweme> data) {
        setItems(data);
    }

    /** The list is whole: there is no next page. */
    @Override
    public boolean isHasMore() {
        return false;
    }

    @Override
    public void loadMoreList(Object... params) {
    }

    @Override
    public void refreshList(Object... params) {
    }
}
