/*
 * Holds several unrelated roles behind four shared fields (host, extra, current, flag), whose
 * types depend on which constructor built the instance. Static helpers apply Div text styling to a
 * TextView: letter spacing, max lines, strike and underline, alignment, color, shadow and gradient
 * centers and radii. The instance methods split by role. The text role handles hyphenation,
 * gradients, ellipsis and rich text. The disk-cache editor role handles getFile and abort. The
 * HTML fragment parser role is parseFragment. The state-switching role for a Div2View is runBatch,
 * switchState and switchStates. Each method casts the fields to the types its role expects, so
 * calling it on an instance built by another constructor fails with a ClassCastException at those
 * casts.
 */
package app.text;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.activity.b0_2;
import androidx.appcompat.widget.m2_2;
import androidx.datastore.core.p_2;
import androidx.lifecycle.u0_2;

import app.collections.CollectionOps;
import app.collections.IterableOps;
import app.collections.MutableCollectionOps;
import app.compat.ViewCompatState;
import app.dispatch.SortComparator;
import app.dom.DomDocument;
import app.dom.DomElement;
import app.dom.DomNode;
import app.dom.FormNode;
import app.expr.ExpressionResolver;
import app.expr.ValueExpression;
import app.fonts.FontHelper;
import app.functions.Callback;
import app.geometry.CenterPosition;
import app.gradient.FixedCenter;
import app.gradient.FixedRadius;
import app.gradient.LinearGradientSpec;
import app.gradient.RadialGradientSpec;
import app.gradient.RelativeCenter;
import app.gradient.RelativeRadius;
import app.grid.AdaptiveMaxLines;
import app.grid.MaxLinesParams;
import app.html.CharReader;
import app.html.CharacterToken;
import app.html.EndTagToken;
import app.html.HtmlTreeParser;
import app.html.InsertionMode;
import app.html.ParserToken;
import app.html.Tokenizer;
import app.html.TokenizerState;
import app.html.TreeState;
import app.keys.KeysMap;
import app.layout.PreDrawListener;
import app.listeners.AttachStateListener;
import app.lists.ListOps;
import app.markers.MutableListMarker;
import app.markers.ReadOnlyMarker;
import app.metadata.MetadataStore;
import app.path.StateManager;
import app.path.StatePath;
import app.radius.RadiusSpec;
import kotlin.jvm.internal.Intrinsics;
import app.shadow.ShadowParams;
import app.state.DefaultStateSwitcher;
import app.state.StateSwitcher;
import app.ui.BindingContext;
import app.ui.StartSubCoroutine;
import app.ui.TypefaceProvider;
import app.views.ViewImageHelper;

import com.android.billingclient.api.l_2;
import com.yandex.div.core.view2.Div2View;
import com.yandex.div.core.view2.divs.t2_2;
import com.yandex.div.core.view2.divs.v2_2;
import com.yandex.div.core.view2.divs.widgets.DivLineHeightTextView;
import com.yandex.div.core.view2.divs.widgets.DivStateLayout;
import com.yandex.div.core.widget.DivViewWrapper;
import com.yandex.div.internal.drawable.RadialGradientDrawable$Radius$Relative$Type;
import com.yandex.div.internal.widget.EllipsizedTextView;
import com.yandex.div2.DivAlignmentHorizontal;
import com.yandex.div2.DivAlignmentVertical;
import com.yandex.div2.DivLineStyle;
import com.yandex.div2.DivRadialGradientRelativeRadius$Value;
import com.yandex.div2.DivSizeUnit;

import bellevex.RadialGradientShaders;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

import org.jsoup.helper.ValidationException;
import org.jsoup.parser.ParseErrorList;
import org.jsoup.parser.Token$TokenType;

import div.lambdas.DivBase;
import div.lambdas.DivStateDiv;
import div.lambdas.DivStateEntry;
import div.lambdas.FixedGradientCenter;
import div.lambdas.FixedGradientRadius;
import div.lambdas.GradientCenter;
import div.lambdas.GradientRadius;
import div.lambdas.PointModel;
import div.lambdas.RelativeGradientCenter;
import div.lambdas.RelativeGradientRadius;
import div.lambdas.ShadowModel;
import div.lambdas.TextEllipsis;
import div.lambdas.TextModel;

public final class DivTextBinder {

    /**
     * The owner object for the active role. It is the l_2 settings for the parser, the FontHelper
     * for text binding, the MetadataStore, the DiskCache, or the Div2View whose states are
     * switched.
     */
    public final Object host;

    /**
     * Role-specific helper. It is the ParseErrorList for parsing, the TypefaceProvider for text,
     * an AtomicReference for metadata, the per-value written flags (or null) for a cache edit, or
     * the list of pending StatePaths for state switching.
     */
    public final Object extra;

    /**
     * Mutable role state. It is the HtmlTreeParser, the n0_2 base binder, an
     * AtomicMarkableReference to a KeysMap, the DiskCacheEntry being edited, or the pending
     * DivStateEntry, which switchStates resets to null after each switch.
     */
    public Object current;

    /**
     * Role flag. It is position tracking for parseFragment, hyphenation enablement for
     * applyHyphenation, the internal switch for metadata, or, for a Div2View, the marker that a
     * runBatch is in progress and state switches are deferred.
     */
    public boolean flag;

    /**
     * Parser role. noTracking gives an error list with a max size of zero, and flag is false, so
     * parseFragment neither records errors nor builds newline positions.
     */
    public DivTextBinder(HtmlTreeParser treeParser) {
        flag = false;
        current = treeParser;
        host = l_2.c;
        extra = ParseErrorList.noTracking();
    }

    /**
     * Returns the smaller of the content width (view width minus horizontal padding) and the
     * measured width of the current text. Example: width 300 with 16 px padding on each side gives
     * 268; text measuring 120 gives 120, so a gradient spans only the text when it is shorter than
     * the view.
     */
    public static final int getAvailableTextWidth(DivTextBinder binder, TextView textView) {
        int paddingLeft = textView.getWidth() - textView.getPaddingRight() - textView.getPaddingLeft();
        return Math.min(paddingLeft, (int) textView.getPaint().measureText(textView.getText().toString()));
    }

    /**
     * Passes the clamped size and unit to f_2.d, then sets TextView letter spacing, which is in
     * em, to multiplier divided by basePx. A basePx of zero makes the float division yield
     * Infinity or NaN rather than throw. A value such as 3_000_000_000 shifts to 1 and becomes
     * Integer.MAX_VALUE.
     */
    public static void setLetterSpacing(TextView view, long spacingPx, DivSizeUnit unit, double multiplier) {
        int basePx;
        // Clamps the long value to the int range.
        if(spacingPx >> 31 == 0 || spacingPx >> 31 == -1) {
            basePx = (int)spacingPx;
        } else {
            basePx = spacingPx > 0 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        }
        com.yandex.div.core.view2.divs.f_2.d(view, basePx, unit);
        view.setLetterSpacing((float)multiplier / (float)basePx);
    }

    /**
     * Applies line limits in one of two ways. When both values are given, an AdaptiveMaxLines
     * object holds the range (maxLines, maxVisibleLines) and listens to the view. When only
     * maxLines is given, the value is set directly. When neither is given, Integer.MAX_VALUE
     * removes the limit. A lone maxVisibleLines is ignored.
     */
    public static void bindMaxLines(DivLineHeightTextView view, Long maxLines, Long maxVisibleLines) {
        AdaptiveMaxLines adaptiveMaxLines = view.getAdaptiveMaxLines$div_release();
        // Detaches listeners of the AdaptiveMaxLines from an earlier bind first, so the old
        // instance stops reacting once it is replaced or the plain limit is set.
        if (adaptiveMaxLines != null) {
            AttachStateListener adaptiveMaxLineLayoutListener = adaptiveMaxLines.attachListener;
            if (adaptiveMaxLineLayoutListener != null) {
                adaptiveMaxLines.textView.removeOnAttachStateChangeListener(adaptiveMaxLineLayoutListener);
            }

            adaptiveMaxLines.attachListener = null;
            adaptiveMaxLines.removePreDrawListener();
        }

        // Sentinels. clampedLines is only overwritten for values inside the int range or above it,
        // so a value below the int range, such as -5_000_000_000, keeps Integer.MIN_VALUE.
        int clampedLines = Integer.MIN_VALUE;
        int intMaxLines = Integer.MAX_VALUE;
        if (maxLines != null && maxVisibleLines != null) {
            AdaptiveMaxLines adaptiveMaxLinesListener = new AdaptiveMaxLines(view);
            long maxLinesValue = maxLines;
            long maxLinesHigh = maxLinesValue >> 31;
            // Same clamp as in setLetterSpacing: a value fits in an int exactly when its bits
            // above 31 are all 0 or all 1.
            int maxLinesInt = maxLinesHigh != 0L && maxLinesHigh != -1L
                    ? maxLinesValue > 0L ? Integer.MAX_VALUE : Integer.MIN_VALUE
                    : (int) maxLinesValue;
            long maxVisibleLinesValue = maxVisibleLines;
            long maxVisibleLinesHigh = maxVisibleLinesValue >> 31;
            if (maxVisibleLinesHigh != 0L && maxVisibleLinesHigh != -1L) {
                if (maxVisibleLinesValue > 0L) {
                    clampedLines = Integer.MAX_VALUE;
                }
            } else {
                clampedLines = (int) maxVisibleLinesValue;
            }
            MaxLinesParams range = new MaxLinesParams(maxLinesInt, clampedLines);
            // Listeners are installed only when the new range differs from the params already
            // stored on this object.
            if (!Intrinsics.areEqual(adaptiveMaxLinesListener.params, range)) {
                adaptiveMaxLinesListener.params = range;
                WeakHashMap viewRegistry = ViewCompatState.viewRegistry;
                View textView = adaptiveMaxLinesListener.textView;

                // The pre-draw listener can be added only while the view is attached. The
                // attach-state listener is registered whether or not it is attached yet.
                if (textView.isAttachedToWindow() && adaptiveMaxLinesListener.preDrawListener == null) {
                    PreDrawListener adaptiveMaxLinesPreDrawListener = new PreDrawListener(adaptiveMaxLinesListener, 3);
                    ViewTreeObserver viewTreeObserver = textView.getViewTreeObserver();

                    viewTreeObserver.addOnPreDrawListener(adaptiveMaxLinesPreDrawListener);
                    adaptiveMaxLinesListener.preDrawListener = adaptiveMaxLinesPreDrawListener;
                }

                if (adaptiveMaxLinesListener.attachListener == null) {
                    AttachStateListener adaptiveMaxLinesLayoutListener = new AttachStateListener(adaptiveMaxLinesListener, 5);
                    textView.addOnAttachStateChangeListener(adaptiveMaxLinesLayoutListener);
                    adaptiveMaxLinesListener.attachListener = adaptiveMaxLinesLayoutListener;
                }
            }

            // Stored on the view so the next bindMaxLines call can find and detach these
            // listeners.
            view.setAdaptiveMaxLines$div_release(adaptiveMaxLinesListener);
        } else {
            // Only maxLines is used here. For example, maxLines 3 with maxVisibleLines null calls
            // setMaxLines(3).
            if (maxLines != null) {
                long maxLinesValue = maxLines;
                long maxLinesHigh = maxLinesValue >> 31;
                if (maxLinesHigh != 0L && maxLinesHigh != -1L) {
                    if (maxLinesValue > 0L) {
                        clampedLines = Integer.MAX_VALUE;
                    }
                } else {
                    clampedLines = (int) maxLinesValue;
                }
                intMaxLines = clampedLines;
            }
            view.setMaxLines(intMaxLines);
        }
    }

    /**
     * Sets or clears only the strike-through bit and keeps all other paint flags. Line styles
     * other than SINGLE and NONE leave the flags as they are.
     */
    public static void applyStrikethrough(TextView textView, DivLineStyle divLineStyle) {

        switch (divLineStyle) {
            case SINGLE:
                textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                break;
            case NONE:
                textView.setPaintFlags(textView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                break;
            default:
                break;
        }
    }

    /**
     * Gravity comes from both alignments via f_2.z. Text alignment uses only the horizontal one:
     * CENTER maps to TEXT_ALIGNMENT_CENTER (4), RIGHT and END map to VIEW_END (6), and LEFT, START
     * and others map to VIEW_START (5).
     */
    public static void applyTextAlignment(TextView view, DivAlignmentHorizontal horizontal, DivAlignmentVertical vertical) {
        view.setGravity(com.yandex.div.core.view2.divs.f_2.z(horizontal, vertical));

        int textAlignment = 5;
        switch (horizontal) {
            case CENTER:
                textAlignment = 4;
                break;
            case RIGHT:
            case END:
                textAlignment = 6;
                break;
            default:
                break;
        }
        view.setTextAlignment(textAlignment);
    }

    /**
     * Two-entry ColorStateList. The first state set gets textColor, or parentTextColor when
     * textColor is null. The empty state set matches every other state and gets parentTextColor.
     */
    public static void applyTextColor(TextView view, int parentTextColor, Integer textColor) {
        view.setTextColor(new ColorStateList(new int[][]{new int[]{16842908}, new int[0]}, new int[]{textColor != null ? textColor : parentTextColor, parentTextColor}));
    }

    /**
     * A null shadow removes the shadow layer and turns clipping back on for the view and a
     * DivViewWrapper parent. A non-null shadow turns that clipping off so the shadow drawn past
     * the view bounds is not cut, then applies radius, offsets and color.
     */
    public static void applyShadow(TextView view, ShadowParams shadow) {
        if (shadow == null) {
            ViewParent parent = view.getParent();
            DivViewWrapper parentView = parent instanceof DivViewWrapper ? (DivViewWrapper) parent : null;
            if (parentView != null) {
                parentView.setClipChildren(true);
                parentView.setClipToPadding(true);
            }
            view.setClipToOutline(true);
            view.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
        } else {
            ViewParent parent = view.getParent();
            DivViewWrapper parentView = parent instanceof DivViewWrapper ? (DivViewWrapper) parent : null;
            if (parentView != null) {
                parentView.setClipChildren(false);
                parentView.setClipToPadding(false);
            }
            view.setClipToOutline(false);
            view.setShadowLayer(shadow.radius, shadow.offsetX, shadow.offsetY, shadow.color);
        }
    }

    public static void applyUnderline(TextView textView, DivLineStyle divLineStyle) {

        switch (divLineStyle) {
            case SINGLE:
                textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                break;
            case NONE:
                textView.setPaintFlags(textView.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
                break;
            default:
                break;
        }
    }

    /**
     * Runs b0_2.h inside runBatch, which then calls switchStates. It does nothing while a batch is
     * already running.
     */
    public static void flushPending(DivTextBinder binder) {
        binder.runBatch(b0_2.h);
    }

    /**
     * Resolves blur to a radius via f_2.x, and resolves the offsets via f_2.W. setColor followed
     * by setAlpha replaces the alpha of the shadow color. Example: color 0xFF000000, alpha 0.5 and
     * text color 0x80FFFFFF give 0.5 * 128 = 64, so the result is 0x40000000.
     */
    public static ShadowParams createShadowParams(ShadowModel shadow, ExpressionResolver resolver, DisplayMetrics metrics, int textColor) {
        float radius = com.yandex.div.core.view2.divs.f_2.x((Number) shadow.blur.evaluate(resolver), metrics);
        PointModel offset = shadow.offset;
        float offsetX = com.yandex.div.core.view2.divs.f_2.W(offset.x, metrics, resolver);
        float offsetY = com.yandex.div.core.view2.divs.f_2.W(offset.y, metrics, resolver);
        Paint paint = new Paint();
        paint.setColor(((Number) shadow.color.evaluate(resolver)).intValue());
        // Scales the shadow alpha by the alpha channel of the text color.
        paint.setAlpha((int) (((Number) shadow.alpha.evaluate(resolver)).doubleValue() * (textColor >>> 24)));
        int color = paint.getColor();
        return new ShadowParams(offsetX, offsetY, radius, color);
    }

    /**
     * Fixed centers are converted through f_2.x with the display metrics. Relative centers keep
     * the evaluated fraction as a float. Any other subtype throws NoWhenBranchMatchedException.
     */
    public static CenterPosition toGradientCenter(GradientCenter center, DisplayMetrics metrics, ExpressionResolver resolver) {
        CenterPosition position;
        if (center instanceof FixedGradientCenter) {
            position = new FixedCenter(com.yandex.div.core.view2.divs.f_2.x((Number) ((FixedGradientCenter) center).fixed.value.evaluate(resolver), metrics));
        } else {
            if (!(center instanceof RelativeGradientCenter)) {
                throw new NoWhenBranchMatchedException();
            }
            position = new RelativeCenter((float) ((Number) ((RelativeGradientCenter) center).relative.value.evaluate(resolver)).doubleValue());
        }
        return position;
    }

    /**
     * Fixed radii are converted through f_2.x. Relative radii map each of the four model values to
     * the drawable type of the same name. An unknown subtype or value throws
     * NoWhenBranchMatchedException.
     */
    public static RadiusSpec toGradientRadius(GradientRadius radius, DisplayMetrics metrics, ExpressionResolver resolver) {
        RadiusSpec spec;
        if (radius instanceof FixedGradientRadius) {
            float value = com.yandex.div.core.view2.divs.f_2.x((Number) ((FixedGradientRadius) radius).fixed.value.evaluate(resolver), metrics);
            spec = new FixedRadius(value);
        } else {
            if (!(radius instanceof RelativeGradientRadius)) {
                throw new NoWhenBranchMatchedException();
            }
            DivRadialGradientRelativeRadius$Value value = (DivRadialGradientRelativeRadius$Value) ((RelativeGradientRadius) radius).relative.value.evaluate(resolver);
            RadialGradientDrawable$Radius$Relative$Type type;
            switch (value) {
                case FARTHEST_CORNER:
                    type = RadialGradientDrawable$Radius$Relative$Type.FARTHEST_CORNER;
                    break;
                case NEAREST_CORNER:
                    type = RadialGradientDrawable$Radius$Relative$Type.NEAREST_CORNER;
                    break;
                case FARTHEST_SIDE:
                    type = RadialGradientDrawable$Radius$Relative$Type.FARTHEST_SIDE;
                    break;
                case NEAREST_SIDE:
                    type = RadialGradientDrawable$Radius$Relative$Type.NEAREST_SIDE;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            spec = new RelativeRadius(type);
        }
        return spec;
    }

    /**
     * Disk-cache role. Ends this edit through DiskCache.completeEdit with success set to false.
     */
    public final void abort() throws IOException {
        DiskCache.completeEdit((DiskCache) host, this, false);
    }

    /**
     * Below API 26 it returns without touching the view. Otherwise it chooses
     * HYPHENATION_FREQUENCY_NORMAL (1) or NONE (0) and writes it only when it differs from the
     * current value.
     */
    public final void applyHyphenation(TextView textView, String text) {
        int hyphenationFrequency = 1;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        int currentFrequency = textView.getHyphenationFrequency();

        // Hyphenation is enabled only when a soft hyphen occurs near the start of the text.
        if (!flag || TextUtils.indexOf(text, '\u00AD', 0, Math.min(text.length(), 10)) <= 0) {
            hyphenationFrequency = 0;
        }

        if (currentFrequency != hyphenationFrequency) {
            textView.setHyphenationFrequency(hyphenationFrequency);
        }
    }

    /**
     * The shader needs real sizes. Once the view is laid out with no pending layout, it builds the
     * shader now from the text width and the padded height. Otherwise v2_2 is registered as a
     * layout change listener with the same arguments, to apply it later.
     */
    public final void applyLinearGradient(TextView view, long angle, List colors) {
        if (ViewImageHelper.isLaidOut(view) && !view.isLayoutRequested()) {
            Paint paint = view.getPaint();
            int initMarker = LinearGradientSpec.initMarker;
            paint.setShader(com.google.gson.internal.a.b(angle, CollectionOps.toIntArray((Collection) colors), getAvailableTextWidth(this, view),
                    view.getHeight() - view.getPaddingBottom() - view.getPaddingTop()));
        } else {
            view.addOnLayoutChangeListener(new v2_2(angle, view, this, colors));
        }
    }

    /**
     * Same immediate-or-deferred rule as applyLinearGradient. The radial shader comes from
     * RadialGradientShaders, and c_2 is the deferred listener.
     */
    public final void applyRadialGradient(TextView view, RadiusSpec radius, CenterPosition centerX, CenterPosition centerY, List colors) {
        if (ViewImageHelper.isLaidOut(view) && !view.isLayoutRequested()) {
            Paint paint = view.getPaint();
            int initMarker = RadialGradientSpec.initMarker;
            paint.setShader(RadialGradientShaders.createShader(radius, centerX, centerY, CollectionOps.toIntArray((Collection) colors), getAvailableTextWidth(this, view),
                    view.getHeight() - view.getPaddingBottom() - view.getPaddingTop()));
        } else {
            view.addOnLayoutChangeListener(new com.yandex.div.core.view2.divs.c_2(view, this, centerX, centerY, radius, colors));
        }
    }

    /**
     * Without an ellipsis model, the view gets the single character U+2026. Otherwise it builds a
     * t2_2 from the ellipsis text and the text's font size, unit, optional family and line height
     * (null when absent), ranges, actions and images. It then sets its q callback and runs b().
     */
    public final void applyEllipsis(EllipsizedTextView view, BindingContext context, TextModel text) {
        TextEllipsis ellipsis = text.ellipsis;
        if (ellipsis == null) {
            view.setEllipsis("\u2026");
            return;
        }
        ExpressionResolver resolver = context.resolver;
        ValueExpression fontFamily;
        ValueExpression lineHeight;
        t2_2 ranger;
        ranger = new t2_2(this, context, view, (String) ellipsis.text.evaluate(resolver), ((Number) text.fontSize.evaluate(resolver)).longValue(),
                (DivSizeUnit) text.fontSizeUnit.evaluate(resolver), (fontFamily = text.fontFamily) != null ? (String) fontFamily.evaluate(resolver) : null,
                (lineHeight = text.lineHeight) != null ? (Long) lineHeight.evaluate(resolver) : null, ellipsis.ranges, ellipsis.actions, ellipsis.images);
        ranger.q = new p_2(view, 11);
        ranger.b();
    }

    /**
     * Same construction as applyEllipsis but from the main text, with no actions. It uses p_2
     * variant 12 instead of 11 as the callback.
     */
    public final void applyRichText(TextView view, BindingContext context, TextModel text) {
        ExpressionResolver resolver = context.resolver;
        ValueExpression fontFamily;
        ValueExpression lineHeight;
        t2_2 ranger;
        ranger = new t2_2(this, context, view, (String) text.text.evaluate(resolver), ((Number) text.fontSize.evaluate(resolver)).longValue(),
                (DivSizeUnit) text.fontSizeUnit.evaluate(resolver), (fontFamily = text.fontFamily) != null ? (String) fontFamily.evaluate(resolver) : null,
                (lineHeight = text.lineHeight) != null ? (Long) lineHeight.evaluate(resolver) : null, text.ranges, null, text.images);
        ranger.q = new p_2(view, 12);
        ranger.b();
    }

    /**
     * Re-entrancy guard. A call made while flag is set is dropped, not queued. While the function
     * runs, switchState only collects paths, and switchStates then applies them all once.
     */
    public final void runBatch(Callback function) {
        if (flag) {
            return;
        }
        flag = true;
        function.invoke();
        switchStates();
        flag = false;
    }

    /**
     * Disk-cache role, synchronized on the cache. The caller must be the entry's current editor or
     * it gets IllegalStateException. For an entry that is not readable yet, it marks value 0 as
     * written. It makes sure the cache directory exists before returning the dirty file for value
     * 0.
     */
    public final File getFile() {
        synchronized ((DiskCache) host) {
            Object entry = current;
            if (((DiskCacheEntry) entry).currentEditor != this) {
                throw new IllegalStateException();
            }
            if (!((DiskCacheEntry) entry).readable) {
                ((boolean[]) extra)[0] = true;
            }
            File file = ((DiskCacheEntry) entry).dirtyFiles[0];
            ((DiskCache) host).directory.mkdirs();
            return file;
        }
    }

    /**
     * Resets the shared HtmlTreeParser for a fragment parse, tokenizes html to EOF and returns the
     * parsed nodes. With a context element, they are the children of a synthetic root named after
     * the context tag. Without one, they are the document's top-level nodes. A null baseUri throws
     * ValidationException before any parser state except the insertion mode is touched.
     */
    public final List parseFragment(String html, DomElement context, String baseUri) {
        HtmlTreeParser treeParser = (HtmlTreeParser) current;
        // Initial is also kept in a local so it can be restored at 483, after the rest of the
        // parser state is reset.
        TreeState initialMode = (TreeState) (treeParser.insertionMode = InsertionMode.Initial);
        StringReader reader = new StringReader(html);
        if (baseUri == null) {
            throw new ValidationException(String.format("The parameter '%s' must not be null.", "baseUri"));
        }
        (treeParser.document = new DomDocument(baseUri)).parser = this;
        treeParser.parser = this;
        treeParser.settings = (l_2) host;
        // Wraps the string in a character reader with a 32768-character buffer.
        CharReader charReader = new CharReader(reader, 32768);
        treeParser.reader = charReader;
        treeParser.trackPosition = flag;
        ParseErrorList errors = (ParseErrorList) this.extra;
        int maxSize = errors.getMaxSize();
        int mode = 1;
        // Newline positions are only needed for error reporting or position tracking. With this
        // class's noTracking error list and flag false, they are dropped.
        boolean trackNewlines = maxSize > 0 || treeParser.trackPosition;
        if (trackNewlines && charReader.newlinePositions == null) {
            charReader.newlinePositions = new ArrayList<>(409);
            charReader.scanNewlines();
        } else if (!trackNewlines) {
            charReader.newlinePositions = null;
        }
        treeParser.currentToken = null;
        treeParser.tokenizer = new Tokenizer(treeParser.reader, errors);
        treeParser.stack = new ArrayList<>(32);
        treeParser.seenTags = new HashMap<>();
        treeParser.baseUri = baseUri;
        treeParser.insertionMode = initialMode;
        treeParser.originalMode = null;
        treeParser.baseUriSetFromDoc = false;
        treeParser.headElement = null;
        treeParser.formElement = null;
        treeParser.contextElement = null;
        treeParser.formattingElements = new ArrayList<>();
        treeParser.templateModes = new ArrayList<>();
        treeParser.pendingTableCharacters = new ArrayList<>();
        treeParser.emptyEnd = new EndTagToken();
        treeParser.framesetOk = true;
        treeParser.fosterInserts = false;
        treeParser.contextElement = context;
        treeParser.fragmentParsing = true;
        DomElement root;
        if (context != null) {
            if (context.ownerDocument() != null) {
                treeParser.document.quirksMode = context.ownerDocument().quirksMode;
            }
            String tagName = context.tag.name;
            // Maps the context tag to a tokenizer mode. "iframe" keeps the initial 1 and so shares
            // the Rawtext branch with xmp, style, noframes and noembed. Unknown tags get -1 and
            // start in Data.
            switch (tagName) {
                case "template":
                    mode = 0;
                    break;
                case "iframe":
                    break;
                case "textarea":
                    mode = 2;
                    break;
                case "script":
                    mode = 3;
                    break;
                case "xmp":
                    mode = 4;
                    break;
                case "style":
                    mode = 5;
                    break;
                case "title":
                    mode = 6;
                    break;
                case "noframes":
                    mode = 7;
                    break;
                case "noscript":
                    mode = 8;
                    break;
                case "plaintext":
                    mode = 9;
                    break;
                case "noembed":
                    mode = 10;
                    break;
                default:
                    mode = -1;
                    break;
            }
            // Picks the tokenizer state that matches the context element.
            switch (mode) {
                case 0:
                    treeParser.tokenizer.transition(TokenizerState.Data);
                    // A template context also pushes InTemplate, so content is handled as template
                    // contents.
                    treeParser.pushTemplateMode(InsertionMode.InTemplate);
                    break;
                case 1:
                case 4:
                case 5:
                case 7:
                case 10:
                    treeParser.tokenizer.transition(TokenizerState.Rawtext);
                    break;
                case 2:
                case 6:
                    treeParser.tokenizer.transition(TokenizerState.Rcdata);
                    break;
                case 3:
                    treeParser.tokenizer.transition(TokenizerState.ScriptData);
                    break;
                case 8:
                    treeParser.tokenizer.transition(TokenizerState.Data);
                    break;
                case 9:
                    treeParser.tokenizer.transition(TokenizerState.PLAINTEXT);
                    break;
                default:
                    treeParser.tokenizer.transition(TokenizerState.Data);
                    break;
            }
            // The synthetic root carries the context's tag name. It is appended to the document
            // and pushed on the stack before resetInsertionMode, which picks the mode from it.
            root = new DomElement(treeParser.tagFor(tagName, treeParser.settings), baseUri, null);
            treeParser.document.appendChild(root);
            treeParser.stack.add(root);
            treeParser.resetInsertionMode();
            // Walks from the context element itself up through its ancestors and records the first
            // FormNode, so form-associated elements can link to it.
            for (DomNode node = context; node != null; node = (DomElement) node.parent) {
                if (node instanceof FormNode) {
                    treeParser.formElement = (FormNode) node;
                    break;
                }
            }
        } else {
            root = null;
        }
        Tokenizer tokenizer = treeParser.tokenizer;
        Token$TokenType eof = Token$TokenType.EOF;
        // The tokenizer state reads input until something is ready. Buffered characters in
        // charsBuilder go first, then pendingChars, then the queued token. hasPendingEmit is
        // cleared only when the queued token is taken, so characters are emitted before it.
        while (true) {
            if (!tokenizer.hasPendingEmit) {
                tokenizer.state.read(tokenizer, tokenizer.reader);
                continue;
            }
            StringBuilder charsBuilder = tokenizer.charsBuilder;
            int length = charsBuilder.length();
            CharacterToken charToken = tokenizer.charToken;
            ParserToken token = charToken;
            if (length != 0) {
                String chars = charsBuilder.toString();
                charsBuilder.delete(0, charsBuilder.length());
                charToken.data = chars;
                tokenizer.pendingChars = null;
            } else {
                String pendingChars = tokenizer.pendingChars;
                if (pendingChars != null) {
                    charToken.data = pendingChars;
                    tokenizer.pendingChars = null;
                } else {
                    tokenizer.hasPendingEmit = false;
                    token = tokenizer.pendingToken;
                }
            }
            treeParser.process(token);
            token.reset();
            if (token.type == eof) {
                List nodes;
                // Nodes the tree builder placed in the document beside the synthetic root are
                // moved under it. For example, a document holding [root, a, b] yields root
                // children ending in a and b.
                if (context != null) {
                    DomNode parent = root.parent;
                    List siblings;
                    if (parent == null) {
                        siblings = Collections.emptyList();
                    } else {
                        List children = parent.ensureChildNodes();
                        ArrayList others = new ArrayList<>(children.size() - 1);
                        for (DomNode child : (List<DomNode>) children) {
                            if (child != root) {
                                others.add(child);
                            }
                        }
                        siblings = others;
                    }
                    if (!siblings.isEmpty()) {
                        root.addChildren((List) siblings);
                    }
                    nodes = root.getChildNodes();
                } else {
                    nodes = treeParser.document.getChildNodes();
                }
                return nodes;
            }
        }
    }

    /**
     * Applies the pending state and paths collected by switchState to the Div2View. At the end,
     * current is cleared and the path list emptied. Mode 0 binds once at the lowest common path.
     * Other modes bind each distinct layout found for the reduced path set.
     */
    public final void switchStates() {
        Div2View divView = (Div2View) this.host;
        // With no child view yet, the pending state and paths are kept. The switch is retried
        // through flushPending, either now when layout is settled or from a layout change
        // listener. That retry does nothing if a batch is already running.
        if (divView.getChildCount() == 0) {
            if (ViewImageHelper.isLaidOut(divView) && !divView.isLayoutRequested()) {
                flushPending(this);
            } else {
                divView.addOnLayoutChangeListener(new m2_2(this, 3));
            }
            return;
        }
        DivStateEntry state = (DivStateEntry) current;
        if (state == null) {
            return;
        }
        StateSwitcher switcher = divView.getViewComponent$div_release().h();
        List paths = (List) this.extra;
        List pendingPaths;
        // Snapshots a list not marked read-only into an unmodifiable copy, so the clear() at the
        // end does not empty the list still being used.
        if ((paths instanceof List && (!(paths instanceof ReadOnlyMarker) || paths instanceof MutableListMarker) ? 1 : 0) != 0) {
            pendingPaths = Collections.unmodifiableList(new ArrayList<>((Collection) paths));
        } else {
            pendingPaths = paths;
        }
        ExpressionResolver expressionResolver = divView.getExpressionResolver();
        DefaultStateSwitcher defaultSwitcher = (DefaultStateSwitcher) switcher;
        int switchMode = defaultSwitcher.mode;
        DivBase div = state.div;
        long stateId = state.stateId;
        StartSubCoroutine stateBinder = defaultSwitcher.binder;
        Div2View rootDivView = defaultSwitcher.divView;
        switch (switchMode) {
            case 0:
                {
                    View childAt = rootDivView.getChildAt(0);
                    // Fallback path made only from stateId. It is used when nothing is pending,
                    // when two paths have different roots, or as the binding path when no layout
                    // is located.
                    StatePath rootPath = com.google.gson.internal.a.h(stateId);
                    int size = pendingPaths.size();
                    StatePath commonPath;
                    if (size != 0) {
                        if (size != 1) {
                            // Reduces all pending paths to their lowest common ancestor.
                            Iterator iterator = ((Iterable) pendingPaths).iterator();
                            if (!iterator.hasNext()) {
                                throw new UnsupportedOperationException("Empty collection can't be reduced.");
                            }
                            Object accumulator = iterator.next();
                            while (iterator.hasNext()) {
                                StatePath otherPath = (StatePath) iterator.next();
                                StatePath somePath = (StatePath) accumulator;
                                long otherRootId = otherPath.rootStateId;
                                long someRootId = somePath.rootStateId;
                                StatePath lowestCommon;
                                search: {
                                    // Keeps the longest shared prefix of equal state pairs.
                                    // Example: [(a,x),(b,y)] and [(a,x),(c,z)] with the same root
                                    // reduce to [(a,x)]. Different roots give null, which resets
                                    // the accumulator to rootPath.
                                    if (someRootId == otherRootId) {
                                        ArrayList commonStates = new ArrayList<>();
                                        int index = 0;
                                        for (Object item : somePath.states) {
                                            int nextIndex = index + 1;
                                            if (index < 0) {
                                                ListOps.throwIndexOverflow();
                                                throw null;
                                            }
                                            Pair pair = (Pair) item;
                                            Pair otherPair = (Pair) CollectionOps.getOrNull(index, otherPath.states);
                                            if (otherPair != null && Intrinsics.areEqual(pair, otherPair)) {
                                                commonStates.add(pair);
                                                index = nextIndex;
                                                continue;
                                            }
                                            lowestCommon = new StatePath(someRootId, commonStates);
                                            break search;
                                        }
                                        lowestCommon = new StatePath(someRootId, commonStates);
                                    } else {
                                        lowestCommon = null;
                                    }
                                }
                                if (lowestCommon == null) {
                                    accumulator = rootPath;
                                } else {
                                    accumulator = lowestCommon;
                                }
                            }
                            commonPath = (StatePath) accumulator;
                        } else {
                            commonPath = (StatePath) CollectionOps.first(pendingPaths);
                        }
                    } else {
                        commonPath = rootPath;
                    }
                    // An empty common path binds the whole first child. Otherwise the layout is
                    // located with u0_2.j. A null result leaves the switch without binding, but
                    // still clears the pending state.
                    if (!commonPath.states.isEmpty()) {
                        Pair found = u0_2.j(childAt, state, commonPath, expressionResolver);
                        if (found == null) {
                            break;
                        }
                        DivStateLayout layout = (DivStateLayout) found.component1();
                        DivStateDiv stateDiv = (DivStateDiv) found.component2();
                        // When a layout is found, only that subtree is rebound, with its state div
                        // and the common path as the binding path.
                        if (layout != null) {
                            div = stateDiv;
                            childAt = layout;
                            rootPath = commonPath;
                        }
                    }
                    // Prefers the binding context attached to the chosen view via f_2.D and falls
                    // back to the root's.
                    BindingContext bindingContext = com.yandex.div.core.view2.divs.f_2.D(childAt);
                    stateBinder.bind(bindingContext == null ? rootDivView.getBindingContext$div_release() : bindingContext, childAt, div, rootPath.asPath());
                    stateBinder.flush();
                    break;
                }
            default:
                {
                    View childAt = rootDivView.getChildAt(0);
                    if (!pendingPaths.isEmpty()) {
                        // Paths are sorted with SortComparator(5) before the ancestor pass, which
                        // compares each path only with the accumulator built from the ones before
                        // it.
                        List sortedPaths = CollectionOps.sortedWith((Iterable) pendingPaths, new SortComparator(5));
                        Iterable sortedIterable = (Iterable) sortedPaths;
                        Object accumulator = CollectionOps.first(sortedPaths);
                        int capacity = IterableOps.sizeOrDefault(sortedIterable, 9);
                        List reducedPaths;
                        if (capacity == 0) {
                            reducedPaths = ListOps.listOf(accumulator);
                        } else {
                            // Replaces each path by the previous one when that one is its ancestor.
                            ArrayList collected = new ArrayList<>(capacity + 1);
                            collected.add(accumulator);
                            for (StatePath otherPath : (Iterable<StatePath>) sortedIterable) {
                                StatePath previousPath = (StatePath) accumulator;
                                long rootStateId = previousPath.rootStateId;
                                int isAncestor;
                                check: {
                                    mismatch: {
                                        // A path counts as the accumulator's ancestor only when it
                                        // has the same root and strictly fewer states, and each of
                                        // its pairs matches the other's by pathKey and by second
                                        // component. Example: [(a,x)] is an ancestor of
                                        // [(a,x),(b,y)], so the longer path is folded into it.
                                        if (rootStateId == otherPath.rootStateId) {
                                            List previousStates = previousPath.states;
                                            int size = previousStates.size();
                                            List otherStates = otherPath.states;
                                            if (size < otherStates.size()) {
                                                int index = 0;
                                                for (Object item : previousStates) {
                                                    int nextIndex = index + 1;
                                                    if (index < 0) {
                                                        ListOps.throwIndexOverflow();
                                                        throw null;
                                                    }
                                                    Pair pair = (Pair) item;
                                                    Pair otherPair = (Pair) otherStates.get(index);
                                                    if (Intrinsics.areEqual(ViewImageHelper.pathKey(pair), ViewImageHelper.pathKey(otherPair))
                                                            && Intrinsics.areEqual((String) pair.getSecond(),
                                                            (String) otherPair.getSecond())) {
                                                        index = nextIndex;
                                                        continue;
                                                    }
                                                    break mismatch;
                                                }
                                                isAncestor = 1;
                                                break check;
                                            }
                                        }
                                    }
                                    isAncestor = 0;
                                }
                                if (isAncestor != 0) {
                                    accumulator = previousPath;
                                } else {
                                    accumulator = otherPath;
                                }
                                collected.add(accumulator);
                            }
                            reducedPaths = collected;
                        }
                        // The loop also revisits the first path, and collapsed paths repeat the
                        // accumulator. Going through a set removes those duplicates.
                        pendingPaths = CollectionOps.toList(CollectionOps.toSet((Iterable) reducedPaths));
                    }
                    Iterable pathIterable = (Iterable) pendingPaths;
                    ArrayList nonEmptyPaths = new ArrayList<>();
                    // Paths with no states name only the root. They are left to the fallback bind
                    // at 833.
                    for (Object item : pathIterable) {
                        if (!((StatePath) item).states.isEmpty()) {
                            nonEmptyPaths.add(item);
                        }
                    }
                    LinkedHashSet boundLayouts = new LinkedHashSet<>();
                    for (StatePath path : (ArrayList<StatePath>) nonEmptyPaths) {
                        Pair found = u0_2.j(childAt, state, path, expressionResolver);
                        // A path whose layout cannot be located aborts the whole switch at once.
                        // Binds already done stay, flush is skipped, and the pending state and
                        // paths are cleared.
                        if (found == null) {
                            current = null;
                            paths.clear();
                            return;
                        }
                        DivStateLayout layout = (DivStateLayout) found.component1();
                        DivStateDiv stateDiv = (DivStateDiv) found.component2();
                        // Each located layout is bound at most once, with its own binding context
                        // or the root's.
                        if (layout != null && !boundLayouts.contains(layout)) {
                            BindingContext bindingContext = layout.getBindingContext();
                            if (bindingContext == null) {
                                bindingContext = rootDivView.getBindingContext$div_release();
                            }
                            stateBinder.bind(bindingContext, layout, stateDiv, path.asPath());
                            boundLayouts.add(layout);
                        }
                    }
                    // When no layout was bound, the whole first child is rebound with the state
                    // div and the root path for stateId.
                    if (boundLayouts.isEmpty()) {
                        BindingContext bindingContext = rootDivView.getBindingContext$div_release();
                        stateBinder.bind(bindingContext, childAt, div, com.google.gson.internal.a.h(stateId));
                    }
                    stateBinder.flush();
                    break;
                }
        }
        current = null;
        paths.clear();
    }

    /**
     * Switching to a different pending state drops paths collected for the previous one. The new
     * path is then added and recorded in the StateManager under the view's div tag with the
     * temporary flag. It is applied now, unless a runBatch is in progress, which applies it when
     * that batch ends.
     */
    public final void switchState(DivStateEntry state, StatePath path, boolean temporary) {
        List newPaths = ListOps.listOf(path);
        DivStateEntry previousState = (DivStateEntry) current;
        Object paths = this.extra;
        if (previousState != null && !Intrinsics.areEqual(state, previousState)) {
            ((List) paths).clear();
        }
        current = state;
        Collection collection = (Collection) (List) paths;
        Iterable iterable = (Iterable) newPaths;
        MutableCollectionOps.addAll(iterable, collection);
        Div2View divView = (Div2View) this.host;
        for (StatePath item : (Iterable<StatePath>) iterable) {
            StateManager stateManager = divView.getDiv2Component$div_release().A();
            String divTag = divView.getDivTag().a;
            stateManager.putState(divTag, item, temporary);
        }
        if (!flag) {
            switchStates();
        }
    }

    /**
     * Text role. flag enables the soft-hyphen check in applyHyphenation, while the base binder,
     * typeface provider and font helper are held in current, extra and host.
     */
    public DivTextBinder(com.yandex.div.core.view2.divs.n0_2 baseBinder, TypefaceProvider typefaceProvider, FontHelper fontHelper, boolean hyphenationEnabled) {
        current = baseBinder;
        this.extra = typefaceProvider;
        this.host = fontHelper;
        this.flag = hyphenationEnabled;
    }

    /**
     * Metadata role. It uses a KeysMap of capacity 8192 for internal use or 1024 otherwise, held
     * unmarked in an AtomicMarkableReference, and an empty AtomicReference in extra.
     */
    public DivTextBinder(MetadataStore store, boolean isInternal) {
        host = store;
        extra = new AtomicReference<>(null);
        this.flag = isInternal;
        KeysMap keysMap = new KeysMap(isInternal ? 8192 : 1024);
        current = new AtomicMarkableReference<>(keysMap, false);
    }

    /**
     * Disk-cache role. Written flags, one per cache value, exist only when the entry is not yet
     * readable; otherwise extra is null.
     */
    public DivTextBinder(DiskCache cache, DiskCacheEntry entry) {
        host = cache;
        current = entry;
        extra = entry.readable ? null : new boolean[cache.valueCount];
    }

    /**
     * State-switching role. It starts with an empty pending path list, no pending state and flag
     * false.
     */
    public DivTextBinder(Div2View view) {
        host = view;
        extra = new ArrayList<>();
    }
}
