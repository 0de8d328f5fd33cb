/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package vision.logging;

public final class EmptyMarker {
}
