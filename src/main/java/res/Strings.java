package res;

/**
 * The string resources that the code names through this class; each field takes its value from R.
 */
public final class Strings {
    private Strings() {
    }

    public static final int check_internet = R.string.check_internet;
    public static final int hide = R.string.hide;
    public static final int read_more = R.string.read_more;
    public static final int server_not_responding = R.string.server_not_responding;
    public static final int unknown_error = R.string.unknown_error;
    public static final int video_is_unavailable = R.string.video_is_unavailable;
}
