/*
 * Holds an OptionsInfo config and passes itself, with null, to the LoggingRequest constructor;
 * getConfig gives static access to the stored config.
 */
package vision.logging;

public final class RequestBuilder {
    private OptionsInfo config;

    public final LoggingRequest build() {
        return new LoggingRequest(this, null);
    }

    static OptionsInfo getConfig(RequestBuilder requestBuilder) {
        return requestBuilder.config;
    }

    public final RequestBuilder setConfig(OptionsInfo config) {
        this.config = config;
        return this;
    }
}
