/*
 * Binds the activity_speed_test layout, rooted in a NestedScrollView. It exposes two LineChart
 * charts, their AppCompatTextView labels, a location label, a start RoundTextView and a back
 * button. bind walks fifteen ids in a fixed order and throws a NullPointerException naming the
 * first one missing. The chart containers, download and upload icons, tip labels, toolbar and
 * title are required but not kept. inflate creates the tree and delegates to bind, so each
 * instance holds views from one layout.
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
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import com.brameria.dev.fastconnect.ui.widget.round.RoundTextView;
import com.github.mikephil.charting.charts.LineChart;
import com.ixlanix.superconnect.R;

public final class SpeedTestBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final LineChart downChart;

  @NonNull
  public final LineChart upChart;

  @NonNull
  public final AppCompatTextView downText;

  @NonNull
  public final AppCompatTextView upText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final RoundTextView startButton;

  public SpeedTestBinding(@NonNull NestedScrollView rootView, @NonNull ImageView backView,
      @NonNull LineChart downChart, @NonNull LineChart upChart, @NonNull AppCompatTextView downText,
      @NonNull AppCompatTextView upText, @NonNull TextView locationText,
      @NonNull RoundTextView startButton) {
    this.rootView = rootView;
    this.backView = backView;
    this.downChart = downChart;
    this.upChart = upChart;
    this.downText = downText;
    this.upText = upText;
    this.locationText = locationText;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The addView below attaches the root and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_speed_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedTestBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    // Lookups follow the listed order and stop at the first null. For example, with lineChart
    // missing, the five views before it have been found and the message names lineChart.
    missingId: {
      id = R.id.clChartDown;
      // The chart containers are typed as ConstraintLayout, so a different class under either id
      // throws ClassCastException, not the missing-view error.
      ConstraintLayout clChartDown = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clChartDown == null) {
        break missingId;
      }

      id = R.id.clChartUp;
      ConstraintLayout clChartUp = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clChartUp == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView downloadView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (downloadView == null) {
        break missingId;
      }

      id = R.id.iv_upload;
      ImageView uploadView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (uploadView == null) {
        break missingId;
      }

      id = R.id.lineChart;
      // downChart and upChart come from lineChart and lineChartUp, so swapping these ids in the
      // layout would swap the two charts without any error.
      LineChart downChart = (LineChart) ViewBindings.findChildViewById(rootView, id);
      if (downChart == null) {
        break missingId;
      }

      id = R.id.lineChartUp;
      LineChart upChart = (LineChart) ViewBindings.findChildViewById(rootView, id);
      if (upChart == null) {
        break missingId;
      }

      id = R.id.titleView;
      // The toolbar here is found under titleView, not tool_bar.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvChartDown;
      AppCompatTextView downText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (downText == null) {
        break missingId;
      }

      id = R.id.tvChartDownTip;
      AppCompatTextView tvChartDownTip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChartDownTip == null) {
        break missingId;
      }

      id = R.id.tvChartUp;
      AppCompatTextView upText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (upText == null) {
        break missingId;
      }

      id = R.id.tvChartUpTip;
      AppCompatTextView tvChartUpTip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChartUpTip == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView locationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.tvStart;
      RoundTextView startButton = (RoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The NestedScrollView cast on the root runs after all fifteen lookups and throws
      // ClassCastException for another root type.
      return new SpeedTestBinding((NestedScrollView) rootView, backView, downChart, upChart,
          downText, upText, locationText, startButton);
    }
    // Converts the int id back into its resource name for the message. An id absent from the
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
