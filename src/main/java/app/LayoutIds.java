/*
 * Names the layouts of the act and online broadcast screens, their fullscreen and
 * fullscreen-controls variants, the player controls and a header, for code that inflates them by
 * id.
 */
package app;

/**
 * The layouts that the code names through this class; each field takes its value from R.
 */
public final class LayoutIds {
    /**
     * Private, so the class holds only its static ids.
     */
    private LayoutIds() {
    }

    /**
     * Each field reads R directly, so renaming or deleting a layout file breaks compilation here
     * rather than at run time.
     */
    public static final int item_act_screen_content = R.layout.item_act_screen_content;
    public static final int item_broadcast_online_content = R.layout.item_broadcast_online_content;
    public static final int item_broadcast_online_content_switcher = R.layout.item_broadcast_online_content_switcher;
    public static final int partial_syrolia_header = R.layout.partial_syrolia_header;
    public static final int view_act_fullscreen = R.layout.view_act_fullscreen;
    public static final int view_act_fullscreen_controls = R.layout.view_act_fullscreen_controls;
    public static final int view_broadcast_online_fullscreen = R.layout.view_broadcast_online_fullscreen;
    public static final int view_broadcast_online_fullscreen_controls = R.layout.view_broadcast_online_fullscreen_controls;
    public static final int view_player_controls = R.layout.view_player_controls;
    public static final int view_player_controls_broadcast = R.layout.view_player_controls_broadcast;
}
