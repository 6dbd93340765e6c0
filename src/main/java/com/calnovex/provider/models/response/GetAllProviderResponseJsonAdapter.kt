/*
 * Converts GetAllProviderResponse to and from a JSON object whose members "provider", "profiles"
 * and "user" are all required and non-null. Three adapters obtained from Moshi at construction
 * parse the provider list, the profile list and the user. fromJson stores each member in a local
 * as it appears, in any order, and skips unknown members. The response is built only after
 * endObject, so a missing member is reported at that point. toJson writes the three members back
 * in a fixed order.
 */
package com.calnovex.provider.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.calnovex.provider.models.Profile
import com.calnovex.provider.models.Provider
import com.calnovex.provider.models.ProviderUser
import com.squareup.moshi.internal.Util

class GetAllProviderResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetAllProviderResponse>() {

    /**
     * Indexes 0, 1 and 2 returned by selectName match the when branches in fromJson, so reordering
     * these names means reordering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("provider", "profiles", "user")

    /**
     * The Kotlin property is providers but the JSON name is "provider", and the error calls below
     * pass both names.
     */
    private val providersAdapter: JsonAdapter<List<Provider>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            Provider::class.java
        ), emptySet(), "providers"
    )

    private val profilesAdapter: JsonAdapter<List<Profile>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            Profile::class.java
        ), emptySet(), "profiles"
    )

    private val userAdapter: JsonAdapter<ProviderUser> =
        moshi.adapter(ProviderUser::class.java, emptySet(), "user")

    override fun toString(): String = "GeneratedJsonAdapter(" + "GetAllProviderResponse" + ")"

    override fun fromJson(reader: JsonReader): GetAllProviderResponse {
        var providers: List<Provider>? = null
        var profiles: List<Profile>? = null
        var user: ProviderUser? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null "provider" value fails at once, before the rest of the
                    // object is read.
                    providers = providersAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "providers",
                        "provider", reader
                    )
                }
                1 -> {
                    profiles = profilesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "profiles",
                        "profiles", reader
                    )
                }
                2 -> {
                    user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so a reply with neither "provider" nor "profiles"
        // reports the missing "provider" first.
        return GetAllProviderResponse(
            providers = providers ?: throw Util.missingProperty(
                "providers", "provider",
                reader
            ),
            profiles = profiles ?: throw Util.missingProperty(
                "profiles", "profiles",
                reader
            ),
            user = user ?: throw Util.missingProperty("user", "user", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetAllProviderResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Writes "provider", not "providers", so output read back through fromJson maps to the
        // same field.
        writer.name("provider")
        providersAdapter.toJson(writer, value.providers)
        writer.name("profiles")
        profilesAdapter.toJson(writer, value.profiles)
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.endObject()
    }
}
