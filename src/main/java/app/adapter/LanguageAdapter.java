package app.adapter;

import com.brameria.dev.fastconnect.beans.LanguageBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixlanix.superconnect.R;

import adapter.ItemAdapter;

/**
 * Rows of the language screen: the language's name and a mark on the selected one.
 */
public final class LanguageAdapter extends ItemAdapter<LanguageBean, BaseViewHolder> {
    public LanguageAdapter() {
        super(R.layout.item_language);
    }

    @Override
    protected void convert(BaseViewHolder holder, LanguageBean item) {
        holder.setText(R.id.tv_name, item.getName());
        holder.setGone(R.id.iv_icon, item.getIcon() == 0);
        if (item.getIcon() != 0) {
            holder.setImageResource(R.id.iv_icon, item.getIcon());
        }
        holder.itemView.setSelected(item.getSelected());
        ((android.widget.RadioButton) holder.getView(R.id.rb_select)).setChecked(item.getSelected());
    }
}
