package com.bytedance.ies.bullet.core.kit

import android.net.Uri

/** Hears of a page's life in its kit: bound, loading, unbound. */
interface BulletDelegate {
    fun bind(instance: BulletInstance) {}

    fun unbind(instance: BulletInstance, error: Throwable?) {}

    fun load(instance: BulletInstance, input: Uri) {}

    /** May rewrite or refuse the uri before it loads; by default it loads as it is. */
    fun load(instance: BulletInstance, uri: Uri, resolve: (Uri) -> Unit, reject: (Throwable) -> Unit) = resolve(uri)
}
