package resources;

/**
 * The styleables that the code names through this class; each field takes its value from R.
 */
public final class SceneBarStyleables {
    private SceneBarStyleables() {
    }

    public static final int[] LabelContainer = R.styleable.LabelContainer;
    public static final int LabelContainer_cluster_text_style = R.styleable.LabelContainer_cluster_text_style;
}
