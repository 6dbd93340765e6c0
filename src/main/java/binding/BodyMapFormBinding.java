package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calnovex.view.humanmap.BodyMapV2;
import com.calnovex.views.flowlayout.FlowLayoutV2;
import com.calnovex.views.segmentedcontrol.SegmentedControlViewV2;

import app.questionnaire.builder.ViewIds;

/**
 * Binds the front, back and side map views with their labels and flow layouts, plus the segment
 * container and its control.
 */
public final class BodyMapFormBinding implements o2.a_2 {

    public final FlowLayoutV2 backFlow;

    public final TextView backLabel;

    public final BodyMapV2 backMap;

    public final FlowLayoutV2 frontFlow;

    public final TextView frontLabel;

    public final BodyMapV2 frontMap;

    public final FrameLayout segmentLayout;

    public final SegmentedControlViewV2 segmentedControl;

    public final FlowLayoutV2 sideFlow;

    public final TextView sideLabel;

    public final BodyMapV2 sideMap;

    private final View rootView;

    /**
     * Three BodyMapV2, three TextView and three FlowLayoutV2 parameters share types, so swapped
     * arguments compile but bind the wrong views; keep the front, back, segment, side order.
     */
    private BodyMapFormBinding(View rootView, BodyMapV2 frontMap, TextView frontLabel, FlowLayoutV2 frontFlow, BodyMapV2 backMap, TextView backLabel, FlowLayoutV2 backFlow, FrameLayout segmentLayout, SegmentedControlViewV2 segmentedControl, BodyMapV2 sideMap, TextView sideLabel, FlowLayoutV2 sideFlow) {
        this.rootView = rootView;
        this.frontMap = frontMap;
        this.frontLabel = frontLabel;
        this.frontFlow = frontFlow;
        this.backMap = backMap;
        this.backLabel = backLabel;
        this.backFlow = backFlow;
        this.segmentLayout = segmentLayout;
        this.segmentedControl = segmentedControl;
        this.sideMap = sideMap;
        this.sideLabel = sideLabel;
        this.sideFlow = sideFlow;
    }

    /**
     * Eleven children are required and checked in front, back, segment, side order; id always
     * holds the one being looked up, so the exception names the first absent view and later ones
     * are not checked.
     */
    public static BodyMapFormBinding bind(View view) {
        int id = ViewIds.frontMap;
        BodyMapV2 frontMap = (BodyMapV2) o2.b_2.a(view, id);
        if (frontMap != null) {
            id = ViewIds.frontLabel;
            TextView frontLabel = (TextView) o2.b_2.a(view, id);
            if (frontLabel != null) {
                id = ViewIds.frontFlow;
                FlowLayoutV2 frontFlow = (FlowLayoutV2) o2.b_2.a(view, id);
                if (frontFlow != null) {
                    id = ViewIds.backMap;
                    BodyMapV2 backMap = (BodyMapV2) o2.b_2.a(view, id);
                    if (backMap != null) {
                        id = ViewIds.backLabel;
                        TextView backLabel = (TextView) o2.b_2.a(view, id);
                        if (backLabel != null) {
                            id = ViewIds.backFlow;
                            FlowLayoutV2 backFlow = (FlowLayoutV2) o2.b_2.a(view, id);
                            if (backFlow != null) {
                                id = ViewIds.segmentLayout;
                                FrameLayout segmentLayout = (FrameLayout) o2.b_2.a(view, id);
                                if (segmentLayout != null) {
                                    id = ViewIds.segmentedControl;
                                    SegmentedControlViewV2 segmentedControl = (SegmentedControlViewV2) o2.b_2.a(view, id);
                                    if (segmentedControl != null) {
                                        id = ViewIds.sideMap;
                                        BodyMapV2 sideMap = (BodyMapV2) o2.b_2.a(view, id);
                                        if (sideMap != null) {
                                            id = ViewIds.sideLabel;
                                            TextView sideLabel = (TextView) o2.b_2.a(view, id);
                                            if (sideLabel != null) {
                                                id = ViewIds.sideFlow;
                                                FlowLayoutV2 sideFlow = (FlowLayoutV2) o2.b_2.a(view, id);
                                                if (sideFlow != null) {
                                                    // The root is stored uncast as a View.
                                                    return new BodyMapFormBinding(view, frontMap, frontLabel, frontFlow, backMap, backLabel, backFlow, segmentLayout, segmentedControl, sideMap, sideLabel, sideFlow);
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
        // Reached only when a lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
