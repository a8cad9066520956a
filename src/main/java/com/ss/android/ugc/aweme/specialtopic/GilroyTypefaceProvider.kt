/*
 * Supplies typefaces lazily to Lynx's TypefaceCache on demand. Unless the patch proxy handles the
 * call, it ignores the requested name except for logging. It always loads the Gilroy family at the
 * requested weight from the application's assets under fonts/, so any font name resolves to
 * Gilroy.
 */
package com.ss.android.ugc.aweme.specialtopic

import android.graphics.Typeface
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.lynx.tasm.behavior.shadow.text.TypefaceCache
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.framework.log.EggLogger

object GilroyTypefaceProvider : TypefaceCache.LazyProvider {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun getTypeface(fontName: String?, fontWeight: Int): Typeface? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(fontName, fontWeight), this, changeQuickRedirect, false, 184225)
        if (result.isSupported) {
            return result.result as Typeface?
        }
        // The log call is the only place fontName is used.
        EggLogger.log(4, "lynx", "lazyLoad Font:" + fontName)
        val context = AppContextManager.getApplicationContext()
        return TypefaceCache.getTypefaceFromAssets(context.assets, "Gilroy", fontWeight, "fonts/")
    }
}
