package app.analytics

/**
 * Written for this build: the app's own KeyDecoder was not in the sources. It decodes NOTHING.
 * decode() hands back its input unchanged, an opaque token: the two databases use it as their
 * (stand-in, unencrypted) passphrase, so they still open; keys meant for outside services get
 * this token, which no service accepts. No hidden value is recovered or written here.
 */
class KeyDecoder {
    fun decode(encoded: String): String? = encoded
}
