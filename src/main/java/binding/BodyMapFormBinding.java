/*
 * View binding for a body-map form. It resolves eleven required child views and keeps them as
 * final fields alongside the root: front, back and side BodyMapV2 maps, each with a heading
 * TextView and a FlowLayoutV2, plus a FrameLayout and a SegmentedControlViewV2 selector. The
 * constructor is private, so bind is the only way to build one. bind succeeds only when every view
 * is found and otherwise throws, naming the first absent ID. The root is kept as a plain View, so
 * any root type is accepted.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calnovex.provider.R;
import com.calnovex.view.humanmap.BodyMapV2;
import com.calnovex.views.flowlayout.FlowLayoutV2;
import com.calnovex.views.segmentedcontrol.SegmentedControlViewV2;


public final class BodyMapFormBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Bound from R.id.backFlow; the back heading and map come from backLabel and backMap.
     */
    public final FlowLayoutV2 backFlowLayout;

    public final TextView backBodyHeading;

    public final BodyMapV2 backBody;

    public final FlowLayoutV2 frontFlowLayout;

    public final TextView frontBodyHeading;

    public final BodyMapV2 frontBody;

    public final FrameLayout segmentLayout;

    /**
     * Bound from R.id.segmentedControl, the eighth of eleven lookups, right after segmentLayout.
     */
    public final SegmentedControlViewV2 mapSelector;

    public final FlowLayoutV2 sideFlowLayout;

    public final TextView sideBodyHeading;

    public final BodyMapV2 sideBody;

    private final View rootView;

    /**
     * Parameter order follows the lookup order in bind (front, back, segment, side), not the field
     * declaration order.
     */
    private BodyMapFormBinding(View rootView, BodyMapV2 frontBody, TextView frontBodyHeading, FlowLayoutV2 frontFlowLayout, BodyMapV2 backBody, TextView backBodyHeading, FlowLayoutV2 backFlowLayout, FrameLayout segmentLayout, SegmentedControlViewV2 mapSelector, BodyMapV2 sideBody, TextView sideBodyHeading, FlowLayoutV2 sideFlowLayout) {
        this.rootView = rootView;
        this.frontBody = frontBody;
        this.frontBodyHeading = frontBodyHeading;
        this.frontFlowLayout = frontFlowLayout;
        this.backBody = backBody;
        this.backBodyHeading = backBodyHeading;
        this.backFlowLayout = backFlowLayout;
        this.segmentLayout = segmentLayout;
        this.mapSelector = mapSelector;
        this.sideBody = sideBody;
        this.sideBodyHeading = sideBodyHeading;
        this.sideFlowLayout = sideFlowLayout;
    }

    /**
     * ViewBindings.findChildViewById returns null when no child has the ID. id is reassigned
     * before every lookup, so on failure it still holds the ID that came back null. Example: if
     * frontMap and frontLabel resolve but frontFlow does not, the nested checks stop there and the
     * message names frontFlow. A view with the right ID but the wrong class fails its cast with
     * ClassCastException instead.
     */
    public static BodyMapFormBinding bind(View view) {
        // Front views come first, then back, then the segment container and selector, then side;
        // this order decides which ID is reported when several views are absent.
        int id = R.id.frontMap;
        BodyMapV2 frontBody = (BodyMapV2) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (frontBody != null) {
            id = R.id.frontLabel;
            TextView frontBodyHeading = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (frontBodyHeading != null) {
                id = R.id.frontFlow;
                FlowLayoutV2 frontFlowLayout = (FlowLayoutV2) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (frontFlowLayout != null) {
                    id = R.id.backMap;
                    BodyMapV2 backBody = (BodyMapV2) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (backBody != null) {
                        id = R.id.backLabel;
                        TextView backBodyHeading = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (backBodyHeading != null) {
                            id = R.id.backFlow;
                            FlowLayoutV2 backFlowLayout = (FlowLayoutV2) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (backFlowLayout != null) {
                                id = R.id.segmentLayout;
                                FrameLayout segmentLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                if (segmentLayout != null) {
                                    id = R.id.segmentedControl;
                                    SegmentedControlViewV2 mapSelector = (SegmentedControlViewV2) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                    if (mapSelector != null) {
                                        id = R.id.sideMap;
                                        BodyMapV2 sideBody = (BodyMapV2) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                        if (sideBody != null) {
                                            id = R.id.sideLabel;
                                            TextView sideBodyHeading = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                            if (sideBodyHeading != null) {
                                                id = R.id.sideFlow;
                                                FlowLayoutV2 sideFlowLayout = (FlowLayoutV2) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                if (sideFlowLayout != null) {
                                                    // Reached only when all eleven lookups succeeded;
                                                    // the passed view becomes the root.
                                                    return new BodyMapFormBinding(view, frontBody, frontBodyHeading, frontFlowLayout, backBody, backBodyHeading, backFlowLayout, segmentLayout, mapSelector, sideBody, sideBodyHeading, sideFlowLayout);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int ID into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
