package com.brameria.dev.fastconnect.base;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Reacts to sheet state changes in one of four ways, chosen by type; target must match the class
 * cast for that type.
 */
public final class BottomSheetStateListener extends BottomSheetBehavior.BottomSheetCallback {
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

    public final void onSheetViewReady(View view) {
    }

    @Override
    public final void onSlide(View view, float slideOffset) {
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
                    fragment.bottomSheetBehavior.setState(4); // BottomSheetBehavior.STATE_COLLAPSED
                }
                return;
            }
            case 1: {
                BottomSheetDialog dialog = (BottomSheetDialog) target;
                // A hidden sheet cancels its dialog, which runs the dialog's cancel handling.
                if (newState == 5) {
                    // BottomSheetBehavior.STATE_HIDDEN
                    dialog.cancel();
                }
                return;
            }
            case 2: {
                BottomSheetDialogFragment fragment = (BottomSheetDialogFragment) target;
                // A hidden sheet dismisses the owning fragment.
                if (newState == 5) {
                    // BottomSheetBehavior.STATE_HIDDEN
                    fragment.dismiss();
                }
                return;
            }
            // Other types belong to the library's drag handle, which the app does not use.
            default:
                return;
        }
    }
}
