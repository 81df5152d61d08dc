/*
 * Collects layout resource ids under one class, so that code can use LayoutIds fields instead of
 * R.layout. Each field holds the same int as the R.layout entry with the same name. The class has
 * no behaviour and no state of its own.
 */
package un;

import ru.nnf.event.R;

/**
 * The layouts that the code names through this class; each field takes its value from R.
 */
public final class LayoutIds {
    /**
     * The private constructor keeps the class from being instantiated, so it only ever serves its
     * static constants.
     */
    private LayoutIds() {
    }

    /**
     * Each id can be passed wherever Android expects a layout resource id, such as
     * LayoutInflater.inflate or setContentView.
     */
    public static final int edit_comment_view = R.layout.edit_comment_view;
    public static final int item_act_info2 = R.layout.item_act_info2;
    public static final int item_act_screen_content = R.layout.item_act_screen_content;
    public static final int item_broadcast_info = R.layout.item_broadcast_info;
    public static final int item_broadcast_online_content = R.layout.item_broadcast_online_content;
    public static final int item_broadcast_online_content_switcher = R.layout.item_broadcast_online_content_switcher;
    public static final int item_comment = R.layout.item_comment;
    public static final int item_comments_count_header = R.layout.item_comments_count_header;
    public static final int partial_progress_bar_cover = R.layout.partial_progress_bar_cover;
    public static final int partial_syrolia_header = R.layout.partial_syrolia_header;
    public static final int partial_text_gap = R.layout.partial_text_gap;
    public static final int view_act = R.layout.view_act;
    public static final int view_act_fullscreen = R.layout.view_act_fullscreen;
    public static final int view_act_fullscreen_controls = R.layout.view_act_fullscreen_controls;
    public static final int view_broadcast_live = R.layout.view_broadcast_live;
    public static final int view_broadcast_online = R.layout.view_broadcast_online;
    public static final int view_broadcast_online_fullscreen = R.layout.view_broadcast_online_fullscreen;
    public static final int view_broadcast_online_fullscreen_controls = R.layout.view_broadcast_online_fullscreen_controls;
    public static final int view_label_dialog = R.layout.view_label_dialog;
    public static final int view_player_controls = R.layout.view_player_controls;
    public static final int view_player_controls_broadcast = R.layout.view_player_controls_broadcast;
}
