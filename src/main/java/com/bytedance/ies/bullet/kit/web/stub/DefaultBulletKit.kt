/*
 * An open, empty WebKitDelegate that can be used as it is or extended.
 */
package com.bytedance.ies.bullet.kit.web.stub

import com.bytedance.ies.bullet.kit.web.WebKitDelegate

open class DefaultBulletKit : WebKitDelegate
