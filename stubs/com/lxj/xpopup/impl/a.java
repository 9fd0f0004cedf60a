// Stand-in for XPopup's LoadingPopupView setup task, under its shortened name (com.github.li-xiaojun:XPopup is not served here).
package com.lxj.xpopup.impl;

/** Applies a loading popup's settings to its views. */
public final class a implements Runnable {
    private final LoadingPopupView popup;

    public a(LoadingPopupView popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        popup.setup();
    }
}
