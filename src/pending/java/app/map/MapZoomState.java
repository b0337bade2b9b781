/*
 * Keeps zoom and background state for one view. setBackground writes the background string into
 * backgroundState and the background field, then replaces loadJob with a new task built around
 * this object. updateZoom acts only when r_2.a finds neither backgroundSize nor viewportSize equal
 * to 0L. It then derives a fit scale with centering offsets, computes a maxZoom from 1 to 4, and
 * pushes the content size into the m_2 held by zoomState.
 */
package app.map;

import fs.e0_2;
import fs.n1_2;
import fs.u1_2;

import app.state.k1_2;
import app.state.y_2;

import app.dispatch6.MultiTypeHandler;
import app.dispatch6.SuspendLambdaDispatch;

import app.theme4.ScopeHolder;

import functions.SwitchFunction;
import lambdas.SwitchLambda;

import kotlin.Triple;

import app.database3.r_2;

import zs.m_2;

public final class MapZoomState {
    public static final MultiTypeHandler stateFactory;
    public final k1_2 backgroundState;
    public final k1_2 zoomState;
    public final float width;
    public final float height;
    public String background;
    /**
     * Packed size with the width as an int in the high 32 bits and the height in the low 32, as
     * updateZoom unpacks it; viewportSize uses the same layout.
     */
    public long backgroundSize;
    public final ScopeHolder tiles;
    public long viewportSize;
    public float zoomScale;
    public float offsetX;
    public float offsetY;
    public u1_2 loadJob;

    static {
        SwitchFunction firstLambda = new SwitchFunction((byte) 0, 5);
        SwitchLambda secondLambda = new SwitchLambda(19);
        stateFactory = new MultiTypeHandler(firstLambda, secondLambda, 29);
    }

    public MapZoomState(float width, float height) {
        this.width = width;
        this.height = height;
        this.tiles = new ScopeHolder();
        this.backgroundSize = 0L;
        this.viewportSize = 0L;
        this.backgroundState = y_2.v(null);
        this.zoomState = y_2.v(null);
    }

    public final void updateZoom() {
        long currentBackground = this.backgroundSize;
        long zeroSize = 0L;
        if (!r_2.a(currentBackground, 0L) && !r_2.a(this.viewportSize, 0L)) {
            long contentSize = this.backgroundSize;
            long viewport = this.viewportSize;
            Float zero = 0.0F;
            Triple fit;
            if (!r_2.a(contentSize, 0L) && !r_2.a(viewport, 0L)) {
                float contentWidth = (int) (contentSize >> 32);
                float contentHeight = (int) (contentSize & 0xffffffffL);
                float viewportWidth = (int) (viewport >> 32);
                float viewportHeight = (int) (viewport & 0xffffffffL);
                // Fit the content inside the viewport and center it along the free axis
                if (contentWidth / contentHeight > viewportWidth / viewportHeight) {
                    // Example: content 2000x1000 in a 1000x1000 viewport compares ratio 2 against
                    // 1, so scale is 0.5, offsetX is 0 and offsetY is (1000 - 500) / 2 = 250.
                    float scale = viewportWidth / contentWidth;
                    Float scaleValue = scale;
                    Float offset = (viewportHeight - contentHeight * scale) / 2.0F;
                    fit = new Triple(scaleValue, zero, offset);
                } else {
                    float scale = viewportHeight / contentHeight;
                    Float scaleValue = scale;
                    Float offset = (viewportWidth - contentWidth * scale) / 2.0F;
                    fit = new Triple(scaleValue, offset, zero);
                }
            } else {
                Float one = 1.0F;
                fit = new Triple(one, zero, zero);
            }
            this.zoomScale = ((Number) fit.E).floatValue();
            this.offsetX = ((Number) fit.F).floatValue();
            this.offsetY = ((Number) fit.G).floatValue();
            Number maxZoom;
            if (!r_2.a(this.backgroundSize, 0L) && !r_2.a(this.viewportSize, 0L)) {
                long viewportBits = this.viewportSize;
                float viewportWidth = (int) (viewportBits >> 32);
                long contentBits = this.backgroundSize;
                float contentWidth = (int) (contentBits >> 32);
                float viewportHeight = (int) (viewportBits & 0xffffffffL);
                float contentHeight = (int) (contentBits & 0xffffffffL);
                // The nested expression works out to the larger of the width and height ratios of
                // viewport to content, times 5, then clamped between 1 and 4. Example: 2000x1000
                // in 1000x1000 gives ratios 0.5 and 1, so 5, capped to 4; 10000x10000 gives 0.1,
                // so 0.5, raised to 1.
                maxZoom = Math.max(1.0F,
                        Math.min(4.0F,
                        Math.max((viewportWidth - (viewportWidth - viewportWidth / contentWidth * contentWidth)) / contentWidth,
                                (viewportHeight - (viewportHeight - viewportHeight / contentHeight * contentHeight)) / contentHeight) * 5.0F));
            } else {
                maxZoom = null;
            }
            if (maxZoom != null) {
                float maxZoomValue = maxZoom.floatValue();
                qj0.d_2.a.b("background: " + r_2.b(this.backgroundSize) + ", maxZoom: " + maxZoomValue);
                // Example: a width of 2000 becomes the bit pattern of 2000.0f in the high half of
                // floatSize.
                long sizeBits = this.backgroundSize;
                // Integer width and height packed again as two float bit patterns
                long floatSize = (long) Float.floatToRawIntBits((int) (sizeBits >> 32)) << 32
                        | Float.floatToRawIntBits((int) (sizeBits & 0xffffffffL)) & 0xffffffffL;
                // The m_2 is created only while zoomState holds null, so later calls keep the
                // first maxZoom and only refresh its b field before calling d.
                k1_2 zoom = this.zoomState;
                if ((m_2) zoom.getValue() == null) {
                    float zoomWidth = this.width;
                    zoom.setValue(new m_2(maxZoomValue, zoomWidth, 6));
                }
                m_2 value = (m_2) zoom.getValue();
                if (value != null) {
                    // The constant is the packed pair of NaN floats
                    value.b = floatSize != 9205357640488583168L ? floatSize : zeroSize;
                    value.d();
                }
            }
        }
    }

    /**
     * When temporary is set, a null background leaves the background field as it was, while
     * backgroundState still receives the null; otherwise both take the new value.
     */
    public final void setBackground(String background, boolean temporary) {
        this.backgroundState.setValue(background);
        if (temporary) {
            if (background != null) {
                this.background = background;
            }
        } else {
            this.background = background;
        }
        // Any earlier loadJob receives j(null) before its replacement is built, and the result of
        // e0_2.A with tiles becomes the new loadJob.
        n1_2 job = this.loadJob;
        if (job != null) {
            job.j(null);
        }
        SuspendLambdaDispatch loadTask = new SuspendLambdaDispatch(this, null, 27);
        this.loadJob = e0_2.A(this.tiles, null, null, loadTask, 3);
    }
}
