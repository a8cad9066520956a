/*
 * Empty marker interface with no methods; implementing it adds no behavior.
 */
package com.ss.android.ugc.aweme.discover.ui;

public interface DiscoverMarker {
}
