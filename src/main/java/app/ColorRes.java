package app;

/**
 * The colours that the code names through this class; each field takes its value from R.
 */
public final class ColorRes {
    private ColorRes() {
    }

    public static final int label_bar_progress = R.color.label_bar_progress;
}
