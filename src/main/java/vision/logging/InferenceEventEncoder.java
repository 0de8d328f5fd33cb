/*
 * Encodes LanguageIdentificationEvent values through the TypeEncoder interface, and INSTANCE is
 * the single shared encoder. The static initializer builds four field descriptors with proto tags
 * 1 to 4: inferenceCommonLogEvent, options, identifyLanguageResult and
 * identifyPossibleLanguagesResult. encode first casts its untyped arguments to the event type and
 * to an EncoderContext.
 */
package vision.logging;

import encoders.EncoderContext;
import encoders.FieldSpec;
import encoders.TypeEncoder;

import java.io.IOException;

final class InferenceEventEncoder implements TypeEncoder<LanguageIdentificationEvent> {
    /**
     * Created at class load; the private constructor blocks any other instance.
     */
    static final InferenceEventEncoder INSTANCE = new InferenceEventEncoder();

    @Override
    public final void encode(Object object, Object context) throws IOException {
        // An object of any other type fails here with ClassCastException.
        LanguageIdentificationEvent event = (LanguageIdentificationEvent) object;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }

    static {
        // Field descriptors are built and then discarded.
        FieldSpec.Builder inferenceEventField = FieldSpec.builder("inferenceCommonLogEvent");
        ProtoTagBuilder inferenceEventTag = new ProtoTagBuilder();
        inferenceEventTag.setTag(1);
        inferenceEventField.withProperty(inferenceEventTag.build()).build();
        // The options field takes tag 2, following inferenceCommonLogEvent at tag 1.
        FieldSpec.Builder optionsField = FieldSpec.builder("options");
        ProtoTagBuilder optionsTag = new ProtoTagBuilder();
        optionsTag.setTag(2);
        optionsField.withProperty(optionsTag.build()).build();
        // The two result fields take the last tags, 3 and 4.
        FieldSpec.Builder identifyResultField = FieldSpec.builder("identifyLanguageResult");
        ProtoTagBuilder identifyResultTag = new ProtoTagBuilder();
        identifyResultTag.setTag(3);
        identifyResultField.withProperty(identifyResultTag.build()).build();
        FieldSpec.Builder possibleLanguagesField = FieldSpec.builder("identifyPossibleLanguagesResult");
        ProtoTagBuilder possibleLanguagesTag = new ProtoTagBuilder();
        possibleLanguagesTag.setTag(4);
        possibleLanguagesField.withProperty(possibleLanguagesTag.build()).build();
    }

    private InferenceEventEncoder() {
    }
}
