/*
 * Exposes three static int conversions, each forwarding its argument unchanged to the matching
 * NumericCore method.
 */
package app.numeric;

/**
 * Static facade that delegates to {@link NumericCore}.
 */
public final class NumericUtils extends NumericCore {
    /**
     * A private constructor blocks instantiation, so only the static methods are usable.
     */
    private NumericUtils() {}

    public static int normalizeInt(int value) {
        return NumericCore.normalizeInt(value);
    }

    public static int doubleToInt(double value) {
        return NumericCore.doubleToInt(value);
    }

    public static int floatToInt(float value) {
        return NumericCore.floatToInt(value);
    }
}
