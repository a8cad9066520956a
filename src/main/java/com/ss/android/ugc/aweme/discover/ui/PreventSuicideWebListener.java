/*
 * Click handler for the web action of the prevention card. It builds the route //webview/ through
 * SmartRouter from the cell's context, and passes the card's url and a title taken from a string
 * resource. It also sets flags for a load dialog and for hiding the status and navigation bars.
 * Once the parameters are set it opens the route. A Robust patch on this listener that reports
 * isSupported skips all of this, including the ClickAgent record.
 */
package com.ss.android.ugc.aweme.discover.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.bytedance.router.SmartRoute;
import com.bytedance.router.SmartRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.discover.model.SearchPreventSuicide;

public final class PreventSuicideWebListener implements OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final SearchPreventSuicide suicide;
    final SearchPreventSuicideCell cell;

    PreventSuicideWebListener(SearchPreventSuicideCell cell, SearchPreventSuicide suicide) {
        this.cell = cell;
        this.suicide = suicide;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 89756).isSupported) {
            return;
        }
        ClickAgent.onClick(view);
        SmartRoute buildRoute =
                SmartRouter.buildRoute(cell.context, "//webview/");
        buildRoute.withParam("show_load_dialog", true).withParam("hide_status_bar", true);
        buildRoute.withParam("url", suicide.url);
        buildRoute.withParam("hide_nav_bar", true).withParam("title", cell.context.getString(R.string.search_psi_web_title));
        buildRoute.open();
    }
}
