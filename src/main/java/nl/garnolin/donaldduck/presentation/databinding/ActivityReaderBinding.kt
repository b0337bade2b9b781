package nl.garnolin.donaldduck.presentation.databinding

/**
 * The views of layout activity_reader that ReaderActivity uses (its root, the reader button and the
 * error view), as the first commit's ActivityReaderBindingInflater binds them: the first commit
 * holds them as app.binding.ReaderErrorBinding.
 */
typealias ActivityReaderBinding = app.binding.ReaderErrorBinding
