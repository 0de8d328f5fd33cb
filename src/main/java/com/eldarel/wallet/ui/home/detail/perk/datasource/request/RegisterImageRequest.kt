/*
 * Builds a nested serializable upload-registration body, with a factory that fixes every field
 * except the owner, which comes from a user id.
 */
package com.eldarel.wallet.ui.home.detail.perk.datasource.request

import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, property names become the serialized keys, so renaming a field
 * changes the encoded form.
 */
@Serializable
data class RegisterImageRequest(
    val registerUploadRequest: RegisterUploadRequest
) {
    @Serializable
    data class RegisterUploadRequest(
        val owner: String,
        val recipes: List<String>,
        val serviceRelationships: List<ServiceRelationship>
    ) {
        @Serializable
        data class ServiceRelationship(
            val relationshipType: String,
            val identifier: String
        )
    }

    companion object {
        /**
         * The id is inserted unchanged after the person prefix, so id abc gives owner
         * urn:li:person:abc; empty ids are not rejected.
         */
        fun createForUser(userId: String): RegisterImageRequest {
            return RegisterImageRequest(
                registerUploadRequest = RegisterUploadRequest(
                    owner = "urn:li:person:$userId",
                    recipes = listOf("urn:li:digitalmediaRecipe:feedshare-image"),
                    serviceRelationships = listOf(
                        RegisterUploadRequest.ServiceRelationship(
                            relationshipType = "OWNER",
                            identifier = "urn:li:userGeneratedContent"
                        )
                    )
                )
            )
        }
    }
}
