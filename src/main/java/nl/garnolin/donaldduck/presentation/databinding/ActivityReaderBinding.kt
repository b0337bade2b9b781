package nl.garnolin.donaldduck.presentation.databinding

/**
 * The views of layout activity_reader that ReaderActivity uses (its root, the reader button and the
 * error view), as ActivityReaderBindingInflater binds them: app.binding.ReaderErrorBinding.
 */
typealias ActivityReaderBinding = app.binding.ReaderErrorBinding
