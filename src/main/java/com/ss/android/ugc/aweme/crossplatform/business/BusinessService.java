/*
 * Makes each business type of a page at most once: obtainBusiness builds a missing one through its
 * constructor taking the page's provider and caches it by class.
 */
package com.ss.android.ugc.aweme.crossplatform.business;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes each business of a page once, on first use, with the page's provider.
 */
public class BusinessService {
    private final BusinessProviderImpl provider;
    private final Map<Class<?>, Business> businesses = new HashMap<>();

    BusinessService(BusinessProviderImpl provider) {
        this.provider = provider;
    }

    final Business obtainBusiness(Class<?> type) {
        Business business = businesses.get(type);
        if (business == null) {
            try {
                // setAccessible reaches non-public constructors such as ShareBusiness's; a type
                // lacking one ends as IllegalArgumentException and caches nothing, so a later call
                // tries again.
                java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor(BusinessProviderImpl.class);
                constructor.setAccessible(true);
                business = (Business) constructor.newInstance(provider);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no business " + type.getName(), e);
            }
            businesses.put(type, business);
        }
        return business;
    }
}
