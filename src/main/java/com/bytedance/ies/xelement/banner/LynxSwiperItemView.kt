/*
 * Swiper item view that inherits UIView unchanged, adding no members.
 */
package com.bytedance.ies.xelement.banner

import com.lynx.tasm.behavior.ui.view.UIView

class LynxSwiperItemView: UIView()
