/*
 * Multi-role holder: the int tag b picks a role, and the untyped slots c, d and e hold whatever
 * objects that role needs. The roles are a type-variable value (kind 0, the only tag that equals,
 * hashCode and toString special-case), a styled-attribute reader over a TypedArray, a lifecycle
 * dispatcher, a pooled-object factory, a floating-action-button size provider, an image-header
 * reader over a rewindable file descriptor, a crash-report continuation, an HTTP GET client, and a
 * constraint-widget measurer. Each method casts the slots to the types its own role expects.
 * Calling a method on an instance built for another role therefore fails with a cast error or a
 * null dereference.
 */
package com.google.common.reflect;

import android.content.ClipDescription;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.s0_2;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.z0_2;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.common.collect.ImmutableList;
import com.google.firebase.encoders.EncodingException;

import analyzer.Measure;
import analyzer.Measurer;
import common.ArrayPool;
import common.IntegerValue;
import encoders.EncoderRegistry;
import encoders.ObjectEncoder;
import encoding.DataEncoderContext;
import fab.SizeProvider;
import app.nuts.callback.Fetcher;
import app.nuts.callback.Receiver;
import app.nuts.callback.ValueHolder;
import fonts.FontLoader;
import functions.TaggedFunction;
import headers.HeaderParser;
import hosts.Host;
import app.compat.BillingResultBuilder;
import imaging.ImageReader;
import imaging.RecyclableInputStream;
import inputcontent.ImageSource;
import keyframes.ShapeKeyframeAnimation;
import lazy.LazyValue;
import masks.Mask;
import model.Value;
import pools.ObjectPool;
import providers.Provider;
import report.StackFrame;
import reporting.CrashController;
import reporting.CrashHandlerTask;
import res.ResourceCompat;
import scopes.Scope;
import settings.AppSettings;
import transport.EncodingKind;
import transport.EncodingMode;
import transportruntime.TransportContext;
import transportruntime.TransportInternal;
import util.ClipHost;
import values.ShapeValue;
import widgets.Container;
import widgets.Widget;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

import javax.net.ssl.HttpsURLConnection;

/**
 * Multi-purpose holder; the tag {@code b} selects which role an instance plays.
 */
public final class l0_2 implements ImageSource, ImageReader, ObjectPool, SizeProvider, SuccessContinuation, com.google.gson.internal.n_2
{

    public static l0_2 f;
    /**
     * Role tag fixed at construction; the dedicated constructors set 0, 1, 2, 3, 5, 7, 9, 11, 18,
     * 21 or 22, while the generic constructors take it from the caller.
     */
    public final int b;
    /**
     * The meaning of c, d and e depends entirely on b; for example, kind 2 keeps the Context in c
     * and the TypedArray in d.
     */
    public Object c;
    public Object d;
    public Object e;

    /**
     * Stores the arguments in slot order c, d, e; the other generic constructor below uses a
     * different order.
     */
    public l0_2(final int kind, final Object obj, final Object obj2, final Object obj3)
    {
        this.b = kind;
        this.c = obj;
        this.d = obj2;
        this.e = obj3;
    }

    /**
     * The argument order differs from the tag-first constructor: the first object goes to e, then
     * c, then d.
     */
    public l0_2(final Object obj, final Object obj2, final Object obj3, final int kind)
    {
        this.b = kind;
        this.e = obj;
        this.c = obj2;
        this.d = obj3;
    }

    /**
     * Wraps the styled attributes as a kind-2 reader with no default style resource (0); the
     * caller must call J when done so the TypedArray is recycled.
     */
    public static l0_2 H(final Context context, final AttributeSet set, final int[] array, final int n) {
        return new l0_2(context, context.obtainStyledAttributes(set, array, n, 0));
    }

    /**
     * Builds a query string from the map in its iteration order, with "&" only between entries and
     * null values written as empty. For example, {a=1, b=null} gives "a=1&b=". Keys and non-null
     * values are cast to String.
     */
    public static String n(final String str, final Map map) {
        final StringBuilder sb = new StringBuilder();
        final Iterator iterator = map.entrySet().iterator();
        if (iterator.hasNext()) {
            final Map.Entry entry = (Map.Entry) iterator.next();
            sb.append((String) entry.getKey() + "=" + (entry.getValue() != null ? (String) entry.getValue() : ""));
        }
        while (iterator.hasNext()) {
            final Map.Entry entry2 = (Map.Entry) iterator.next();
            sb.append("&" + (String) entry2.getKey() + "=" + (entry2.getValue() != null ? (String) entry2.getValue() : ""));
        }
        final String string = sb.toString();
        // With no entries the URL is returned unchanged, so no dangling "?" is added.
        if (string.isEmpty()) {
            return str;
        }
        // When the URL already has a query, "&" is prefixed unless the URL already ends with one;
        // otherwise "?" is passed in as the separator.
        if (str.contains("?")) {
            return androidx.activity.b_2.l(str, !str.endsWith("&") ? "&".concat(string) : string);
        }
        return com.google.android.gms.measurement.internal.a.k(str, "?", string);
    }

    public final int A(final int n, final int n2) {
        return ((TypedArray)this.d).getResourceId(n, n2);
    }

    public final String B(final int n) {
        return ((TypedArray)this.d).getString(n);
    }

    public final CharSequence C(final int n) {
        return ((TypedArray)this.d).getText(n);
    }

    /**
     * Accepts only encodings listed in the supported set held in c; the transport context in d and
     * the internal runtime in e are shared by every object built here.
     */
    public final androidx.fragment.app.f_2 D(final String s, final EncodingKind encodingKind, final EncodingMode encodingMode) {
        if (((Set)this.c).contains(encodingKind)) {
            return new androidx.fragment.app.f_2((TransportContext)this.d, s, encodingKind, encodingMode, (TransportInternal)this.e);
        }
        // Rejects an unsupported kind and names the whole supported set in the message.
        throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encodingKind, (Set)this.c));
    }

    public final boolean E(final int n) {
        return ((TypedArray)this.d).hasValue(n);
    }

    /**
     * Ends the kind-2 role: TypedArray accessors on this instance must not be used after the array
     * is recycled.
     */
    public final void J() {
        ((TypedArray)this.d).recycle();
    }

    /**
     * Runs any pending dispatch right away, then queues a new one for the given event.
     */
    public final void I(final Lifecycle.Event event) {
        // Slot e keeps the most recently created dispatch so the next call can run it first.
        final z0_2 pending = (z0_2)this.e;
        if (pending != null) {
            pending.run();
        }
        final z0_2 dispatch = new z0_2((LifecycleRegistry)this.c, event);
        this.e = dispatch;
        ((Handler)this.d).postAtFrontOfQueue(dispatch);
    }

    @Override
    public final Uri b() {
        // Content role: b returns the Uri kept in c, getDescription returns the ClipDescription in
        // d, and f returns the Uri in e.
        return (Uri)this.c;
    }

    @Override
    public final Object g() {
        // Acquire from the backing pool in e first; the factory in c is used only when the pool
        // returns null, and that creation is logged at VERBOSE (level 2).
        Object value = ((ObjectPool)this.e).g();
        if (value == null) {
            value = ((ValueHolder)this.c).get();
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new " + String.valueOf(value.getClass()));
            }
        }
        // Fetchers leave acquire with enabled false; release below sets it back to true before the
        // receiver and pool see them.
        if (value instanceof Fetcher) {
            ((Fetcher)value).fetch().enabled = false;
        }
        return value;
    }

    @Override
    public final ClipDescription getDescription() {
        return (ClipDescription)this.d;
    }

    @Override
    public final boolean a(final Object o) {
        // Release path: flip the Fetcher flag, hand the object to the receiver in d, then return
        // whatever the backing pool in e reports for the offer.
        if (o instanceof Fetcher) {
            ((Fetcher)o).fetch().enabled = true;
        }
        ((Receiver)this.d).accept(o);
        return ((ObjectPool)this.e).a(o);
    }

    /**
     * Never returns normally.
     */
    @Override
    public final Object k() {
        androidx.activity.b_2.x(this.c);
        throw null;
    }

    @Override
    public final int getWidth() {
        // H selects the width source: -1 defers to the provider in c, 0 or -2 to the provider in
        // d, and any other value is returned as-is (H = 120 gives 120).
        final ExtendedFloatingActionButton button = (ExtendedFloatingActionButton)this.e;
        if (button.H == -1) {
            return ((SizeProvider)this.c).getWidth();
        }
        if (button.H == 0 || button.H == -2) {
            return ((SizeProvider)this.d).getWidth();
        }
        return button.H;
    }

    @Override
    public final int getHeight() {
        final ExtendedFloatingActionButton button = (ExtendedFloatingActionButton)this.e;
        if (button.I == -1) {
            return ((SizeProvider)this.c).getHeight();
        }
        if (button.I == 0 || button.I == -2) {
            return ((SizeProvider)this.d).getHeight();
        }
        return button.I;
    }

    @Override
    public final ViewGroup.LayoutParams getLayoutParams() {
        final ExtendedFloatingActionButton button = (ExtendedFloatingActionButton)this.e;
        // A stored 0 becomes -2, which is ViewGroup.LayoutParams.WRAP_CONTENT, while -1 passes
        // through as MATCH_PARENT; for example, H = 0 and I = 48 give (-2, 48).
        return new ViewGroup.LayoutParams(button.H == 0 ? -2 : button.H, button.I != 0 ? button.I : -2);
    }

    @Override
    public final int p() {
        return ((ExtendedFloatingActionButton)this.e).A;
    }

    @Override
    public final Uri f() {
        return (Uri)this.e;
    }

    @Override
    public final int e() {
        return ((ExtendedFloatingActionButton)this.e).B;
    }

    @Override
    public final Object i() {
        return null;
    }

    @Override
    public final void j() {
    }

    @Override
    public final ImageHeaderParser.ImageType l() throws IOException {
        // Tries each header parser in list order on a fresh stream over the descriptor, and
        // returns the first type that is not UNKNOWN.
        final List list = (List)this.d;
        final ParcelFileDescriptorRewinder rewinder = (ParcelFileDescriptorRewinder)this.e;
        final ArrayPool arrayPool = (ArrayPool)this.c;
        for (int size = list.size(), i = 0; i < size; ++i) {
            final HeaderParser parser = (HeaderParser)list.get(i);
            RecyclableInputStream stream = null;
            final ImageHeaderParser.ImageType type;
            try {
                // A new FileInputStream is opened on the descriptor just rewound, and the array
                // pool in c backs the stream's buffers.
                stream = new RecyclableInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                type = parser.getType(stream);
            }
            finally {
                // Close errors are swallowed so that an exception from getType, if any, is the one
                // that propagates.
                if (stream != null) {
                    try {
                        stream.close();
                    }
                    catch (final IOException ignored) {}
                }
                // Rewinding again in finally leaves the descriptor at offset 0 for the next parser
                // or the next call, even when parsing threw.
                rewinder.rewindAndGet();
            }
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        // Reached when the list is empty or every parser reported UNKNOWN.
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override
    public final void c() {
    }

    @Override
    public final int d() throws IOException {
        // Same loop as l, but -1 is the sentinel for a parser that could not determine
        // orientation; the first other value wins.
        final List list = (List)this.d;
        final ParcelFileDescriptorRewinder rewinder = (ParcelFileDescriptorRewinder)this.e;
        final ArrayPool arrayPool = (ArrayPool)this.c;
        for (int size = list.size(), i = 0; i < size; ++i) {
            final HeaderParser parser = (HeaderParser)list.get(i);
            RecyclableInputStream stream = null;
            final int orientation;
            try {
                stream = new RecyclableInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                orientation = parser.getOrientation(stream, arrayPool);
            }
            finally {
                if (stream != null) {
                    try {
                        stream.close();
                    }
                    catch (final IOException ignored) {}
                }
                rewinder.rewindAndGet();
            }
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    @Override
    public final Bitmap h(final BitmapFactory.Options options) {
        // Decodes from the rewound descriptor with no padding rectangle (null), so earlier header
        // reads do not shift the decoder's starting offset.
        return BitmapFactory.decodeFileDescriptor(((ParcelFileDescriptorRewinder)this.e).rewindAndGet().getFileDescriptor(), null, options);
    }

    @Override
    public final Task then(final Object o) {
        final AppSettings settings = (AppSettings)o;
        // Null settings resolve the continuation successfully with null, so nothing is sent and no
        // failure reaches the chain.
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", (Throwable)null);
            return Tasks.forResult((Object)null);
        }
        final CrashHandlerTask task = (CrashHandlerTask)this.e;
        // Logging exception events and sending reports run together and the task completes when
        // both do; the string in d is passed only for on-demand sends, otherwise null, and sending
        // uses the executor in c.
        return Tasks.whenAll(new Task[] { CrashController.logAppExceptionEvents(task.controller), task.controller.reportingCoordinator.sendReports(task.onDemand ? ((String)this.d) : null, (Executor)this.c) });
    }

    public final boolean r(final int n, final boolean b) {
        return ((TypedArray)this.d).getBoolean(n, b);
    }

    public final ColorStateList s(final int n) {
        // Prefers loading the referenced resource through ResourceCompat, and falls back to the
        // TypedArray's own value when there is no resource id, the id is 0 or the lookup returns
        // null.
        if (((TypedArray)this.d).hasValue(n)) {
            final int resourceId = ((TypedArray)this.d).getResourceId(n, 0);
            if (resourceId != 0) {
                final ColorStateList colorStateList = ResourceCompat.getColorStateList((Context)this.c, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return ((TypedArray)this.d).getColorStateList(n);
    }

    public final int t(final int n, final int n2) {
        return ((TypedArray)this.d).getDimensionPixelOffset(n, n2);
    }

    public final int u(final int n, final int n2) {
        return ((TypedArray)this.d).getDimensionPixelSize(n, n2);
    }

    public final Drawable v(final int n) {
        // A non-zero resource reference is loaded through c_2.h with the stored context; otherwise
        // the TypedArray decodes the value itself.
        if (((TypedArray)this.d).hasValue(n)) {
            final int resourceId = ((TypedArray)this.d).getResourceId(n, 0);
            if (resourceId != 0) {
                return com.bumptech.glide.c_2.h((Context)this.c, resourceId);
            }
        }
        return ((TypedArray)this.d).getDrawable(n);
    }

    public final Drawable w(final int n) {
        // Unlike v, this returns null when the attribute is absent or is not a resource reference,
        // with no fallback to an inline value.
        if (((TypedArray)this.d).hasValue(n)) {
            final int resourceId = ((TypedArray)this.d).getResourceId(n, 0);
            if (resourceId != 0) {
                final androidx.appcompat.widget.y_2 manager = androidx.appcompat.widget.y_2.a();
                final Context context = (Context)this.c;
                final Drawable drawable;
                // The lookup runs while holding the lock of the object returned by y_2.a().
                synchronized (manager) {
                    drawable = manager.a.f(context, resourceId, true);
                }
                return drawable;
            }
        }
        return null;
    }

    public final Typeface x(final int n, final int style, final androidx.appcompat.widget.o0_2 callback) {
        final int resourceId = ((TypedArray)this.d).getResourceId(n, 0);
        final Typeface font = null;
        // An attribute with no resource id yields null without touching the font loader.
        if (resourceId == 0) {
            return null;
        }
        // Slot e is unset in the kind-2 constructor; a TypedValue is created on first use and
        // reused by later calls.
        if ((TypedValue)this.e == null) {
            this.e = new TypedValue();
        }
        final Context context = (Context)this.c;
        final TypedValue typedValue = (TypedValue)this.e;
        final ThreadLocal tempValue = FontLoader.tempValue;
        // A restricted context yields null instead of loading the font.
        return !context.isRestricted() ? FontLoader.loadFont(context, resourceId, typedValue, style, callback, true, false) : font;
    }

    public final int y(final int n, final int n2) {
        return ((TypedArray)this.d).getInt(n, n2);
    }

    public final Location z(final String s) {
        // Returns the last known fix only for an enabled provider; a disabled provider gives null.
        try {
            if (((LocationManager)this.d).isProviderEnabled(s)) {
                return ((LocationManager)this.d).getLastKnownLocation(s);
            }
        }
        catch (final Exception ex) {
            Log.d("TwilightManager", "Failed to get last known location", (Throwable)ex);
        }
        return null;
    }

    public final StackFrame m() {
        String missing;
        // Collects the name of each unset property: d is name, c is code and e is address. If d
        // and c are both null, the message ends "Missing required properties: name code".
        if ((String)this.d == null) {
            missing = " name";
        }
        else {
            missing = "";
        }
        if ((String)this.c == null) {
            missing = missing.concat(" code");
        }
        if ((Long)this.e == null) {
            missing = androidx.activity.b_2.l(missing, " address");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new StackFrame((String)this.d, (String)this.c, (Long)this.e);
    }

    public final void F(final float[] array) throws CloneNotSupportedException {
        ((RectF)this.d).set(0.0f, 0.0f, ((ClipHost)this.e).target.getWidth(), ((ClipHost)this.e).target.getHeight());
        ((Path)this.c).reset();
        ((Path)this.c).addRoundRect((RectF)this.d, (float[])array.clone(), Path.Direction.CW);
        ((Path)this.c).close();
    }

    public final void o(final Value value, final ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        final Map encoderMap = (Map)this.c;
        // The context writes to the given stream and is built from the maps in c and d and the
        // registry in e.
        final DataEncoderContext context = new DataEncoderContext(byteArrayOutputStream, encoderMap, (Map)this.d, (EncoderRegistry)this.e);
        final ObjectEncoder encoder = (ObjectEncoder)encoderMap.get(Value.class);
        // A missing encoder for Value fails before anything is written to the stream.
        if (encoder == null) {
            throw new EncodingException("No encoder for " + String.valueOf(Value.class));
        }
        encoder.encode(value, context);
    }

    /**
     * Measures one widget through the measurer and copies the result back onto it.
     */
    public final boolean G(final int measureStrategy, final Widget widget, final Measurer measurer) {
        // One Measure in d is reused for every widget, so its fields are valid only until the next
        // call.
        final Measure measure = (Measure)this.d;
        final ConstraintWidget.DimensionBehaviour[] behaviours = widget.dimensionBehaviors;
        measure.horizontalBehavior = behaviours[0];
        measure.verticalBehavior = behaviours[1];
        measure.horizontalDimension = widget.getWidth();
        measure.verticalDimension = widget.getHeight();
        measure.measuredNeedsSolverPass = false;
        measure.measureStrategy = measureStrategy;
        final boolean horizontalMatch = measure.horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        final boolean verticalMatch = measure.verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        final boolean horizontalRatio = horizontalMatch && widget.dimensionRatio > 0.0f;
        final boolean verticalRatio = verticalMatch && widget.dimensionRatio > 0.0f;
        final int[] defaults = widget.resolvedMatchConstraintDefault;
        // A MATCH_CONSTRAINT axis with a positive dimensionRatio and a resolved default of 4 is
        // reported to the measurer as FIXED, so the widget's current size on that axis is passed
        // as given.
        if (horizontalRatio && defaults[0] == 4) {
            measure.horizontalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
        }
        if (verticalRatio && defaults[1] == 4) {
            measure.verticalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
        }
        ((androidx.constraintlayout.widget.b_2)measurer).b(widget, measure);
        widget.setWidth(measure.measuredWidth);
        widget.setHeight(measure.measuredHeight);
        widget.hasBaseline = measure.measuredHasBaseline;
        // The baseline distance decides the final flag: a measured baseline of 0 leaves
        // hasBaseline false even when measuredHasBaseline was true.
        widget.hasBaseline = (widget.baselineDistance = measure.measuredBaseline) > 0;
        // Resetting the strategy keeps a stale value from leaking into the next use of the shared
        // Measure.
        measure.measureStrategy = 0;
        return measure.measuredNeedsSolverPass;
    }

    /**
     * Lays out the root container at the given size while keeping its minimum size.
     */
    public final void K(final Container container, final int pass, final int width, final int height) {
        final int minWidth = container.minWidth;
        final int minHeight = container.minHeight;
        // Minimum sizes are cleared while the new size is applied, then restored, with negatives
        // raised to 0; for example, minWidth -5 comes back as 0 and 30 stays 30.
        container.minWidth = 0;
        container.minHeight = 0;
        container.setWidth(width);
        container.setHeight(height);
        if (minWidth < 0) {
            container.minWidth = 0;
        }
        else {
            container.minWidth = minWidth;
        }
        if (minHeight < 0) {
            container.minHeight = 0;
        }
        else {
            container.minHeight = minHeight;
        }
        // Layout runs on the root held in e, which can differ from the container argument.
        final Container root = (Container)this.e;
        root.pass = pass;
        root.layout();
    }

    public final void L(final Container container) {
        ((ArrayList)this.c).clear();
        for (int size = container.children.size(), i = 0; i < size; ++i) {
            final Widget widget = (Widget)container.children.get(i);
            final ConstraintWidget.DimensionBehaviour[] behaviours = widget.dimensionBehaviors;
            if (behaviours[0] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT || behaviours[1] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                ((ArrayList)this.c).add(widget);
            }
        }
        // The dependency graph is flagged so it is rebuilt on the next layout.
        container.dependencyGraph.needsRebuild = true;
    }

    public final BillingResultBuilder q() throws IOException {
        String body = null;
        InputStream is = null;
        HttpsURLConnection httpsURLConnection = null;
        final int responseCode;
        try {
            // The URL comes from the base in d plus the query parameters in c, using the joining
            // rules in n.
            final String url = n((String)this.d, (Map)this.c);
            final String message = "GET Request URL: " + url;
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", message, (Throwable)null);
            }
            httpsURLConnection = (HttpsURLConnection)new URL(url).openConnection();
            // Both the connect and read timeouts are 10000 ms.
            httpsURLConnection.setReadTimeout(10000);
            httpsURLConnection.setConnectTimeout(10000);
            httpsURLConnection.setRequestMethod("GET");
            // Every header in e is added to the request; a non-String key or value fails the cast.
            for (final Map.Entry entry : (Set<Map.Entry>)((Map)this.e).entrySet()) {
                httpsURLConnection.addRequestProperty((String)entry.getKey(), (String)entry.getValue());
            }
            httpsURLConnection.connect();
            responseCode = httpsURLConnection.getResponseCode();
            is = httpsURLConnection.getInputStream();
            if (is != null) {
                final Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                final char[] array = new char[8192];
                final StringBuilder sb = new StringBuilder();
                int read;
                // Reads the UTF-8 body in chunks of 8192 chars until end of stream.
                while ((read = reader.read(array)) != -1) {
                    sb.append(array, 0, read);
                }
                body = sb.toString();
            }
        }
        finally {
            // The stream is closed and the connection disconnected whether the request succeeded
            // or threw.
            if (is != null) {
                is.close();
            }
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
        }
        // The body stays null when the connection returned no input stream.
        return new BillingResultBuilder(responseCode, body);
    }

    @Override
    public final boolean equals(final Object o) {
        switch (this.b) {
            case 0:
                // When i0_2.a is true, only proxies whose invocation handler is an m0_2 can be
                // equal, and their wrapped instances must match on name, declaration and bounds.
                if (i0_2.a) {
                    if (o == null || !Proxy.isProxyClass(o.getClass()) || !(Proxy.getInvocationHandler(o) instanceof m0_2)) {
                        return false;
                    }
                    final l0_2 other = ((m0_2)Proxy.getInvocationHandler(o)).a;
                    return ((String)this.d).equals((String)other.d) && ((GenericDeclaration)this.c).equals((GenericDeclaration)other.c) && ((ImmutableList)this.e).equals((ImmutableList)other.e);
                }
                // Otherwise any TypeVariable with the same name and declaration is equal; bounds
                // are ignored here.
                if (!(o instanceof TypeVariable)) {
                    return false;
                }
                final TypeVariable typeVariable = (TypeVariable)o;
                return ((String)this.d).equals(typeVariable.getName()) && ((GenericDeclaration)this.c).equals(typeVariable.getGenericDeclaration());
            default:
                return super.equals(o);
        }
    }

    @Override
    public final int hashCode() {
        switch (this.b) {
            case 0:
                // Combines only the declaration and the name, which both equality branches
                // compare, so equal objects share a hash.
                return ((GenericDeclaration)this.c).hashCode() ^ ((String)this.d).hashCode();
            default:
                return super.hashCode();
        }
    }

    @Override
    public final String toString() {
        switch (this.b) {
            default:
                return super.toString();
            case 0:
                // A type variable prints as its bare name.
                return (String)this.d;
        }
    }

    public l0_2(final Context context, final TypedArray typedArray) {
        // Attribute reader: c is the Context used to resolve resources, d is the TypedArray, and e
        // stays null until x needs a TypedValue.
        this.b = 2;
        this.c = context;
        this.d = typedArray;
    }

    public l0_2(final Context context, final LocationManager locationManager) {
        // Location role: c is the Context, d the LocationManager and e a new s0_2.
        this.b = 1;
        this.e = new s0_2();
        this.c = context;
        this.d = locationManager;
    }

    public l0_2(final LifecycleOwner provider) {
        this.b = 5;
        this.c = new LifecycleRegistry(provider);
        this.d = new Handler();
    }

    public l0_2(final ClipHost clipHost) {
        // Clip role: F refills the Path in c and the RectF in d from the host in e.
        this.b = 21;
        this.e = clipHost;
        this.c = new Path();
        this.d = new RectF();
    }

    public l0_2(final Container container) {
        // Measuring role: c lists the match-constraint children, d is the shared Measure and e is
        // the root container.
        this.b = 3;
        this.c = new ArrayList();
        this.d = new Measure();
        this.e = container;
    }

    public l0_2(final androidx.viewpager2.adapter.e_2 adapter, final Fragment fragment, final FrameLayout frameLayout) {
        // Kind 7 stores the adapter in e, the fragment in c and the frame layout in d.
        this.b = 7;
        this.e = adapter;
        this.c = fragment;
        this.d = frameLayout;
    }

    public l0_2(final GenericDeclaration genericDeclaration, final String s, final Type[] array) {
        this.b = 0;
        // The bounds go through o0_2.b first; a null declaration or name then throws
        // NullPointerException, and ImmutableList.copyOf keeps the bounds apart from later changes
        // to the caller's array.
        o0_2.b(array, "bound for type variable");
        Objects.requireNonNull(genericDeclaration);
        this.c = (genericDeclaration);
        Objects.requireNonNull(s);
        this.d = (s);
        this.e = (ImmutableList.copyOf(array));
    }

    public l0_2(final Provider provider, final Host host, final Scope scope) {
        this.b = 22;
        this.c = host;
        this.d = scope;
        // Slot e is a LazyValue over a TaggedFunction that holds the provider and this instance.
        this.e = new LazyValue(1, new TaggedFunction(8, provider, this));
    }

    public l0_2(final String url, final HashMap hashMap) {
        this.b = 18;
        this.d = url;
        this.c = hashMap;
        // Headers start as an empty mutable map, which callers fill before q sends the request.
        this.e = new HashMap();
    }

    public l0_2(final int kind) {
        this.b = kind;
        // Only kind 8 fills c and d, using immutable empty lists; every other kind leaves all
        // three slots null.
        if (kind != 8) {
            return;
        }
        this.c = Collections.emptyList();
        this.d = Collections.emptyList();
    }

    public l0_2(final ParcelFileDescriptor parcelFileDescriptor, final List list, final ArrayPool arrayPool) {
        this.b = 11;
        ui.ScreenHelpers.requireNonNull(arrayPool);
        this.c = arrayPool;
        ui.ScreenHelpers.requireNonNull(list);
        this.d = list;
        // The rewinder is what l, d and h use to reset the descriptor before each read.
        this.e = new ParcelFileDescriptorRewinder(parcelFileDescriptor);
    }

    public l0_2(final List list) {
        this.b = 9;
        this.e = list;
        this.c = new ArrayList(list.size());
        this.d = new ArrayList(list.size());
        // For each mask, c and d get matching entries at the same index: a shape animation over
        // the mask path's keyframes and an opacity animation.
        for (int i = 0; i < list.size(); ++i) {
            final ShapeValue maskPath = ((Mask)list.get(i)).maskPath;
            ((List)this.c).add(new ShapeKeyframeAnimation((List)maskPath.keyframes));
            final IntegerValue opacity = ((Mask)list.get(i)).opacity;
            ((List)this.d).add(opacity.createAnimation());
        }
    }
}
