/*
 * Maps a lead-generation response item to ItemMgl, turning its id into a string and copying
 * rewards, image and name.
 */
package app.share2

import com.eldarel.common.model.network.response.LeadGenerationItemListResponse

fun LeadGenerationItemListResponse.Data.toItem(maskedProgramId: String, categoryId: String? = null) =
    ItemMgl(this.id.toString(), maskedProgramId, this.rewards, categoryId, this.image, this.name)
