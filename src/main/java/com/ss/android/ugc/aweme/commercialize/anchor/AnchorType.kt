package com.ss.android.ugc.aweme.commercialize.anchor

/**
 * The kinds of anchor (link) that a video can carry; TYPE is the number the server and the
 * anchor APIs use.
 */
enum class AnchorType(val TYPE: Int) {
    NO_TYPE(-1),
    SHOP(0),
    GAME(1),
    ARTICLE(2),
    MICRO_APP(3),
    POI(4),
    MICRO_GAME(5),
    SEEDING(6),
    MEDIUM(7),
    COUPON(8),
    OPEN_PLATFORM_ANCHOR(9),
    PHOTO_MV_ANCHOR(10),
}
