/*
 * Converts a member response into a GarudaMilesMember, filling absent fields with empty strings,
 * zero miles or an INACTIVE status.
 */
package app.membership

import app.miles.GarudaMilesMember
import com.eldarel.common.model.network.response.GarudaMilesMemberResponse

/** Maps the upstream Garuda wire DTO to the local member type. */
fun GarudaMilesMemberResponse.toProgram(
  programId: String,
  index: Int,
): GarudaMilesMember {
  // memberNumber feeds both id, which is blank when null, and number, which stays nullable.
  return GarudaMilesMember(
    programId = programId,
    itemId = index,
    id = memberNumber ?: "",
    awardMiles = awardMiles ?: 0.0,
    tierName = tier,
    firstName = firstName ?: "",
    lastName = lastName ?: "",
    number = memberNumber,
    middleName = middleName ?: "",
    status = status ?: "INACTIVE",
  )
}
