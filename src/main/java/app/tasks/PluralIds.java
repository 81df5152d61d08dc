package app.tasks;

import ru.nnf.event.R;

/**
 * The plural resources that the code names through this class; each field takes its value from R.
 */
public final class PluralIds {
    private PluralIds() {
    }

    public static final int partners = R.plurals.partners;
    public static final int residents = R.plurals.residents;
    public static final int session = R.plurals.session;
}
