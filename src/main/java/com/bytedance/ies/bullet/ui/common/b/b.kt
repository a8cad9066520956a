package com.bytedance.ies.bullet.ui.common.b

/** A package's UI delegates (the views a container shows around its page), in the SDK's short form. */
interface b
