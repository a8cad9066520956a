package com.bytedance.android.ec.bullet.event

/**
 * 底部弹窗关闭事件
 */
class CloseDialogEvent
