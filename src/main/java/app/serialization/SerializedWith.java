/*
 * Annotation kept at runtime that names a serializer class, defaulting to KSerializer itself.
 */
package app.serialization;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlinx.serialization.KSerializer;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerializedWith {
    public abstract Class with() default KSerializer.class;
}
