/*
 * Keeps one shared map from container id strings to FeedItemState, reached through getInstance.
 * Callers register a state under an id, look it up, and remove it either by exact id or by key
 * prefix, and they can ask whether any stored state carries a given flag. Every method except
 * getInstance first calls PatchProxy.proxy and, when that reports the call as supported, returns
 * its result instead of touching the map.
 */
package com.ss.android.ugc.aweme.flowfeed.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.flowfeed.constans.IContainerKey;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Registry that maps container keys ({@link IContainerKey}) to their {@link FeedItemState}.
 */
public final class FeedContainerRegistry {
  /**
   * Passed to every PatchProxy.proxy call in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  private Map<String, FeedItemState> states = new HashMap<>();

  public static FeedContainerRegistry getInstance() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * A null or empty id clears the whole map, and the loop that follows then finds no keys, so
   * startsWith is never reached with null. Otherwise each key starting with the id is dropped; for
   * example "feed" removes both "feed" and "feed_2".
   */
  public final void removeByPrefix(@IContainerKey String containerId) {
    if (PatchProxy.proxy(new Object[]{containerId}, this, changeQuickRedirect, false, 109103).isSupported) {
      return;
    }
    if (TextUtils.isEmpty(containerId)) {
      this.states.clear();
    }
    Iterator<String> iterator = this.states.keySet().iterator();
    while (iterator.hasNext()) {
      String key = iterator.next();
      if (!TextUtils.isEmpty(key) && key.startsWith(containerId)) {
        // Removing through the iterator keeps the key-set iteration valid, whereas states.remove
        // here would throw ConcurrentModificationException.
        iterator.remove();
      }
    }
  }

  public final void register(String containerId, FeedItemState state) {
    if (PatchProxy.proxy(new Object[]{containerId, state}, this, changeQuickRedirect, false, 109107).isSupported) {
      return;
    }
    // HashMap.put replaces any state already stored under the same id.
    this.states.put(containerId, state);
  }

  public final void unregister(String containerId) {
    if (PatchProxy.proxy(new Object[]{containerId}, this, changeQuickRedirect, false, 109105).isSupported) {
      return;
    }
    if (this.states.isEmpty()) {
      return;
    }
    this.states.remove(containerId);
  }

  /**
   * Returns true at the first stored state whose flags report hasFlags(16777216), and false for an
   * empty map or when no state does.
   */
  public final boolean hasActiveItem() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109106);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    if (this.states.isEmpty()) {
      return false;
    }
    Iterator it = this.states.values().iterator();
    while (true) {
      if (!it.hasNext()) {
        return false;
      }
      if (((FeedItemState) it.next()).flags.hasFlags(16777216)) {
        return true;
      }
    }
  }

  public final FeedItemState getState(String containerId) {
    FeedItemState feedItemState;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{containerId}, this, changeQuickRedirect, false, 109101);
    if (proxyResult.isSupported) {
      return (FeedItemState) proxyResult.result;
    }
    // A null result means either an empty map or an id with no entry, which the caller cannot tell
    // apart.
    if (this.states.isEmpty()) {
      return null;
    }
    feedItemState = this.states.get(containerId);
    return feedItemState;
  }

  /**
   * INSTANCE is created when this holder class is first initialized, on the first getInstance
   * call, and the JVM runs that initialization once.
   */
  static final class SingletonHolder {
    public static final FeedContainerRegistry INSTANCE = new FeedContainerRegistry();
  }
}
