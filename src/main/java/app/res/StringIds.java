package app.res;

/**
 * The string resources that the code names through this class; each field takes its value from R.
 */
public final class StringIds {
    private StringIds() {
    }

    public static final int delete = R.string.delete;
    public static final int edit = R.string.edit;
    public static final int note_delete_confirmation_message = R.string.note_delete_confirmation_message;
}
