package app.res;

/**
 * The styles and themes that the code names through this class; each field takes its value from R.
 */
public final class StyleResources {
    private StyleResources() {
    }

    public static final int ComponentSectionGapTextAppearance = R.style.ComponentSectionGapTextAppearance;
}
