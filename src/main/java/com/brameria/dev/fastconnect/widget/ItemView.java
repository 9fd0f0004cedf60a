/*
 * A row view that inflates view_item_layout and configures it from the ItemView styleable
 * attributes: a type number picks which of the arrow, switch and value views are visible, and
 * title, subtitle, value text and icon are applied through the public setters. Subtitle and value
 * hide themselves when given empty text, while the title is always made visible. The
 * string-resource overloads resolve text through AppContext.instance and delegate to the String
 * setters. Every setter needs binding, which stays null when the view is built in the layout
 * editor, and then throws UninitializedPropertyAccessException.
 */
package com.brameria.dev.fastconnect.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import appcontext.AppContext;

import bindings.ViewItemLayoutBinding;

import com.ixlanix.superconnect.R;

import app.action.CheckedChangeHandler;

import kotlin.jvm.internal.Intrinsics;

public final class ItemView extends LinearLayout {
    /**
     * Null until the constructor inflates the layout; in edit mode it stays null for the view's
     * whole life.
     */
    public ViewItemLayoutBinding binding;
    /**
     * Only stored and returned by its accessors; the switch's own listener is the
     * CheckedChangeHandler set for type 1.
     */
    public CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public ItemView(Context context) {
        this(context, null);
    }

    public ItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // In the layout editor no attributes are read and nothing is inflated, so the preview
        // shows an empty LinearLayout.
        if (isInEditMode()) {
            return;
        }
        // Read by index into R.styleable.ItemView, matched to the setters each value feeds below:
        // 0 icon, 1 type, 2 subtitle, 3 title, 4 value.
        TypedArray attrs = context.obtainStyledAttributes(attributeSet, R.styleable.ItemView);
        Intrinsics.checkNotNullExpressionValue(attrs, "obtainStyledAttributes(...)");
        // Type defaults to 0, which hides the arrow, switch and value and shows only the icon.
        int type = attrs.getInt(1, 0);
        String value = attrs.getString(4);
        // Missing strings become empty, because the String setters reject null with
        // checkNotNullParameter; empty text then hides the subtitle and value views.
        if (value == null) {
            value = "";
        }
        String subTitle = attrs.getString(2);
        if (subTitle == null) {
            subTitle = "";
        }
        String title = attrs.getString(3);
        if (title == null) {
            title = "";
        }
        // Falls back to ic_system when no icon attribute is given.
        int iconRes = attrs.getResourceId(0, R.drawable.ic_system);
        // Recycled before inflation, since every needed value has already been copied into locals.
        attrs.recycle();
        // The binding is built from the ll_main child of the inflated layout, cast to
        // LinearLayout; any other view type there throws ClassCastException.
        View mainLayout = LayoutInflater.from(context).inflate(R.layout.view_item_layout, this).findViewById(R.id.ll_main);
        ViewItemLayoutBinding bind = ViewItemLayoutBinding.bind((LinearLayout) mainLayout);
        binding = bind;
        // Each known type sets the visibility of arrow, switchView, value and icon; a type outside
        // 0 to 3 leaves the inflated defaults untouched. The setValue call after this switch can
        // still override the value view: type 2 with no value text ends up GONE, and type 0 with
        // text "abc" ends up VISIBLE.
        switch (type) {
            case 1:
                if (bind != null) {
                    bind.arrow.setVisibility(View.GONE);
                    ViewItemLayoutBinding viewItemLayoutBinding = binding;
                    if (viewItemLayoutBinding != null) {
                        viewItemLayoutBinding.switchView.setVisibility(View.VISIBLE);
                        ViewItemLayoutBinding viewItemLayoutBinding2 = binding;
                        if (viewItemLayoutBinding2 != null) {
                            viewItemLayoutBinding2.value.setVisibility(View.GONE);
                            ViewItemLayoutBinding viewItemLayoutBinding3 = binding;
                            if (viewItemLayoutBinding3 != null) {
                                // Only type 1 wires the switch, passing this view to a
                                // CheckedChangeHandler; the other types set no listener on it.
                                viewItemLayoutBinding3.switchView.setOnCheckedChangeListener(new CheckedChangeHandler(this, 1));
                                ViewItemLayoutBinding viewItemLayoutBinding4 = binding;
                                if (viewItemLayoutBinding4 != null) {
                                    viewItemLayoutBinding4.icon.setVisibility(View.VISIBLE);
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
            case 2:
                if (bind != null) {
                    bind.arrow.setVisibility(View.GONE);
                    ViewItemLayoutBinding viewItemLayoutBinding5 = binding;
                    if (viewItemLayoutBinding5 != null) {
                        viewItemLayoutBinding5.switchView.setVisibility(View.GONE);
                        ViewItemLayoutBinding viewItemLayoutBinding6 = binding;
                        if (viewItemLayoutBinding6 != null) {
                            viewItemLayoutBinding6.value.setVisibility(View.VISIBLE);
                            ViewItemLayoutBinding viewItemLayoutBinding7 = binding;
                            if (viewItemLayoutBinding7 != null) {
                                viewItemLayoutBinding7.icon.setVisibility(View.VISIBLE);
                                break;
                            }
                        }
                    }
                }
                break;
            case 3:
                if (bind != null) {
                    bind.arrow.setVisibility(View.VISIBLE);
                    ViewItemLayoutBinding viewItemLayoutBinding8 = binding;
                    if (viewItemLayoutBinding8 != null) {
                        viewItemLayoutBinding8.switchView.setVisibility(View.GONE);
                        ViewItemLayoutBinding viewItemLayoutBinding9 = binding;
                        if (viewItemLayoutBinding9 != null) {
                            viewItemLayoutBinding9.value.setVisibility(View.GONE);
                            ViewItemLayoutBinding viewItemLayoutBinding10 = binding;
                            if (viewItemLayoutBinding10 != null) {
                                viewItemLayoutBinding10.icon.setVisibility(View.VISIBLE);
                                break;
                            }
                        }
                    }
                }
                break;
            case 0:
                if (bind != null) {
                    bind.arrow.setVisibility(View.GONE);
                    ViewItemLayoutBinding viewItemLayoutBinding11 = binding;
                    if (viewItemLayoutBinding11 != null) {
                        viewItemLayoutBinding11.switchView.setVisibility(View.GONE);
                        ViewItemLayoutBinding viewItemLayoutBinding12 = binding;
                        if (viewItemLayoutBinding12 != null) {
                            viewItemLayoutBinding12.value.setVisibility(View.GONE);
                            ViewItemLayoutBinding viewItemLayoutBinding13 = binding;
                            if (viewItemLayoutBinding13 != null) {
                                viewItemLayoutBinding13.icon.setVisibility(View.VISIBLE);
                                break;
                            }
                        }
                    }
                }
                break;
        }
        // Applied after the type switch, so the empty-text rules in setSubTitle and setValue
        // decide the final visibility of those two views.
        setTitle(title);
        setSubTitle(subTitle);
        setValue(value);
        setIcon(iconRes);
    }

    public final void setSubTitle(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // Example: "" leaves the subtitle GONE holding empty text, while "Home" makes it VISIBLE
        // showing Home; the text is written in both cases.
        if (text.length() == 0) {
            ViewItemLayoutBinding viewItemLayoutBinding = binding;
            if (viewItemLayoutBinding != null) {
                viewItemLayoutBinding.subTitle.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            ViewItemLayoutBinding viewItemLayoutBinding2 = binding;
            if (viewItemLayoutBinding2 != null) {
                viewItemLayoutBinding2.subTitle.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        ViewItemLayoutBinding viewItemLayoutBinding3 = binding;
        if (viewItemLayoutBinding3 != null) {
            viewItemLayoutBinding3.subTitle.setText(text);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Unlike subtitle and value, the title is made VISIBLE even for empty text.
     */
    public final void setTitle(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        ViewItemLayoutBinding viewItemLayoutBinding = binding;
        if (viewItemLayoutBinding != null) {
            viewItemLayoutBinding.title.setVisibility(View.VISIBLE);
            ViewItemLayoutBinding viewItemLayoutBinding2 = binding;
            if (viewItemLayoutBinding2 != null) {
                viewItemLayoutBinding2.title.setText(text);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Same rule as setSubTitle: empty text hides the value view, any other text shows it, and the
     * text is set either way.
     */
    public final void setValue(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        if (text.length() == 0) {
            ViewItemLayoutBinding viewItemLayoutBinding = binding;
            if (viewItemLayoutBinding != null) {
                viewItemLayoutBinding.value.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            ViewItemLayoutBinding viewItemLayoutBinding2 = binding;
            if (viewItemLayoutBinding2 != null) {
                viewItemLayoutBinding2.value.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        ViewItemLayoutBinding viewItemLayoutBinding3 = binding;
        if (viewItemLayoutBinding3 != null) {
            viewItemLayoutBinding3.value.setText(text);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public final CompoundButton.OnCheckedChangeListener getCheckedChangeListener() {
        return checkedChangeListener;
    }

    public final void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        checkedChangeListener = onCheckedChangeListener;
    }

    /**
     * The resource id is applied as given, with no check that it names a drawable.
     */
    public final void setIcon(int resId) {
        ViewItemLayoutBinding viewItemLayoutBinding = binding;
        if (viewItemLayoutBinding != null) {
            viewItemLayoutBinding.icon.setImageResource(resId);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Resolves the string through the application-wide AppContext.instance rather than this view's
     * context, and throws UninitializedPropertyAccessException if instance was never set.
     */
    public final void setValue(int resId) {
        Context context = AppContext.instance;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        String text = context.getString(resId);
        Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
        setValue(text);
    }

    /**
     * CompoundButton notifies its checked-change listener when the state actually changes, which
     * for type 1 is the CheckedChangeHandler; other types change the switch silently.
     */
    public final void setChecked(boolean checked) {
        ViewItemLayoutBinding viewItemLayoutBinding = binding;
        if (viewItemLayoutBinding != null) {
            viewItemLayoutBinding.switchView.setChecked(checked);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Same resolution path as setValue(int), then the empty-text rule of setSubTitle applies.
     */
    public final void setSubTitle(int resId) {
        Context context = AppContext.instance;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        String text = context.getString(resId);
        Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
        setSubTitle(text);
    }

    /**
     * Same resolution path as setValue(int); the title is shown even if the resource resolves to
     * empty text.
     */
    public final void setTitle(int resId) {
        Context context = AppContext.instance;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        String text = context.getString(resId);
        Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
        setTitle(text);
    }
}
