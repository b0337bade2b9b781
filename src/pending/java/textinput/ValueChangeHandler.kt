package textinput

import graphics.MatrixValues

// No-op callbacks installed when input stops or the layout state is reset.
object ValueChangeHandler {
    /**
     * This is installed into the cursor anchor reporter whenever updateState clears its state.
     */
    val noOpMatrix: (MatrixValues) -> Unit = { }
    val noOpEditCommands: (List<EditCommand>) -> Unit = { }
    val noOpImeAction: (ImeAction) -> Unit = { }
}
