/*
 * Binds the activity_select_server layout, rooted in a ConstraintLayout, to a back button, two
 * AppCompatTextView tabs and a ViewPager2. bind checks seven ids in a fixed order and keeps four
 * of the found views. It throws a NullPointerException naming the first missing id. The tab
 * container, toolbar and title must exist for bind to succeed but are not exposed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;
import com.brameria.dev.fastconnect.ui.widget.round.RoundLinearLayout;
import com.ixlanix.superconnect.R;

public final class SelectServerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final AppCompatTextView recommendText;

  @NonNull
  public final AppCompatTextView videoText;

  @NonNull
  public final ViewPager2 pager;

  public SelectServerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backView,
      @NonNull AppCompatTextView recommendText, @NonNull AppCompatTextView videoText,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.backView = backView;
    this.recommendText = recommendText;
    this.videoText = videoText;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attach is false. The addView below attaches
    // the root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectServerBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    // On any break, control skips the return, and the throw below reports the id last assigned.
    // For example, if tvRecommend is missing, iv_back, llTab and tool_bar have already passed.
    missingId: {
      id = R.id.iv_back;
      ImageView backView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.llTab;
      // llTab is looked up as a RoundLinearLayout, so a view of another class under that id throws
      // ClassCastException instead of the missing-view error.
      RoundLinearLayout llTab = (RoundLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvRecommend;
      AppCompatTextView recommendText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (recommendText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvVideo;
      AppCompatTextView videoText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (videoText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The ConstraintLayout cast on the root runs last and throws ClassCastException for any
      // other root type.
      return new SelectServerBinding((ConstraintLayout) rootView, backView, recommendText,
          videoText, pager);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
