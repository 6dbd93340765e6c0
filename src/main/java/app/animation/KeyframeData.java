/*
 * A mutable carrier for one evaluation's frame range, start and end values, and a start X, Y and Z
 * coordinate. update overwrites every field in one call and returns the same instance, so a single
 * object can be refilled and passed along on each evaluation without allocating a new one.
 */
package app.animation;

public class KeyframeData {
    private float startFrame;
    private float endFrame;
    private Object startValue;
    private Object endValue;
    private float startX;
    private float startY;
    private float startZ;

    public float getEndFrame() {
        return endFrame;
    }

    public Object getEndValue() {
        return endValue;
    }

    public float getStartY() {
        return this.startY;
    }

    public float getStartX() {
        return this.startX;
    }

    public float getStartZ() {
        return this.startZ;
    }

    public float getStartFrame() {
        return this.startFrame;
    }

    public Object getStartValue() {
        return this.startValue;
    }

    public KeyframeData update(float startFrame, float endFrame, Object startValue, Object endValue, float x, float y, float z) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startX = x;
        this.startY = y;
        this.startZ = z;
        return this;
    }
}
