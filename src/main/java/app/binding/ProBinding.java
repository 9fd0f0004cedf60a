/*
 * Binds the activity_pro layout, rooted in a LinearLayout. It exposes a back button, a
 * RecyclerView list, a status view, a buy button, two AppCompatTextView actions and two text
 * labels. inflate builds the tree and calls bind. bind checks ten ids in a fixed order and throws
 * on the first one absent, naming it by resource name. The toolbar and title lookups make those
 * views mandatory without keeping them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.brameria.dev.fastconnect.ui.widget.round.RoundTextView;
import com.ixlanix.superconnect.R;

public final class ProBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final RecyclerView dataList;

  /**
   * Held as a plain View, so bind accepts any view type under the status id without a cast.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final RoundTextView buyButton;

  @NonNull
  public final AppCompatTextView linkText;

  @NonNull
  public final AppCompatTextView manageGpButton;

  @NonNull
  public final TextView overTimeText;

  @NonNull
  public final TextView tipText;

  public ProBinding(@NonNull LinearLayout rootView, @NonNull ImageView backView,
      @NonNull RecyclerView dataList, @NonNull View statusView, @NonNull RoundTextView buyButton,
      @NonNull AppCompatTextView linkText, @NonNull AppCompatTextView manageGpButton,
      @NonNull TextView overTimeText, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.backView = backView;
    this.dataList = dataList;
    this.statusView = statusView;
    this.buyButton = buyButton;
    this.linkText = linkText;
    this.manageGpButton = manageGpButton;
    this.overTimeText = overTimeText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params here. When attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    // Lookups run in declaration order. The first null breaks out and leaves id set to that view.
    // For example, with tv_buy missing, the message names tv_buy even if later views are also
    // absent.
    missingId: {
      id = R.id.iv_back;
      ImageView backView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView dataList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (dataList == null) {
        break missingId;
      }

      id = R.id.status;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      // This cast and the ones that follow throw ClassCastException if a view with this id has a
      // different class, rather than the missing-view exception.
      RoundTextView buyButton = (RoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.tv_link;
      AppCompatTextView linkText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.tv_manager_gp_btn;
      AppCompatTextView manageGpButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (manageGpButton == null) {
        break missingId;
      }

      id = R.id.tv_over_time;
      TextView overTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (overTimeText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tipText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast to LinearLayout is the last check, so a wrong root type fails only after all
      // children are found.
      return new ProBinding((LinearLayout) rootView, backView, dataList, statusView, buyButton,
          linkText, manageGpButton, overTimeText, tipText);
    }
    // getResourceName converts the int id back into a readable name. Resources.NotFoundException
    // propagates if it cannot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
