package com.bytedance.ies.bullet.a

/** A package bundle, under the name the EC and ad providers implement it by. */
interface b : com.bytedance.ies.bullet.provider.b
