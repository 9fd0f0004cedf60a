/*
 * Shows an IP lookup result on the geo-info screen. A non-null JSON string hides the error view,
 * shows the scroll view, and is parsed with Gson into a bean whose fields fill the text views and
 * centre the map web view. A null string does the reverse and logs the miss.
 */
package app.action

import android.util.Log
import android.view.View
import com.brameria.dev.fastconnect.GeoInfoActivity
import com.brameria.dev.fastconnect.beans.IpInfoBean
import com.google.gson.Gson
import logging.Logger

suspend fun IpInfoDisplay(ipJson: String?, activity: GeoInfoActivity) {
    if (ipJson != null) {
        activity.binding.errorView.container.visibility = View.GONE
        activity.binding.nestedScrollView.visibility = View.VISIBLE
        // fromJson can yield null, for example for empty input, so the views are only filled when
        // parsing produced a bean.
        val ipInfoBean = Gson().fromJson(ipJson, IpInfoBean::class.java)
        if (ipInfoBean != null) {
            val ip = ipInfoBean.ip
            activity.binding.tvIp.text = ip

            val loc = ipInfoBean.loc
            activity.binding.tvlocation.text = loc

            val country = ipInfoBean.country
            activity.binding.tvcountry.text = country

            val city = ipInfoBean.city
            activity.binding.tvCity.text = city

            val organization = ipInfoBean.org
            activity.binding.tvOrganization.text = organization

            val timeZone = ipInfoBean.timezone
            activity.binding.tvTimeZone.text = timeZone

            val region = ipInfoBean.region
            activity.binding.tvregion.text = region

            // Latitude and longitude go into the map URL's center parameter as they are, so lat
            // 48.1 and lon 11.6 give center=48.1,11.6 at zoom 12.
            val latitude = ipInfoBean.lat
            val longitude = ipInfoBean.lon
            val geoUri = "https://www.google.com/maps/@?api=1&map_action=map&center=$latitude,$longitude&zoom=12&size=300x300"
            activity.binding.mWebview.loadUrl(geoUri)
            Logger.i("geoUri $geoUri")
        }
    } else {
        activity.binding.nestedScrollView.visibility = View.GONE
        activity.binding.errorView.container.visibility = View.VISIBLE
        Logger.ensureInit()
        Logger.sink.log(Log.INFO, "ipInfoData == null")
        return
    }
}
