/*
 * Converts a ClassId into a binary class name, loads that class through the given loader and reads
 * its Kotlin class data. It returns null if loading or reading yields nothing; otherwise it wraps
 * the result with tag 8.
 */
package app.reflect2

import app.analytics2.TaggedHolder
import reflection.ClassLoading
import reflection.KotlinClassReader
import rq.MetadataVersion
import uq.ClassId

internal class ClassIdResolver(val classLoader: ClassLoader) {
    fun resolveClass(classId: ClassId, metadataVersion: MetadataVersion): TaggedHolder? {
        // Nested classes are separated by '$' in binary class names
        val descriptor = classId.b.a.a.replace('.', '$')
        val packageFqName = classId.a
        val fqName = if (!packageFqName.a.c()) "$packageFqName.$descriptor" else descriptor

        val clazz = ClassLoading.loadOrNull(classLoader, fqName) ?: return null
        val kotlinClass = KotlinClassReader.read(clazz) ?: return null
        return TaggedHolder(8, kotlinClass)
    }
}
