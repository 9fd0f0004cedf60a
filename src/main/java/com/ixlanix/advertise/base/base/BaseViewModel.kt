package com.ixlanix.advertise.base.base

import androidx.lifecycle.ViewModel

/** The ViewModel of a legacy base screen that keeps no state of its own. */
open class BaseViewModel : ViewModel()
