package amalia.auth.gate

import com.google.android.gms.internal.measurement.j5_2

class ResolveSingletonLambda(
    activity: j.j_2,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val caseIndex: Int
) : Function0<Any?> {

    /**
     * Every invoke repeats the kotlinx.coroutines.CoroutineDispatcher lookup with the stored qualifier; this class caches nothing.
     */
    override fun invoke(): Any? = j5_2.l().a.b.a(null, qualifier, kotlinx.coroutines.CoroutineDispatcher::class)

}
