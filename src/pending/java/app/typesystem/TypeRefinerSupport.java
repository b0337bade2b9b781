/*
 * Holds a shared TypeRefinerName built from the KotlinTypeRefiner label and the value 3.
 */
package app.typesystem;

import app.di2.TypeRefinerName;

public abstract class TypeRefinerSupport {
    public static final TypeRefinerName typeRefinerName = new TypeRefinerName("KotlinTypeRefiner", 3);

}
