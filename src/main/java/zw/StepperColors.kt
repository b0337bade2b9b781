package zw

/** Held nowhere in the first commit: the stepper's colour set of each zv.DuckTheme, the only members its lines read. */
enum class StepperColors { LIGHT, DARK }
