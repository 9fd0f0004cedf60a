/*
 * Binds the activity_smart_proxy layout, rooted in a LinearLayout, to a CheckBox, a back button
 * and a RecyclerView. bind checks five ids in order. The Toolbar under titleView and the title
 * text must exist but are not stored. The first missing id is named in a thrown
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.ixlanix.superconnect.R;

public final class SmartProxyBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final RecyclerView dataList;

  public SmartProxyBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ImageView backView, @NonNull RecyclerView dataList) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.backView = backView;
    this.dataList = dataList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartProxyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. addView attaches the root below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_smart_proxy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartProxyBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    // Each break leaves id at the failed lookup and skips the return, so only the first missing
    // view is reported. For example, rv_data is named when both it and titleView are absent.
    missingId: {
      id = R.id.checkBox_all;
      CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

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

      id = R.id.titleView;
      // titleView is cast to Toolbar, so a different view class under that id throws
      // ClassCastException rather than the missing-view error.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs after all lookups and fails with ClassCastException for
      // any other root.
      return new SmartProxyBinding((LinearLayout) rootView, checkBox, backView, dataList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
