// Stand-in for XPopup's PopupInfo, under the name the app gives it (com.github.li-xiaojun:XPopup is not served here).
package popup;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * The settings of one popup. The popup honours the dismiss and shadow settings; the others are kept
 * as set.
 */
public class PopupConfig {
    /** Back closes the popup. */
    public boolean dismissOnBackPressed = true;
    /** A touch outside the popup closes it. */
    public boolean dismissOnTouchOutside = true;
    /** The screen behind the popup is dimmed. */
    public boolean hasShadowBg = true;
    /** Once dismissed, the popup is done and is not shown again. */
    public boolean isDestroyOnDismiss;
    public PopupAnimation animation;
    public boolean isDarkTheme;
    public boolean autoFocus;
    public boolean enableDrag;
    public int tintColor;
    public int mode;
    public int gravity;

    public boolean getHasShadow() {
        return hasShadowBg;
    }

    public void setHasShadow(boolean hasShadow) {
        hasShadowBg = hasShadow;
    }

    public PopupAnimation getPopupAnimation() {
        return animation;
    }

    public void setPopupAnimation(PopupAnimation popupAnimation) {
        animation = popupAnimation;
    }
}
