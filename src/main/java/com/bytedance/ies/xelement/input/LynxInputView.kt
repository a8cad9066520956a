package com.bytedance.ies.xelement.input

/** The x-input element: the Lynx UI component library's input. */
typealias LynxInputView = com.bytedance.lynxuicomponent.ui.input.LynxInputView
