/*
 * Wraps a value that subclasses may derive from frame data: evaluate fills the shared KeyframeData
 * and hands it to getValue, which here just returns the stored value.
 */
package app.animation;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

public class AnimatableValue {
    /**
     * Reused by each evaluate call, so getValue receives the same object, rewritten every time.
     */
    private final KeyframeData keyframeData = new KeyframeData();
    protected Object value;

    private BaseKeyframeAnimation<?, ?> valueCallback;

    public AnimatableValue() {
        this.value = null;
    }

    public AnimatableValue(Object value) {
        this.value = value;
    }

    public Object getValue(KeyframeData keyframeData) {
        return this.value;
    }

    public final Object evaluate(float startFrame, float endFrame, Object startValue, Object endValue, float startX, float startY, float startZ) {
        return getValue(this.keyframeData.update(startFrame, endFrame, startValue, endValue, startX, startY, startZ));
    }

    public final void setValueCallback(BaseKeyframeAnimation<?, ?> valueCallback) {
        this.valueCallback = valueCallback;
    }
}
