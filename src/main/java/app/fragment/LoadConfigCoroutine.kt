/*
 * Fills the SelectServerFragment's server list. It first renders the group list cached as JSON in
 * SPUtils under "key_config_group_json". Then, only when reload is true, it fetches a fresh list
 * from RemoteConfigClient and renders that too. Both paths keep groups of the fragment's type
 * sorted by freeOrder, put an auto entry first for type 0, mark the group whose id matches the
 * stored "service_id", and pass the list to the adapter on the main thread. finishRefresh is
 * reached only when reload is true, because reload false returns early.
 */
package app.fragment

import androidx.lifecycle.lifecycleScope
import app.netcheck.RemoteConfigClient
import com.blankj.utilcode.util.SPUtils
import com.brameria.dev.fastconnect.MainActivity
import com.brameria.dev.fastconnect.beans.ServiceGroup
import com.brameria.dev.fastconnect.beans.ServicesUrlBean
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

suspend fun SelectServerFragment.loadConfig(reload: Boolean) {
    try {
        val groupJson = SPUtils.getInstance().getString("key_config_group_json")
        Logger.i("groupJson $groupJson")
        // An absent or empty cache goes straight to the reload check, and any exception from
        // parsing is caught below, so the network path still runs.
        if (groupJson != null && groupJson.isNotEmpty()) {
            val bean = Gson().fromJson(groupJson, ServicesUrlBean::class.java)
            Logger.i("!bean ${bean.serviceGroups.size}")
            lifecycleScope.launch {
                val selectedId: Int = SPUtils.getInstance().getInt("service_id", -1)

            withContext(Dispatchers.Main) {
                // Example: matching groups with freeOrder 3, 1, 2 come out in the order 1, 2, 3,
                // and groups of any other type are dropped.
                val serviceGroups = bean.serviceGroups.filter { it.type == type}.sortedBy { it.freeOrder }.toMutableList()

                // 类型 0 时在列表开头加入自动选择项
                if (type == 0){
                    // The auto entry has id -1, the same value as the default for a missing
                    // service_id, so with nothing stored it is the entry marked selected.
                    if(serviceGroups.isNotEmpty()){
                        val autoServiceGroup = ServiceGroup(false, emptyList(), MainActivity.AUTO_LABEL, -1, MainActivity.AUTO_LABEL, 0, 0, false)
                        serviceGroups.add(0,autoServiceGroup)
                    }
                }
                // Only the first group whose id equals the stored id is marked, because break
                // stops the loop at that match.
                for ((index, value) in serviceGroups.withIndex()) {
                    Logger.i("!item ${value.id}- $selectedId - $index ")
                    if (value.id == selectedId) {
                        value.selected = true
                        break
                    }
                }
                Logger.i("service Groupds $serviceGroups")
                val adapter = adapter
                // setData runs only once the adapter reports isReady.
                if (adapter != null && adapter.isReady()) {
                    adapter.setData(serviceGroups)
                }
                adapter.notifyDataSetChanged()
            }
        }
        }
    } catch (e: Exception) {
    }
    if (!reload) return
    // The fetch runs on Dispatchers.IO, and a null result leaves the cached list on screen.
    val bean = withContext(Dispatchers.IO) {
        RemoteConfigClient.fetchGroupList()
    }
    if (bean != null) {
        lifecycleScope.launch {
            val selectedId: Int = SPUtils.getInstance().getInt("service_id", -1)
            withContext(Dispatchers.Main) {
                val serviceGroups = bean.serviceGroups.filter { it.type == type}.sortedBy { it.freeOrder }.toMutableList()

                // 类型 0 时在列表开头加入自动选择项
                if (type == 0){
                    if(serviceGroups.isNotEmpty()){
                        val autoServiceGroup = ServiceGroup(false, emptyList(), MainActivity.AUTO_LABEL, -1, MainActivity.AUTO_LABEL, 0, 0, false)
                        serviceGroups.add(0,autoServiceGroup)
                    }
                }

                for ((index, value) in serviceGroups.withIndex()) {
                    Logger.i("!item ${value.id}- $selectedId - $index ")
                    if (value.id == selectedId) {
                        value.selected = true
                        break
                    }
                }
                Logger.i("service Groupds $serviceGroups")
               val adapter = adapter
                if (adapter != null && adapter.isReady()) {
                    adapter.setData(serviceGroups)
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    // Stops the pull-to-refresh spinner whether or not the fetch returned a list.
    binding.refreshLayout.finishRefresh()
}
