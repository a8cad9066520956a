package com.bytedance.android.ec.host.api.dialog

/**
 * A dialog that the host creates for the e-commerce SDK.
 */
interface ECDialog
