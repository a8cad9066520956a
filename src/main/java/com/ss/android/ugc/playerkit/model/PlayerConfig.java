package com.ss.android.ugc.playerkit.model;

/** The player kit's configuration: which player decodes the videos. */
public final class PlayerConfig {
    private PlayerConfig() {
    }

    /** The video players: IJK (software), IJK with hardware decoding, and EXO. */
    public enum Type {
        Ijk, IjkHardware, EXO
    }
}
