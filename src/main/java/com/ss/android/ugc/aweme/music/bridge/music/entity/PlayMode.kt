package com.ss.android.ugc.aweme.music.bridge.music.entity

/**
 * 代表播放的模式。顺序播放、随机播放、列表循环播放、单曲循环
 */
enum class PlayMode(val value: String) {
    /**
     * 循环播放
     */
    SINGLE("single"),

    /**
     * 随机播放
     */
    SHUFFLE("shuffle"),

    /**
     * 列表循环播放
     */
    LIST("list"),

    /**
     * 顺序播放
     */
    NONE("none");
}
