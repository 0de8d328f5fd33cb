/*
 * Maps a member to its masked full name, or to null when there is no member.
 */
package app.pointexchange

import androidx.arch.core.util.Function
import app.miles.GarudaMilesMember

class PaymentMapper : Function<GarudaMilesMember?, String?> {

    override fun apply(member: GarudaMilesMember?): String? {
        return if (member == null) null else member.maskedFullName
    }
}
