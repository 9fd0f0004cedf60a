/*
 * After the base setup, it hands info a name derived from the Button class. It marks the host
 * important for accessibility only while adapter.itemsAccessible is true; otherwise it hides the
 * host with its descendants.
 */
package app.ui

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.f2_2

class ButtonAccessibilityDelegate(val adapter: AccessibilityRecyclerView) : f2_2(adapter) {
    override fun d(host: View, info: t0.g_2) {
        super.d(host, info)
        val className = kotlin.jvm.internal.g_2.a(Button::class.java).e()
        info.j(className)
        val importance = if (adapter.itemsAccessible) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        host.setImportantForAccessibility(importance)
    }
}
