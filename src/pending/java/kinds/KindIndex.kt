/*
 * Groups a list of kinds by package name so that a class name can be split into a kind prefix and
 * a numeric arity.
 */
package kinds

import names.FqName

class KindIndex(list: List<Kind>) {
    /**
     * Insertion-ordered, so within one package the kinds are tried in the order the constructor's
     * list gave them.
     */
    val byPackage = LinkedHashMap<FqName, MutableList<Kind>>()
    init {
        for (kind in list) {
            byPackage.getOrPut(kind.packageFqName) { ArrayList() }.add(kind)
        }
    }

    /**
     * Returns the first kind in the package whose prefix the name starts with and whose remaining
     * characters are all decimal digits. For a prefix "Function", "Function12" gives the rest "12"
     * and an arity of 1*10+2 = 12. "Function" alone leaves an empty rest and is skipped, and
     * "FunctionX" fails the digit check, so the loop moves on to the next kind. An unknown package
     * or no match returns null.
     */
    fun find(className: String, packageFqName: FqName): KindWithArity? {
        val byPackageList = byPackage[packageFqName]
        if (byPackageList != null) {
            for (kind in byPackageList) {
                if (className.startsWith(kind.prefix)) {
                    // The rest of className's name should be a number representing the kind's arity (for example: Function4)
                    val rest = className.substring(kind.prefix.length)
                    if (rest.isNotEmpty()) {
                        var arity = 0
                        var allDigits = true
                        for (ch in rest) {
                            // Char minus Char yields an Int, so any character outside '0'..'9'
                            // makes this digit negative or 10 or more.
                            val digit = ch - '0'
                            if (digit < 0 || digit >= 10) {
                                allDigits = false
                                break
                            }
                            arity = arity * 10 + digit
                        }
                        if (allDigits) {
                            return KindWithArity(kind, arity)
                        }
                    }
                }
            }
        }
        return null
    }

    companion object {
        val DEFAULT_INDEX = KindIndex(listOf(FunctionKind, SuspendFunctionKind, KFunctionKind, KSuspendFunctionKind))
    }
}
