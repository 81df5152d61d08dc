package resources;

/**
 * The string resources that the code names through this class; each field takes its value from R.
 */
public final class Strings {
    private Strings() {
    }

    public static final int comment_time_format = R.string.comment_time_format;
    public static final int comment_time_short_format = R.string.comment_time_short_format;
}
