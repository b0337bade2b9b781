/*
 * Builds annotation instances at runtime as dynamic proxies over an attribute map, and computes a
 * contrast ratio from blended colours.
 */
package app.util3

import java.lang.reflect.Method
import java.lang.reflect.Proxy

fun calculateContrastRatio(alpha: Float, overlayColor: Long, contentColor: Long, backgroundColor: Long): Float {
    val composited = c2.o0_2.h(c2.w_2.b(alpha, overlayColor), backgroundColor)
    val contentLuminance = c2.o0_2.n(c2.o0_2.h(contentColor, composited)) + 0.05f
    val surfaceLuminance = c2.o0_2.n(composited) + 0.05f
    // The larger luminance over the smaller, each offset by 0.05, so the ratio is never below 1.
    return Math.max(contentLuminance, surfaceLuminance) / Math.min(contentLuminance, surfaceLuminance)
}

fun <T> createAnnotationProxy(annotationClass: Class<T>, attributes: Map<String, Any?>, methods: List<Method>): T {
    val simpleJvmHashCode = s8.d0_2.A(a90.c_2(18, attributes))

    val simpleJvmToStringImpl = s8.d0_2.A(c70.h_2(annotationClass, attributes, 13))

    return Proxy.newProxyInstance(
        annotationClass.classLoader,
        arrayOf<Class<*>>(annotationClass),
        mp.d_2(annotationClass, attributes, simpleJvmToStringImpl, simpleJvmHashCode, methods)
    ) as T
}

fun <T> createAnnotation(annotationClass: Class<T>, attributes: Map<String, Any?>): T {
    // Each attribute key must name a method declared on the annotation type; otherwise
    // getDeclaredMethod throws NoSuchMethodException.
    val methods = attributes.keys.map { annotationClass.getDeclaredMethod(it) }

    return createAnnotationProxy(annotationClass, attributes, methods)
}
