package com.ixlanix.advertise.base.base

import android.view.KeyEvent
import androidx.fragment.app.Fragment

/** A fragment of a legacy base screen; BaseActivity offers it each key event first. */
abstract class BaseFragment : Fragment() {
    /** True when the fragment consumed the event. */
    open fun handleKeyEvent(event: KeyEvent): Boolean = false
}
