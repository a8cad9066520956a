package com.android.ttcjpaysdk.base;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.ttcjpaysdk.callback.VisibilityListener;

import java.io.Serializable;

/**
 * Subclass hooks run in this order: initView inside onCreateView, then prepare, initData and
 * bindListeners inside onViewCreated.
 */
public abstract class BaseFragment extends Fragment {
    protected abstract void bindListeners(View view);

    protected abstract int getLayoutId();

    protected abstract void initData(View view, Bundle bundle);

    protected abstract void initView(View view);

    public abstract void onUserVisibilityChanged(boolean visible, boolean firstTime);

    protected abstract void prepare();

    /**
     * Volatile, so a read on any thread sees the latest value written by setUserVisible.
     */
    private volatile boolean userVisible;
    /**
     * Set to the host activity when the view is created. It is null before that.
     */
    public Context context;

    public boolean isUserVisible() {
        return userVisible;
    }

    @Override // android.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        prepare();
        initData(view, bundle);
        bindListeners(view);
    }

    @Override // android.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        this.context = getActivity();
        View view = layoutInflater.inflate(getLayoutId(), viewGroup, false);
        initView(view);
        return view;
    }

    /**
     * Reads intent extras first, then the query parameters of the intent's data URI. A missing
     * intent, missing data, or an absent or non-numeric parameter yields the default.
     * getActivity() is not null-checked, so the fragment must be attached.
     */
    protected final int getIntParam(String key, int defaultValue) {
        if (getActivity().getIntent() == null) {
            return defaultValue;
        }
        if (getActivity().getIntent().hasExtra(key)) {
            return getActivity().getIntent().getIntExtra(key, defaultValue);
        }
        if (getActivity().getIntent().getData() == null) {
            return defaultValue;
        }
        try {
            // Integer.valueOf throws on a null parameter as well as on non-numeric text, and both
            // cases land in the catch.
            return Integer.valueOf(getActivity().getIntent().getData().getQueryParameter(key)).intValue();
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Same lookup order and fallbacks as getIntParam, parsed as a long.
     */
    protected final long getLongParam(String key, long defaultValue) {
        if (getActivity().getIntent() == null) {
            return defaultValue;
        }
        if (getActivity().getIntent().hasExtra(key)) {
            return getActivity().getIntent().getLongExtra(key, defaultValue);
        }
        if (getActivity().getIntent().getData() == null) {
            return defaultValue;
        }
        try {
            return Long.valueOf(getActivity().getIntent().getData().getQueryParameter(key)).longValue();
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Extras take precedence over query parameters. A missing intent, missing data or a null value
     * becomes "", so the result is never null.
     */
    protected final Serializable getSerializableParam(String key) {
        Serializable value = getActivity().getIntent() != null ? getActivity().getIntent().hasExtra(key) ? getActivity().getIntent().getSerializableExtra(key) : getActivity().getIntent().getData() != null ? getActivity().getIntent().getData().getQueryParameter(key) : "" : "";
        return value == null ? "" : value;
    }

    /**
     * Same precedence as getSerializableParam. Callers never receive null, only "".
     */
    public final String getStringParam(String key) {
        String value = getActivity().getIntent() != null ? getActivity().getIntent().hasExtra(key) ? getActivity().getIntent().getStringExtra(key) : getActivity().getIntent().getData() != null ? getActivity().getIntent().getData().getQueryParameter(key) : "" : "";
        return value == null ? "" : value;
    }

    /**
     * defaultValue is unboxed when the extra is present, so it must not be null in that case. In the URI
     * branch the catch returns defaultValue instead.
     */
    protected final Boolean getBooleanParam(String key, Boolean defaultValue) {
        if (getActivity().getIntent() == null) {
            return defaultValue;
        }
        if (getActivity().getIntent().hasExtra(key)) {
            return Boolean.valueOf(getActivity().getIntent().getBooleanExtra(key, defaultValue.booleanValue()));
        } else if (getActivity().getIntent().getData() == null) {
            return defaultValue;
        } else {
            try {
                return Boolean.valueOf(getActivity().getIntent().getData().getBooleanQueryParameter(key, defaultValue.booleanValue()));
            } catch (Exception e) {
                return defaultValue;
            }
        }
    }

    /**
     * Stores the flag, then passes the inverse of visible to the host activity when it implements
     * VisibilityListener.
     */
    public void setUserVisible(boolean visible) {
        this.userVisible = visible;
        if (getActivity() != null && (getActivity() instanceof VisibilityListener)) {
            ((VisibilityListener) getActivity()).onVisibilityChanged(!visible);
        }
    }
}
