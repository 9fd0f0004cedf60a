/*
 * Suspending wrapper that only calls the activity's initViews.
 */
package app.action

import com.brameria.dev.fastconnect.GeoInfoActivity

suspend fun GeoInfoInitViewsCoroutine(activity: GeoInfoActivity) {
    activity.initViews()
}
