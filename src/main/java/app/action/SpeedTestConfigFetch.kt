/*
 * Asks RemoteConfigClient for the activity's current serviceId, passing 0 as the second argument.
 */
package app.action

import app.netcheck.RemoteConfigClient
import com.brameria.dev.fastconnect.MainActivity

suspend fun SpeedTestConfigFetch(activity: MainActivity) =
    RemoteConfigClient.instance.fetchService(activity.serviceId, 0)
