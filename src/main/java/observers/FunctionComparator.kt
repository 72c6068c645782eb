package observers

import java.util.Comparator

// Every kind compares by the result of [f]
class FunctionComparator(val f: Any?.(Any?) -> Int, val kind: Int) : Comparator<Any?> {
    /**
     * Nulls reach f as they are, with no null ordering added.
     */
    override fun compare(o1: Any?, o2: Any?): Int {
        return f(o1, o2)
    }
}
