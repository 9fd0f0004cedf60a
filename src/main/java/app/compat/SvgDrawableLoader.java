/*
 * Parses SVG bytes and renders them into a PictureDrawable whose size comes from the view box or
 * from the document size. When scaleToViewBox is set and a view box is present, the view box
 * dimensions win. Otherwise the document size is used, and a document that lacks a view box but
 * has a positive size gets one at the origin before rendering. A separate check reports whether
 * touch exploration is on, caching the answer in a static field shared by every instance.
 */
package app.compat;

import android.content.Context;
import android.graphics.Picture;
import android.graphics.RectF;
import android.graphics.drawable.PictureDrawable;
import android.view.accessibility.AccessibilityManager;

import kotlin.jvm.internal.Intrinsics;

import com.caverock.androidsvg.SVGParseException;

import java.io.ByteArrayInputStream;

import svg.SvgDocument;
import svg.SvgParser;
import svg.SvgRoot;
import svg.SvgViewBox;

/**
 * Loads SVG drawables into Android framework drawable objects.
 */
public final class SvgDrawableLoader {
    /**
     * Null until the first lookup; afterwards every instance returns this value without asking the
     * system again.
     */
    public static Boolean touchExplorationCache;
    public final boolean scaleToViewBox;

    public SvgDrawableLoader(boolean scaleToViewBox) {
        this.scaleToViewBox = scaleToViewBox;
    }

    /** Decodes a SVG document and wraps it with the framework drawable type; null on a parse error. */
    public PictureDrawable loadPictureDrawable(ByteArrayInputStream inputStream) {
        try {
            SvgRoot svgRoot = new SvgParser().parse(inputStream);
            Intrinsics.checkNotNullExpressionValue(svgRoot, "getFromInputStream(source)");
            SvgDocument svgDoc = svgRoot.document;
            if (svgDoc == null) {
                throw new IllegalArgumentException("SVG document is empty");
            }
            SvgViewBox viewBox = svgDoc.viewBox;
            // RectF takes edges, not a size: minX 10, minY 20, width 100 and height 50 give left
            // 10, top 20, right 110 and bottom 70.
            RectF rectF = null == viewBox ? null : new RectF(viewBox.minX, viewBox.minY, viewBox.width + viewBox.minX, viewBox.height + viewBox.minY);
            float width = 0.0f;
            float height = 0.0f;
            if (this.scaleToViewBox && null != rectF) {
                width = rectF.width();
                height = rectF.height();
            } else {
                if (svgRoot.document == null) {
                    throw new IllegalArgumentException("SVG document is empty");
                }
                width = svgRoot.documentSize().width;
                if (svgRoot.document == null) {
                    throw new IllegalArgumentException("SVG document is empty");
                }
                height = svgRoot.documentSize().height;
            }
            // Both dimensions must be positive, so a document with zero width is left without a
            // view box.
            if (null == rectF && width > 0.0f && height > 0.0f) {
                SvgDocument document = svgRoot.document;
                if (document == null) {
                    throw new IllegalArgumentException("SVG document is empty");
                }
                document.viewBox = new SvgViewBox(0.0f, 0.0f, width, height);
            }
            Picture picture = svgRoot.renderToPicture(null);
            return new PictureDrawable(picture);
        } catch (SVGParseException ignored) {
            // Only parse errors become null; the IllegalArgumentException for an empty document
            // reaches the caller.
            return null;
        }
    }

    public boolean isTouchExplorationActive(Context context) {
        // When scaleToViewBox is off the answer is false, and the cache is neither read nor
        // written.
        if (!this.scaleToViewBox) {
            return false;
        }
        if (null != touchExplorationCache) {
            return touchExplorationCache;
        }

        Object systemService = context.getSystemService("accessibility");
        boolean isTouchExplorationEnabled = false;
        AccessibilityManager accessibilityManager = systemService instanceof AccessibilityManager ? (AccessibilityManager) systemService : null;
        if (null != accessibilityManager && accessibilityManager.isTouchExplorationEnabled()) {
            isTouchExplorationEnabled = true;
        }
        touchExplorationCache = Boolean.valueOf(isTouchExplorationEnabled);
        return isTouchExplorationEnabled;
    }
}
