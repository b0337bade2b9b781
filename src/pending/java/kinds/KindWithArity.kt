/*
 * Pairs a kind with the arity parsed from a class name, and is what KindIndex.find returns.
 */
package kinds

class KindWithArity(val kind: Kind, val arity: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is KindWithArity) {
            return false
        } else if (kind != other.kind) {
            return false
        } else {
            return arity == other.arity
        }
    }

    /**
     * Combines both fields, so Function4 and Function5 of the same kind hash differently: the
     * hashes are kind.hashCode()*31+4 and kind.hashCode()*31+5.
     */
    override fun hashCode(): Int {
        return kind.hashCode() * 31 + arity
    }

    override fun toString(): String {
        return "KindWithArity(kind=" + kind + ", arity=" + arity + ')'
    }
}
