/*
 * Describes one animation segment from a start value to an end value between two frames, eased by
 * either one interpolator or separate X and Y interpolators. Frames are turned into progress
 * fractions of the whole composition, computed lazily and cached, so contains can test whether an
 * overall progress value falls in this segment. Start and end values are held as Object and
 * unboxed on demand to float or int, each result cached after its first read. A keyframe built
 * from one value has no composition and so spans the full 0 to 1 range.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe {
    /**
     * Null unless supplied to the single-interpolator or the protected constructor.
     */
    public final Interpolator interpolator;
    /**
     * Per-axis easing, set together with interpolatorY; both are null in the single-interpolator
     * and single-value constructors.
     */
    public final Interpolator interpolatorX;
    public final Interpolator interpolatorY;
    // -3.9876458E6f and 784923401 mark cached values that were not read yet.
    private float cachedEndFloat;
    private int cachedEndInt;
    private float cachedStartFloat;
    private int cachedStartInt;
    private final LottieComposition composition;
    /**
     * Float.MIN_VALUE, the smallest positive float, marks endProgress and startProgress as not yet
     * computed.
     */
    private float endProgress;
    /**
     * Null means the segment runs to the end of the composition, giving an end progress of 1.
     */
    public Float endFrame;
    public Object endValue;
    public final float startFrame;
    public PointF startPoint;
    public PointF endPoint;
    private float startProgress;
    public final Object startValue;

    /**
     * Accepts both a single interpolator and an X/Y pair; every cache starts at its not-read
     * marker.
     */
    protected Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator interpolator, Interpolator interpolatorX, Interpolator interpolatorY, float startFrame, Float endFrame) {
        this.cachedStartFloat = -3.9876458E6f;
        this.cachedEndFloat = -3.9876458E6f;
        this.cachedStartInt = 784923401;
        this.cachedEndInt = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.startPoint = null;
        this.endPoint = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.interpolatorX = interpolatorX;
        this.interpolatorY = interpolatorY;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.cachedStartFloat = -3.9876458E6f;
        this.cachedEndFloat = -3.9876458E6f;
        this.cachedStartInt = 784923401;
        this.cachedEndInt = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.startPoint = null;
        this.endPoint = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.interpolatorX = null;
        this.interpolatorY = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator interpolatorX, Interpolator interpolatorY, float startFrame, Float endFrame) {
        this.cachedStartFloat = -3.9876458E6f;
        this.cachedEndFloat = -3.9876458E6f;
        this.cachedStartInt = 784923401;
        this.cachedEndInt = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.startPoint = null;
        this.endPoint = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.interpolatorX = interpolatorX;
        this.interpolatorY = interpolatorY;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Constant keyframe: same start and end value, no composition and no interpolators, so
     * isSimple is true and the progress getters return 0 and 1 without using the frames.
     */
    public Keyframe(Object value) {
        this.cachedStartFloat = -3.9876458E6f;
        this.cachedEndFloat = -3.9876458E6f;
        this.cachedStartInt = 784923401;
        this.cachedEndInt = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.startPoint = null;
        this.endPoint = null;
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.interpolatorX = null;
        this.interpolatorY = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.valueOf(Float.MAX_VALUE);
    }

    /**
     * Half-open range: a progress equal to the end progress is outside this segment. For a
     * constant keyframe this is 0 <= f < 1, so f = 1 is excluded.
     */
    public boolean contains(float f) {
        return f >= getStartProgress() && f < getEndProgress();
    }

    public float getEndProgress() {
        if (this.composition == null) {
            return 1.0f;
        }
        if (this.endProgress == Float.MIN_VALUE) {
            if (this.endFrame == null) {
                this.endProgress = 1.0f;
            } else {
                // Adds the segment length as a fraction of the composition duration to the start
                // progress. With composition start 0, 100 frames, startFrame 20 and endFrame 50:
                // start 0.2, end 0.2 + 30/100 = 0.5.
                this.endProgress = getStartProgress() + ((this.endFrame.floatValue() - this.startFrame) / this.composition.getDurationFrames());
            }
        }
        return this.endProgress;
    }

    /**
     * Casts endValue to Float on first read, so a non-Float value throws ClassCastException and a
     * null one throws NullPointerException on unboxing.
     */
    public float getEndValueFloat() {
        if (this.cachedEndFloat == -3.9876458E6f) {
            this.cachedEndFloat = ((Float) this.endValue).floatValue();
        }
        return this.cachedEndFloat;
    }

    /**
     * Same lazy cast as the float getter, but to Integer.
     */
    public int getEndValueInt() {
        if (this.cachedEndInt == 784923401) {
            this.cachedEndInt = ((Integer) this.endValue).intValue();
        }
        return this.cachedEndInt;
    }

    public float getStartProgress() {
        if (this.composition == null) {
            return 0.0f;
        }
        if (this.startProgress == Float.MIN_VALUE) {
            // Offset from the composition's first frame over its duration: startFrame 30,
            // composition start 10 and 100 duration frames give (30 - 10) / 100 = 0.2.
            this.startProgress = (this.startFrame - this.composition.getStartFrame()) / this.composition.getDurationFrames();
        }
        return this.startProgress;
    }

    public float getStartValueFloat() {
        if (this.cachedStartFloat == -3.9876458E6f) {
            this.cachedStartFloat = ((Float) this.startValue).floatValue();
        }
        return this.cachedStartFloat;
    }

    public int getStartValueInt() {
        if (this.cachedStartInt == 784923401) {
            this.cachedStartInt = ((Integer) this.startValue).intValue();
        }
        return this.cachedStartInt;
    }

    /**
     * True only when no interpolator of either kind is set, as with the single-value constructor.
     */
    public boolean isSimple() {
        return this.interpolator == null && this.interpolatorX == null && this.interpolatorY == null;
    }

    public String toString() {
        return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + '}';
    }
}
