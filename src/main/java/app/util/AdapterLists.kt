package app.util

import android.content.pm.PackageInfo
import com.brameria.dev.fastconnect.beans.BeanCheck

/** The loaded apps as the smart proxy adapter's rows (a list of its own). */
fun toAdapterList(list: MutableList<BeanCheck<PackageInfo>>): MutableList<BeanCheck<PackageInfo>> = ArrayList(list)
