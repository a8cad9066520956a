package com.bytedance.ies.bullet.ui.common.b

/**
 * A container page's UI, in the SDK's short form: the views a package shows around its page (its
 * UI delegates), or the loader that shows the page.
 */
interface b
