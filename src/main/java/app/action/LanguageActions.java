/*
 * Runs one of three actions on a LanguageActivity, chosen by kind. Kind 0 logs an ad click and
 * then switches the language, 1 switches it without logging, and any other kind finishes the
 * activity with its slide-out exit.
 */
package app.action;

import com.brameria.dev.fastconnect.LanguageActivity;

import logging.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LanguageActions implements Function0 {
    public final int kind;
    public final LanguageActivity activity;

    public LanguageActions(LanguageActivity languageActivity, int kind) {
        this.kind = kind;
        this.activity = languageActivity;
    }

    @Override
    public final Object invoke() {
        // Every branch returns Unit because Function0 must yield a value.
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        LanguageActivity languageActivity = this.activity;
        switch (kind) {
            case 0:
                Logger.i("!adClick");
                languageActivity.switchLanguage();
                return unit;
            case 1:
                languageActivity.switchLanguage();
                return unit;
            default:
                languageActivity.finishWithSlideOut();
                return unit;
        }
    }
}
