/*
 * Converts Article to and from a JSON object of eleven keys, including inline_video, which maps to
 * the inlineVideo property. fromJson reads keys in any order into local nullables and drops
 * unknown ones. It then builds the Article, throwing when id, markdown, title or type is absent or
 * null, while the other seven fields accept absence. toJson writes all eleven keys in the order of
 * the options list.
 */
package com.calnovex.patient.models.learn

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ArticleJsonAdapter(moshi: Moshi) : JsonAdapter<Article>() {
    /**
     * Each name's position is the branch number in fromJson, so the index 9 branch receives the
     * inline_video value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("author", "id", "image",
            "length", "markdown", "title", "type", "upload", "source", "inline_video", "disclaimer")

    /**
     * Both string adapters come from the same Moshi lookup and differ only in the Kotlin type,
     * which decides whether the caller adds a null check; this one feeds author, image, source and
     * disclaimer.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "author")

    private val nonNullStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")


    /**
     * The boxed Integer type is requested so length can be held as Int? rather than a primitive.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "length")


    private val stringListAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "upload")

    /**
     * The final argument names the property, inlineVideo, rather than the JSON key inline_video;
     * key matching happens through options.
     */
    private val inlineVideoListAdapter: JsonAdapter<List<InlineVideo>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, InlineVideo::class.java),
                    emptySet(), "inlineVideo")


    override fun fromJson(reader: JsonReader): Article {
        var author: String? = null
        var id: String? = null
        var image: String? = null
        var length: Int? = null
        var markdown: String? = null
        var title: String? = null
        var type: String? = null
        var upload: List<String>? = null
        var source: String? = null
        var inlineVideo: List<InlineVideo>? = null
        var disclaimer: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> author = stringAdapter.fromJson(reader)
                // Required strings reject an explicit JSON null immediately, whereas the optional
                // fields take whatever the delegate returns.
                1 -> id = nonNullStringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                2 -> image = stringAdapter.fromJson(reader)
                3 -> length = integerAdapter.fromJson(reader)
                4 -> markdown = nonNullStringAdapter.fromJson(reader) ?: throw unexpectedNull("markdown", "markdown", reader)
                5 -> title = nonNullStringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
                6 -> type = nonNullStringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                7 -> upload = stringListAdapter.fromJson(reader)
                8 -> source = stringAdapter.fromJson(reader)
                9 -> inlineVideo = inlineVideoListAdapter.fromJson(reader)
                10 -> disclaimer = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unmatched keys are discarded name first, then value, so nested content under
                    // an unknown key is skipped whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the four required fields are checked here; a missing optional key simply leaves its
        // constructor argument null.
        return Article(
                author = author,
                id = id ?: throw missingProperty("id", "id", reader),
                image = image,
                length = length,
                markdown = markdown ?: throw missingProperty("markdown", "markdown", reader),
                title = title ?: throw missingProperty("title", "title", reader),
                type = type ?: throw missingProperty("type", "type", reader),
                upload = upload,
                source = source,
                inlineVideo = inlineVideo,
                disclaimer = disclaimer
        )
    }

    override fun toJson(writer: JsonWriter, value_: Article?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("author")
        stringAdapter.toJson(writer, value_.author)
        writer.name("id")
        nonNullStringAdapter.toJson(writer, value_.id)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("length")
        integerAdapter.toJson(writer, value_.length)
        writer.name("markdown")
        nonNullStringAdapter.toJson(writer, value_.markdown)
        writer.name("title")
        nonNullStringAdapter.toJson(writer, value_.title)
        writer.name("type")
        nonNullStringAdapter.toJson(writer, value_.type)
        writer.name("upload")
        stringListAdapter.toJson(writer, value_.upload)
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        // The key is written as inline_video, matching the options list, so output from toJson
        // reads back into the same property.
        writer.name("inline_video")
        inlineVideoListAdapter.toJson(writer, value_.inlineVideo)
        writer.name("disclaimer")
        stringAdapter.toJson(writer, value_.disclaimer)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "Article" + ")"
}
