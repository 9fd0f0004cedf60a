package utils

import com.gyf.immersionbar.ImmersionBar

/** The legacy base screens' helper for the status bar's dark font. */
object AppUtils {
    private var darkFontEnabled = false

    /** Dark status-bar text is supported by the system, or was switched on for the whole app. */
    fun isDarkFontSupported(): Boolean = darkFontEnabled || ImmersionBar.isSupportStatusBarDarkFont()

    /**
     * One-way: nothing in this object sets the flag back to false.
     */
    fun enableDarkFont() {
        darkFontEnabled = true
    }
}
