package res;

/**
 * The integer resources that the code names through this class; each field takes its value from R.
 */
public final class IntegerResources {
    private IntegerResources() {
    }

    public static final int news_title_max_length = R.integer.news_title_max_length;
}
