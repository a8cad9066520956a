package com.bytedance.jedi.model.i

import androidx.lifecycle.ViewModel

/** A Jedi view model that its screens keep across configuration changes. */
abstract class b : ViewModel()
