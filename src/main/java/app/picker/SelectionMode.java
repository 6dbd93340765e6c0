/*
 * Enumerates eight selection modes with their JSON string forms. Seven carry a Moshi Json name,
 * such as large_image_select, while DEFAULT has none and so uses its constant name.
 */
package app.picker;

import com.squareup.moshi.Json;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SelectionMode {
    @Json(name = "select")
    SELECT,
    @Json(name = "slider")
    SLIDER,
    @Json(name = "large_image_select")
    LARGE_IMAGE_SELECT,
    @Json(name = "vertical_slider")
    VERTICAL_SLIDER,
    @Json(name = "box_select")
    BOX_SELECT,
    @Json(name = "radio")
    RADIO,
    @Json(name = "human_map")
    HUMAN_MAP,
    DEFAULT;

    /**
     * The entry list is built once from values(), in declaration order.
     */
    private static final EnumEntries<SelectionMode> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
