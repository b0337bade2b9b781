// ItemActionHandler: its first-commit handle and result, kept here unchanged: the build's
// function.ValueHandler is a plain function type (invoke, returning Unit), and common.Completed is
// held nowhere. (Imports: common.Completed)
    override fun handle(value: Any?): Any? {
        // Returns Completed whatever action ran.
        return Completed
