package com.brameria.dev.fastconnect.base;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import sheet.SheetCallback;
import sheet.SheetDialog;
import sheet.SheetDialogFragment;

/**
 * Reacts to sheet state changes in one of four ways, chosen by type; target must match the class
 * cast for that type.
 */
public final class BottomSheetStateListener extends SheetCallback {
    public final int type;

    // Object handled by the selected case
    public final Object target;

    /**
     * Constructor to accept the specific target for each case
     */
    public BottomSheetStateListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onSheetViewReady(View view) {
    }

    @Override
    public final void onStateChanged(View view, int newState) {

        // Switch based on the type to determine which case to execute
        switch (type) {
            // A drag on the fragment's sheet forces it back to collapsed, so the user cannot drag
            // it.
            case 0: {
                BaseBottomSheetFragment fragment = (BaseBottomSheetFragment) target;
                if (newState == 1) {
                    // BottomSheetBehavior.STATE_DRAGGING
                    fragment.bottomSheetBehavior.E(4); // BottomSheetBehavior.STATE_COLLAPSED
                }
                return;
            }
            case 1: {
                SheetDialog dialog = (SheetDialog) target;
                // A hidden sheet cancels its dialog, which runs the dialog's cancel handling.
                if (newState == 5) {
                    // BottomSheetBehavior.STATE_HIDDEN
                    dialog.cancel();
                }
                return;
            }
            case 2: {
                SheetDialogFragment fragment = (SheetDialogFragment) target;
                // A hidden sheet dismisses the owning fragment.
                if (newState == 5) {
                    // BottomSheetBehavior.STATE_HIDDEN
                    int style = SheetDialogFragment.DEFAULT_STYLE;
                    fragment.dismissSheet();
                }
                return;
            }
            // Any type other than 0, 1 or 2 treats target as a drag handle and passes the new
            // state on.
            default: {
                BottomSheetDragHandleView dragHandle = (BottomSheetDragHandleView) target;
                int handleFlag = BottomSheetDragHandleView.n;
                dragHandle.k(newState);
                return;
            }
        }
    }
}
