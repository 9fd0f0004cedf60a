/*
 * A centered XPopup dialog built from the dialog_disconnect layout. onCreate binds the inflated
 * view, hands each button to a DisconnectAction holding this dialog and a case number, and asks
 * the native ad view to refresh.
 */
package com.brameria.dev.fastconnect.ui.dialog

import android.content.Context
import app.binding.DialogDisconnectBinding
import ui.ScreenHelpers
import com.ixlanix.superconnect.R
import com.lxj.xpopup.core.CenterPopupView
import ui.exit.DisconnectAction

/**
 * Asks before disconnecting, with a native ad above the buttons: cancel closes, disconnect runs
 * [onConfirm] and closes.
 */
class DisconnectDialog(context: Context, @JvmField val onConfirm: () -> Any?) : CenterPopupView(context) {
    /**
     * Set in onCreate; reading it before the popup is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogDisconnectBinding

    override fun getImplLayoutId() = R.layout.dialog_disconnect

    override fun onCreate() {
        super.onCreate()
        binding = DialogDisconnectBinding.bind(popupImplView)
        // One action type serves both buttons: case 0 is the cancel button and case 1 the
        // disconnect button.
        ScreenHelpers.setThrottledClickListener(this, binding.cancelButton, DisconnectAction(this, 0))
        ScreenHelpers.setThrottledClickListener(this, binding.disconnectButton, DisconnectAction(this, 1))
        binding.nativeView.refreshAd()
    }
}
