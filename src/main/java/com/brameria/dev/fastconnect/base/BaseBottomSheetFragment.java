/*
 * Builds one content view, puts it into a BottomSheetDialog and opens the sheet fully expanded.
 * onCreateDialog runs the subclass hooks in the order initLayout, inflate, setupViews, then
 * configureSheet while the sheet container is sized. It stores the dialog, view and behavior,
 * which onStart and onDestroy use. The content view outlives each dialog and is detached in
 * onDestroy so a later dialog can attach it again. show adds the fragment through its own
 * transaction only when it is not already added.
 */
package com.brameria.dev.fastconnect.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixlanix.superconnect.R;

public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment {
    
    /**
     * Built on the first onCreateDialog and reused by every later dialog of this fragment
     * instance.
     */
    public View contentView;
    public BottomSheetDialog dialog;
    public BottomSheetBehavior bottomSheetBehavior;
    
    public BaseBottomSheetFragment() {
        // The listener is created but never registered
        new BottomSheetStateListener(this, 0);
    }
    
    // Called before the content view is inflated
    public abstract void initLayout();
    
    /**
     * Called right after the content view has been inflated
     */
    public abstract void setupViews();
    
    // Called while the sheet's layout params are adjusted
    public abstract void configureSheet();
    
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomDialog);
    }
    
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // initLayout and setupViews run only when the view is first built, not when the dialog is
        // recreated.
        if (contentView == null) {
            Context context = requireContext();
            initLayout();
            contentView = View.inflate(context, R.layout.dialog_exit, null);
            setupViews();
        }
        dialog.setContentView(contentView);
        
        // The parent is the sheet container that setContentView placed the view in;
        // BottomSheetBehavior.from throws IllegalArgumentException if that view has no
        // BottomSheetBehavior.
        bottomSheetBehavior = BottomSheetBehavior.from((View) contentView.getParent());
        // Hiding from the expanded state skips the collapsed state, and hideable lets a downward
        // swipe hide the sheet.
        bottomSheetBehavior.setSkipCollapsed(true);
        bottomSheetBehavior.setHideable(true);
        
        // Make the sheet container transparent
        ((View) contentView.getParent()).setBackgroundColor(Color.TRANSPARENT);
        
        if (dialog != null) {
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
            configureSheet();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setWindowAnimations(R.style.BottomInOut);
        }
        // Posted so it runs after layout, when getHeight returns the measured height; the peek
        // height then equals the full content height.
        contentView.post(() -> bottomSheetBehavior.setPeekHeight(contentView.getHeight()));
        return dialog;
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The kept view is detached from its old container so a later setContentView can attach it
        // again. There is none when no dialog was created or the view has no parent.
        ViewGroup parent = contentView != null ? (ViewGroup) contentView.getParent() : null;
        if (parent != null) {
            parent.removeView(contentView);
        }
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // bottomSheetBehavior is set in onCreateDialog, which the dialog fragment calls before
        // onStart.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
    
    @Override
    public final void show(FragmentManager manager, String tag) {
        // Throws NullPointerException when manager is null, before any transaction starts.
        manager.getClass();
        
        FragmentTransaction ft = manager.beginTransaction();
        try {
            // Skipped when already added, so a repeated show does not add the fragment twice;
            // commitAllowingStateLoss also commits after state is saved, and any exception here is
            // ignored.
            if (!isAdded()) {
                ft.add(this, tag);
                ft.commitAllowingStateLoss();
            }
        } catch (Exception e) {
        }
        
    }
}
