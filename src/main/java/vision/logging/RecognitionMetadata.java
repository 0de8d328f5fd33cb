/*
 * An immutable record of metadata for one recognition, copied from a RecognitionMetadataBuilder
 * when it is built. Each getter carries a ProtoTag annotation with its field number from 1 to 5.
 * The values are boxed types, so each one can be null.
 */
package vision.logging;

public final class RecognitionMetadata {
    private final Long timestamp;
    private final OptionsInfo options;
    private final Boolean isColdCall;
    private final Boolean hasResult;
    private final Boolean errorFlag;

    RecognitionMetadata(RecognitionMetadataBuilder builder, ConstructorTag tag) {
        // Each value is read once through the builder's static accessors; later builder changes do
        // not reach this object.
        this.timestamp = RecognitionMetadataBuilder.timestamp(builder);
        this.options = RecognitionMetadataBuilder.options(builder);
        this.isColdCall = RecognitionMetadataBuilder.isColdCall(builder);
        this.hasResult = RecognitionMetadataBuilder.hasResult(builder);
        this.errorFlag = RecognitionMetadataBuilder.errorFlag(builder);
    }

    /**
     * Tag numbers follow the field order: timestamp 1, options 2, cold call 3, hasResult 4, error
     * flag 5. The getters are not declared in that order.
     */
    @ProtoTag(tag=2)
    public final OptionsInfo getOptions() {
        return this.options;
    }

    @ProtoTag(tag=4)
    public final Boolean getHasResult() {
        return this.hasResult;
    }

    @ProtoTag(tag=5)
    public final Boolean getErrorFlag() {
        return this.errorFlag;
    }

    @ProtoTag(tag=3)
    public final Boolean getIsColdCall() {
        return this.isColdCall;
    }

    @ProtoTag(tag=1)
    public final Long getTimestamp() {
        return this.timestamp;
    }
}
