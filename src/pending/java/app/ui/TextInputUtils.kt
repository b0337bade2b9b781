/*
 * Converts a text field value into an ExtractedText covering the whole text. Two reflection
 * helpers are also defined: one keeps property members without an extension receiver, and the
 * other returns the first primary constructor.
 */
package app.ui

import android.view.inputmethod.ExtractedText
import app.reflect.FunctionRef
import app.reflect.KClassRef
import app.reflect.KPropertyRef
import app.reflect.descriptors.ConstructorDescriptor
import app.reflect.impl.ClassData
import app.reflect.impl.ClassImplementation
import app.reflect.impl.FunctionImplementation
import app.reflect.impl.MemberBase
import app.text.TextRangeUtils
import androidx.compose.ui.text.input.TextFieldValue

fun TextFieldValue.toExtractedText(): ExtractedText {
    val extractedText = ExtractedText()
    val text = annotatedString.text
    extractedText.text = text
    extractedText.startOffset = 0
    extractedText.partialEndOffset = text.length
    // A partial start offset of -1 reports the whole text rather than a changed range, matching
    // the end offset set to the full length.
    extractedText.partialStartOffset = -1
    val range = selection
    extractedText.selectionStart = TextRangeUtils.min(range)
    extractedText.selectionEnd = TextRangeUtils.max(range)
    // Any newline clears the single-line flag; empty text counts as single line.
    extractedText.flags = if (!annotatedString.text.contains('\n')) ExtractedText.FLAG_SINGLE_LINE else 0
    return extractedText
}

/**
 * Members of the class that are properties without an extension receiver.
 */
fun KClassRef<*>.filterMatchingMembers(): ArrayList<MemberBase<*>> {
    val classData = (this as ClassImplementation<*>).data.value as ClassData
    val members = classData.members.invoke() as Collection<*>
    val result = ArrayList<MemberBase<*>>()
    for (member in members) {
        val candidate = member as MemberBase<*>
        // Skips members that have an extension receiver or are not property references; the rest
        // keep the collection's order.
        if (candidate.descriptor().extensionReceiver() != null || candidate !is KPropertyRef<*>) {
            continue
        }
        result.add(candidate)
    }
    return result
}

/**
 * First constructor of the class whose descriptor is marked primary, or null.
 */
fun KClassRef<*>.findFirstValid(): FunctionRef<*>? {
    // Returns on the first primary constructor found.
    for (constructor in (this as ClassImplementation<*>).constructors()) {
        val function = constructor as FunctionRef<*>
        if (((function as FunctionImplementation<*>).descriptor() as ConstructorDescriptor).isPrimary()) {
            return function
        }
    }
    return null
}
