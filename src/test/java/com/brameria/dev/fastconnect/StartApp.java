/*
 * Crawls the app's screens. run builds the first activity, then each simulated second it idles the
 * main looper, sleeps briefly in real time, and looks for a started intent, first on the
 * application shadow and then on each live activity. When it finds one, it builds that activity,
 * makes it current and restarts the second counter. Finished activities are destroyed. The taps
 * map lets a screen that never moves on by itself be clicked once, at its third second. show
 * prints each screen's visible texts and any showing dialog and saves a PNG, using texts to walk
 * the view tree. StartTest reuses run.
 */
package com.brameria.dev.fastconnect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.BackendServer;
import com.ixlanix.superconnect.R;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: launches the launcher activity as a user does (Robolectric creates MyApp from the
 * manifest), lets the main looper run, follows each activity started, and prints every screen
 * reached with its visible texts, writing a PNG of each under target/screens/.
 * Run it with {@code mvn -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The backend must listen before the splash makes its first requests. The system property
        // points the speed test client at it.
        BackendServer.start();
        System.setProperty("ndt7.server", "http://127.0.0.1:" + BackendServer.PORT);
        // On a first launch the language screen waits for the user's OK.
        run(SplashActivity.class, 40, Collections.singletonMap(LanguageActivity.class, R.id.tv_ok));
    }

    /** Runs from the given screen until no new screen starts; returns the screens reached. */
    public static List<Activity> run(Class<? extends Activity> first, int maxSeconds, Map<Class<?>, Integer> taps) throws Exception {
        List<Activity> screens = new ArrayList<>();
        List<ActivityController<? extends Activity>> live = new ArrayList<>();
        ActivityController<? extends Activity> current = Robolectric.buildActivity(first).setup();
        live.add(current);
        screens.add(current.get());
        show(current.get(), screens.size());
        // Two limits end the walk: maxSeconds without a new screen, and a cap of 12 screens, which
        // stops screens that keep starting one another.
        for (int second = 0; second < maxSeconds && screens.size() < 12; second++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The looper's clock is simulated; the app's IO threads and its HTTP calls need real time.
            Thread.sleep(200);
            // The application shadow is checked first, for starts made through the application
            // context, then each live activity in order.
            Intent next = Shadows.shadowOf(current.get().getApplication()).getNextStartedActivity();
            for (int i = 0; next == null && i < live.size(); i++) {
                next = Shadows.shadowOf(live.get(i).get()).getNextStartedActivity();
            }
            // A screen that finished is destroyed, as the system does.
            for (ActivityController<? extends Activity> screen : new ArrayList<>(live)) {
                if (screen.get().isFinishing()) {
                    screen.pause().stop().destroy();
                    live.remove(screen);
                }
            }
            Integer tap = taps.get(current.get().getClass());
            // second == 2 makes the tap happen once, after the screen has had two simulated
            // seconds to load, and only if nothing started by then.
            if (next == null && tap != null && second == 2) {
                View view = current.get().findViewById(tap);
                // getResourceEntryName prints the id's name rather than its number.
                System.out.println("    tap: " + current.get().getResources().getResourceEntryName(tap));
                view.performClick();
            }
            if (next != null && next.getComponent() != null) {
                // A current screen that finished was already destroyed above, so it is paused and
                // stopped only while still live.
                if (live.contains(current)) {
                    current.pause().stop();
                }
                // Class.forName throws if the class cannot be loaded, and asSubclass throws
                // ClassCastException if the component is not an Activity.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(type, next).setup();
                live.add(current);
                screens.add(current.get());
                show(current.get(), screens.size());
                // Setting second back to 0 gives each new screen the full maxSeconds.
                second = 0;
            }
        }
        return screens;
    }

    static void show(Activity activity, int index) throws Exception {
        // Half a second of looper time lets the screen's posted work lay it out before it is read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        String name = activity.getClass().getSimpleName();
        System.out.println("=== screen " + index + ": " + name);
        View root = activity.getWindow().getDecorView();
        System.out.println("    texts: " + texts(root, new ArrayList<>()));
        // getLatestDialog can return a dialog from an earlier screen, so only one that is still
        // showing is printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("    dialog: " + texts(dialog.getWindow().getDecorView(), new ArrayList<>()));
        }
        // A zero width or height cannot back a bitmap, because createBitmap throws, so a screen
        // that has not been laid out gets no picture.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            // Names files like "3-MainActivity.png". A later run overwrites the file with the same
            // index and name.
            File file = new File(dir, index + "-" + name + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("    picture: " + file);
        }
    }

    static List<String> texts(View view, List<String> out) {
        // isShown is false when the view or any ancestor is hidden or detached, so a hidden
        // subtree is skipped as a whole.
        if (!view.isShown()) {
            return out;
        }
        // Buttons are TextViews too, so their labels are collected along with plain texts.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
        return out;
    }
}
