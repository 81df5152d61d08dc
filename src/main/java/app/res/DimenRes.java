/*
 * Names dimension resources through one class. Each field copies the id of the R.dimen entry with
 * the same name, which is a resource id and not a size in pixels.
 */
package app.res;

/**
 * The dimensions that the code names through this class; each field takes its value from R.
 */
public final class DimenRes {
    /**
     * Private, so this holder of ids is never instantiated.
     */
    private DimenRes() {
    }

    /**
     * Turn the id into pixels through Resources, for example
     * getDimensionPixelSize(DimenRes.tags_bottom_padding). Used directly as a length, the raw id
     * gives a meaningless size.
     */
    public static final int component_list_event_tag_image_size = R.dimen.component_list_event_tag_image_size;
    public static final int component_map_search_vew_custom_fab_size = R.dimen.component_map_search_vew_custom_fab_size;
    public static final int date_pager_tab_width = R.dimen.date_pager_tab_width;
    public static final int filter_block_arrangement_margin = R.dimen.filter_block_arrangement_margin;
    public static final int fire_user_background_stroke_width = R.dimen.fire_user_background_stroke_width;
    public static final int item_asset_media_corner_radius = R.dimen.item_asset_media_corner_radius;
    public static final int item_asset_media_icon_size = R.dimen.item_asset_media_icon_size;
    public static final int item_my_profile_big_margin_bottom = R.dimen.item_my_profile_big_margin_bottom;
    public static final int item_my_profile_big_margin_bottom_none = R.dimen.item_my_profile_big_margin_bottom_none;
    public static final int item_qr_scanned_size = R.dimen.item_qr_scanned_size;
    public static final int option_item_icon_size = R.dimen.option_item_icon_size;
    public static final int tags_bottom_padding = R.dimen.tags_bottom_padding;
}
