/*
 * Accessors that return null instead of reading an extension that is absent or out of range.
 */
package app.metadata

import app.protobuf.ProtoMessage.ExtendableMessage
import app.protobuf.ProtoMessage.Extension

fun ExtendableMessage.getExtensionOrNull(extension: Extension): Any? =
    if(hasExtension(extension)) {
        getExtension(extension)
    } else null

/**
 * Returns null when the index is at or beyond the extension's element count.
 */
fun ExtendableMessage.getRepeatedExtension(extension: Extension,index: Int): Any? =
    if(index < getExtensionCount(extension)) getExtensionAt(extension, index) else null
