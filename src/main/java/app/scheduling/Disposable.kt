/*
 * Declares one contract whose only member, dispose, every implementing type must provide.
 */
package app.scheduling

public interface Disposable {

    public fun dispose()
}
