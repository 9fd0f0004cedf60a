/*
 * Navigation rail item view that supplies its own layout and icon margin resources and adjusts
 * measuring. When the parent leaves the height unspecified, the measured height is raised to at
 * least the size carried in the spec.
 */
package navrail;

import android.content.Context;

import com.google.android.material.navigation.NavigationBarItemView;
import com.ixlanix.superconnect.R;

/** Item view shown in a navigation rail. */
public final class NavigationRailItemView extends NavigationBarItemView {

  protected NavigationRailItemView(Context context) {
    super(context);
  }

  @Override
  public final int getItemLayoutResId() {
    return R.layout.mtrl_navigation_rail_item;
  }

  @Override
  public final int getItemDefaultMarginResId() {
    return R.dimen.mtrl_navigation_rail_icon_margin;
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // Only unspecified height modes are adjusted. For example, a measured height of 56 with a spec
    // size of 80 becomes 80, while the width and its state flags are kept as measured.
    if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
      int availableHeight = MeasureSpec.getSize(heightMeasureSpec);
      int newHeight = Math.max(getMeasuredHeight(), availableHeight);
      setMeasuredDimension(getMeasuredWidthAndState(), newHeight);
    }
  }
}
