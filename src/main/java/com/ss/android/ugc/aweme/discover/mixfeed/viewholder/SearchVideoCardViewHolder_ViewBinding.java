/*
 * Wires a search video card holder to its inflated layout. The constructor looks up each view by
 * id and stores it in the holder's fields. It also routes clicks on the description, like count,
 * author avatar and author name to the holder's onClick. unbind reverses this by nulling the
 * holder's view fields and detaching the four click listeners, and it may run only once per
 * binding. The binding keeps the holder and the four clickable views as its own state so that
 * unbind can reach them later.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.lighten.loader.SmartCircleImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.ui.TagLayout;
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.playbox.SearchVideoPlayBox;

public class SearchVideoCardViewHolder_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * The four click views are kept only so unbind can remove their listeners; each is set in the
   * constructor and nulled in unbind.
   */
  private View authorAvatarClickView;
  
  private View authorNameClickView;
  
  private View descClickView;
  
  /**
   * Holder being bound; it is null after unbind, which is how a second unbind is detected.
   */
  private SearchVideoCardViewHolder target;
  
  private View likeCountClickView;
  
  public SearchVideoCardViewHolder_ViewBinding(SearchVideoCardViewHolder holder, View source) {
    this.target = holder;
    // findRequiredView throws IllegalStateException when the id is absent from source, so the
    // layout must contain every view bound this way; the description strings name the field and
    // method for that error message.
    View view = Utils.findRequiredView(source, R.id.search_video_desc, "field 'mTvDesc' and method 'onClick'");
    holder.mTvDesc = Utils.castView(view, R.id.search_video_desc, "field 'mTvDesc'", TextView.class);
    this.descClickView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick runs. All four
    // listeners forward the clicked view to the same holder.onClick, so that method is the single
    // handler for all four views.
    view.setOnClickListener(new DebouncingOnClickListener() {
          public static ChangeQuickRedirect changeQuickRedirect;
          
          public final void doClick(View clickedView) {
            if (PatchProxy.proxy(new Object[] { clickedView }, this, changeQuickRedirect, false, 87612).isSupported)
              return; 
            holder.onClick(clickedView);
          }
        });
    holder.flDescWrapper = Utils.findRequiredViewAsType(source, R.id.search_video_desc_wrapper, "field 'flDescWrapper'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.search_video_like_count, "field 'mTvLikeCount' and method 'onClick'");
    holder.mTvLikeCount = Utils.castView(view, R.id.search_video_like_count, "field 'mTvLikeCount'", TextView.class);
    this.likeCountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public static ChangeQuickRedirect changeQuickRedirect;
          
          public final void doClick(View clickedView) {
            if (PatchProxy.proxy(new Object[] { clickedView }, this, changeQuickRedirect, false, 87613).isSupported)
              return; 
            holder.onClick(clickedView);
          }
        });
    view = Utils.findRequiredView(source, R.id.search_video_author_avatar, "field 'mAuthorAvatarView' and method 'onClick'");
    holder.mAuthorAvatarView = Utils.castView(view, R.id.search_video_author_avatar, "field 'mAuthorAvatarView'", SmartCircleImageView.class);
    this.authorAvatarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public static ChangeQuickRedirect changeQuickRedirect;
          
          public final void doClick(View clickedView) {
            if (PatchProxy.proxy(new Object[] { clickedView }, this, changeQuickRedirect, false, 87614).isSupported)
              return; 
            holder.onClick(clickedView);
          }
        });
    view = Utils.findRequiredView(source, R.id.search_video_author_name, "field 'mTvAuthorName' and method 'onClick'");
    holder.mTvAuthorName = Utils.castView(view, R.id.search_video_author_name, "field 'mTvAuthorName'", TextView.class);
    this.authorNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public static ChangeQuickRedirect changeQuickRedirect;
          
          public final void doClick(View clickedView) {
            if (PatchProxy.proxy(new Object[] { clickedView }, this, changeQuickRedirect, false, 87615).isSupported)
              return; 
            holder.onClick(clickedView);
          }
        });
    holder.mTagLayout = Utils.findRequiredViewAsType(source, R.id.search_video_tags, "field 'mTagLayout'", TagLayout.class);
    // The mix icon and bottom description are optional: findOptionalViewAsType leaves these fields
    // null when the layout lacks them, so holder code must check them before use.
    holder.mMixIcon = Utils.findOptionalViewAsType(source, R.id.search_video_mix_icon, "field 'mMixIcon'", ImageView.class);
    holder.mBottomDesc = Utils.findOptionalViewAsType(source, R.id.search_video_bottom_desc, "field 'mBottomDesc'", LinearLayout.class);
    holder.mVideoTagView = Utils.findRequiredViewAsType(source, R.id.search_video_tag, "field 'mVideoTagView'", TextView.class);
    holder.searchVideoPlayBox = Utils.findRequiredViewAsType(source, R.id.search_video_play_box, "field 'searchVideoPlayBox'", SearchVideoPlayBox.class);
  }
  
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87616).isSupported)
      return; 
    SearchVideoCardViewHolder searchVideoCardViewHolder = this.target;
    // Clearing target first means a second unbind falls through to the IllegalStateException
    // below; the click views are non-null here because the constructor sets all four.
    if (searchVideoCardViewHolder != null) {
      this.target = null;
      searchVideoCardViewHolder.mTvDesc = null;
      searchVideoCardViewHolder.flDescWrapper = null;
      searchVideoCardViewHolder.mTvLikeCount = null;
      searchVideoCardViewHolder.mAuthorAvatarView = null;
      searchVideoCardViewHolder.mTvAuthorName = null;
      searchVideoCardViewHolder.mTagLayout = null;
      searchVideoCardViewHolder.mMixIcon = null;
      searchVideoCardViewHolder.mBottomDesc = null;
      searchVideoCardViewHolder.mVideoTagView = null;
      searchVideoCardViewHolder.searchVideoPlayBox = null;
      // Removing each listener also drops the reference to the holder that the anonymous listener
      // held through the view.
      this.descClickView.setOnClickListener(null);
      this.descClickView = null;
      this.likeCountClickView.setOnClickListener(null);
      this.likeCountClickView = null;
      this.authorAvatarClickView.setOnClickListener(null);
      this.authorAvatarClickView = null;
      this.authorNameClickView.setOnClickListener(null);
      this.authorNameClickView = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
