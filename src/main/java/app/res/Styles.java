package app.res;

/**
 * The styles and themes that the code names through this class; each field takes its value from R.
 */
public final class Styles {
    private Styles() {
    }

    public static final int CustomDialog = R.style.CustomDialog;
}
