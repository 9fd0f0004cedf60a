package app.ads.ui;

import android.content.Context;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.p3_2;

import app.action.MainActivityHolder;
import app.ads.AdManager;

import com.brameria.dev.fastconnect.ui.ad.NativeToIntActivity;
import com.google.android.material.textfield.q_2;
import com.yandex.div.core.view2.Div2View;
import com.yandex.div.core.view2.divs.m_2;
import com.yandex.div.core.view2.divs.o_2;
import com.yandex.div.core.view2.divs.t_2;
import com.yandex.div.internal.widget.SelectView;
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity;

import divbinding.RenderContext;
import appcontext.AppContext;
import divmodel.MenuItemModel;

import exit.ExitPrompt;

import expressions.ValueResolver;

import java.util.List;

import menu.MenuEntry;
import menu.MenuModel;
import menu.PopupHelper;

import popup.AnchoredPopupMenu;

import state.StateController;
import state.UiState;

import runtime.KotlinIntrinsics;

/**
 * One click listener shared by several unrelated views; actionId picks the branch and target is
 * cast to the type that branch expects, so a mismatched pair fails with ClassCastException on
 * click.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    @Override
    public final void onClick(View view) {
        int availableActions = actionId;
        Object target = this.target;
        switch (availableActions) {
            case 0:
                int flag = NativeToIntActivity.initFlag;
                // The close listener runs before the activity finishes, so it still sees a live
                // activity and the same view.
                if (AdManager.closeListener != null) {
                    View.OnClickListener closeListener = AdManager.closeListener;
                    closeListener.onClick(view);
                }
                ((NativeToIntActivity) target).finish();
                // Cleared after use so a later ad screen does not call back into a listener left
                // from this one.
                AdManager.closeListener = null;
                return;
            case 1:
                // Without callbacks the click does nothing and the prompt stays open.
                ExitPrompt this$0 = (ExitPrompt) target;
                MainActivityHolder callbacks = this$0.callbacks;
                if (callbacks != null) {
                    callbacks.activity.finish();
                    return;
                }
                return;
            case 2:
                com.google.android.material.textfield.c_2 clearDelegate = (com.google.android.material.textfield.c_2) target;
                // With no attached EditText the whole branch is skipped, including the q() call.
                EditText editText = clearDelegate.i;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        // The text is cleared in place rather than replaced, so selection and
                        // listeners on the same Editable stay attached.
                        text.clear();
                    }
                    clearDelegate.q();
                    return;
                }
                return;
            case 3:
                ((com.google.android.material.textfield.i_2) target).u();
                return;
            case 4:
                q_2 passwordDelegate = (q_2) target;
                EditText editText2 = passwordDelegate.f;
                if (editText2 != null) {
                    // Changing the transformation method resets the cursor, so the end position is
                    // saved first and put back afterwards.
                    int selectionEnd = editText2.getSelectionEnd();
                    EditText editText3 = passwordDelegate.f;
                    // Toggle: a password mask is removed, and any other method, including none, is
                    // replaced by the mask.
                    if (editText3 != null && editText3.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        passwordDelegate.f.setTransformationMethod(null);
                    } else {
                        passwordDelegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // getSelectionEnd returns -1 when there is no selection; setSelection is
                    // skipped then, because a negative index would throw.
                    if (selectionEnd >= 0) {
                        passwordDelegate.f.setSelection(selectionEnd);
                    }
                    passwordDelegate.q();
                    return;
                }
                return;
            case 5:
                StateController controller = (StateController) target;
                KotlinIntrinsics.checkParameterIsNotNull(controller, "this$0");
                p3_2 stateFlow = controller.stateFlow;
                // Copies the current state with the boolean field set to true and publishes it;
                // the other arguments and the trailing 30 are passed unchanged and are not
                // interpreted here.
                UiState arg = UiState.copyWith((UiState) stateFlow.g, true, 0, 0, null, null, 30);
                stateFlow.g(arg);
                return;
            case 6:
                SelectView.u((SelectView) target);
                return;
            case 7:
                com.yandex.div.internal.widget.menu.a overflowMenu = (com.yandex.div.internal.widget.menu.a) target;
                Context context = view.getContext();
                // The popup is anchored to the clicked view; 83 is passed through as given.
                AnchoredPopupMenu popupMenu = new AnchoredPopupMenu(context, view, 83);
                AppContext div2Context = overflowMenu.c;
                if (div2Context != null) {
                    o_2 menuHandler = (o_2) div2Context;
                    RenderContext renderContext = menuHandler.i;
                    Div2View div2View = renderContext.divView;
                    ValueResolver resolver = renderContext.resolver;
                    MenuModel menuModel = (MenuModel) popupMenu.menu;
                    KotlinIntrinsics.checkNotNullExpressionValue(menuModel, "popupMenu.menu");
                    // Each item records the menu size before it is added, so its click handler
                    // gets that item's index: with three items they receive 0, 1 and 2.
                    for (MenuItemModel item : (List<MenuItemModel>) menuHandler.j) {
                        int n = menuModel.size();
                        // The title is evaluated once against the current resolver; later changes
                        // to the expression do not update an open menu.
                        MenuEntry menuItem = menuModel.addItem(0, 0, 0, (CharSequence) item.text.evaluate(resolver));
                        t_2 actionHandler = menuHandler.k;
                        menuItem.clickListener = new m_2(div2View, item, resolver, actionHandler, n);
                    }
                }
                // show the popup; it cannot be shown without an anchor view
                PopupHelper popupHelper = (PopupHelper) popupMenu.popupHelper;
                boolean shown;
                // A popup that is already showing counts as shown, so a second click does not open
                // it again.
                if (!popupHelper.isShowing()) {
                    if (popupHelper.anchor == null) {
                        shown = false;
                    } else {
                        popupHelper.showPopup(0, 0, false, false);
                        shown = true;
                    }
                } else {
                    shown = true;
                }
                if (!shown) {
                    // Reached only when the popup is not showing and has no anchor.
                    throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                }
                return;
            default:
                // Every actionId above 7 falls through to the inspector branch.
                IntegrationInspectorActivity inspector = (IntegrationInspectorActivity) target;
                IntegrationInspectorActivity.d(inspector, view);
                return;
        }
    }

    public ClickActionListener(Object target, int actionId) {
        this.actionId=actionId;
        this.target=target;
    }

}
