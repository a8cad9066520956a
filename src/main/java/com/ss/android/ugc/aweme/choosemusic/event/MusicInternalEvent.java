package com.ss.android.ugc.aweme.choosemusic.event;

import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;

/** Something happened to a music row of the picker (a tap: "click"). */
public class MusicInternalEvent {
    public final String type;
    public final MusicModel music;

    public MusicInternalEvent(String type, MusicModel music) {
        this.type = type;
        this.music = music;
    }
}
