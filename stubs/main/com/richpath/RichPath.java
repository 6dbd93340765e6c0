/*
 * Stand-in for the RichPath library (com.richpath), which no registry serves: one named path of a
 * vector drawable with its fill and stroke colours, holding only the members the app calls.
 */
package com.richpath;

import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

public class RichPath {
    private final String name;
    private final Path path;
    private int fillColor;
    private int strokeColor;
    private final View owner;

    RichPath(String name, Path path, int fillColor, int strokeColor, View owner) {
        this.name = name;
        this.path = path;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.owner = owner;
    }

    public String getName() {
        return name;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        owner.invalidate();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        owner.invalidate();
    }

    /** The path's bounds in the drawable's viewport. */
    public void computeBounds(RectF bounds, boolean exact) {
        path.computeBounds(bounds, exact);
    }

    Path getPath() {
        return path;
    }
}
