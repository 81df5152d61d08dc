package res;

/**
 * The animations that the code names through this class; each field takes its value from R.
 */
public final class AnimIds {
    private AnimIds() {
    }

    public static final int slide_out_up = R.anim.slide_out_up;
    public static final int stay = R.anim.stay;
}
