package res;

/**
 * The dimensions that the code names through this class; each field takes its value from R.
 */
public final class DimenRes {
    private DimenRes() {
    }

    public static final int syrolia_column_width_default = R.dimen.syrolia_column_width_default;
}
