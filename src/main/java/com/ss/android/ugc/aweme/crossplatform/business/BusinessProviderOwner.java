/*
 * Lets a component expose the BusinessProvider it holds.
 */
package com.ss.android.ugc.aweme.crossplatform.business;

public interface BusinessProviderOwner {
  BusinessProvider getBusinessProvider();
}
