package app.repo

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import appcontext.AppContext
import com.brameria.dev.fastconnect.beans.BeanCheck
import data.ProxyStore

/** The installed apps, for the smart proxy list. */
object AppRepository {
    /**
     * Every installed app except this one, sorted by name; an app is checked when its traffic goes
     * through the VPN, that is when it is not in the proxy table. Reads the database: call off the
     * main thread.
     */
    @JvmStatic
    fun loadApps(): MutableList<BeanCheck<PackageInfo>> {
        val context = AppContext.instance
        val pm = context.packageManager
        // A set makes each app's bypass check a single lookup.
        val bypass = ProxyStore.getAll().map { it.packageName }.toSet()
        // On Android 11 and later this lists only the packages visible to this app.
        return pm.getInstalledPackages(PackageManager.GET_META_DATA)
            .filter { it.packageName != context.packageName }
            .sortedBy { (it.applicationInfo?.loadLabel(pm) ?: it.packageName).toString().lowercase() }
            .map { BeanCheck(it, it.packageName !in bypass) }
            .toMutableList()
    }
}
