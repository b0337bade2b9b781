package amalia.auth.gate

import koinwrapper.AmaliaKoinWrapper

class ResolveSingletonLambda(
    activity: OverlayActivity,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val caseIndex: Int
) : Function0<Any?> {

    /**
     * Every invoke repeats the kotlinx.coroutines.CoroutineDispatcher lookup with the stored qualifier; this class caches nothing.
     */
    override fun invoke(): Any? = AmaliaKoinWrapper.current().requireKoin("Inject koin instances")
        .get<kotlinx.coroutines.CoroutineDispatcher>(kotlinx.coroutines.CoroutineDispatcher::class, qualifier, null)

}
