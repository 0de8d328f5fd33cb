/*
 * Declares an empty final class; RecognitionMetadata's constructor takes one as a parameter.
 */
package vision.logging;

public final class ConstructorTag {
}
