/*
 * Immutable singly linked node pairing a TypeRef with the following node; both are set once by the
 * constructor.
 */
package app.typesystem;

import app.typesystem.model.TypeRef;

public final class TypeListNode {
    public final TypeRef type;
    public final TypeListNode next;

    public TypeListNode(TypeRef typeRef, TypeListNode typeListNode) {
        this.type = typeRef;
        this.next = typeListNode;
    }
}
