/*
 * Gives the code one class to name colour resources through. Each public static final int copies
 * the id of the R.color entry with the same name when the class is initialized. The fields hold
 * resource ids, not ARGB colour values.
 */
package app.res;

/**
 * The colours that the code names through this class; each field takes its value from R.
 */
public final class ColorIds {
    /**
     * Private, so the class is only a holder of ids and is never instantiated.
     */
    private ColorIds() {
    }

    /**
     * Each value is only as constant as the R.color field it copies. Where that field is not a
     * compile-time constant, neither is this one, and it cannot serve as a switch case label. To
     * paint with it, resolve it first, for example ContextCompat.getColor(context, ColorIds.red).
     * Passing the raw id where a colour int is expected paints with an unrelated colour.
     */
    public static final int button_saas_blue_dim_bg = R.color.button_saas_blue_dim_bg;
    public static final int button_saas_vivid_text = R.color.button_saas_vivid_text;
    public static final int component_item_selected_bg = R.color.component_item_selected_bg;
    public static final int divider_dark = R.color.divider_dark;
    public static final int event_header_img_tag_color = R.color.event_header_img_tag_color;
    public static final int favorites_yellow_color = R.color.favorites_yellow_color;
    public static final int fire_dark_grey = R.color.fire_dark_grey;
    public static final int fire_grey = R.color.fire_grey;
    public static final int general_text_color_link_selector = R.color.general_text_color_link_selector;
    public static final int hash_tag = R.color.hash_tag;
    public static final int hash_tag_pressed = R.color.hash_tag_pressed;
    public static final int item_instance_selected_bg = R.color.item_instance_selected_bg;
    public static final int light_gray = R.color.light_gray;
    public static final int like_end_color = R.color.like_end_color;
    public static final int like_start_color = R.color.like_start_color;
    public static final int post_bubble_color_incoming = R.color.post_bubble_color_incoming;
    public static final int post_bubble_color_outcoming = R.color.post_bubble_color_outcoming;
    public static final int post_bubble_color_outcoming_selected = R.color.post_bubble_color_outcoming_selected;
    public static final int post_like_button_tint = R.color.post_like_button_tint;
    public static final int red = R.color.red;
    public static final int saas_blue = R.color.saas_blue;
    public static final int saas_blue_selector = R.color.saas_blue_selector;
    public static final int saas_event_indicator = R.color.saas_event_indicator;
    public static final int saas_green = R.color.saas_green;
    public static final int saas_green_dark = R.color.saas_green_dark;
    public static final int saas_green_selector = R.color.saas_green_selector;
    public static final int saas_grey = R.color.saas_grey;
    public static final int saas_grey_dark = R.color.saas_grey_dark;
    public static final int saas_red = R.color.saas_red;
    public static final int saas_red_selector = R.color.saas_red_selector;
    public static final int saas_white_selector = R.color.saas_white_selector;
    public static final int text_dark_disabled = R.color.text_dark_disabled;
    public static final int text_dark_primary = R.color.text_dark_primary;
    public static final int text_dark_primary_selector = R.color.text_dark_primary_selector;
    public static final int text_dark_secondary = R.color.text_dark_secondary;
    public static final int text_dark_secondary_selector = R.color.text_dark_secondary_selector;
    public static final int text_light_primary = R.color.text_light_primary;
    public static final int text_light_secondary = R.color.text_light_secondary;
    public static final int transparent = R.color.transparent;
    public static final int video_set_list_item_bg = R.color.video_set_list_item_bg;
    public static final int video_set_list_item_bg_expanded = R.color.video_set_list_item_bg_expanded;
    /**
     * A new field compiles only when R.color holds an entry of exactly that name, because each
     * initializer refers to R by name.
     */
    public static final int zalvero_text_color_link = R.color.zalvero_text_color_link;
}
