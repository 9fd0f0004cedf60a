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
import app.action.StyleableIds;

import kotlin.jvm.internal.Intrinsics;

/**
 * Settings row built from styled attributes: a title, an optional subtitle and value, an icon, and
 * a trailing widget chosen by a type attribute.
 */
public final class ItemView extends LinearLayout {
    public ViewItemLayoutBinding binding;
    public CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public ItemView(Context context) {
        this(context, null);
    }

    public ItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // In the layout editor the view is left empty; binding stays null, so the setters would
        // throw there.
        if (isInEditMode()) {
            return;
        }
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.ItemView);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
        // Type 0 shows only the icon, 1 a switch, 2 the value text, and 3 an arrow. Other values
        // leave the layout's default visibility.
        int i = obtainStyledAttributes.getInt(1, 0);
        String string = obtainStyledAttributes.getString(4);
        if (string == null) {
            string = "";
        }
        String string2 = obtainStyledAttributes.getString(2);
        if (string2 == null) {
            string2 = "";
        }
        String string3 = obtainStyledAttributes.getString(3);
        if (string3 == null) {
            string3 = "";
        }
        // When no icon is given in XML, the system icon is used.
        int resourceId = obtainStyledAttributes.getResourceId(0, R.drawable.ic_system);
        obtainStyledAttributes.recycle();
        View findViewById = LayoutInflater.from(context).inflate(R.layout.view_item_layout, this).findViewById(R.id.ll_main);
        ViewItemLayoutBinding bind = ViewItemLayoutBinding.bind((LinearLayout) findViewById);
        binding = bind;
        switch (i) {
            case 1:
                if (bind != null) {
                    bind.arrow.setVisibility(8);
                    ViewItemLayoutBinding viewItemLayoutBinding = binding;
                    if (viewItemLayoutBinding != null) {
                        viewItemLayoutBinding.switchView.setVisibility(0);
                        ViewItemLayoutBinding viewItemLayoutBinding2 = binding;
                        if (viewItemLayoutBinding2 != null) {
                            viewItemLayoutBinding2.value.setVisibility(8);
                            ViewItemLayoutBinding viewItemLayoutBinding3 = binding;
                            if (viewItemLayoutBinding3 != null) {
                                // Only type 1 wires the switch to a change handler; the other
                                // types never attach it.
                                viewItemLayoutBinding3.switchView.setOnCheckedChangeListener(new CheckedChangeHandler(this, 1));
                                ViewItemLayoutBinding viewItemLayoutBinding4 = binding;
                                if (viewItemLayoutBinding4 != null) {
                                    viewItemLayoutBinding4.icon.setVisibility(0);
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
            case 2:
                if (bind != null) {
                    bind.arrow.setVisibility(8);
                    ViewItemLayoutBinding viewItemLayoutBinding5 = binding;
                    if (viewItemLayoutBinding5 != null) {
                        viewItemLayoutBinding5.switchView.setVisibility(8);
                        ViewItemLayoutBinding viewItemLayoutBinding6 = binding;
                        if (viewItemLayoutBinding6 != null) {
                            viewItemLayoutBinding6.value.setVisibility(0);
                            ViewItemLayoutBinding viewItemLayoutBinding7 = binding;
                            if (viewItemLayoutBinding7 != null) {
                                viewItemLayoutBinding7.icon.setVisibility(0);
                                break;
                            }
                        }
                    }
                }
                break;
            case 3:
                if (bind != null) {
                    bind.arrow.setVisibility(0);
                    ViewItemLayoutBinding viewItemLayoutBinding8 = binding;
                    if (viewItemLayoutBinding8 != null) {
                        viewItemLayoutBinding8.switchView.setVisibility(8);
                        ViewItemLayoutBinding viewItemLayoutBinding9 = binding;
                        if (viewItemLayoutBinding9 != null) {
                            viewItemLayoutBinding9.value.setVisibility(8);
                            ViewItemLayoutBinding viewItemLayoutBinding10 = binding;
                            if (viewItemLayoutBinding10 != null) {
                                viewItemLayoutBinding10.icon.setVisibility(0);
                                break;
                            }
                        }
                    }
                }
                break;
            case 0:
                if (bind != null) {
                    bind.arrow.setVisibility(8);
                    ViewItemLayoutBinding viewItemLayoutBinding11 = binding;
                    if (viewItemLayoutBinding11 != null) {
                        viewItemLayoutBinding11.switchView.setVisibility(8);
                        ViewItemLayoutBinding viewItemLayoutBinding12 = binding;
                        if (viewItemLayoutBinding12 != null) {
                            viewItemLayoutBinding12.value.setVisibility(8);
                            ViewItemLayoutBinding viewItemLayoutBinding13 = binding;
                            if (viewItemLayoutBinding13 != null) {
                                viewItemLayoutBinding13.icon.setVisibility(0);
                                break;
                            }
                        }
                    }
                }
                break;
        }
        // Missing string attributes were turned into "" above, so an absent subtitle or value ends
        // up hidden.
        setTitle(string3);
        setSubTitle(string2);
        setValue(string);
        setIcon(resourceId);
    }

    public final void setSubTitle(String str) {
        Intrinsics.checkNotNullParameter(str, "text");
        // An empty subtitle hides its row; the text is still set either way.
        if (str.length() == 0) {
            ViewItemLayoutBinding viewItemLayoutBinding = binding;
            if (viewItemLayoutBinding != null) {
                viewItemLayoutBinding.subTitle.setVisibility(8);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            ViewItemLayoutBinding viewItemLayoutBinding2 = binding;
            if (viewItemLayoutBinding2 != null) {
                viewItemLayoutBinding2.subTitle.setVisibility(0);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        ViewItemLayoutBinding viewItemLayoutBinding3 = binding;
        if (viewItemLayoutBinding3 != null) {
            viewItemLayoutBinding3.subTitle.setText(str);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public final void setTitle(String str) {
        Intrinsics.checkNotNullParameter(str, "text");
        ViewItemLayoutBinding viewItemLayoutBinding = binding;
        if (viewItemLayoutBinding != null) {
            viewItemLayoutBinding.title.setVisibility(0);
            ViewItemLayoutBinding viewItemLayoutBinding2 = binding;
            if (viewItemLayoutBinding2 != null) {
                viewItemLayoutBinding2.title.setText(str);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public final void setValue(String str) {
        Intrinsics.checkNotNullParameter(str, "text");
        // An empty value hides the value view, which overrides the visibility that type 2 set
        // earlier.
        if (str.length() == 0) {
            ViewItemLayoutBinding viewItemLayoutBinding = binding;
            if (viewItemLayoutBinding != null) {
                viewItemLayoutBinding.value.setVisibility(8);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            ViewItemLayoutBinding viewItemLayoutBinding2 = binding;
            if (viewItemLayoutBinding2 != null) {
                viewItemLayoutBinding2.value.setVisibility(0);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        ViewItemLayoutBinding viewItemLayoutBinding3 = binding;
        if (viewItemLayoutBinding3 != null) {
            viewItemLayoutBinding3.value.setText(str);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public final CompoundButton.OnCheckedChangeListener getCheckedChangeListener() {
        return checkedChangeListener;
    }

    /**
     * This only stores the listener; what uses it lies outside this class.
     */
    public final void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        checkedChangeListener = onCheckedChangeListener;
    }

    public final void setIcon(int i) {
        ViewItemLayoutBinding viewItemLayoutBinding = binding;
        if (viewItemLayoutBinding != null) {
            viewItemLayoutBinding.icon.setImageResource(i);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * The text is looked up through the application-wide context, which throws if it has not been
     * set.
     */
    public final void setValue(int i) {
        Context context = AppContext.instance;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        String string = context.getString(i);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        setValue(string);
    }

    public final void setChecked(boolean z) {
        ViewItemLayoutBinding viewItemLayoutBinding = binding;
        if (viewItemLayoutBinding != null) {
            viewItemLayoutBinding.switchView.setChecked(z);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public final void setSubTitle(int i) {
        Context context = AppContext.instance;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        String string = context.getString(i);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        setSubTitle(string);
    }

    public final void setTitle(int i) {
        Context context = AppContext.instance;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        String string = context.getString(i);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        setTitle(string);
    }
}
