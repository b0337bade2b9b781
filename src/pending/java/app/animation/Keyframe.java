/*
 * One segment of an animated value: a start and end value, the frames that bound it, and Android
 * interpolators. Progress fractions place the segment inside its composition's frame range. They
 * are computed lazily and cached in fields that start at Float.MIN_VALUE. A keyframe without a
 * composition spans the whole range, 0 to 1, and the single-value and ShapeValue constructors
 * always build static ones with no interpolator.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import app.composition.AnimationComposition;
import app.shapes.ShapeValue;

public class Keyframe<T> {

    public final AnimationComposition range;
    public final T startValue;
    /**
     * endValue and endFrame are not final, unlike their start counterparts, so they can be set
     * after construction.
     */
    public T endValue;
    public final Interpolator interpolator;
    public final Interpolator startInterpolator;
    public final Interpolator endInterpolator;
    public final float startFrame;
    public Float endFrame;
    public float startValueCache = -3.9876458E6f;
    public float endValueCache = -3.9876458E6f;
    public int startIntCache = 784923401;
    public int endIntCache = 784923401;

    /**
     * Float.MIN_VALUE is the smallest positive float, not a negative one; here it marks a progress
     * that has not been computed yet.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;
    public PointF startPoint = null;
    public PointF endPoint = null;

    public Keyframe(AnimationComposition composition, T startValue, T endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.range = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startInterpolator = null;
        this.endInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(AnimationComposition composition, T startValue, T endValue, Interpolator interpolator, Interpolator startInterpolator, Interpolator endInterpolator, float startFrame, Float endFrame) {
        this.range = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startInterpolator = startInterpolator;
        this.endInterpolator = endInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Leaves endFrame null, so getEndProgress reports 1.0 when a composition is present.
     */
    public Keyframe(AnimationComposition composition, T startValue, T endValue, Interpolator startInterpolator, Interpolator endInterpolator, float startFrame) {
        this.range = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.startInterpolator = startInterpolator;
        this.endInterpolator = endInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    /**
     * Holds one value at both ends with no composition, so progress runs from 0 to 1 and isStatic
     * is true. The frame bounds span MIN_VALUE to MAX_VALUE.
     */
    public Keyframe(T value) {
        this.range = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.startInterpolator = null;
        this.endInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public Keyframe(ShapeValue startValue, ShapeValue endValue) {
        this.range = null;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.interpolator = null;
        this.startInterpolator = null;
        this.endInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public final boolean isStatic() {
        return this.interpolator == null && this.startInterpolator == null && this.endInterpolator == null;
    }

    /**
     * Adds the start progress to this segment's frame span divided by the composition's frame
     * span, computes that in double, narrows it to float and caches it. For a composition from 0
     * to 100, startFrame 25 and endFrame 75 give 0.25 + 50/100 = 0.75.
     */
    public final float getEndProgress() {
        AnimationComposition composition = this.range;
        if (composition == null) {
            return 1.0f;
        }
        if (this.endProgress == Float.MIN_VALUE) {
            if (this.endFrame == null) {
                this.endProgress = 1.0f;
            } else {
                this.endProgress = (float) (getStartProgress() + (double) (this.endFrame.floatValue() - this.startFrame) / (composition.endFrame - composition.startFrame));
            }
        }
        return this.endProgress;
    }

    /**
     * Gives the fraction of the composition's range at which startFrame falls; for example, 25 in
     * a range of 0 to 100 gives 0.25. The division is floating point, so a zero-length composition
     * yields infinity or NaN instead of throwing, and that result is cached.
     */
    public final float getStartProgress() {
        AnimationComposition composition = this.range;
        if (composition == null) {
            return 0.0f;
        }
        if (this.startProgress == Float.MIN_VALUE) {
            this.startProgress = (this.startFrame - composition.startFrame) / (composition.endFrame - composition.startFrame);
        }
        return this.startProgress;
    }

    /**
     * Leaves out startInterpolator and endInterpolator; endFrame prints as null when it is unset.
     */
    public String toString() {
        return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + '}';
    }
}
