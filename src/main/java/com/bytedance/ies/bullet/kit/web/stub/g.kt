package com.bytedance.ies.bullet.kit.web.stub

/** A package's parts for the web kit, under the name the EC provider implements them by. */
interface g : com.bytedance.ies.bullet.kit.web.a.g
