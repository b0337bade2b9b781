package version

import rq.VersionBase

public class Version(vararg numbers: Int) : VersionBase(*numbers) {
    public companion object {
        @JvmField
        public val CURRENT: Version =
            Version(1, 0, 7)

        init {
            // Constructs an empty version that is not kept anywhere.
            Version()
        }
    }
}
