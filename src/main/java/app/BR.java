package app;

/**
 * Data-binding variable ids that the code names through this class; each takes the value app.res.BR
 * gives it.
 */
public final class BR {
    private BR() {
    }

    public static final int holder = app.res.BR.holder;
}
