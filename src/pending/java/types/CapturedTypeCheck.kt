package types

import lr.ConcreteTypeRef
import core.state.CoreState

/**
 * True when the constructor of the given type is a [CoreState].
 */
public val CapturedTypeCheck: (ConcreteTypeRef) -> Boolean =
    { typeRef: ConcreteTypeRef ->
        typeRef.getConstructor() is CoreState
    }
