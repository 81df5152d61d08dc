/*
 * Names the views that the act and broadcast screen code looks up by id: title and description,
 * comment and emoji containers, fire button, counter and bar, ripple animations, playback time and
 * duration, and the video and gap wrappers.
 */
package app;

/**
 * The view ids that the code names through this class; each field takes its value from R.
 */
public final class ViewIds {
    /**
     * Private, so the class is used only for its static ids.
     */
    private ViewIds() {
    }

    /**
     * Each field reads R directly, so removing or renaming an id in the layouts breaks compilation
     * here.
     */
    public static final int act_title = R.id.act_title;
    /**
     * An id is only a number. findViewById returns null when the layout searched does not contain
     * that view, so callers must search the layout that declares it.
     */
    public static final int additional_item_container = R.id.additional_item_container;
    public static final int animationContainer = R.id.animationContainer;
    public static final int buttonContainer = R.id.buttonContainer;
    public static final int buttonContainerContainer = R.id.buttonContainerContainer;
    public static final int comment = R.id.comment;
    public static final int commentEmojiContainer = R.id.commentEmojiContainer;
    public static final int comment_container = R.id.comment_container;
    public static final int content_bottom_anchor = R.id.content_bottom_anchor;
    public static final int current_time = R.id.current_time;
    public static final int description = R.id.description;
    public static final int disable_btn_overlay = R.id.disable_btn_overlay;
    public static final int duration = R.id.duration;
    public static final int emojiAnimationContainer = R.id.emojiAnimationContainer;
    public static final int fireButton = R.id.fireButton;
    public static final int fire_amount_container = R.id.fire_amount_container;
    public static final int fire_amount_tail = R.id.fire_amount_tail;
    public static final int fire_btn = R.id.fire_btn;
    public static final int fire_counter = R.id.fire_counter;
    public static final int fire_tools_container = R.id.fire_tools_container;
    public static final int firebar = R.id.firebar;
    public static final int focusable_overlay = R.id.focusable_overlay;
    /**
     * fullscreen_gap_wrapper and gap_wrapper are distinct ids, so code must look up the one its
     * layout declares.
     */
    public static final int fullscreen_gap_wrapper = R.id.fullscreen_gap_wrapper;
    public static final int gap_wrapper = R.id.gap_wrapper;
    public static final int label_container = R.id.label_container;
    public static final int list = R.id.list;
    public static final int minimize = R.id.minimize;
    public static final int override_container = R.id.override_container;
    /**
     * Three separate ripple ids, for idle, push and show-emoji.
     */
    public static final int rippleAnimationIdle = R.id.rippleAnimationIdle;
    public static final int rippleAnimationPush = R.id.rippleAnimationPush;
    public static final int rippleAnimationShowEmoji = R.id.rippleAnimationShowEmoji;
    public static final int toolbar_container = R.id.toolbar_container;
    public static final int under_part = R.id.under_part;
    public static final int video_view_and_gap_wrapper = R.id.video_view_and_gap_wrapper;
    public static final int video_view_wrapper = R.id.video_view_wrapper;
}
