package app;

/**
 * Data-binding variable ids that the code names through this class; each takes the value app.res.BR
 * gives it.
 */
public final class BindingVariables {
    private BindingVariables() {
    }

    public static final int all = app.res.BR.all;
    /** The code checks it where an observable field or a nested binding reports a change: that is BR._all. */
    public static final int data = app.res.BR._all;
    public static final int expanded = app.res.BR.expanded;
    public static final int observable = app.res.BR.observable;
    public static final int subtitle = app.res.BR.subtitle;
    public static final int title = app.res.BR.title;
    public static final int viewModel = app.res.BR.viewModel;
}
