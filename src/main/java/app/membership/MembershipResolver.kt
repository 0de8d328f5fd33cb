package app.membership

import app.bundle.AppModules
import app.miles.GarudaMilesMember
import com.eldarel.common.model.network.response.GarudaMilesMemberResponse
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

object MembershipResolver {
  /** Outcome of [resolve]. */
  sealed class MembershipResult {
    class Active(val result: GarudaMilesMember) : MembershipResult()
    object Inactive : MembershipResult()
    object NotFound : MembershipResult()
    class Error(val e: Exception) : MembershipResult()
  }

  /**
   * Decodes the membership response into a [GarudaMilesMember] and classifies
   * its status:
   *   - ACTIVE   → Active(member)
   *   - INACTIVE → Inactive
   *   - anything else → Error
   *
   * When decoding fails, a "Data Not Found" status resolves to NotFound and
   * anything else to Error.
   */
  fun resolve(result: JsonElement, programId: String, index: Int): MembershipResult {
    return try {
      val response: GarudaMilesMemberResponse =
        AppModules.jsonConfig.decodeFromJsonElement(GarudaMilesMemberResponse.serializer(), result)
      val member = response.toProgram(programId, index)
      // Status matching is case-sensitive, and any value other than these two becomes Error rather
      // than Inactive.
      when (member.status) {
        "ACTIVE" -> MembershipResult.Active(member)
        "INACTIVE" -> MembershipResult.Inactive
        else -> MembershipResult.Error(IllegalArgumentException("unknown status \"${member.status}\""))
      }
    } catch (e: SerializationException) {
      // A failed decode may still be a valid "not found" reply, so the raw "status" field is read
      // on its own to tell the two apart.
      val statusJson = runCatching { result.jsonObject["status"] }.getOrNull()
      if (statusJson != null) {
        val status: GarudaMilesMemberResponse.Status? = runCatching {
          AppModules.jsonConfig.decodeFromJsonElement(GarudaMilesMemberResponse.Status.serializer(), statusJson)
        }.getOrNull()
        // Only this exact text maps to NotFound; any other status, or no status field at all,
        // keeps the original decode exception as Error.
        if (status?.value == "Data Not Found") MembershipResult.NotFound
        else MembershipResult.Error(e)
      } else MembershipResult.Error(e)
    } catch (e: Exception) {
      // Also catches failures from the mapping step, so resolve returns a result instead of
      // throwing for those.
      MembershipResult.Error(e)
    }
  }
}
