/*
 * A centered XPopup that shows the given text in the view_toast layout. The text is set when the
 * popup is created, and a delayed dismiss is queued once it is shown.
 */
package com.brameria.dev.fastconnect.ui.dialog

import android.content.Context
import app.binding.ToastBinding
import com.ixlanix.superconnect.R
import com.lxj.xpopup.core.CenterPopupView

/** A short message that closes itself after two seconds. */
class ToastDialog(context: Context, private val text: String) : CenterPopupView(context) {
    lateinit var binding: ToastBinding

    override fun getImplLayoutId() = R.layout.view_toast

    override fun onCreate() {
        super.onCreate()
        binding = ToastBinding.bind(popupImplView)
        binding.tvToast.text = text
    }

    override fun onShow() {
        super.onShow()
        // The delay is queued in onShow, not onCreate, so the two seconds count from when the
        // popup appears.
        postDelayed({ dismiss() }, 2000L)
    }
}
