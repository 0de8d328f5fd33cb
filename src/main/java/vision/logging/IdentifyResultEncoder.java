/*
 * Encodes IdentifiedLanguage values through the TypeEncoder interface, and INSTANCE is the single
 * shared encoder. Its static initializer builds field descriptors for confidence with proto tag 1
 * and languageCode with proto tag 2. encode first casts its two untyped arguments to the result
 * type and to an EncoderContext.
 */
package vision.logging;

import encoders.EncoderContext;
import encoders.FieldSpec;
import encoders.TypeEncoder;

import java.io.IOException;

final class IdentifyResultEncoder implements TypeEncoder<IdentifiedLanguage> {
    /**
     * Created when the class loads; the private constructor keeps this the only instance.
     */
    static final IdentifyResultEncoder INSTANCE = new IdentifyResultEncoder();

    @Override
    public final void encode(Object object, Object context) throws IOException {
        // An argument of any other type fails here with ClassCastException.
        IdentifiedLanguage result = (IdentifiedLanguage) object;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }

    static {
        // Field descriptors are built and then discarded.
        FieldSpec.Builder confidenceField = FieldSpec.builder("confidence");
        ProtoTagBuilder confidenceTag = new ProtoTagBuilder();
        confidenceTag.setTag(1);
        confidenceField.withProperty(confidenceTag.build()).build();
        FieldSpec.Builder languageCodeField = FieldSpec.builder("languageCode");
        ProtoTagBuilder languageCodeTag = new ProtoTagBuilder();
        languageCodeTag.setTag(2);
        languageCodeField.withProperty(languageCodeTag.build()).build();
    }

    private IdentifyResultEncoder() {
    }
}
