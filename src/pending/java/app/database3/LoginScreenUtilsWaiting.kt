/*
 * Reads a class's Kotlin header from its declared annotations: readMetadata picks a visitor for
 * each annotation, lets it fill one KotlinHeaderBuilder, then checks the gathered version against
 * MetadataVersion.current and wraps the result in a KotlinClassInfo, or returns null.
 * toRequirements maps a requirement table to Requirements. processSuspend passes a name and an
 * IndexedLambda of kind 6 to a QueryPerformer. The builder is local to each readMetadata call, so
 * calls share no state.
 */
package app.database3

// LoginScreenUtils' lines that wait: toRequirements and readMetadata (kotlin-reflect's class header
// reader, served by kotlin-metadata, over its internals under names held nowhere) and processSuspend
// (the audio SDK's Koin lambda app.di.modules.IndexedLambda kind 6, waiting).
import app.analytics2.TaggedHolder
import app.collections2.NavDeepLink
import app.di.modules.IndexedLambda
import classinfo.KotlinClassInfo
import decoding.MetadataStringDecoder
import header.HeaderKind
import header.HeaderVisitor
import header.KotlinHeaderBuilder
import mapping.ClassMapper
import metadata.MetadataVersion
import metadata.Requirements
import names.AuthFailure
import app.dispatch8.QueryPerformer
import tables.ToolbarHolder
import visitors.AnnotationVisitor

object LoginScreenUtilsWaiting {
        /**
         * The default requirement is no requirements.
         */
        @JvmStatic
        fun toRequirements(table: ToolbarHolder): Requirements {
            // An empty list gives the shared Requirements.empty rather than a new Requirements
            // around an empty list.
            return if (table.requirementList.size == 0) Requirements.empty else Requirements(table.requirementList)
        }

        @JvmStatic
        fun readMetadata(klass: Class<*>): KotlinClassInfo? {
            // Every builder field is reset before the loop; extraInt starts at defaultFlagA, and
            // its bit of value 8 later decides the version's second argument.
            val headerBuilder = KotlinHeaderBuilder()
            headerBuilder.versionArray = null
            headerBuilder.extraString = null
            headerBuilder.extraInt = defaultFlagA
            headerBuilder.data = null
            headerBuilder.strings = null
            headerBuilder.incompatibleData = null
            headerBuilder.kind = null
            headerBuilder.encodedStrings = null
            for (annotation: Annotation in klass.declaredAnnotations) {
                val annotationClass = annotation.annotationClass.java
                var annotationArgs: AnnotationVisitor? = null
                val type = ClassMapper.classIdOf(annotationClass)
                val ordinal = type.asFqName()
                // Two annotation names get fixed visitors over the same builder, whatever kind has
                // already been found.
                if (ordinal == AuthFailure.taggedAnnotation) {
                    annotationArgs =
                        TaggedHolder(
                            10,
                            headerBuilder
                        )
                } else if (ordinal == AuthFailure.visitorAnnotation) {

                    annotationArgs =
                        HeaderVisitor(headerBuilder, defaultFlagA)
                } else {
                    // Any other annotation is visited only if its class id maps to a header kind
                    // and no kind is set yet, so the first such annotation decides the kind and
                    // later ones are skipped.
                    if (!KotlinHeaderBuilder.kindLookupDisabled) {
                        if (headerBuilder.kind == null) {
                            val headerKind =
                                KotlinHeaderBuilder
                                    .kindsByClassId[type]
                            if (headerKind != null) {
                                headerBuilder.kind = headerKind
                                annotationArgs =
                                    HeaderVisitor(
                                        headerBuilder,
                                        1
                                    )
                            }
                        }
                    }
                }
                // Annotations that matched nothing are not visited at all.
                if (annotationArgs != null) {
                    EmptyStateUtils.visitAnnotationArguments(annotationArgs, annotation, annotationClass)
                }
            }
            val IS_KNOWN_FORMAT = MetadataVersion.current
            val headerData: NavDeepLink? = run {
                // Without both a kind and a version array, readMetadata returns null.
                if (headerBuilder.kind == null ||
                    headerBuilder.versionArray == null
                ) {
                    null
                } else {
                    // The flag is true when extraInt has the bit of value 8: extraInt 9 gives 9
                    // and 8 = 8, so true; extraInt 1 gives 0, so false.
                    val metadataVersion =
                        MetadataVersion(
                            headerBuilder.versionArray!!,
                            (headerBuilder.extraInt and 8) != 0
                        )
                    // An incompatible version still yields a header, with its data moved to
                    // incompatibleData; the missing-data check below runs only for compatible
                    // versions.
                    if (!metadataVersion.isCompatibleWith(
                            IS_KNOWN_FORMAT
                        )
                    ) {
                        // an incompatible version keeps its data apart
                        headerBuilder.incompatibleData = headerBuilder.data
                        headerBuilder.data = null
                    } else if ((
                                headerBuilder.kind === HeaderKind.CLASS ||
                                headerBuilder.kind === HeaderKind.FILE_FACADE ||
                                headerBuilder.kind === HeaderKind.MULTIFILE_CLASS_PART
                            ) && headerBuilder.data == null
                    ) {
                        // these kinds cannot be mapped without data
                        return@run null
                    }
                    if (headerBuilder.encodedStrings != null) {
                        MetadataStringDecoder.decode(headerBuilder.encodedStrings!!)
                    }
                    // The kind is non-null here, since a null kind returned null at the top of
                    // this block.
                    NavDeepLink(
                        headerBuilder.kind!!,
                        metadataVersion,
                        headerBuilder.data,
                        headerBuilder.incompatibleData,
                        headerBuilder.strings,
                        headerBuilder.extraString,
                        headerBuilder.extraInt
                    )
                }
            }
            // A null header gives null instead of a KotlinClassInfo with no header.
            return if (headerData == null) null else KotlinClassInfo(klass, headerData)
        }
        @JvmStatic
        suspend fun processSuspend(queryPerformer: QueryPerformer, name: String) {
            queryPerformer.performQuery(
                name,
                IndexedLambda(
                    6
                )
            )
        }
}
