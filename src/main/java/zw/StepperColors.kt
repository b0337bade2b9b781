package zw

/** The stepper's colour set of each zv.DuckTheme, the only members its lines read. */
enum class StepperColors { LIGHT, DARK }
