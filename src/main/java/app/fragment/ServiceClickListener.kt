/*
 * Handles pull-to-refresh and row taps for SelectServerFragment. A refresh launches
 * loadConfig(true) in the fragment's lifecycleScope, so the backend list is fetched and the
 * spinner is then finished. A tap on a VIP-only group by a user who has not purchased opens
 * ProActivity. Any other tap stores the group id and returns country and service_id to
 * SelectServerActivity as its result before closing it.
 */
package app.fragment

import android.content.Intent
import android.view.View
import app.ads.AdManager
import com.blankj.utilcode.util.SPUtils
import com.brameria.dev.fastconnect.ProActivity
import com.brameria.dev.fastconnect.SelectServerActivity
import com.brameria.dev.fastconnect.beans.ServiceGroup
import adapter.ItemAdapter
import androidx.lifecycle.lifecycleScope
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.launch
import ui.listener.OnItemClickListener
import logging.Logger

class ServiceClickListener(private val fragment: SelectServerFragment): OnRefreshListener,OnItemClickListener {
    // Pull to refresh (and the first visit's auto refresh) reloads the list from the backend.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.lifecycleScope.launch { fragment.loadConfig(true) }
    }

    override fun onItemClick(adapter: ItemAdapter<*, *>, view: View, position: Int) {
        val group = adapter.getItem(position) as ServiceGroup
        // Both conditions must hold to block a tap: a purchase unlocks VIP-only groups, and any
        // group that is not VIP-only is always selectable.
        if (!AdManager.isPurchased() && group.VIPOnly) {
            if (fragment.isAdded) {
                ProActivity.start(fragment.requireActivity() as SelectServerActivity)
            }
        } else {
            // Storing the id here means the next loadConfig marks this group as selected.
            SPUtils.getInstance().put("service_id", group.id)
            val activity = fragment.requireActivity() as SelectServerActivity
            val country = group.country
            val id = group.id
            val intent = Intent()
            intent.putExtra("country", country)
            intent.putExtra("service_id", id)
            // -1 is Activity.RESULT_OK, which tells the caller that a server was chosen.
            activity.setResult(-1, intent)
            Logger.i("select $group $country $id")
            activity.finishWithSlideOut()
            adapter.notifyDataSetChanged()
        }
    }
}
