package resources;

/**
 * The dimensions that the code names through this class; each field takes its value from R.
 */
public final class DimenRes {
    private DimenRes() {
    }

    public static final int label_cluster_text_padding = R.dimen.label_cluster_text_padding;
    public static final int label_cluster_text_size = R.dimen.label_cluster_text_size;
    public static final int label_container_height = R.dimen.label_container_height;
    public static final int label_rope_width = R.dimen.label_rope_width;
    public static final int user_label_radius = R.dimen.user_label_radius;
}
