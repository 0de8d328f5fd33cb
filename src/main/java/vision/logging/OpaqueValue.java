/*
 * Declares a final class, with no fields, that overrides equals and hashCode.
 */
package vision.logging;

public final class OpaqueValue {
    @Override
    public final boolean equals(Object object) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
