package res;

/**
 * The styleables that the code names through this class; each field takes its value from R.
 */
public final class SceneBarStyleables {
    private SceneBarStyleables() {
    }

    public static final int[] FireBar = R.styleable.FireBar;
    public static final int FireBar_column_alpha = R.styleable.FireBar_column_alpha;
    public static final int FireBar_minFireBarColumnWidth = R.styleable.FireBar_minFireBarColumnWidth;
}
