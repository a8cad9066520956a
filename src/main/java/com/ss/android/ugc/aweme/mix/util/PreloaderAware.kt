/*
 * Contract for adapters that accept a view holder preloader.
 */
package com.ss.android.ugc.aweme.mix.util

interface PreloaderAware {

    /**
     * 注册到Adapter中，onViewAttachedToWindow时会将holder传入用于预加载
     */
    fun setPreloader(preloader: ViewHolderPreloader)
}
