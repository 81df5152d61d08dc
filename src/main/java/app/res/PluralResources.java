/*
 * Names plural resources through one class. Each field copies the id of the R.plurals entry with
 * the same name.
 */
package app.res;

/**
 * The plural resources that the code names through this class; each field takes its value from R.
 */
public final class PluralResources {
    private PluralResources() {
    }

    /**
     * Resolve with Resources.getQuantityString(id, count, args), so the wording follows the count,
     * for example one form for 1 and another for 5. Any arguments after count fill the
     * placeholders of the chosen text.
     */
    public static final int catalogs = R.plurals.catalogs;
    public static final int comments = R.plurals.comments;
    public static final int contests = R.plurals.contests;
    public static final int events = R.plurals.events;
    public static final int exhibits = R.plurals.exhibits;
    public static final int groups = R.plurals.groups;
    public static final int meetings = R.plurals.meetings;
    public static final int news = R.plurals.news;
    public static final int note_section_events = R.plurals.note_section_events;
    public static final int note_section_exhibits = R.plurals.note_section_exhibits;
    public static final int note_section_others = R.plurals.note_section_others;
    public static final int organizations = R.plurals.organizations;
    public static final int plus_users = R.plurals.plus_users;
    public static final int products = R.plurals.products;
    public static final int sections = R.plurals.sections;
    public static final int users = R.plurals.users;
}
