/*
 * Attaches a BaseFragment subclass to a Robolectric activity and checks three things: the order
 * its setup hooks run in, how its param getters read the host intent, and that visibility changes
 * reach a host implementing VisibilityListener. Params come from intent extras first and from the
 * data URI's query otherwise, with the given default for missing or unparseable values.
 */
package com.android.ttcjpaysdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.android.ttcjpaysdk.callback.VisibilityListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {
    public static class HostActivity extends Activity implements VisibilityListener {
        final List<Boolean> changes = new ArrayList<>();

        @Override
        public void onVisibilityChanged(boolean visible) {
            changes.add(visible);
        }
    }

    /**
     * Each hook records its name so the call order can be asserted, and the layout is a platform
     * one so inflation needs no app resources.
     */
    public static class PageFragment extends BaseFragment {
        final List<String> calls = new ArrayList<>();

        @Override protected void bindListeners(View view) { calls.add("bindListeners"); }
        @Override protected int getLayoutId() { return android.R.layout.simple_list_item_1; }
        @Override protected void initData(View view, Bundle bundle) { calls.add("initData"); }
        @Override protected void initView(View view) { calls.add("initView"); }
        @Override public void onUserVisibilityChanged(boolean visible, boolean firstTime) { }
        @Override protected void prepare() { calls.add("prepare"); }
    }

    @Test
    public void pageReadsExtrasBeforeUriParamsAndTellsItsHost() {
        // name is set both in the query and as an extra, to show that the extra wins. count=x
        // cannot parse as an int, and big is above the int maximum 2147483647, so only
        // getLongParam can read it.
        Intent intent = new Intent().setData(Uri.parse("sslocal://cjpay?amount=12&count=x&name=uri&flag=true&big=9000000000"))
                .putExtra("name", "extra");
        HostActivity host = Robolectric.buildActivity(HostActivity.class, intent).setup().get();
        PageFragment page = new PageFragment();
        // commitNow attaches the fragment synchronously, so its hooks have run before the asserts.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        assertEquals(List.of("initView", "prepare", "initData", "bindListeners"), page.calls);
        assertSame(host, page.context);
        assertEquals(12, page.getIntParam("amount", -1));
        assertEquals(-1, page.getIntParam("count", -1));
        assertEquals(-1, page.getIntParam("missing", -1));
        assertEquals(9000000000L, page.getLongParam("big", 0L));
        assertEquals("extra", page.getStringParam("name"));
        assertEquals("", page.getStringParam("missing"));
        assertEquals("", page.getSerializableParam("missing"));
        assertEquals(Boolean.TRUE, page.getBooleanParam("flag", false));

        page.setUserVisible(true);
        page.setUserVisible(false);
        assertEquals(List.of(false, true), host.changes);
    }
}
