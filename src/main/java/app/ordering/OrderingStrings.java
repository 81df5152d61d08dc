package app.ordering;

/**
 * The string resources that the post author line names through this class; each field takes its
 * value from R.
 */
public final class OrderingStrings {
    private OrderingStrings() {
    }

    public static final int image = R.string.image;
    public static final int you = R.string.you;
}
