/*
 * Base for a cached ad whose SDK object has type T. Subclasses implement loading, showing,
 * availability and destroy, while the shared on* methods forward lifecycle events to onAdCallback.
 * A click also uploads an analytics event and increments a persisted click counter.
 */
package com.brameria.dev.fastconnect.beans.ad

import android.app.Activity
import android.view.ViewGroup
import com.blankj.utilcode.util.SPUtils
import analytics.AdAnalytics
import com.google.android.gms.ads.AdError
import adcallback.AdCallback
import android.view.View.OnClickListener

abstract class AdObject<T> {
    var adPlacementId:String? = null
    var adClose: OnClickListener? = null
    var onAdCallback: AdCallback? =null
    var isLoadFailed = false
    var adItem:T? = null
    var cacheTime:Long = 0
    var adViewGroup:ViewGroup ?= null
    var adStyle:Int = 0
    var source:String? = null
    var adPlace:String = ""
    // 广告是否过期
    abstract fun adIsAvailable(): Boolean

    abstract fun isLoading(): Boolean
    abstract fun showAd(activity: Activity)
    abstract fun loadAd()
    fun onAdClick() {
        onAdCallback?.onAdClicked()
        AdAnalytics.instance.uploadAdEvent(this)
        // getInt returns -1 when the key is absent, so the first click stores 0; if an NPE is
        // caught, 0 is used and 1 is stored.
        val times = try {
            SPUtils.getInstance().getInt("key_ad_click", -1)
        }catch (e: NullPointerException){
            0
        }
        SPUtils.getInstance().put("key_ad_click", times+1)
    }

    fun onAdClose(){
        onAdCallback?.onAdClosed()
        // onClick receives null, so the close listener must not depend on a view argument.
        adClose?.onClick(null)
    }

    fun onAdLoadFail(adError: AdError){
        onAdCallback?.onAdLoadFailed(adError)
    }

    abstract fun destroy()
    fun onAdLoadSuccess() {
        onAdCallback?.onAdLoaded(this)
    }
    companion object {
        //ad沉默回收
        @JvmStatic
        val EXPIRED_TIME = 3000000
    }
}
