// AuthSessionChecker: its companion object moved aside unchanged. Its static set-up calls
// `app.dispatch8.d0_2.A` (a shortened name) with `setup.SetupBlock(2)`, both held nowhere, and no
// line tells what it sets up; it goes back when they are known.
import app.dispatch8.d0_2
import setup.SetupBlock

    private companion object {
        init {
            // This runs once, when the class is first initialized, before any checker is used.
            d0_2.A(SetupBlock(2))
        }
    }
