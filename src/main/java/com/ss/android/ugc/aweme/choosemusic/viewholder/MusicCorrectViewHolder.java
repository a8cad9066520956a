/*
 * Holds the search correction row and keeps its CorrectionView both as the holder's item view and
 * as a typed field, so binding code reaches it without a cast.
 */
package com.ss.android.ugc.aweme.choosemusic.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.choosemusic.view.CorrectionView;

/** The music search's correction row. */
public class MusicCorrectViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect patchRedirect;
    public final CorrectionView correctionView;

    public MusicCorrectViewHolder(CorrectionView correctionView) {
        super(correctionView);
        this.correctionView = correctionView;
    }
}
