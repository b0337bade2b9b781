package app.ui

import androidx.compose.ui.Modifier
import app.compose.modifier.ModifierUtils
import app.ui.click.ClickModifierFactory

fun Modifier.clickable(onClick: () -> Unit): Modifier {
    return ModifierUtils.composed(this, ClickModifierFactory(4, onClick))
}

// Returns [array] when it can hold [size] elements (nulling the slot after them), else a new array of the same component type.
fun <T> copyOfSized(size: Int, array: Array<T?>): Array<T?> {
    if (array.size < size) {
        @Suppress("UNCHECKED_CAST")
        return java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<T?>
    }
    if (array.size > size) {
        // The null after the last element marks where the data ends, as Collection.toArray(T[])
        // does.
        array[size] = null
    }
    return array
}
