package app.adapter;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.CheckBox;

import com.brameria.dev.fastconnect.beans.BeanCheck;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixlanix.superconnect.R;

import adapter.ItemAdapter;

/**
 * Rows of the smart proxy screen: an installed app (icon, name, package) and whether its traffic
 * goes through the VPN (checked) or around it.
 */
public final class SmartProxyAdapter extends ItemAdapter<BeanCheck<PackageInfo>, BaseViewHolder> {
    public SmartProxyAdapter() {
        super(R.layout.item_proxy_app);
    }

    @Override
    protected void convert(BaseViewHolder holder, BeanCheck<PackageInfo> item) {
        PackageInfo info = item.getData();
        PackageManager pm = getContext().getPackageManager();
        ApplicationInfo app = info.applicationInfo;
        holder.setText(R.id.tv_name, app != null ? app.loadLabel(pm) : info.packageName);
        holder.setText(R.id.tv_package, info.packageName);
        if (app != null) {
            holder.setImageDrawable(R.id.iv_icon, app.loadIcon(pm));
        }
        ((CheckBox) holder.getView(R.id.cb_proxy)).setChecked(item.getChecked());
    }
}
