package com.brameria.dev.fastconnect.ui.dialog

import android.content.Context
import app.binding.DialogRateUsBinding
import ui.ScreenHelpers
import com.ixlanix.superconnect.R
import com.lxj.xpopup.core.CenterPopupView
import ui.exit.RateUsAction

/** Asks for a star rating: the close icon closes, submit acts on the stars (see [RateUsAction]). */
class RateUsDialog(context: Context) : CenterPopupView(context) {
    /**
     * Set in onCreate; reading it before then throws.
     */
    lateinit var binding: DialogRateUsBinding

    override fun getImplLayoutId() = R.layout.dialog_rate_us

    override fun onCreate() {
        super.onCreate()
        binding = DialogRateUsBinding.bind(popupImplView)
        // Action 0 closes and action 1 submits the stars; the number picks the case in
        // RateUsAction.
        ScreenHelpers.setThrottledClickListener(this, binding.cancelIcon, RateUsAction(this, 0))
        ScreenHelpers.setThrottledClickListener(this, binding.submitButton, RateUsAction(this, 1))
    }
}
