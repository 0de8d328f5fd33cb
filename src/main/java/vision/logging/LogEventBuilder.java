/*
 * Turns an EventBuilder into serialized log bytes. encodeLogEvent first pushes the current
 * LogSettings into the source, then builds a LogEvent and encodes it with a JSON encoder for
 * format 0 or a proto encoder for any other format. EventEncoderConfig.INSTANCE configures both
 * encoders. Processors added through addProcessor go straight to the source.
 */
package vision.logging;

import java.io.UnsupportedEncodingException;

import jsonencoding.JsonEncoderBuilder;

public final class LogEventBuilder {
    private final EventBuilder source;
    private final int eventType;
    /**
     * Starts as fresh settings; setFilter can replace it.
     */
    private LogSettings config = new LogSettings();

    private LogEventBuilder(EventBuilder source, int eventType) {
        this.source = source;
        LoggingSupport.prepare();
        this.eventType = eventType;
    }

    /**
     * Builds a logger with event type 0.
     */
    public static LogEventBuilder forDefault(EventBuilder source) {
        return new LogEventBuilder(source, 0);
    }

    public static LogEventBuilder forType(EventBuilder source, int type) {
        return new LogEventBuilder(source, 1);
    }

    public final String getSessionName() {
        // Builds a fresh LogEvent from the source on each call.
        SessionInfo sessionInfo = this.source.build().getSessionInfo();
        if (sessionInfo != null && !StringUtil.isNullOrEmpty(sessionInfo.getName())) {
            return com.google.android.gms.common.internal.k_2.k(sessionInfo.getName());
        }
        // Returned when there is no session info or its name is null or empty.
        return "NA";
    }

    public final byte[] encodeLogEvent(int format, boolean flag) {
        // JSON logging is on exactly when format is 0, matching the branch below.
        this.config.setJsonLogging(format == 0);
        this.config.setClearcutClient(false);
        // Settings must reach the source before build(), because the built event is what gets
        // encoded.
        this.source.setSettings(this.config.build());
        try {
            LoggingSupport.prepare();
            if (format == 0) {
                LogEvent jsonEvent = this.source.build();
                // Null values are left out of the JSON, and the text is returned as UTF-8 bytes.
                return new JsonEncoderBuilder().configureWith(EventEncoderConfig.INSTANCE).ignoreNullValues(true).build().encode(jsonEvent).getBytes("utf-8");
            }
            LogEvent protoEvent = this.source.build();
            // Any format other than 0 takes this proto path.
            ProtoEncoderBuilder encoderBuilder = new ProtoEncoderBuilder();
            EventEncoderConfig.INSTANCE.configure(encoderBuilder);
            return encoderBuilder.build().encode(protoEvent);
        }
        catch (UnsupportedEncodingException unsupportedEncodingException) {
            // Every Java platform must support UTF-8, so this path is not expected in practice.
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", (Throwable)unsupportedEncodingException);
        }
    }

    public final LogEventBuilder addProcessor(EventProcessor processor) {
        this.source.addProcessor(processor);
        return this;
    }

    public final int getEventType() {
        return this.eventType;
    }

    /**
     * Keeps the given object by reference; encodeLogEvent later sets its JSON and clearcut flags.
     */
    public final LogEventBuilder setFilter(LogSettings config) {
        this.config = config;
        return this;
    }
}
