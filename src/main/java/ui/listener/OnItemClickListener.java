/*
 * Callback that receives the adapter, the clicked view and the position of a tapped item.
 */
package ui.listener;

import android.view.View;

import adapter.ItemAdapter;

public interface OnItemClickListener {
    void onItemClick(ItemAdapter adapter, View view, int position);
}
