package nl.garnolin.donaldduck.presentation.databinding

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.reader3.ActivityReaderBindingInflater
import nl.garnolin.donaldduck.components.buttons.reader.ReaderButton
import nl.garnolin.donaldduck.components.error.ErrorView

/**
 * The views of layout activity_reader that ReaderActivity uses: its root (which also holds the
 * reader's navigation host), the reader button over the pages and the error view; inflate builds
 * it as the first commit's ActivityReaderBindingInflater does.
 */
class ActivityReaderBinding(
    val root: ConstraintLayout,
    val readerButton: ReaderButton,
    val errorView: ErrorView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityReaderBinding = ActivityReaderBindingInflater(inflater)
    }
}
