package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.contract

import com.ss.android.ugc.aweme.sticker.data.VoteStruct

/** Keeps a vote sticker's vote as the viewer left it, for the vote's detail page. */
interface VoteDetailSaveData {
    fun saveVoteDetail(voteStruct: VoteStruct?)
}
