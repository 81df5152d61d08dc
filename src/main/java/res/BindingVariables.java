package res;

/**
 * Data-binding variable ids that the code names through this class; each takes the value app.res.BR
 * gives it.
 */
public final class BindingVariables {
    private BindingVariables() {
    }

    public static final int data = app.res.BR.data;
    public static final int loaded = app.res.BR.loaded;
    public static final int viewModel = app.res.BR.viewModel;
}
