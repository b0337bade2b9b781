/*
 * Supplies a TypeAdapter for a requested type, given the ProfileContext that asks for it.
 */
package app.json;

import profile.ProfileContext;
import reflect.TypeDescriptor;

public interface TypeAdapterFactory {
  TypeAdapter create(ProfileContext gson, TypeDescriptor type);
}
