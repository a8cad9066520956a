/*
 * Maps Lynx tag names to the objects that render them. Each call to invoke builds a new list of
 * seven behaviors. Most behaviors override createUI to return the UI wrapper for their tag. The
 * inline-image behavior instead overrides createShadowNode, supplying a layout node and leaving UI
 * creation to the Behavior base class. Because the object implements () -> List<Behavior>, callers
 * can pass it wherever such a function is expected.
 */
package com.bytedance.android.live.lynx.ui

import android.content.Context
import android.view.View
import com.bytedance.lynxuicomponent.ui.banner.LynxSwiperView
import com.bytedance.lynxuicomponent.ui.input.LynxInputView
import com.lynx.tasm.behavior.Behavior
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.shadow.ShadowNode
import com.lynx.tasm.behavior.ui.LynxUI
import com.lynx.tasm.behavior.ui.view.AndroidView
import com.lynx.tasm.behavior.ui.view.UISimpleView
import com.lynx.tasm.behavior.ui.view.UIView
import com.lynx.tasm.ui.image.FrescoInlineImageShadowNode
import com.lynx.tasm.ui.image.UIFilterImage

// Supplies the custom Lynx element behaviors, one per tag name.
object LynxBehaviors : () -> List<Behavior> {

    /**
     * A new list is built on every call, so changes a caller makes to the returned list don't
     * carry over to later calls. The list keeps the order of the add calls.
     */
    override fun invoke(): List<Behavior> {
        val list = mutableListOf<Behavior>()
        list.add(ImageBehavior("image"))
        list.add(FilterImageBehavior("filter-image"))
        list.add(InlineImageBehavior("inline-image"))
        list.add(LinkBehavior("a"))
        list.add(SwiperBehavior("swiper"))
        list.add(SwiperItemBehavior("swiper-item"))
        list.add(InputBehavior("input"))
        return list
    }

    internal class ImageBehavior(tagName: String) :
        Behavior(tagName) {
        override fun createUI(context: LynxContext): LynxUI<*> {
            // The image tag is rendered by the CustomUiImage class rather than by a library image
            // UI.
            return CustomUiImage(context)
        }
    }

    internal class FilterImageBehavior(tagName: String) :
        Behavior(tagName) {
        override fun createUI(context: LynxContext): LynxUI<*> {
            return UIFilterImage(context)
        }
    }

    internal class InlineImageBehavior(tagName: String) :
        Behavior(tagName) {
        /**
         * Only the shadow node is supplied here; createUI is inherited unchanged from Behavior.
         */
        override fun createShadowNode(): ShadowNode {
            return FrescoInlineImageShadowNode()
        }
    }

    internal class LinkBehavior(tagName: String) :
        Behavior(tagName) {

        override fun createUI(context: LynxContext): LynxUI<*> {
            // The same LynxContext goes in twice: once as the stored lynxContext and once as the
            // nullable context that UISimpleView takes.
            return LinkSimpleView(context, context)
        }
    }

    private class LinkSimpleView(
        private val lynxContext: LynxContext,
        context: LynxContext?
    ) : UISimpleView<AndroidView>(context) {

        /**
         * A link element is backed by a plain AndroidView container.
         */
        override fun createView(context: Context?): View {
            return AndroidView(context)
        }

    }

    internal class SwiperBehavior(tagName: String) :
        Behavior(tagName) {
        override fun createUI(context: LynxContext): LynxUI<*> {
            return LynxSwiperView(context)
        }
    }

    internal class SwiperItemBehavior(tagName: String) :
        Behavior(tagName) {
        override fun createUI(context: LynxContext): LynxUI<*> {
            // Each swiper item is a generic UIView container.
            return UIView(context)
        }
    }

    internal class InputBehavior(tagName: String) :
        Behavior(tagName) {
        override fun createUI(context: LynxContext): LynxUI<*> {
            return LynxInputView(context)
        }
    }
}
