/*
 * Resolves names stored as chains of qualified-name records, where each record's short name is an
 * index into a string table. parseClassId starts at a record and follows its parent links until it
 * reaches -1. It puts each name at the front of its list, so the outermost name comes first.
 * getQualifiedName and isLocal each repeat this walk.
 */
package app.metadata

import app.proto.QualifiedNameTable
import app.proto.StringTable
import java.util.LinkedList

class StringNameResolver(
    private val strings: StringTable,
    private val qualifiedNames: QualifiedNameTable,
) : NameResolver {
    private fun parseClassId(index: Int): Triple<List<String>, List<String>, Boolean> {
        var currentIndex = index
        val packages = LinkedList<String>()
        val classes = LinkedList<String>()
        var local = false
        while (currentIndex != -1) {
            val record = qualifiedNames.getQualifiedName(currentIndex)
            val string = strings.getString(record.shortName)
            when (record.kind) {
                QualifiedNameTable.QualifiedName.Kind.CLASS -> classes.addFirst(string)
                QualifiedNameTable.QualifiedName.Kind.PACKAGE -> packages.addFirst(string)
                // A local record adds its name to the class path and marks the whole result as
                // local.
                QualifiedNameTable.QualifiedName.Kind.LOCAL -> {
                    classes.addFirst(string)
                    local = true
                }
                else -> {}
            }
            currentIndex = record.parentQualifiedName
        }
        return Triple(packages, classes, local)
    }
    override fun getQualifiedName(index: Int): String {
        val names = parseClassId(index)
        val pkg = names.component1()
        val fqName = names.component2().joinToString(".")
        // For example, packages kotlin and collections with class List give
        // "kotlin/collections/List". Nested classes are joined with dots, and with no package the
        // result is just the class path.
        return if (pkg.isEmpty()) fqName else pkg.joinToString("/") + "/" + fqName
    }
    override fun getString(index: Int): String = strings.getString(index)

    override fun isLocal(index: Int): Boolean = parseClassId(index).component3()

}
