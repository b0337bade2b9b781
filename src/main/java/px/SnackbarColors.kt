package px

/** The snackbar's colour set of each zv.DuckTheme, the only members its lines read. */
enum class SnackbarColors { LIGHT, DARK }
