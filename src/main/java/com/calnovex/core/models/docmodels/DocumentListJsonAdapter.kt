/*
 * Reads and writes DocumentList as a JSON object with the single key "documents"; other keys are
 * skipped.
 */
package com.calnovex.core.models.docmodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class DocumentListJsonAdapter(moshi: Moshi) : JsonAdapter<DocumentList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("documents")

  /**
   * Built from a parameterized List<Document> type, so Moshi applies the Document adapter to each
   * element.
   */
  private val documentListAdapter: JsonAdapter<List<Document>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Document::class.java), emptySet(),
      "documents")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("DocumentList").append(')') }

  override fun fromJson(reader: JsonReader): DocumentList {
    var documents: List<Document>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null array fails here, while an empty array [] yields an empty list.
          documents = documentListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("documents",
              "documents", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing documents key throws after endObject, so {} is rejected rather than read as an
    // empty list.
    return documents?.let {
      DocumentList(
          documents = it,
      )
    } ?:throw Util.missingProperty("documents", "documents", reader)
  }

  /**
   * The documents key is always written, even for an empty list, which comes out as [].
   */
  override fun toJson(writer: JsonWriter, value: DocumentList?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("documents")
    documentListAdapter.toJson(writer, value.documents)
    writer.endObject()
  }
}
