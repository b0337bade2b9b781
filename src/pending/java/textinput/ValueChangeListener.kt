package textinput

import graphics.MatrixValues

// No-op callbacks used until input is started.
object ValueChangeListener {
    /**
     * This is the initial matrix callback. It leaves the values untouched.
     */
    val noOpMatrix: (MatrixValues) -> Unit = { }
    val noOpEditCommands: (List<EditCommand>) -> Unit = { }
    val noOpImeAction: (ImeAction) -> Unit = { }
}
