/*
 * Forwards a click on an item view to the adapter's OnItemClickListener, passing the adapter, the
 * clicked view and the holder's current adapter position.
 */
package g4;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import ui.listener.OnItemClickListener;

public final class ItemClickListener implements View.OnClickListener {
    public final ClickableAdapter adapter;
    public final BaseViewHolder holder;

    public ItemClickListener(ClickableAdapter adapter, BaseViewHolder baseViewHolder) {
        this.adapter = adapter;
        this.holder = baseViewHolder;
    }

    @Override
    public final void onClick(View view) {
        int adapterPosition = this.holder.getAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, for example for a holder that is being removed or is not
        // yet bound, and such clicks are dropped.
        if (adapterPosition != -1) {
            ClickableAdapter adapter2 = this.adapter;
            int position = adapterPosition + 0;
            // The listener is read at click time, so a null listener makes the click a no-op.
            OnItemClickListener onItemClickListener = adapter2.onItemClickListener;
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(adapter2, view, position);
            }
        }
    }
}
