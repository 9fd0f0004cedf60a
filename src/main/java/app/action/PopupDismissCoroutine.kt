/*
 * Calls f on the activity's popup view only when it is non-null.
 */
package app.action

import com.brameria.dev.fastconnect.GeoInfoActivity

suspend fun PopupDismissCoroutine(activity: GeoInfoActivity) {
    activity.popupView?.f()
}
