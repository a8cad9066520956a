package com.bytedance.ies.uikit.viewpager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager adapter over recycled page views, like a list adapter: a page that leaves the pager is
 * kept and handed to getView again as its convertView.
 */
public abstract class AbsPagerAdapter extends PagerAdapter {
    protected final Context mContext;
    protected final LayoutInflater mInflater;
    private final List<View> recycled = new ArrayList<>();

    public AbsPagerAdapter(Context context, LayoutInflater inflater) {
        mContext = context;
        mInflater = inflater;
    }

    public abstract View getView(int position, View convertView, ViewGroup parent);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1);
        View view = getView(position, convertView, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        recycled.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
