/*
 * Shows a list of languages, marks the one that matches the app's current locale, and on
 * confirmation saves the chosen language, applies it to this activity's and the application's
 * resources, and moves on to MainActivity. initViews binds the layout and must run before
 * setupListeners, because every later method reads the binding field and throws if it is still
 * null. setupListeners fills the adapter and wires the item, ad and OK handlers. switchLanguage
 * reads selectedLanguage; when it is null, it only opens MainActivity. The "showAd" and "showBack"
 * intent extras decide whether onResume refreshes the native ad view and whether the back arrow is
 * shown.
 */
package com.brameria.dev.fastconnect;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.LanguageBinding;

import com.blankj.utilcode.util.SPUtils;
import appcontext.AppContext;
import ui.ScreenHelpers;
import com.brameria.dev.fastconnect.base.BaseActivity;
import com.brameria.dev.fastconnect.beans.LanguageBean;
import lazy.LazyValues;
import com.ixlanix.superconnect.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import app.action.LanguageActions;
import app.action.MainActivityHolder;

import app.adapter.LanguageAdapter;

import click.ItemClickHandler;

import decoration.SpacingItemDecoration;

import ext.ContextExtKt;

import base.AppViewModel;

import kotlin.Lazy;

import logging.Logger;

public final class LanguageActivity extends BaseActivity<AppViewModel> {
    public LanguageBinding binding;
    /**
     * Created on the first getAdapter call, which casts the stored value to LanguageAdapter.
     */
    public final Lazy adapter = LazyValues.of(0);
    /**
     * Read from the "showAd" extra in initViews, where it defaults to false. onResume refreshes
     * the native ad only while this is true.
     */
    public boolean showAd;
    /**
     * When this is null, switchLanguage skips all locale handling and just opens MainActivity.
     */
    public LanguageBean selectedLanguage;
    /**
     * Overwritten in initViews from the "showBack" extra, so this initial true only matters before
     * initViews runs.
     */
    public boolean showBack = true;

    public final LanguageAdapter getAdapter() {
        return (LanguageAdapter) this.adapter.getValue();
    }

    @Override
    public final void initViews() {
        LanguageBinding bind = LanguageBinding.bind(getRootView());
        this.binding = bind;
        this.showAd = getIntent().getBooleanExtra("showAd", false);

        // Each read of binding goes through this check, which throws an uninitialized-property
        // exception naming "binding". The same pattern repeats throughout the class.
        LanguageBinding b = this.binding;
        if (b == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        
        b.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        
        LanguageBinding b2 = this.binding;
        if (b2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        
        b2.recyclerView.setAdapter(this.getAdapter());
        
        Resources r = getResources();
        // getDimensionPixelSize rounds the dimension to whole pixels. The spacing decoration is
        // added only when resources are available.
        Integer numSpacing = r != null ? r.getDimensionPixelSize(R.dimen.dp_8) : null;
        
        if (numSpacing != null) {
            int spacing = numSpacing.intValue();
            LanguageBinding b3 = this.binding;
            if (b3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                SpacingItemDecoration decoration = new SpacingItemDecoration(spacing, 1);
                b3.recyclerView.addItemDecoration(decoration);
            }
        }
        
        // Back button visibility
        this.showBack = this.getIntent().getBooleanExtra("showBack", true);
        // The extra defaults to true, so a caller that omits it gets a visible back arrow.
        if (this.showBack) {
            LanguageBinding bb = this.binding;
            if (bb == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                bb.ivBack.setVisibility(View.VISIBLE);
            }
        } else {
            LanguageBinding bb2 = this.binding;
            if (bb2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                // GONE, so the arrow takes no layout space.
                bb2.ivBack.setVisibility(View.GONE);
            }
        }
        
        // Back button click listener
        LanguageBinding bb3 = this.binding;
        if (bb3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            ImageView ivBack = bb3.ivBack;
            Intrinsics.checkNotNullExpressionValue(ivBack, "ivBack");
            // Taps on the arrow are throttled and handled by LanguageActions built with code 2.
            ScreenHelpers.setThrottledClickListener(this, ivBack, new LanguageActions(this, 2));
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_language;
    }

    @Override
    public final void setupListeners() {
        Object item;
        LanguageBean language;

        // Entries are flagged by language code only, so a locale such as pt_BR has language "pt"
        // and marks the Portuguese entry.
        Locale currentLocale = ContextExtKt.getAppLocale(AppContext.instance);
        ArrayList list = new ArrayList();

        // In every language entry the constructor gets two codes, an int that is always 0 here, a
        // display label, and the selected flag.
        LanguageBean l_en = new LanguageBean("GB", "en", 0, "English", Intrinsics.areEqual(currentLocale.getLanguage(), "en"));
        LanguageBean l_ar = new LanguageBean("PT", "ar", 0, "\uff08Arabic\uff09\u0627\u0644\u0639\u0631\u0628\u064a\u0629", Intrinsics.areEqual(currentLocale.getLanguage(), "ar"));
        LanguageBean l_es = new LanguageBean("ID", "es", 0, "Espa\u00f1ol(Spanish)", Intrinsics.areEqual(currentLocale.getLanguage(), "es"));
        LanguageBean l_pt = new LanguageBean("MY", "pt", 0, "Portugu\u00eas(Portuguese)", Intrinsics.areEqual(currentLocale.getLanguage(), "pt"));
        LanguageBean l_ru = new LanguageBean("ES", "ru", 0, "\u0420\u0443\u0441\u0441\u043a\u0438\u0439(Russian)", Intrinsics.areEqual(currentLocale.getLanguage(), "ru"));
        LanguageBean l_hi = new LanguageBean("UK", "hi", 0, "\u0939\u093f\u0902\u0926\u0940(Hindi)", Intrinsics.areEqual(currentLocale.getLanguage(), "hi"));
        LanguageBean l_bn = new LanguageBean("IN", "bn", 0, "\u09ac\u09be\u0982\u09b2\u09be(Bengali)", Intrinsics.areEqual(currentLocale.getLanguage(), "bn"));
        LanguageBean l_fr = new LanguageBean("SA", "fr", 0, "Fran\u00e7ais(French)", Intrinsics.areEqual(currentLocale.getLanguage(), "fr"));
        LanguageBean l_az = new LanguageBean("FR", "az", 0, "Azorbaycan(Azerbaijani)", Intrinsics.areEqual(currentLocale.getLanguage(), "az"));
        LanguageBean l_fa = new LanguageBean("FR", "fa", 0, "\u0641\u0627\u0631\u0633\u06cc(Persian)", Intrinsics.areEqual(currentLocale.getLanguage(), "fa"));
        LanguageBean l_in = new LanguageBean("IN", "in", 0, "Indonesian", Intrinsics.areEqual(currentLocale.getLanguage(), "in"));

        // The display order differs from the construction order: English comes first, then Russian
        // and Arabic, and Persian comes last after Indonesian.
        list.add(l_en);
        list.add(l_ru);
        list.add(l_ar);
        list.add(l_es);
        list.add(l_pt);
        list.add(l_hi);
        list.add(l_bn);
        list.add(l_fr);
        list.add(l_az);
        list.add(l_in);
        list.add(l_fa);

        // Searches for the first entry whose language code equals the app locale's. If the loop
        // runs out, item is set to null.
        Locale appLocale = ContextExtKt.getAppLocale(AppContext.instance);
        Iterator iterator = list.iterator();
        while (true) {
            if (iterator.hasNext()) {
                item = iterator.next();
                language = (LanguageBean) item;

                if (Intrinsics.areEqual(appLocale.getLanguage(), language.getLan())) {
                    break;
                }
            } else {
                item = null;
                break;
            }
        }
        
        // Fallback: with a device language such as "de", no entry matches and none is flagged, so
        // English is marked selected.
        if (item == null) {
            l_en.setSelected(true);
        }
        Logger.i("find " + item);
        
        // The click handler is set before the items are handed to the adapter.
        this.getAdapter().onItemClickListener = new ItemClickHandler(this, 2);

        this.getAdapter().setItems(list);
        // The whole list is redrawn, because setItems replaces the data wholesale.
        this.getAdapter().notifyDataSetChanged();

        // Ad click listener
        LanguageBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            // Clicks on the native ad view go to LanguageActions with code 0.
            binding.nativeView.setOnAdClickListener(new LanguageActions(this, 0));
        }
        
        // OK button click listener
        LanguageBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            ImageView ivOk = binding2.tvOk;
            Intrinsics.checkNotNullExpressionValue(ivOk, "tvOk");
            // Taps on the OK view are throttled and handled by LanguageActions with code 1.
            ScreenHelpers.setThrottledClickListener(this, ivOk, new LanguageActions(this, 1));
        }
    }

    @Override
    public final void onBackPressed() {
        // Leaves through the slide-out transition instead of the default back handling.
        finishWithSlideOut();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Throws if initViews never ran, before the log line is reached.
        LanguageBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        Logger.i("show ad destory!!!");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The ad is refreshed on every resume while showAd is set, not only the first time.
        if (this.showAd) {
            LanguageBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            binding.nativeView.refreshAd();
        }
    }

    /**
     * Records the first-run time, then saves and applies the selected language, restarts the main
     * screen if needed, and always ends by finishing this activity or returning after finishing
     * it.
     */
    public final void switchLanguage() {
        // Runs only while "key_guide" is unset. It stores the current time under both
        // "key_first_time" and "first_time" and then sets the flag, so later calls skip this
        // block. The two timestamps come from separate clock reads and can differ by a few
        // milliseconds.
        if (!SPUtils.getInstance().getBoolean("key_guide")) {
            SPUtils prefs = SPUtils.getInstance();
            long now = System.currentTimeMillis();
            prefs.put("key_first_time", now);
            SPUtils.getInstance().put("key_guide", true);
            prefs = SPUtils.getInstance();
            now = System.currentTimeMillis();
            prefs.put("first_time", now);
        }
        if (this.selectedLanguage == null) {
            this.startWithSlideIn(new Intent(this, MainActivity.class));
        } else {
            LanguageBean language = this.selectedLanguage;
            Intrinsics.checkNotNull(language);
            String lan = language.getLan();
            // A Locale built from a language code alone has no country, so getCountry returns an
            // empty string and that is what gets saved under "key_country".
            Locale locale = new Locale(lan);
            ContextExtKt.appLocale = locale;
            // apply() writes the preferences asynchronously, so the locale is changed below
            // without waiting for the write to disk.
            this.getSharedPreferences("language_setting", Context.MODE_PRIVATE).edit().putString("key_language", locale.getLanguage()).putString("key_country", locale.getCountry()).apply();
            // The comparison uses the whole Locale, country included. For example, a configuration
            // locale en_US does not equal new Locale("en"), so the update runs even when the
            // language is already English.
            if (!this.getResources().getConfiguration().getLocales().get(0).equals(locale)) {
                // Captured before the configuration is changed, so the log shows the old and new
                // values.
                Locale previousLocale = this.getResources().getConfiguration().getLocales().get(0);
                Resources resources = this.getResources();
                Configuration configuration = resources.getConfiguration();
                Locale[] locales = new Locale[]{locale};
                configuration.setLocales(new LocaleList(locales));
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                Context appContext = AppContext.instance;
                // The application context gets the same locale unless this activity is itself that
                // context.
                if (this != appContext) {
                    resources = appContext.getResources();
                    configuration = resources.getConfiguration();
                    Locale[] appLocales = new Locale[]{locale};
                    configuration.setLocales(new LocaleList(appLocales));
                    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                }

                // Makes the updated configuration's locales the process-wide default list.
                LocaleList.setDefault(this.getResources().getConfiguration().getLocales());
                MainActivityHolder holder = ScreenHelpers.mainActivityHolder;
                // With a live main screen, that screen is finished and started again from its own
                // context, and the return skips the slide-in start below. With no holder, control
                // falls through to the slide-in start.
                if (holder != null) {
                    Logger.i("onAppLocaleChange " + previousLocale + "  - " + locale);
                    // Restart the main screen so it picks up the new locale
                    BaseActivity mainActivity = holder.activity;
                    mainActivity.finish();
                    mainActivity.startActivity(new Intent(mainActivity, MainActivity.class));
                    this.finish();
                    return;
                }
            }
            // Reached when the locale already matched or no main screen is held.
            this.startWithSlideIn(new Intent(this, MainActivity.class));
        }
        this.finish();
    }
}
