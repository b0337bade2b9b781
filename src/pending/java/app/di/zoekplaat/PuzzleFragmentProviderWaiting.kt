package app.di.zoekplaat

// PuzzleFragmentProvider: its kinds moved aside unchanged from the `when (kind)` in invoke(): they
// name names held nowhere (q9.k, app.compose3.d0_2). Kind 6 is back (s9: PipOidcClient is in,
// j.j_2 is AppCompatActivity).
// Until each comes back, its kind answers as an unknown kind (the else); kind 18 is back (s14:
// SsoViewModel's eventChannel and CloseEvent are its events and CloseDialog). The file's imports:
// import java.math.BigInteger
// import q9.k
// import app.compose3.d0_2

// PuzzleFragmentProvider.invoke, kind 16
        16 -> {
            // Packs the three version parts into one number, 32 bits each
            val version = payload as k
            // E goes into the top 32 bits, F into the middle and G into the lowest, e.g. E=1, F=2,
            // G=3 gives 1·2^64 + 2·2^32 + 3 = 18446744082299486211.
            BigInteger.valueOf(version.E.toLong())
                .shl(32)
                .or(BigInteger.valueOf(version.F.toLong()))
                .shl(32)
                .or(BigInteger.valueOf(version.G.toLong()))
        }

// PuzzleFragmentProvider.invoke, kind 19
        19 -> (payload as d0_2).let {
            // l() runs only when g holds exactly false; a null value or a null c skips it.
            if (it.g.value == false) {
                it.c?.l()
            }
        }
