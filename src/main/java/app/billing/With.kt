package app.billing

import com.blankj.utilcode.util.ToastUtils

/** The toasts of the purchase flow. */
object With {
    @JvmStatic
    fun toastSubscribeSuccess() {
        ToastUtils.showShort("Subscribe success")
    }
}
