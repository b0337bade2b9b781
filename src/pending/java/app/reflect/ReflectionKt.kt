/*
 * Reflection helpers: one builds a stack trace element for the current location, and the others
 * map Kotlin reflection references to their Java field, method and type.
 */
package app.reflect

import java.lang.invoke.MethodHandles
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Type
import reflectimpl.MetadataDeserializer
import reflection.KFunctionRef
import reflection.KPropertyRef
import reflection.KTypeRef
import reflection.TypeMappings

public fun callerLocation(): StackTraceElement = Exception().let { exception -> 
// Simple name of the class holding this function.
val className = MethodHandles.lookup().lookupClass().simpleName
// Frame 0 is where the exception above was created; its file and line are kept, while the class
// becomes _COROUTINE plus the lookup class name.
val firstStackFrame = exception.stackTrace[0]
StackTraceElement(
                "_COROUTINE.$className",
                "_",
                firstStackFrame.fileName,
                firstStackFrame.lineNumber,
        )
 }

/**
 * Null when the reference is not a property implementation; otherwise the lazy's value is read.
 */
public fun KPropertyRef<*>.backingField(): Field? = MetadataDeserializer.asPropertyImpl(this)
        ?.let { property -> property.fieldLazy as Lazy<*> }
        ?.value as Field?

public fun KFunctionRef.javaMethod(): Method? = 
MetadataDeserializer.asFunctionImpl(this)?.caller?.member as? Method

public fun KTypeRef.javaType(): Type = TypeMappings.toJavaType(this)
