package app.shimmer

// SwitchProvider: kinds moved aside unchanged so that the rest of the class comes into the build; each goes
// back into the class's when as soon as what it names is in the build (until then the class answers
// them as an unknown kind). The first commit's imports of the class:
// import android.graphics.Paint
// import android.os.Handler
// import android.os.Looper
// import androidx.compose.animation.core.RepeatMode
// import androidx.compose.animation.core.infiniteRepeatable
// import androidx.compose.animation.core.tween
// import androidx.compose.runtime.mutableStateOf
// import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale
// import nl.garnolin.mcdpg.amalia.model.AuthLevel
// import nl.garnolin.mcdpg.amalia.model.ContentAccessCategory
// import java.util.Arrays
// import java.util.ServiceConfigurationError
// import java.util.concurrent.ConcurrentHashMap

// SwitchProvider kind 1
            1 -> fe.y_2.a(c2.w_2.b, c2.w_2.c)
// SwitchProvider kind 2
            2 -> hu.f_2.a
// SwitchProvider kind 5
            5 -> jb.c_2.a
// SwitchProvider kind 7
            7 -> oc0.a_2.b.f().a("Inject koin instances").a.b.a(null, null, kg0.a_2::class) as kg0.a_2
// SwitchProvider kind 10
            10 -> mb.b_2(okhttp3.OkHttpClient())
// SwitchProvider kind 11
            11 -> {
                val nlResources = ja0.a_2(1)
                val frResources = ja0.a_2(0)
                // The subject is the constant NL, so nlResources is always returned, although both
                // are built.
                when (AmaliaSdkLocale.NL) {
                    AmaliaSdkLocale.NL -> nlResources
                    AmaliaSdkLocale.FR -> frResources
                }
            }
// SwitchProvider kind 16
            16 -> AuthLevel.a()
// SwitchProvider kind 17
            17 -> ContentAccessCategory.a()
// SwitchProvider kind 18
            18 -> r3.n_2(0L)
// SwitchProvider kind 19
            19 -> r3.n_2(0L)
// SwitchProvider kind 22
            22 -> rw.b_2(1.0f, 1.0f)
// SwitchProvider kind 23
            23 -> {
                // Any failure while building the list is rethrown as ServiceConfigurationError,
                // with the original kept as the cause.
                val iterator = try {
                    Arrays.asList(mb.c_2()).iterator()
                } catch (e: Throwable) {
                    throw ServiceConfigurationError(e.message, e)
                }
                ee.kg_2.a(iterator.asSequence().toList())
            }
// SwitchProvider kind 24
            24 -> {
                val iterator = try {
                    Arrays.asList(eb.b_2()).iterator()
                } catch (e: Throwable) {
                    throw ServiceConfigurationError(e.message, e)
                }
                ee.kg_2.a(iterator.asSequence().toList())
            }
// SwitchProvider kind 28
            28 -> ya.a_2.a
// SwitchProvider kind else
            else -> ya.l_2.a
