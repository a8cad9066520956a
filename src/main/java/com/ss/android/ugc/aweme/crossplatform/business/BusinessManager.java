package com.ss.android.ugc.aweme.crossplatform.business;

import com.ss.android.ugc.aweme.crossplatform.base.CrossPlatformHost;
import java.util.ArrayList;
import java.util.List;

/**
 * The businesses of one page that a web view helper drives: each made on first use for the page's
 * host, and resumed with the page.
 */
public class BusinessManager {
    private final CrossPlatformHost host;
    private final BusinessProviderImpl provider;

    public BusinessProvider getProvider() {
        return provider;
    }
    final List<Object> made = new ArrayList<>();

    public BusinessManager(CrossPlatformHost host) {
        this.host = host;
        this.provider = new BusinessProviderImpl(host);
    }

    /** The page's business of the given type, made on first use. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> T getBusiness(Class<T> type) {
        T business = (T) provider.getBusiness((Class) type);
        if (!made.contains(business)) {
            made.add(business);
        }
        return business;
    }

    /** The page is shown again: a pay page syncs the wallet. */
    public void resume() {
        provider.onPayParams(host.getCrossPlatformParams());
    }
}
