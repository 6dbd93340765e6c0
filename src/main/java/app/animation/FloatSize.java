/*
 * A mutable width and height pair that defaults to 1 by 1, and prints as width x height, e.g.
 * 2.0x3.5.
 */
package app.animation;

public class FloatSize {
    private float width;
    private float height;

    public FloatSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
    public FloatSize() {
        this(1.0F, 1.0F);
    }

    public boolean matches(float width, float height) {
        // Exact float equality, so a size produced by arithmetic can fail to match a nearly equal
        // one.
        return this.width == width && this.height == height;
    }

    public float getWidth() {
        return this.width;
    }

    public float getHeight() {
        return this.height;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public String toString() {
        return this.getWidth() + "x" + this.getHeight();
    }
}
