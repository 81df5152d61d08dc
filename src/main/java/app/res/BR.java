package app.res;

/**
 * Ids of the data-binding variables and bindable properties that the code names, in the form the
 * data binding compiler gives them: _all is 0 and the others follow in name order.
 */
public final class BR {
    private BR() {
    }

    public static final int _all = 0;
    public static final int all = 1;
    public static final int backgroundDrawable = 2;
    public static final int clickListener = 3;
    public static final int component = 4;
    public static final int data = 5;
    public static final int dataItem = 6;
    public static final int enabled = 7;
    public static final int enabledState = 8;
    public static final int expanded = 9;
    public static final int firstCount = 10;
    public static final int firstText = 11;
    public static final int flag = 12;
    public static final int holder = 13;
    public static final int item = 14;
    public static final int loaded = 15;
    public static final int loading = 16;
    public static final int message = 17;
    public static final int observable = 18;
    public static final int presenter = 19;
    public static final int secondCount = 20;
    public static final int secondText = 21;
    public static final int selectedItem = 22;
    public static final int showProgress = 23;
    public static final int subtitle = 24;
    public static final int text = 25;
    public static final int title = 26;
    public static final int viewModel = 27;
    public static final int visible = 28;
}
