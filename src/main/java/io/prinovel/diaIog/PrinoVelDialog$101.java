/*
 * Builds and shows one styled two-button dialog from a set of static settings. The constructor
 * first calls initAll, which decrypts the ten text values through PrinoVelDialogCipher and then
 * sets the fixed sizes, colors, gravities, dimensions, behavior flags and animation values. It
 * then feeds all of them into a single PrinoVelDialog.Builder chain that ends in create().show().
 * Because every setting is static, all instances share them, and each construction rewrites them
 * with the same values. The negative button tries to open LINK in another activity, and the
 * positive button gets no listener.
 */
package io.prinovel.diaIog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * Building an instance fills every static setting, then builds and shows a PrinoVelDialog at
 * once. The constructor therefore has to run where the app may show a dialog and a toast, which on
 * Android means the main thread.
 */
public class PrinoVelDialog$101 {

    /**
     * Filled only by decryptStrings, so these are null until the first instance is built;
     * PREF_NAME is handed to setShowTimes, and the four FONT_ values go to setFont in title,
     * message, positive, negative order.
     */
    private static String TITLE, MESSAGE, POSITIVE, NEGATIVE;
    private static String PREF_NAME, FONT_TITLE, FONT_MESSAGE, FONT_POSITIVE, FONT_NEGATIVE;
    private static final String creditLabelA = "Made by Example Studio";
    private static final String linkUrlB = "https://studio.example/channel";
    private static final String creditLabelC = "Made by Example Studio";
    private static final String linkUrlD = "https://studio.example/channel";
    private static final String creditLabelE = "Made by Example Studio";
    private static final String linkUrlF = "https://studio.example/channel";
    private static final String creditLabelG = "Made by Example Studio";
    private static final String linkUrlH = "https://studio.example/channel";
    private static final String creditLabelI = "Made by Example Studio";
    private static final String linkUrlJ = "https://studio.example/channel";
    private static final String creditLabelK = "Made by Example Studio";
    private static final String linkUrlL = "https://studio.example/channel";
    private static final String creditLabelM = "Made by Example Studio";
    private static final String linkUrlN = "https://studio.example/channel";
    private static final String creditLabelO = "Made by Example Studio";
    private static final String linkUrlP = "https://studio.example/channel";
    private static final String creditLabelQ = "Made by Example Studio";
    private static final String linkUrlR = "https://studio.example/channel";
    private static final String creditLabelS = "Made by Example Studio";
    private static final String linkUrlT = "https://studio.example/channel";
    private static final String creditLabelU = "Made by Example Studio";
    private static final String linkUrlV = "https://studio.example/channel";
    private static final String creditLabelW = "Made by Example Studio";
    private static final String linkUrlX = "https://studio.example/channel";
    private static final String creditLabelY = "Made by Example Studio";
    private static final String linkUrlZ = "https://studio.example/channel";
    private static final String creditLabelLowerA = "Made by Example Studio";
    private static final String linkUrlLowerB = "https://studio.example/channel";
    private static final String creditLabelLowerC = "Made by Example Studio";
    private static final String linkUrlLowerD = "https://studio.example/channel";
    private static final String creditLabelLowerE = "Made by Example Studio";
    private static final String linkUrlLowerF = "https://studio.example/channel";
    private static final String creditLabelLowerG = "Made by Example Studio";
    private static final String linkUrlLowerH = "https://studio.example/channel";
    private static final String creditLabelLowerI = "Made by Example Studio";
    private static final String linkUrlLowerJ = "https://studio.example/channel";
    private static final String creditLabelLowerK = "Made by Example Studio";
    private static final String linkUrlLowerL = "https://studio.example/channel";
    private static final String creditLabelLowerM = "Made by Example Studio";
    private static final String linkUrlLowerN = "https://studio.example/channel";
    private static final String creditLabelLowerO = "Made by Example Studio";
    private static final String linkUrlLowerP = "https://studio.example/channel";
    private static final String creditLabelLowerQ = "Made by Example Studio";
    private static final String linkUrlLowerR = "https://studio.example/channel";
    private static final String creditLabelLowerS = "Made by Example Studio";
    private static final String linkUrlLowerT = "https://studio.example/channel";
    private static final String creditLabelLowerU = "Made by Example Studio";
    private static final String linkUrlLowerV = "https://studio.example/channel";
    private static final String creditLabelLowerW = "Made by Example Studio";
    private static final String linkUrlLowerX = "https://studio.example/channel";
    private static final String creditLabelLowerY = "Made by Example Studio";
    private static final String linkUrlLowerZ = "https://studio.example/channel";
    /**
     * SHOW_TIMES is set in initBehavior and the other four in initDimensions; all are passed to
     * the Builder unchanged.
     */
    private static int SHOW_TIMES, CORNER_RADIUS, DIALOG_PADDING, DIALOG_MARGIN, DIALOG_COLOR;
    private static final String creditLabelAa = "Made by Example Studio";
    private static final String linkUrlBb = "https://studio.example/channel";
    private static final String creditLabelCc = "Made by Example Studio";
    private static final String linkUrlDd = "https://studio.example/channel";
    private static final String creditLabelEe = "Made by Example Studio";
    private static final String linkUrlFf = "https://studio.example/channel";
    private static final String creditLabelGg = "Made by Example Studio";
    private static final String linkUrlHh = "https://studio.example/channel";
    private static final String creditLabelIi = "Made by Example Studio";
    private static final String linkUrlJj = "https://studio.example/channel";
    private static final String creditLabelKk = "Made by Example Studio";
    private static final String linkUrlLl = "https://studio.example/channel";
    private static final String creditLabelMm = "Made by Example Studio";
    private static final String linkUrlNn = "https://studio.example/channel";
    private static final String creditLabelOo = "Made by Example Studio";
    private static final String linkUrlPp = "https://studio.example/channel";
    private static final String creditLabelQq = "Made by Example Studio";
    private static final String linkUrlRr = "https://studio.example/channel";
    private static final String creditLabelSs = "Made by Example Studio";
    private static final String linkUrlTt = "https://studio.example/channel";
    private static final String creditLabelUu = "Made by Example Studio";
    private static final String linkUrlVv = "https://studio.example/channel";
    private static final String creditLabelWw = "Made by Example Studio";
    private static final String linkUrlXx = "https://studio.example/channel";
    private static final String creditLabelYy = "Made by Example Studio";
    private static final String linkUrlZz = "https://studio.example/channel";
    private static final String creditLabelLowerAA = "Made by Example Studio";
    private static final String linkUrlLowerBB = "https://studio.example/channel";
    private static final String creditLabelLowerCC = "Made by Example Studio";
    private static final String linkUrlLowerDD = "https://studio.example/channel";
    private static final String creditLabelLowerEE = "Made by Example Studio";
    private static final String linkUrlLowerFF = "https://studio.example/channel";
    private static final String creditLabelLowerGG = "Made by Example Studio";
    private static final String linkUrlLowerHH = "https://studio.example/channel";
    private static final String creditLabelLowerII = "Made by Example Studio";
    private static final String linkUrlLowerJJ = "https://studio.example/channel";
    private static final String creditLabelLowerKK = "Made by Example Studio";
    private static final String linkUrlLowerLL = "https://studio.example/channel";
    private static final String creditLabelLowerMM = "Made by Example Studio";
    private static final String linkUrlLowerNN = "https://studio.example/channel";
    private static final String creditLabelLowerOO = "Made by Example Studio";
    private static final String linkUrlLowerPP = "https://studio.example/channel";
    private static final String creditLabelLowerQQ = "Made by Example Studio";
    private static final String linkUrlLowerRR = "https://studio.example/channel";
    private static final String creditLabelLowerSS = "Made by Example Studio";
    private static final String linkUrlLowerTT = "https://studio.example/channel";
    private static final String creditLabelLowerUU = "Made by Example Studio";
    private static final String linkUrlLowerVV = "https://studio.example/channel";
    private static final String creditLabelLowerWW = "Made by Example Studio";
    private static final String linkUrlLowerXX = "https://studio.example/channel";
    private static final String creditLabelLowerYY = "Made by Example Studio";
    private static final String linkUrlLowerZZ = "https://studio.example/channel";
    /**
     * Set to 0.5 in initBehavior and passed unchanged to setDialogDimAmount.
     */
    private static float DIM_AMOUNT;
    /**
     * Set to false in initBehavior and passed to setCancelable.
     */
    private static boolean CANCELABLE;
    private static final boolean decoyFlagMad3Two = true;
    private static final boolean decoyFlagMad3Three = true;
    private static final boolean decoyFlagMad3Five = true;
    private static final boolean decoyFlagMad3Six = true;
    private static final boolean decoyFlagMad3Seven = true;
    private static final boolean decoyFlagMadeOne = true;
    private static final boolean decoyFlagMadeTwo = true;
    private static final boolean decoyFlagMadeThree = true;
    private static final boolean decoyFlagMadeFour = true;
    private static final boolean decoyFlagMadeFive = true;
    private static final boolean decoyFlagMadeSix = true;
    private static final boolean decoyFlagMadeSeven = true;
    private static final boolean decoyFlagMad3One = true;
    private static final boolean decoyFlagMad3Four = true;
    /**
     * Animation codes and their durations are passed in pairs, IN_ANIMATION with IN_DURATION and
     * OUT_ANIMATION with OUT_DURATION, to the Builder's animation setters.
     */
    private static int IN_ANIMATION, OUT_ANIMATION, IN_DURATION, OUT_DURATION;
    private static int TITLE_SIZE, MESSAGE_SIZE, POSITIVE_SIZE, NEGATIVE_SIZE;
    private static int TITLE_COLOR, MESSAGE_COLOR, POSITIVE_COLOR, NEGATIVE_COLOR;
    private static int TITLE_GRAVITY, MESSAGE_GRAVITY, DIALOG_GRAVITY;
    /**
     * Read inside the negative-button listener when the click happens, not when the dialog is
     * built; it holds the last value that decryptStrings wrote.
     */
    private static String LINK;

    /**
     * Returns a new array on every call, so decryptStrings builds it ten times. The position of
     * each entry fixes which field it becomes, so inserting or reordering entries shifts every
     * later field.
     */
    private static String[] getEncryptedStrings() {
        return new String[]{
                "Hjn8U6JUwOWX21J/YZ8GrNiq67cEc0wr7cz3A9OUy5CqXClAE2iyh/Oh/lhrvbhJ",
                "rZ/j1b9f4bmjnsw1TeV2Kefe5IgwOz8SOtOLCfUQs93TL3Mr74InTeGw1Ppk0GRSSFp2pG8GpwFSpBsY0t/iRivDaLTqWP+zp4TGEU5x4kwAI0a6IolK+DKRg5SOc71yhMA/K/oakTvsaTGRq4Wja47N6kj1xPf6ebiaC7OANNk4+nYEodj+3wgR4x3GdTX2FapG/N2ZKQ0yxwryP1ArcbPMHCNQ/ICksAHe+AQPF9K39egDPb8mXWz24wUqJ3YE",
                "Nsrp8uPrB055RgsEc5VQLw==",
                "vzxNkbhKWmczTuWtBI03STC/8YLB1nkelLyEWbYk5Mo=",
                "73Y8USiCeXt10pCZtLg8/fEqJnGxcX8VSAISEct909zg/Ugdv+BqTMabQVPvCJZVaIS8bEqvaR3r4gs2NZk3BQ==",
                "YoXq1YtL+YoQzT3KcvW1lQ==",
                "qa1LO+1nJGx3yDD/Zw4Bgw==",
                "2DpvSEKWvHAeRnYtgv5490Mn0IL2ODGeUtJjZ9VlRQ4=",
                "DjBLpuOLfodoBIWN1qEYdUMn0IL2ODGeUtJjZ9VlRQ4=",
                "Nh8uRzhB8DBbnxs/As/Qj0rF/n5gz3g8H7AEsTlPxWA="
        };
    }

    /**
     * Plain integers handed to setTitleSize, setMessageSize, setPositiveSize and setNegativeSize;
     * what unit the sizes are in is decided inside the Builder.
     */
    private static void initTextSizes() {
        TITLE_SIZE = 19;
        MESSAGE_SIZE = 17;
        POSITIVE_SIZE = 12;
        NEGATIVE_SIZE = 19;
    }

    /**
     * Each value is a packed ARGB color int with alpha 0xFF, so all four are fully opaque; they go
     * to the matching set...Color calls.
     */
    private static void initTextColors() {
        TITLE_COLOR = 0xFF08ECFE;
        MESSAGE_COLOR = 0xFFFFFFFF;
        POSITIVE_COLOR = 0xFF00013A;
        NEGATIVE_COLOR = 0xFFFFCB00;
    }

    /**
     * Uses android.view.Gravity constants: the title is centered, the message is right-aligned,
     * and DIALOG_GRAVITY, passed to setDialogGravity, is centered.
     */
    private static void initGravities() {
        TITLE_GRAVITY = Gravity.CENTER;
        MESSAGE_GRAVITY = Gravity.RIGHT;
        DIALOG_GRAVITY = Gravity.CENTER;
    }

    /**
     * DIALOG_COLOR uses the same opaque ARGB form as the text colors; the other three integers are
     * passed unchanged to setCornerRadius, setDialogPadding and setDialogMargin.
     */
    private static void initDimensions() {
        CORNER_RADIUS = 67;
        DIALOG_PADDING = 28;
        DIALOG_MARGIN = 50;
        DIALOG_COLOR = 0xFF00013A;
    }

    /**
     * SHOW_TIMES is paired with PREF_NAME in setShowTimes, so this method's value takes effect
     * only once decryptStrings has filled PREF_NAME, which initAll guarantees by running it first.
     */
    private static void initBehavior() {
        CANCELABLE = false;
        DIM_AMOUNT = 0.5F;
        SHOW_TIMES = 1;
    }

    private static void initAnimations() {
        IN_ANIMATION = 1;
        OUT_ANIMATION = 1;
        IN_DURATION = 300;
        OUT_DURATION = 300;
    }

    /**
     * Stores each decrypted entry by its array index: 0 title, 1 message, 2 positive label, 3
     * negative label, 4 pref name, 5 to 8 fonts, 9 link. If any decrypt call throws, the exception
     * leaves the constructor before the Builder is created, so no dialog appears.
     */
    private static void decryptStrings() {
        TITLE = PrinoVelDialogCipher.decrypt(getEncryptedStrings()[0]);
        MESSAGE = PrinoVelDialogCipher.decrypt(getEncryptedStrings()[1]);
        POSITIVE = PrinoVelDialogCipher.decrypt(getEncryptedStrings()[2]);
        NEGATIVE = PrinoVelDialogCipher.decrypt(getEncryptedStrings()[3]);
        PREF_NAME = PrinoVelDialogCipher.decrypt(getEncryptedStrings()[4]);
        FONT_TITLE = PrinoVelDialogCipher.decrypt(getEncryptedStrings()[5]);
        FONT_MESSAGE = PrinoVelDialogCipher.decrypt(getEncryptedStrings()[6]);
        FONT_POSITIVE = PrinoVelDialogCipher.decrypt(getEncryptedStrings()[7]);
        FONT_NEGATIVE = PrinoVelDialogCipher.decrypt(getEncryptedStrings()[8]);
        LINK = PrinoVelDialogCipher.decrypt(getEncryptedStrings()[9]);
    }

    /**
     * decryptStrings runs first, so a decryption failure stops construction before any numeric
     * setting is written; the other initializers touch separate fields and their order among
     * themselves has no effect.
     */
    private static void initAll() {
        decryptStrings();
        initTextSizes();
        initTextColors();
        initGravities();
        initDimensions();
        initBehavior();
        initAnimations();
    }

    /**
     * Must be given a Context that can start activities and show toasts, because the
     * negative-button listener captures it and uses it for both.
     */
    public PrinoVelDialog$101(Context context) {
        initAll();
        // Declared final so the anonymous listener below can capture it and call dismiss on it.
        final PrinoVelDialog.Builder builder = new PrinoVelDialog.Builder(context);
        // Each setter returns the Builder, so the whole configuration is one chain; the positive
        // button is given a null listener.
        builder.setTitle(TITLE).setTitleSize(TITLE_SIZE).setTitleColor(TITLE_COLOR).setTitleGravity(TITLE_GRAVITY).setMessage(MESSAGE).setMessageSize(MESSAGE_SIZE).setMessageColor(MESSAGE_COLOR).setMessageGravity(MESSAGE_GRAVITY).setPositive(POSITIVE, null).setPositiveSize(POSITIVE_SIZE).setPositiveColor(POSITIVE_COLOR).setNegative(NEGATIVE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startActivity throws when no installed activity can handle the view intent, for
                // example ActivityNotFoundException; catching Exception keeps a failed launch from
                // crashing the click handler.
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(LINK)));
                } catch (Exception e) {
                    // Shows the exception's message for a long toast instead of opening anything.
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
                // Runs after the try and catch, so the dialog closes whether or not the link
                // opened.
                builder.dismiss();
            }
        }).setNegativeSize(NEGATIVE_SIZE).setNegativeColor(NEGATIVE_COLOR).setDialogAnimationIn(IN_ANIMATION, IN_DURATION).setDialogAnimationOut(OUT_ANIMATION, OUT_DURATION).setCornerRadius(CORNER_RADIUS).setCancelable(CANCELABLE).setDialogDimAmount(DIM_AMOUNT).setDialogColor(DIALOG_COLOR).setDialogPadding(DIALOG_PADDING).setDialogMargin(DIALOG_MARGIN).setDialogGravity(DIALOG_GRAVITY).setShowTimes(SHOW_TIMES, PREF_NAME).setFont(FONT_TITLE, FONT_MESSAGE, FONT_POSITIVE, FONT_NEGATIVE).create().show();
    }
}
