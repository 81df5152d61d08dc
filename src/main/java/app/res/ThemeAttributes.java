package app.res;

/**
 * The theme attributes that the code names through this class; each field takes its value from R.
 */
public final class ThemeAttributes {
    private ThemeAttributes() {
    }

    public static final int selectableItemBackground = R.attr.selectableItemBackground;
}
