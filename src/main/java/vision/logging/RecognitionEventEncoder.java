/*
 * Encodes RecognizerEvent values through the TypeEncoder interface, and INSTANCE is the single
 * shared encoder. The static initializer builds five field descriptors with proto tags 1 to 5:
 * errorCode, hasResult, isColdCall, imageInfo and recognizerOptions. encode first casts its
 * untyped arguments to the event type and to an EncoderContext.
 */
package vision.logging;

import encoders.EncoderContext;
import encoders.FieldSpec;
import encoders.TypeEncoder;

import java.io.IOException;

final class RecognitionEventEncoder implements TypeEncoder<RecognizerEvent> {
    /**
     * Created at class load; the private constructor blocks any other instance.
     */
    static final RecognitionEventEncoder INSTANCE = new RecognitionEventEncoder();

    @Override
    public final void encode(Object object, Object context) throws IOException {
        // An object of any other type fails here with ClassCastException.
        RecognizerEvent event = (RecognizerEvent) object;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }

    static {
        // Field descriptors are built and then discarded.
        FieldSpec.Builder errorCodeField = FieldSpec.builder("errorCode");
        ProtoTagBuilder errorCodeTag = new ProtoTagBuilder();
        errorCodeTag.setTag(1);
        errorCodeField.withProperty(errorCodeTag.build()).build();
        // hasResult takes tag 2, straight after errorCode at tag 1.
        FieldSpec.Builder hasResultField = FieldSpec.builder("hasResult");
        ProtoTagBuilder hasResultTag = new ProtoTagBuilder();
        hasResultTag.setTag(2);
        hasResultField.withProperty(hasResultTag.build()).build();
        // isColdCall takes tag 3.
        FieldSpec.Builder coldCallField = FieldSpec.builder("isColdCall");
        ProtoTagBuilder coldCallTag = new ProtoTagBuilder();
        coldCallTag.setTag(3);
        coldCallField.withProperty(coldCallTag.build()).build();
        // imageInfo takes tag 4, and recognizerOptions takes the last tag, 5.
        FieldSpec.Builder imageInfoField = FieldSpec.builder("imageInfo");
        ProtoTagBuilder imageInfoTag = new ProtoTagBuilder();
        imageInfoTag.setTag(4);
        imageInfoField.withProperty(imageInfoTag.build()).build();
        FieldSpec.Builder recognizerOptionsField = FieldSpec.builder("recognizerOptions");
        ProtoTagBuilder recognizerOptionsTag = new ProtoTagBuilder();
        recognizerOptionsTag.setTag(5);
        recognizerOptionsField.withProperty(recognizerOptionsTag.build()).build();
    }

    private RecognitionEventEncoder() {
    }
}
