/*
 * Binds the activity_main layout, whose root must be a DrawerLayout, by looking up each required
 * child by id and keeping typed references for the caller. inflate creates the tree and delegates
 * to bind. bind checks the ids one at a time in a fixed order. On the first missing one it jumps
 * out of the labeled block and throws, naming that id's resource. The navigation child is wrapped
 * in its own NavLayoutBinding, so its subviews are reached through navView. The toolbar and title
 * must exist but are not kept as fields.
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
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.viewbinding.ViewBindings;
import com.brameria.dev.fastconnect.ui.widget.round.RoundLinearLayout;
import com.brameria.dev.fastconnect.widget.ConnectView;
import com.ixlanix.superconnect.R;

public final class MainBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final ConnectView connectView;

  /**
   * This is the same object as rootView, because bind passes the root in for both.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final ImageView flagView;

  @NonNull
  public final ImageView menuView;

  @NonNull
  public final ImageView vipView;

  @NonNull
  public final RoundLinearLayout serverLayout;

  /**
   * A nested binding built from the nav_view child, rather than the raw view.
   */
  @NonNull
  public final NavLayoutBinding navView;

  @NonNull
  public final ImageView telegramView;

  @NonNull
  public final TextView bannerText;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView uploadText;

  public MainBinding(@NonNull DrawerLayout rootView, @NonNull ConnectView connectView,
      @NonNull DrawerLayout drawer, @NonNull ImageView flagView, @NonNull ImageView menuView,
      @NonNull ImageView vipView, @NonNull RoundLinearLayout serverLayout,
      @NonNull NavLayoutBinding navView, @NonNull ImageView telegramView,
      @NonNull TextView bannerText, @NonNull TextView downloadText, @NonNull TextView locationText,
      @NonNull TextView statusText, @NonNull TextView timerText, @NonNull TextView uploadText) {
    this.rootView = rootView;
    this.connectView = connectView;
    this.drawer = drawer;
    this.flagView = flagView;
    this.menuView = menuView;
    this.vipView = vipView;
    this.serverLayout = serverLayout;
    this.navView = navView;
    this.telegramView = telegramView;
    this.bannerText = bannerText;
    this.downloadText = downloadText;
    this.locationText = locationText;
    this.statusText = statusText;
    this.timerText = timerText;
    this.uploadText = uploadText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false, so the parent only supplies layout params. The addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    // Any break out of this block skips the return and falls through to the throw below, with id
    // set to the lookup that failed. For example, if iv_flag is missing, connect_view has already
    // passed and the message names iv_flag.
    missingId: {
      id = R.id.connect_view;
      ConnectView connectView = (ConnectView) ViewBindings.findChildViewById(rootView, id);
      if (connectView == null) {
        break missingId;
      }

      // The root itself is the drawer. This cast throws ClassCastException if the layout root is
      // some other type, before the remaining lookups run.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.iv_flag;
      ImageView flagView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (flagView == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView menuView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuView == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView vipView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      id = R.id.ll_server;
      RoundLinearLayout serverLayout = (RoundLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (serverLayout == null) {
        break missingId;
      }

      id = R.id.nav_view;
      View navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }
      // This is reached only once nav_view is found, so the nested bind always gets a non-null
      // view.
      NavLayoutBinding navBinding = NavLayoutBinding.bind(navView);

      id = R.id.tg_me;
      ImageView telegramView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (telegramView == null) {
        break missingId;
      }

      // The toolbar is checked only for presence, so a layout without it fails here even though it
      // is not stored.
      id = R.id.tool_bar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_banner;
      TextView bannerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bannerText == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView downloadText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView locationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView timerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView uploadText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (uploadText == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null.
      return new MainBinding((DrawerLayout) rootView, connectView, drawer, flagView, menuView,
          vipView, serverLayout, navBinding, telegramView, bannerText, downloadText,
          locationText, statusText, timerText, uploadText);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    // It throws Resources.NotFoundException if the id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
