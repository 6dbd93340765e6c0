/*
 * Converts ArticleCategory to and from a JSON object with keys id, title, type, article and
 * profiles. fromJson gathers each recognised key into a local nullable, skips unknown names and
 * constructs the model after the object closes. id, title, type and article are required, while
 * profiles may be missing. toJson writes all five keys in a fixed order.
 */
package com.calnovex.patient.models.learn

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ArticleCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleCategory>() {
    /**
     * Positions here are the selectName indices matched by the when branches, so reordering one
     * means reordering the other.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "type", "article", "profiles")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Element decoding is resolved through the Moshi instance for Article, so each array item
     * follows whatever adapter that instance returns for Article.
     */
    private val articleListAdapter: JsonAdapter<List<Article>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Article::class.java),
                    emptySet(), "article")

    private val profilesListAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "profiles")

    override fun fromJson(reader: JsonReader): ArticleCategory {
        var id: String? = null
        var title: String? = null
        var type: String? = null
        var article: List<Article>? = null
        var profiles: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // One string adapter serves id, title and type; an explicit JSON null for any of
                // them throws at once rather than waiting for the final check.
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id",
                        reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title",
                        "title", reader)
                2 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
                        reader)
                3 -> article = articleListAdapter.fromJson(reader) ?: throw unexpectedNull("article",
                        "article", reader)
                4 -> profiles = profilesListAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared throws missingProperty here, naming the property in
        // the error.
        return ArticleCategory(
                id = id ?: throw missingProperty("id", "id", reader),
                title = title ?: throw missingProperty("title", "title", reader),
                type = type ?: throw missingProperty("type", "type", reader),
                article = article ?: throw missingProperty("article", "article", reader),
                profiles = profiles
        )
    }

    /**
     * A null root is rejected; callers that may pass null need the nullSafe() wrapper named in the
     * message.
     */
    override fun toJson(writer: JsonWriter, value_: ArticleCategory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("article")
        articleListAdapter.toJson(writer, value_.article)
        writer.name("profiles")
        profilesListAdapter.toJson(writer, value_.profiles)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "ArticleCategory" + ")"
}
