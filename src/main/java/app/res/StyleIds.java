package app.res;

/**
 * The styles and themes that the code names through this class; each field takes its value from R.
 */
public final class StyleIds {
    private StyleIds() {
    }

    public static final int Component_AuthNg_TextInput = R.style.Component_AuthNg_TextInput;
    public static final int EventHeaderTextTag = R.style.EventHeaderTextTag;
    public static final int FeedImagePosterDialogTheme = R.style.FeedImagePosterDialogTheme;
    public static final int GeneralTextInputLayoutTheme_CreateEvent = R.style.GeneralTextInputLayoutTheme_CreateEvent;
    public static final int MaterialAlertDialogStyle = R.style.MaterialAlertDialogStyle;
    public static final int PopupMenuStyle = R.style.PopupMenuStyle;
}
