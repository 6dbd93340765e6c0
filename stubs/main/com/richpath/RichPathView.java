/*
 * Stand-in for the RichPath library (com.richpath), which no registry serves: a view that draws
 * the named paths of a vector drawable (read from its XML) and reports the path under a tap,
 * holding only the members the app calls.
 */
package com.richpath;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import androidx.core.graphics.PathParser;
import java.util.ArrayList;
import java.util.List;
import org.xmlpull.v1.XmlPullParser;

public class RichPathView extends View {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    public interface OnPathClickListener {
        void onClick(RichPath richPath);
    }

    private final List<RichPath> paths = new ArrayList<>();
    private float viewportWidth = 1f;
    private float viewportHeight = 1f;
    private OnPathClickListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RichPathView(Context context) {
        this(context, null);
    }

    public RichPathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Reads the named paths of vector drawable [resId]. */
    public void setVectorDrawable(int resId) {
        paths.clear();
        try (XmlResourceParser parser = getResources().getXml(resId)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) continue;
                if ("vector".equals(parser.getName())) {
                    viewportWidth = parser.getAttributeFloatValue(ANDROID, "viewportWidth", 1f);
                    viewportHeight = parser.getAttributeFloatValue(ANDROID, "viewportHeight", 1f);
                } else if ("path".equals(parser.getName())) {
                    String data = parser.getAttributeValue(ANDROID, "pathData");
                    Path path = data == null ? null : PathParser.createPathFromPathData(data);
                    if (path != null) {
                        paths.add(new RichPath(parser.getAttributeValue(ANDROID, "name"), path,
                                color(parser, "fillColor"), color(parser, "strokeColor"), this));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Not a vector drawable: " + resId, e);
        }
        invalidate();
    }

    private int color(XmlResourceParser parser, String attr) {
        int ref = parser.getAttributeResourceValue(ANDROID, attr, 0);
        if (ref != 0) return getResources().getColor(ref, getContext().getTheme());
        return parser.getAttributeIntValue(ANDROID, attr, Color.TRANSPARENT);
    }

    public List<RichPath> findAllRichPaths() {
        return new ArrayList<>(paths);
    }

    public RichPath findRichPathByName(String name) {
        for (RichPath path : paths) {
            if (name != null && name.equals(path.getName())) return path;
        }
        return null;
    }

    public void setOnPathClickListener(OnPathClickListener listener) {
        this.listener = listener;
    }

    private float scale() {
        return Math.min(getWidth() / viewportWidth, getHeight() / viewportHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float scale = scale();
        canvas.save();
        canvas.translate((getWidth() - viewportWidth * scale) / 2f, (getHeight() - viewportHeight * scale) / 2f);
        canvas.scale(scale, scale);
        for (RichPath path : paths) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(path.getFillColor());
            canvas.drawPath(path.getPath(), paint);
            paint.setStyle(Paint.Style.STROKE);
            // This stub draws every stroke one viewport unit wide and ignores the drawable's
            // android:strokeWidth attribute, unlike RichPath, which reads each path's stroke width
            // from the XML.
            paint.setStrokeWidth(1f);
            paint.setColor(path.getStrokeColor());
            canvas.drawPath(path.getPath(), paint);
        }
        canvas.restore();
    }

    /** A tap reports the topmost path under it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP || listener == null) return super.onTouchEvent(event);
        float scale = scale();
        if (scale <= 0f) return true;
        float x = (event.getX() - (getWidth() - viewportWidth * scale) / 2f) / scale;
        float y = (event.getY() - (getHeight() - viewportHeight * scale) / 2f) / scale;
        for (int i = paths.size() - 1; i >= 0; i--) {
            RichPath path = paths.get(i);
            RectF bounds = new RectF();
            path.computeBounds(bounds, true);
            Region region = new Region();
            region.setPath(path.getPath(), new Region((int) Math.floor(bounds.left), (int) Math.floor(bounds.top),
                    (int) Math.ceil(bounds.right), (int) Math.ceil(bounds.bottom)));
            if (region.contains((int) x, (int) y)) {
                listener.onClick(path);
                performClick();
                break;
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
