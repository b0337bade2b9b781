package nl.garnolin.donaldduck.domain.result

/**
 * Why a [app.privovan.result.Failure] failed. Each kind tells its own [code] (null when it has none).
 */
abstract class ErrorType {
    abstract val code: String?
}
