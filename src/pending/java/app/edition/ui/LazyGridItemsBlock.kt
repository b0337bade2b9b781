/*
 * Registers one entry per loaded item with a grid scope, pairing a key lambda and a content lambda
 * that both read the same item list. The kind picks which DeveloperLambda and AppModule variants
 * are built, and kind 2 targets a staggered l0.c_2 scope instead of j0.i_2. Source must be Loading
 * whenever invoke runs, or the cast throws ClassCastException; items are read anew on each call.
 */
package app.edition.ui

import app.privovan.result.Loading
import app.privovan.result.Result

// Adds the loaded items to a lazy grid scope; kind selects the key and content lambdas.
class LazyGridItemsBlock(val source: Result, val kind: Int) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(scope: Any?): Any? {
        when (kind) {
            // Kinds 0, 1, 3, 4 and 5 pass their own kind to both lambdas and give r1.c_2 the same
            // number with true; only the kind differs between them.
            0 -> {
                val gridScope = scope as j0.i_2
                val items = (source as Loading).items
                gridScope.M(
                    items.size,
                    DeveloperLambda(0, items),
                    r1.c_2(AppModule(0, items), true, -1117249557),
                )
            }

            1 -> {
                val gridScope = scope as j0.i_2
                val items = (source as Loading).items
                gridScope.M(
                    items.size,
                    DeveloperLambda(1, items),
                    r1.c_2(AppModule(1, items), true, -1117249557),
                )
            }

            // Kind 2 alone wraps key and content in l0.b_2 and hands them with the count to e.a,
            // and it gives r1.c_2 a different number.
            2 -> {
                val staggeredScope = scope as l0.c_2
                val items = (source as Loading).items
                val key = DeveloperLambda(2, items)
                val content = r1.c_2(AppModule(2, items), true, -334987442)
                staggeredScope.e.a(items.size, l0.b_2(key, content))
            }

            3 -> {
                val gridScope = scope as j0.i_2
                val items = (source as Loading).items
                gridScope.M(
                    items.size,
                    DeveloperLambda(3, items),
                    r1.c_2(AppModule(3, items), true, -1117249557),
                )
            }

            4 -> {
                val gridScope = scope as j0.i_2
                val items = (source as Loading).items
                gridScope.M(
                    items.size,
                    DeveloperLambda(4, items),
                    r1.c_2(AppModule(4, items), true, -1117249557),
                )
            }

            5 -> {
                val gridScope = scope as j0.i_2
                val items = (source as Loading).items
                gridScope.M(
                    items.size,
                    DeveloperLambda(5, items),
                    r1.c_2(AppModule(5, items), true, -1117249557),
                )
            }

            else -> {
                // Any other kind, 6 included, pairs DeveloperLambda 7 with AppModule 6, so key and
                // content variants differ by one here.
                val gridScope = scope as j0.i_2
                val items = (source as Loading).items
                gridScope.M(
                    items.size,
                    DeveloperLambda(7, items),
                    r1.c_2(AppModule(6, items), true, -1117249557),
                )
            }
        }
        return kotlin.Unit
    }
}
