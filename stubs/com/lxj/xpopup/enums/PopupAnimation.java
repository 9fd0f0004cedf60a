// Stand-in for XPopup's PopupAnimation (com.github.li-xiaojun:XPopup is not served here).
package com.lxj.xpopup.enums;

/**
 * Only one animation here; XPopup's enum has many more.
 */
public enum PopupAnimation {
    ScaleAlphaFromCenter
}
