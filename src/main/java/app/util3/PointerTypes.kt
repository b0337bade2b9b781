package app.util3

import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerType

// Whether every change of the event comes from a pointer of type 2, a mouse (TimedEmitCoroutine's touch-mode report).
fun allAreTypeTwo(event: PointerEvent): Boolean = event.changes.all { it.type == PointerType.Mouse }
