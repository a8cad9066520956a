package com.bytedance.ies.xelement.banner

/** The x-swiper element: the Lynx UI component library's swiper. */
typealias LynxSwiperView = com.bytedance.lynxuicomponent.ui.banner.LynxSwiperView
