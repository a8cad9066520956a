/*
 * A mutable parameter bundle for a comment ad. It carries the ad model, the commerce tag, the
 * Aweme, view bounds, a DataCenter, a label, and click and visibility listeners, and it reports
 * viewType as its ad type.
 */
package com.ss.android.ugc.aweme.ad.comment;

import android.graphics.Rect;

import com.ss.android.ugc.aweme.ad.comment.listener.CommentAdClickHandler;
import com.ss.android.ugc.aweme.ad.comment.listener.VisibilityListener;
import com.ss.android.ugc.aweme.arch.widgets.base.DataCenter;
import com.ss.android.ugc.aweme.commercialize.model.CommentAdModel;
import com.ss.android.ugc.aweme.commercialize.model.CommerceTagInfo;
import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdParams;
import com.ss.android.ugc.aweme.feed.model.Aweme;

public final class CommentAdInfo
  implements AdParams {
  public CommentAdModel adModel;

  public CommerceTagInfo adInfo;

  public Aweme aweme;

  public Rect bounds;

  public DataCenter dataCenter;

  public String label;

  public CommentAdClickHandler clickHandler;

  public VisibilityListener visibilityListener;

  public int viewType;

  /**
   * Returns viewType as is, so it must be set before the object is used; if it was never set, this
   * returns 0.
   */
  @Override
  public final int getAdType() {
    return viewType;
  }
}
