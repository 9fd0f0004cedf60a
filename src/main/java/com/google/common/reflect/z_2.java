/*
 * Holds one stateless class that stands in for many unrelated interfaces, most of whose members do
 * nothing or hand their argument back. Its static helpers decide whether an old and a new div tree
 * match closely enough to reuse. `p` checks each node's runtime class and base properties through
 * `q`, then recurses into child lists through `u` and `o`. The other helpers bind an argument
 * array to a statement, place an item along the cross axis and match a string with or without
 * outer parentheses. The V2Ray callbacks reach the running VPN service only through the shared
 * soft reference in `VpnState`, and `s` registers h8 handler pairs on a builder.
 */
package com.google.common.reflect;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.method.KeyListener;
import android.text.method.TransformationMethod;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.cardview.widget.CardView;

import com.brameria.dev.fastconnect.service.V2RayVpnService;
import com.google.android.gms.internal.play_billing.zzhe;
import com.yandex.div2.DivContainer$Orientation;
import com.yandex.div2.DivGallery$CrossContentAlignment;

import app.vpn.VpnServiceRef;

import h8.a1_2;
import h8.b1_2;
import h8.c1_2;
import h8.d1_2;
import h8.e1_2;
import h8.f1_2;
import h8.g1_2;
import h8.h1_2;
import h8.i1_2;
import h8.j0_2;
import h8.j1_2;
import h8.k1_2;
import h8.l1_2;
import h8.m1_2;
import h8.n1_2;
import h8.o1_2;
import h8.p0_2;
import h8.p1_2;
import h8.q0_2;
import h8.v0_2;
import h8.w0_2;
import h8.x0;
import h8.y0_2;
import h8.z0_2;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import libv2ray.V2RayPoint;
import libv2ray.V2RayVPNServiceSupportsSet;

import div.lambdas.e5_2;
import div.lambdas.h5_2;
import div.lambdas.i5_2;
import div.lambdas.k3_2;
import div.lambdas.m4;

import app.netcheck.VpnState;

/**
 * The class declares no instance fields, so every instance acts the same, whichever interface a
 * caller uses it through.
 */
public class z_2 implements q1.c_2, b6.c_2, e4.a, d3.h0_2, dc.o_2, ie.k_2, n3.d_2, q0.f_2, qa.a, vb.b_2, w1.c_2,
        V2RayVPNServiceSupportsSet, zb.i_2 {
    /**
     * These singletons are interchangeable because nothing in the class reads or writes instance
     * state.
     */
    public static final z_2 b = new z_2();
    public static final z_2 c = new z_2();
    public static final ea.a0_2 d = new ea.a0_2();
    public static final z_2 e = new z_2();
    public static final z_2 f = new z_2();
    public static final z_2 g = new z_2();
    public static final ea.v_2 h = new ea.v_2(17);
    public static final ea.v_2 i = new ea.v_2(18);
    public static final z_2 j = new z_2();

    public z_2() {
    }

    public z_2(int kind) {
    }

    /**
     * Every branch returns without storing anything, so both arguments are ignored and this builds
     * the same object as the no-argument constructor.
     */
    public z_2(int kind, int unused) {
        if (kind != 2) {
            if (kind != 3) {
                if (kind != 4) {
                    switch (kind) {
                        case 11:
                            return;
                        case 12:
                            return;
                        case 13:
                            return;
                        default:
                            return;
                    }
                }
                return;
            }
            return;
        }
    }

    /**
     * `i` is the available size and `i2` the item size; the result is the item's start offset. For
     * 100 and 40, START gives 0, CENTER gives 30 and END gives 60. If the item is larger, as with
     * 40 and 100, CENTER gives -30 and END gives -60. Odd differences lose the half pixel to
     * integer division, so 101 and 40 centre at 30.
     */
    public static final int n(int i, int i2, DivGallery$CrossContentAlignment divGallery$CrossContentAlignment) {
        int i3 = i - i2;
        switch (divGallery$CrossContentAlignment) {
            case START:
                return 0;
            case CENTER:
                return i3 / 2;
            case END:
                return i3;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * A null array binds nothing. Floats are widened to double, and every integer type is widened
     * to long. Booleans become 1 or 0. For `[null, "a", true]`, position 1 gets a null, position 2
     * the string and position 3 the value 1.
     */
    public static void r(s1.x_2 statement, Object[] objArr) {
        if (objArr == null) {
            return;
        }
        // Bind indices start at 1.
        int index = 1;
        for (Object obj : objArr) {
            // The next position is fixed before binding, so each element takes exactly one slot.
            // If an element of an unsupported type throws, the slots before it stay bound.
            int next = index + 1;
            if (obj == null) {
                statement.l(index);
            } else if (obj instanceof byte[]) {
                statement.j(index, (byte[]) obj);
            } else if (obj instanceof Float) {
                statement.f(index, ((Number) obj).floatValue());
            } else if (obj instanceof Double) {
                statement.f(index, ((Number) obj).doubleValue());
            } else if (obj instanceof Long) {
                statement.i(index, ((Number) obj).longValue());
            } else if (obj instanceof Integer) {
                statement.i(index, ((Number) obj).intValue());
            } else if (obj instanceof Short) {
                statement.i(index, ((Number) obj).shortValue());
            } else if (obj instanceof Byte) {
                statement.i(index, ((Number) obj).byteValue());
            } else if (obj instanceof String) {
                statement.e(index, (String) obj);
            } else if (obj instanceof Boolean) {
                statement.i(index, ((Boolean) obj).booleanValue() ? 1L : 0L);
            } else {
                throw new IllegalArgumentException("Cannot bind " + obj + " at index " + index + " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String");
            }
            index = next;
        }
    }

    /**
     * Only `uc.q_2` and `uc.u_2` yield children, each resolved from its `e` field with the given
     * resolver. Every other listed variant yields an empty list, so the tree walk stops there. A
     * variant outside the list throws instead of being treated as a leaf.
     */
    public static List u(uc.g0_2 div, lc.h_2 expressionResolver) {
        List list;
        if (div instanceof uc.q_2) {
            list = h3.a.k(((uc.q_2) div).e, expressionResolver);
        } else if (div instanceof uc.u_2) {
            list = h3.a.c0(((uc.u_2) div).e, expressionResolver);
        } else if (div instanceof uc.v_2) {
            list = EmptyList.INSTANCE;
        } else if (div instanceof uc.t_2) {
            list = EmptyList.INSTANCE;
        } else if (div instanceof uc.e0_2) {
            list = EmptyList.INSTANCE;
        } else if (div instanceof uc.a0_2) {
            list = EmptyList.INSTANCE;
        } else if (div instanceof uc.s_2) {
            list = EmptyList.INSTANCE;
        } else if (div instanceof uc.y_2) {
            list = EmptyList.INSTANCE;
        } else if (div instanceof uc.d0_2) {
            list = EmptyList.INSTANCE;
        } else if (div instanceof uc.c0_2) {
            list = EmptyList.INSTANCE;
        } else if (div instanceof uc.r_2) {
            list = EmptyList.INSTANCE;
        } else if (div instanceof uc.x_2) {
            list = EmptyList.INSTANCE;
        } else if (div instanceof uc.z_2) {
            list = EmptyList.INSTANCE;
        } else if (div instanceof uc.w_2) {
            list = EmptyList.INSTANCE;
        } else if (div instanceof uc.b0_2) {
            list = EmptyList.INSTANCE;
        } else {
            if (!(div instanceof uc.f0_2)) {
                throw new NoWhenBranchMatchedException();
            }
            list = EmptyList.INSTANCE;
        }
        return list;
    }

    /**
     * A null `str2` can only match when the unwrapped path also fails, so the result is then
     * false. An empty `str` skips the scan and returns false unless `str2` is also empty.
     */
    public static boolean t(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "current");
        if (Intrinsics.areEqual(str, str2)) {
            return true;
        }
        // Also matches when the whole string is wrapped in one outer pair of parentheses.
        boolean wrapped = false;
        // Example: for "(a+b)", depth rises to 1 at index 0 and falls to 0 at the last index, so
        // the string counts as wrapped. For "(a)+(b)", depth reaches 0 at index 2, before the end,
        // so the scan stops and it does not count. For "((a)", depth is 1 at the end, so it does
        // not count either.
        if (!(str.length() == 0)) {
            int index = 0;
            int depth = 0;
            while (true) {
                if (index >= str.length()) {
                    if (depth == 0) {
                        wrapped = true;
                    }
                    break;
                }
                char charAt = str.charAt(index);
                // A string that does not start with '(' cannot be wrapped, so the scan stops at
                // once.
                if (index == 0 && charAt != '(') {
                    break;
                }
                if (charAt == '(') {
                    depth++;
                } else if (charAt == ')' && --depth == 0 && index != str.length() - 1) {
                    break;
                }
                index++;
            }
        }
        if (wrapped) {
            // Only the single outer pair is stripped, and `qd.u_2.e1` is applied to the inner text
            // before comparing. So "((x))" is compared as "(x)" and does not match "x".
            String substring = str.substring(1, str.length() - 1);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            return Intrinsics.areEqual(qd.u_2.e1(substring).toString(), str2);
        }
        return false;
    }

    public static boolean o(List list, List list2) {
        Intrinsics.checkNotNullParameter(list, "oldChildren");
        Intrinsics.checkNotNullParameter(list2, "newChildren");
        // Lists of different lengths never match. Two empty lists match, because no pair is
        // checked.
        if (list.size() != list2.size()) {
            return false;
        }
        // Each Pair's first member is read as the old item and its second as the new one. Field
        // `a` is the div and field `b` is its resolver.
        ArrayList pairs = yc.n_2.E1((Iterable) list, (Iterable) list2);
        for (Object item : pairs) {
            Pair pair = (Pair) item;
            if (!p(((xb.a) pair.getFirst()).a, ((xb.a) pair.getSecond()).a, ((xb.a) pair.getFirst()).b, ((xb.a) pair.getSecond()).b)) {
                return false;
            }
        }
        return true;
    }

    public static boolean p(uc.g0_2 div, uc.g0_2 div2, lc.h_2 expressionResolver, lc.h_2 expressionResolver2) {
        Intrinsics.checkNotNullParameter(expressionResolver, "oldResolver");
        Intrinsics.checkNotNullParameter(expressionResolver2, "newResolver");
        if (Intrinsics.areEqual(div != null ? div.getClass() : null, div2 != null ? div2.getClass() : null)) {
            // Matching classes are required first. Two nulls share the null class and match, while
            // one null against a non-null fails. The same reference also matches without deeper
            // checks. Otherwise the base properties must pass `q`, and the child lists from `u`
            // must pass `o`, which calls back into this method for each child.
            return (div == null || div2 == null || div == div2) ? true : q(div.c(), div2.c(), expressionResolver, expressionResolver2) && o(u(div, expressionResolver), u(div2, expressionResolver2));
        }
        return false;
    }

    public static boolean q(k3_2 divBase, k3_2 divBase2, lc.h_2 expressionResolver, lc.h_2 expressionResolver2) {
        Intrinsics.checkNotNullParameter(divBase, "old");
        Intrinsics.checkNotNullParameter(divBase2, "new");
        Intrinsics.checkNotNullParameter(expressionResolver, "oldResolver");
        Intrinsics.checkNotNullParameter(expressionResolver2, "newResolver");
        // Different ids only fail the match when either side has any of `q()`, `u()` or `v()` set.
        // Different ids with all three null on both sides still pass this check.
        if (divBase.getId() != null && divBase2.getId() != null && !Intrinsics.areEqual(divBase.getId(), divBase2.getId())) {
            boolean oldHasTransitions = (divBase.q() == null && divBase.u() == null && divBase.v() == null) ? false : true;
            boolean newHasTransitions = (divBase2.q() == null && divBase2.u() == null && divBase2.v() == null) ? false : true;
            if (oldHasTransitions || newHasTransitions) {
                return false;
            }
        }
        // When both are `e5_2`, their `i` fields must be equal.
        if ((divBase instanceof e5_2) && (divBase2 instanceof e5_2) && !Intrinsics.areEqual(((e5_2) divBase).i, ((e5_2) divBase2).i)) {
            return false;
        }
        if ((divBase instanceof m4) && (divBase2 instanceof m4)) {
            // Each side's orientation is evaluated with its own resolver. The result is false if
            // only one of them is OVERLAP, and false again if `f_2.K` differs between the two.
            boolean oldOverlap = ((m4) divBase).A.a(expressionResolver) == DivContainer$Orientation.OVERLAP;
            if (oldOverlap != (((m4) divBase2).A.a(expressionResolver2) == DivContainer$Orientation.OVERLAP)) {
                return false;
            }
            if (com.yandex.div.core.view2.divs.f_2.K((m4) divBase, expressionResolver) != com.yandex.div.core.view2.divs.f_2.K((m4) divBase2, expressionResolver2)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A null old list fails at once. The new list is checked for null and throws if it is null.
     */
    public static boolean z(i5_2 oldItems, i5_2 newItems, long id, lc.h_2 expressionResolver, lc.h_2 expressionResolver2) {
        Object oldItem;
        Intrinsics.checkNotNullParameter(newItems, "new");
        Intrinsics.checkNotNullParameter(expressionResolver, "oldResolver");
        Intrinsics.checkNotNullParameter(expressionResolver2, "newResolver");
        Object newItem = null;
        if (oldItems == null) {
            return false;
        }
        // Both searches are linear and stop at the first item whose `b` equals `id`. With
        // duplicates, only the earliest item on each side is compared.
        Iterator it = ((Iterable) oldItems.b).iterator();
        while (true) {
            if (!it.hasNext()) {
                oldItem = null;
                break;
            }
            oldItem = it.next();
            if (((h5_2) oldItem).b == id) {
                break;
            }
        }
        h5_2 oldMatch = (h5_2) oldItem;
        Iterator it2 = ((Iterable) newItems.b).iterator();
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            Object next = it2.next();
            if (((h5_2) next).b == id) {
                newItem = next;
                break;
            }
        }
        h5_2 newMatch = (h5_2) newItem;
        // If the id is missing on either side, there is nothing to reuse, so the result is false.
        if (oldMatch == null || newMatch == null) {
            return false;
        }
        return p(oldMatch.a, newMatch.a, expressionResolver, expressionResolver2);
    }

    public boolean A() {
        return false;
    }

    public boolean y() {
        return false;
    }

    public InputConnection B(InputConnection inputConnection, EditorInfo editorInfo) {
        return inputConnection;
    }

    /**
     * `f` is stored in the background's `e` field. The background is recomputed and redrawn only
     * when `f`, the compat-padding flag or `j()` has changed, so repeated calls with the same
     * values cost nothing.
     */
    public void G(p2.c_2 cardViewDelegate, float f) {
        r.a background = (r.a) ((Drawable) cardViewDelegate.c);
        boolean useCompatPadding = ((CardView) cardViewDelegate.d).getUseCompatPadding();
        boolean preventCornerOverlap = cardViewDelegate.j();
        if (f != background.e || background.f != useCompatPadding || background.g != preventCornerOverlap) {
            background.e = f;
            background.f = useCompatPadding;
            background.g = preventCornerOverlap;
            background.c(null);
            background.invalidateSelf();
        }
        // Without compat padding, all four padding values are zero.
        if (!((CardView) cardViewDelegate.d).getUseCompatPadding()) {
            cardViewDelegate.t(0, 0, 0, 0);
            return;
        }
        // The background is read again after the update, so `f2` already holds the new value. Both
        // sizes are rounded up, and the first goes to the first and third arguments while the
        // second goes to the second and fourth.
        r.a currentBackground = (r.a) ((Drawable) cardViewDelegate.c);
        float f2 = currentBackground.e;
        float f3 = currentBackground.a;
        int ceil = (int) Math.ceil(r.b_2.a(f2, f3, cardViewDelegate.j()));
        int ceil2 = (int) Math.ceil(r.b_2.b(f2, f3, cardViewDelegate.j()));
        cardViewDelegate.t(ceil, ceil2, ceil, ceil2);
    }

    public void H() {
    }

    public TransformationMethod I(TransformationMethod transformationMethod) {
        return transformationMethod;
    }

    @Override
    public void a(Bitmap bitmap) {
        // The bitmap's pixel memory is released here, so the caller must not draw or read it
        // afterwards.
        bitmap.recycle();
    }

    @Override
    public Object apply(Object obj) {
        // Any argument that is not a `zzhe` raises ClassCastException.
        return ((zzhe) obj).zzc();
    }

    @Override
    public Bitmap b(int i, int i2, Bitmap.Config config) {
        // Each call allocates a new bitmap, and nothing is pooled or reused.
        return Bitmap.createBitmap(i, i2, config);
    }

    // Returns 0 when the first strong character is right-to-left, 1 when it is left-to-right, 2 when none is found.
    @Override
    public int c(CharSequence charSequence, int i) {
        // Only the first `i` characters are examined, and `i` greater than the sequence length
        // throws when it reaches past the end.
        int i2 = i + 0;
        int i3 = 2;
        // The loop stops at the first strong character. In "12ab", the digits are neither class
        // and leave 2, then 'a' sets 1. Values 0, 14 and 15 are the left-to-right classes, and 1,
        // 2, 16 and 17 are the right-to-left classes.
        for (int i4 = 0; i4 < i2 && i3 == 2; i4++) {
            byte directionality = Character.getDirectionality(charSequence.charAt(i4));
            q0.h_2 heuristic = q0.i_2.a;
            switch (directionality) {
                case 0:
                case 14:
                case 15:
                    i3 = 1;
                    break;
                case 1:
                case 2:
                case 16:
                case 17:
                    i3 = 0;
                    break;
                default:
                    i3 = 2;
                    break;
            }
        }
        return i3;
    }

    @Override
    public Bitmap d(int i, int i2, Bitmap.Config config) {
        return Bitmap.createBitmap(i, i2, config);
    }

    // Opaque black.
    @Override
    public Object e() {
        return -16777216;
    }

    @Override
    public void f() {
    }

    @Override
    public Object g(e3.c_2 reader, float scale) throws e3.b_2 {
        // Parsing is handed to `d3.o_2.b` with the given scale, and any `e3.b_2` it raises passes
        // through.
        return d3.o_2.b(reader, scale);
    }

    @Override
    public Object h() {
        return new m3.d0_2();
    }

    @Override
    public void i(int i, Object obj) {
    }

    @Override
    public w1.d_2 j(w1.b_2 configuration) {
        // The five configuration fields are passed in order `a` to `e`, and a new instance is
        // built on each call.
        return new x1.h_2(configuration.a, configuration.b, configuration.c, configuration.d, configuration.e);
    }

    @Override
    public void k(int i) {
    }

    @Override
    public boolean l(Object value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Only Integer passes, so Long, Short and other Number types are rejected. Null is refused
        // by the check before the type test.
        return value instanceof Integer;
    }

    @Override
    public void m() {
    }

    /**
     * The status code and message are ignored, and 0 is always returned.
     */
    @Override
    public long onEmitStatus(long j, String str) {
        return 0L;
    }

    @Override
    public long prepare() {
        return 0L;
    }

    /**
     * When a live service is found, the descriptor is narrowed to int and VpnService.protect
     * decides the result. With no reference, or one whose service has been collected, the call
     * still reports true.
     */
    @Override
    public boolean protect(long j) {
        V2RayPoint v2rayPoint = VpnState.v2rayPoint;
        SoftReference softReference = VpnState.serviceRef;
        if (softReference != null) {
            V2RayVpnService v2RayVpnService = (V2RayVpnService) ((VpnServiceRef) softReference.get());
            if (v2RayVpnService != null) {
                return v2RayVpnService.protect((int) j);
            }
        }
        return true;
    }

    public void x() {
    }

    /**
     * Each h8 handler's shared `a` instance is registered for two classes, so both types of a pair
     * resolve to the same handler. Twenty handlers are registered this way.
     */
    public void s(q8.a config) {
        r8.d_2 builder = (r8.d_2) config;
        builder.a(p1_2.class, h8.c_2.a);
        builder.a(h8.v_2.class, h8.c_2.a);
        builder.a(o1_2.class, h8.i_2.a);
        builder.a(h8.a0_2.class, h8.i_2.a);
        builder.a(a1_2.class, h8.f_2.a);
        builder.a(h8.b0_2.class, h8.f_2.a);
        builder.a(z0_2.class, h8.g_2.a);
        builder.a(h8.c0_2.class, h8.g_2.a);
        builder.a(n1_2.class, h8.u_2.a);
        builder.a(q0_2.class, h8.u_2.a);
        builder.a(m1_2.class, h8.t_2.a);
        builder.a(p0_2.class, h8.t_2.a);
        builder.a(b1_2.class, h8.h_2.a);
        builder.a(h8.e0_2.class, h8.h_2.a);
        builder.a(l1_2.class, h8.r_2.a);
        builder.a(h8.f0_2.class, h8.r_2.a);
        builder.a(i1_2.class, h8.j_2.a);
        builder.a(h8.g0_2.class, h8.j_2.a);
        builder.a(h1_2.class, h8.l_2.a);
        builder.a(h8.h0_2.class, h8.l_2.a);
        builder.a(g1_2.class, h8.o_2.a);
        builder.a(h8.l0_2.class, h8.o_2.a);
        builder.a(f1_2.class, h8.p_2.a);
        builder.a(h8.m0_2.class, h8.p_2.a);
        builder.a(d1_2.class, h8.m_2.a);
        builder.a(j0_2.class, h8.m_2.a);
        builder.a(v0_2.class, h8.a.a);
        builder.a(h8.w_2.class, h8.a.a);
        builder.a(e1_2.class, h8.n_2.a);
        builder.a(h8.k0_2.class, h8.n_2.a);
        builder.a(c1_2.class, h8.k_2.a);
        builder.a(h8.i0_2.class, h8.k_2.a);
        builder.a(w0_2.class, h8.b_2.a);
        builder.a(h8.x_2.class, h8.b_2.a);
        builder.a(j1_2.class, h8.q_2.a);
        builder.a(h8.n0_2.class, h8.q_2.a);
        builder.a(k1_2.class, h8.s_2.a);
        builder.a(h8.o0_2.class, h8.s_2.a);
        builder.a(y0_2.class, h8.d_2.a);
        builder.a(h8.y_2.class, h8.d_2.a);
        builder.a(x0.class, h8.e_2.a);
        builder.a(h8.z_2.class, h8.e_2.a);
    }

    public void C(boolean z) {
    }

    public void D(boolean z) {
    }

    public void E(boolean z) {
    }

    public void F(boolean z) {
    }

    @Override
    public long setup(String str) {
        Intrinsics.checkNotNullParameter(str, "s");
        V2RayPoint v2rayPoint = VpnState.v2rayPoint;
        SoftReference softReference = VpnState.serviceRef;
        if (softReference == null) {
            return -1L;
        }
        V2RayVpnService v2RayVpnService = (V2RayVpnService) ((VpnServiceRef) softReference.get());
        if (v2RayVpnService == null) {
            return -1L;
        }
        try {
            v2RayVpnService.startVpn();
            System.currentTimeMillis();
            VpnState.v2rayPoint.getIsRunning();
            return 0L;
        } catch (Exception e) {
            Log.d("com.example.vpnclient", e.toString());
            return -1L;
        }
    }

    @Override
    public long shutdown() {
        V2RayPoint v2rayPoint = VpnState.v2rayPoint;
        SoftReference softReference = VpnState.serviceRef;
        if (softReference == null) {
            return -1L;
        }
        V2RayVpnService v2RayVpnService = (V2RayVpnService) ((VpnServiceRef) softReference.get());
        if (v2RayVpnService == null) {
            return -1L;
        }
        try {
            v2RayVpnService.stopVpn(true);
            return 0L;
        } catch (Exception e) {
            Log.d("com.example.vpnclient", e.toString());
            return -1L;
        }
    }

    /**
     * The listener is returned unchanged, as the filters are in `v`.
     */
    public KeyListener w(KeyListener keyListener) {
        return keyListener;
    }

    public InputFilter[] v(InputFilter[] inputFilterArr) {
        return inputFilterArr;
    }
}
