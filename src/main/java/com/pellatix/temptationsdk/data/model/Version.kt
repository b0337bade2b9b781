/*
 * Holds a major.minor.patch version number. It has value equality and a hash over the three parts,
 * compares part by part, and is parsed from a dotted string in which missing or non-numeric parts
 * count as zero.
 */
package com.pellatix.temptationsdk.data.model

class Version(
    val major: Int,
    val minor: Int,
    val patch: Int
) : Comparable<Version> {

    override fun equals(other: Any?): Boolean {
        return other != null && other is Version &&
            this.major == other.major && this.minor == other.minor && this.patch == other.patch
    }

    override fun hashCode(): Int {
        return (major * 31 + minor) * 31 + patch
    }

    /**
     * Major decides first, then minor, then patch, and only the sign of the result matters; 1.2.0
     * against 1.10.0 gives 2 - 10 = -8, so the comparison is numeric, not textual.
     */
    override fun compareTo(other: Version): Int {
        return if (this.major != other.major) {
            this.major - other.major
        } else if (this.minor != other.minor) {
            this.minor - other.minor
        } else {
            this.patch - other.patch
        }
    }

    companion object {
        /**
         * toIntOrNull gives null for text that is not a number or does not fit in an Int, and that
         * becomes 0.
         */
        private fun stringNumberToInt(s: String): Int {
            return s.toIntOrNull() ?: 0
        }

        /**
         * "2.5" gives 2.5.0, "1.2.3-beta" gives 1.2.0 because "3-beta" is not a number, "" splits
         * to one empty part and gives 0.0.0, and any parts after the third are ignored.
         */
        fun fromString(s: String): Version {
            val list = s.split(".")
            val major = if (list.isNullOrEmpty() || list.size <= 0) 0
            else stringNumberToInt(list[0])

            val minor = if (list.isNullOrEmpty() || list.size <= 1) 0
            else stringNumberToInt(list[1])

            val patch = if (list.isNullOrEmpty() || list.size <= 2) 0
            else stringNumberToInt(list[2])

            return Version(major, minor, patch)
        }
    }
}
