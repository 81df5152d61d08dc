package res;

/**
 * The plural resources that the code names through this class; each field takes its value from R.
 */
public final class PluralResources {
    private PluralResources() {
    }

    public static final int starts_in_days = R.plurals.starts_in_days;
    public static final int starts_in_hours = R.plurals.starts_in_hours;
    public static final int starts_in_minutes = R.plurals.starts_in_minutes;
    public static final int starts_in_seconds = R.plurals.starts_in_seconds;
}
