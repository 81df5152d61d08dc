/*
 * Maps each bindable name the code uses to a fixed int id, held as plain compile-time constants,
 * so a name can be passed wherever the data binding library takes a variable or property id, such
 * as setVariable or notifyPropertyChanged. The class has only a private constructor and static
 * fields, so it is used without ever being instantiated.
 */
package app.res;

/**
 * Ids of the data-binding variables and bindable properties that the code names, in the form the
 * data binding compiler gives them: _all is 0 and the others follow in name order.
 */
public final class BR {
    /**
     * Private, so the class serves only as a holder of constants and nothing can create one.
     */
    private BR() {
    }

    /**
     * In the data binding library's convention, id 0 stands for every property at once rather than
     * for a single name.
     */
    public static final int _all = 0;
    /**
     * The values run without a gap from 0 to 68, one per name in sorted order. For example,
     * activity sorts right after _all and is 1, and visible sorts last and is 68. Inserting a name
     * shifts every later id by one, so a new name must take its sorted place and all later values
     * must move with it, or they stop matching the ids the bindings use.
     */
    public static final int activity = 1;
    /**
     * This is a separate name from _all: all is 2 and _all is 0.
     */
    public static final int all = 2;
    public static final int backgroundDrawable = 3;
    public static final int card = 4;
    public static final int cardState = 5;
    public static final int checked = 6;
    public static final int clickListener = 7;
    public static final int component = 8;
    public static final int count = 9;
    public static final int countryData = 10;
    public static final int data = 11;
    public static final int dataItem = 12;
    public static final int dialog = 13;
    public static final int divider = 14;
    public static final int enabled = 15;
    public static final int enabledFlag = 16;
    public static final int enabledState = 17;
    public static final int eventEnded = 18;
    public static final int expanded = 19;
    public static final int firstCount = 20;
    public static final int firstText = 21;
    public static final int flag = 22;
    public static final int focusListener = 23;
    public static final int handler = 24;
    public static final int holder = 25;
    public static final int imageState = 26;
    public static final int item = 27;
    public static final int label = 28;
    public static final int leftValue = 29;
    public static final int loaded = 30;
    public static final int loading = 31;
    public static final int marksAmount = 32;
    public static final int maxValue = 33;
    public static final int message = 34;
    public static final int minValue = 35;
    public static final int model = 36;
    public static final int navState = 37;
    public static final int observable = 38;
    public static final int option = 39;
    public static final int optionsPart = 40;
    public static final int overlay = 41;
    public static final int page = 42;
    public static final int pagerData = 43;
    public static final int participantsAmount = 44;
    public static final int position = 45;
    public static final int presenter = 46;
    public static final int previewModel = 47;
    public static final int primaryText = 48;
    public static final int rangeListener = 49;
    public static final int rightValue = 50;
    public static final int secondCount = 51;
    public static final int secondText = 52;
    public static final int secondaryText = 53;
    public static final int section = 54;
    public static final int selectedItem = 55;
    public static final int selectedValue = 56;
    public static final int settings = 57;
    public static final int showProgress = 58;
    public static final int sourceItem = 59;
    public static final int state = 60;
    public static final int subtitle = 61;
    public static final int text = 62;
    public static final int title = 63;
    public static final int userMarksAmount = 64;
    public static final int value = 65;
    public static final int view = 66;
    public static final int viewModel = 67;
    public static final int visible = 68;
}
