package app.maze

// Pieces of MazeBitmapJob moved aside unchanged: kind 2 (a months list's items, decompiled
// Compose under shortened names: app.compose.content.p0_2/r0_2/u1_2/w0_2, app.ui2.w_2, h1.*,
// i0.*, r1.c_2) names classes held nowhere. It goes back when what it names is in the build.

// MazeBitmapJob, kind 2: its constructor
    // item content for the months list
    constructor(
        years: IntRange,
        inset: h1.s_2,
        edge: w_2,
        mod: Function1<*, *>,
        bias: h1.r_2,
        pixels: Long?,
        route: w0_2,
        scroll: r0_2,
        trace: p0_2
    ) : this(
        2, edge, years, bias, pixels,
        route, scroll, trace, mod, inset
    )


// MazeBitmapJob.invoke, kind 2 (the when's else branch)
            // add one list item per month of the year range
            else -> {
                // For kind 2 the slots do not match their names: the year range sits in `view`,
                // inset in `target`, edge in `items` and mod in `extras`.
                val side = this.view as IntRange
                val inset = this.target as h1.s_2
                val edge = this.items as w_2
                val mod = this.extras as Function1<*, *>
                val bias = this.mark as h1.r_2
                val pixels = this.delay as Long?
                val route = this.flags as w0_2
                val scroll = this.slot as r0_2
                val trace = this.labels as p0_2
                val out = value as i0.i_2

                val orient = side.first
                val dist = side.last
                // The range is inclusive, so 2020..2022 gives 3 years and 36 items. A range whose
                // last is below its first gives a count of zero or less.
                val fork = dist - orient + 1
                val step = fork * 12

                val cache = u1_2(
                    inset, edge, mod, bias,
                    pixels, route, scroll, trace
                )

                val wire = r1.c_2(cache, true, 72599078)

                out.e.a(
                    step,
                    i0.f_2(null, i0.r_2.E, wire)
                )
            }
