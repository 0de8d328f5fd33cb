package app.numeric;

/**
 * Number conversions behind NumericUtils.
 */
public class NumericCore {
    protected NumericCore() {}

    /** Returns the value unchanged; ints need no normalising. */
    public static int normalizeInt(int value) {
        return value;
    }

    /** Truncates toward zero; NaN gives 0 and out-of-range values clamp to the int range. */
    public static int doubleToInt(double value) {
        return (int) value;
    }

    /** Truncates toward zero like doubleToInt. */
    public static int floatToInt(float value) {
        return (int) value;
    }
}
