package app.res;

/**
 * The menus that the code names through this class; each field takes its value from R.
 */
public final class MenuResources {
    private MenuResources() {
    }

    public static final int channel_action_delete_menu = R.menu.channel_action_delete_menu;
    public static final int channel_action_forward_menu = R.menu.channel_action_forward_menu;
    public static final int channel_action_menu = R.menu.channel_action_menu;
}
