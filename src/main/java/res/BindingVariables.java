package res;

/**
 * Data-binding variable ids that the code names through this class; each takes the value app.res.BR
 * gives it.
 */
public final class BindingVariables {
    private BindingVariables() {
    }

    /** The code checks it where an observable field or a nested binding reports a change: that is BR._all. */
    public static final int data = app.res.BR._all;
    public static final int loaded = app.res.BR.loaded;
    public static final int viewModel = app.res.BR.viewModel;
}
