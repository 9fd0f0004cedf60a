// Stand-in for XPopup's PhotoView (com.github.li-xiaojun:XPopup is not served here).
package com.lxj.xpopup.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image view (the zoom gestures of the original are not used by the app). */
public class PhotoView extends ImageView {
    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
