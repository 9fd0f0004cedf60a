package app.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.core.CountryFlags;

import com.brameria.dev.fastconnect.MainActivity;
import com.brameria.dev.fastconnect.beans.ServiceGroup;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixlanix.superconnect.R;

import java.util.List;

import adapter.ItemAdapter;

/**
 * Rows of a server page: flag, name, a VIP mark and a mark on the selected group.
 */
public final class ServerAdapter extends ItemAdapter<ServiceGroup, BaseViewHolder> {
    public ServerAdapter() {
        super(R.layout.item_server);
    }

    /** True once the adapter is attached to its list. */
    public boolean isReady() {
        return getRecyclerViewOrNull() != null;
    }

    public void setData(List<ServiceGroup> groups) {
        setList(groups);
    }

    @Override
    protected void convert(BaseViewHolder holder, ServiceGroup item) {
        boolean auto = MainActivity.AUTO_LABEL.equals(item.getCountry());
        holder.setText(R.id.tv_name, auto ? getContext().getString(R.string.auto) : item.getName());
        ImageView flag = holder.getView(R.id.iv_flag);
        Bitmap bitmap = auto ? null : CountryFlags.loadFlag(item.getCountry());
        if (bitmap != null) {
            flag.setImageBitmap(bitmap);
        } else {
            flag.setImageResource(R.drawable.ic_location);
        }
        holder.setGone(R.id.iv_vip, !item.getVIPOnly());
        holder.itemView.setSelected(item.getSelected());
        ((android.widget.RadioButton) holder.getView(R.id.rb_select)).setChecked(item.getSelected());
    }
}
