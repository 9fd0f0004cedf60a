package adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import ui.listener.OnItemClickListener;

/**
 * The app's list adapter base over BRVAH's BaseQuickAdapter: a row tap goes to the listener held
 * in onItemClickListener, read at tap time.
 */
public abstract class ItemAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    public OnItemClickListener onItemClickListener;

    public ItemAdapter(int layoutResId) {
        super(layoutResId, new ArrayList<>());
        setOnItemClickListener((adapter, view, position) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(this, view, position);
            }
        });
    }

    /** Replaces the rows with a copy of the given list. */
    public void setItems(List<T> items) {
        setList(items);
    }
}
