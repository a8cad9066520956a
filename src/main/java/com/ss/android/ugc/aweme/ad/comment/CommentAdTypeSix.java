/*
 * A stateless AdParams whose ad type is always the constant 6.
 */
package com.ss.android.ugc.aweme.ad.comment;

import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdParams;

public final class CommentAdTypeSix
  implements AdParams {
  @Override
  public final int getAdType() {
    return 6;
  }
}
