// Stand-in for XPopup's PopupInfo, under the name the legacy base screens give it (com.github.li-xiaojun:XPopup is not served here).
package popup;

/** A popup's settings as the legacy base screens set them; the popup honours isDestroyOnDismiss. */
public class PopupOptions {
    public int backgroundColor;
    public boolean isDestroyOnDismiss = true;
    public int popupAnimation;
}
