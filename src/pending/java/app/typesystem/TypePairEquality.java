/*
 * Single-method contract deciding whether two TypeArgument values count as equal.
 */
package app.typesystem;

import app.typesystem.model.TypeArgument;

public interface TypePairEquality {
    boolean isEqual(TypeArgument first, TypeArgument second);

}
