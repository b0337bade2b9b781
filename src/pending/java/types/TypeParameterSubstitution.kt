/*
 * Holds a type parameter with its inProjection and outProjection types.
 */
package types

import lr.TypeRef
import rp.TypeParameter

public class TypeParameterSubstitution(
    public val typeParameter: TypeParameter,
    public val inProjection: TypeRef,
    public val outProjection: TypeRef
)
