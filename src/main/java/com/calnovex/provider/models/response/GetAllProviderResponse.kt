/*
 * Holds the provider listing reply: providers (read from the JSON name "provider"), profiles and
 * the user. It also computes a doctors list that matches each profile's provider ids against
 * providers and gives one Doctor per id, carrying the profile's title and id.
 */
package com.calnovex.provider.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.calnovex.core.models.Doctor
import com.calnovex.provider.models.Profile
import com.calnovex.provider.models.Provider
import com.calnovex.provider.models.ProviderUser

@JsonClass(generateAdapter = true)
data class GetAllProviderResponse(
    @Json(name = "provider")
    val providers: List<Provider>,
    val profiles: List<Profile>,
    val user: ProviderUser
) {
    /**
     * Recomputed on every access into a fresh list, so edits to the returned list are not kept; a
     * profile whose providers is null adds nothing.
     */
    val doctors: MutableList<Doctor>
        get() {
            val doctorList = mutableListOf<Doctor>()
            profiles.forEach { profile ->
                profile.providers?.forEach {
                    // Stays null when no provider has this id, which gives a Doctor with a null
                    // name and image. For example, ids [a, b] with only a known yield two doctors,
                    // the second unnamed.
                    var tempProvider: Provider? = null
                    // Take the first provider whose id matches
                    providers.forEach { provider ->
                        if (tempProvider == null && it == provider.id) {
                            tempProvider = provider
                        }
                    }
                    doctorList.add(
                        Doctor(
                            name = tempProvider?.name,
                            image = tempProvider?.image,
                            null,
                            profileDisplayName = profile.title,
                            profile = profile.id,
                            provider = it
                        )
                    )
                }
            }
            return doctorList
        }

}
