/*
 * Further branches of the caseIndex dispatch in GenericSuspendLambda.invokeSuspend, one block per
 * kind. Each block casts the shared capture to the one type that kind expects, so a capture of
 * another type fails with ClassCastException. It then does its work without suspending and returns
 * either Unit or a computed value. Most kinds forward to a view model, analytics, navigation or
 * logging call. Kind 12 runs a non-interactive login and maps its outcome, kind 16 derives palette
 * colors from a bitmap, and the else block handles every kind not listed.
 */
package app.coroutines

// Kinds of app/coroutines/GenericSuspendLambda.kt moved aside unchanged (s4, signin; s9: kinds 3, 6, 11 and 18 are back): they name classes the
// build lacks; each goes back into GenericSuspendLambda.invokeSuspend when what it names is in.

// GenericSuspendLambda: the imports of the pieces below
import analytics2.AnalyticsTracker
import android.graphics.Bitmap
import android.util.Log
import android.util.SparseBooleanArray
import app.calc.DerivedValue
import app.calc.ValueComputer
import app.activity.base.PrivoVanBenefitsViewModel
import app.privovan.result.Loading
import app.content.HomepageRefresh
import app.dialogs.DialogHost
import app.homepage.HomepageViewModel
import app.palette.PaletteColors
import app.compose.content.ScrollCallback
import app.sections.SectionsFlow
import app.continuation2.GeneralUtils
import auth.chrometabs.ChromeTabStep
import auth.chrometabs.ChromeTabViewModel
import auth.chrometabs.ChromeTabViewState
import login.LoginViewModel
import login.SignInRunner
import oidc.LoginFlow
import oidc.OidcClient
import oidc.outcome.LoggedIn
import oidc.outcome.LoginCancelled
import oidc.outcome.LoginError
import oidc.outcome.LoginFailed
import oidc.outcome.LoginRejected
import oidc.outcome.LoginSucceeded
import oidc.outcome.NotLoggedIn
import oidc.session.LoginResult
import app.auth6.SessionInfo
import onboarding.OnboardingViewModel
import profile.overview.ProfileOverviewEvent
import profile.overview.ProfileOverviewViewModel
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.sqrt
import androidx.compose.ui.layout.Measurable

// GenericSuspendLambda kind 0
            0 -> {
                (capture as Measurable).update(false)
                return Unit
            }

// GenericSuspendLambda kind 1
            1 -> {
                val t = capture as DerivedValue
                // Stores the computed value back into the holder before returning it, so the
                // holder and the caller see the same result.
                t.value = ValueComputer.compute(t.input, t.config)
                return t.value
            }

// GenericSuspendLambda kind 2
            2 -> {
                // Trims the cache and rewrites its journal once enough operations piled up
                val cache = capture as bb.e_2
                // Every check and write below happens while the lock on cache.L is held, and both
                // returns release it. Nothing runs unless Q is true and R is false.
                synchronized(cache.L) {
                    if (cache.Q && !cache.R) {
                        try {
                            cache.X()
                        } catch (e: IOException) {
                            // A failure of X() is only recorded in S; it does not stop the next
                            // step from running.
                            cache.S = true
                        }
                        try {
                            // f0() runs only once N reaches 2000; with N at 1999 the step is
                            // skipped.
                            if (cache.N >= 2000) {
                                cache.f0()
                            }
                        } catch (e: IOException) {
                            // On failure T is set and O is replaced, and the branch still returns
                            // Unit normally instead of rethrowing.
                            cache.T = true
                            cache.O = si0.b_2.b(si0.e_2(0))
                        }
                        return Unit
                    } else {
                        return Unit
                    }
                }
            }

// GenericSuspendLambda kind 4
            4 -> {
                val holder = capture as c5.u0_2
                val counterState = holder.i.value
                // The Int returned for counterState.a becomes the result of this kind.
                val count = c5.a1_2.b.nativeIncrementAndGetCounterValue(counterState.a)
                return count
            }

// GenericSuspendLambda kind 5
            5 -> {
                val d = capture as PrivoVanBenefitsViewModel
                val tracker: AnalyticsTracker = d.analyticsTracker
                // Sends one analytics event whose single parameter, keyed offset, is the view
                // model's offset converted to a string.
                GeneralUtils.putPair("offset", d.offset.toString(), tracker, "club_pass_benefits_page_requested")
                return Unit
            }

// GenericSuspendLambda kind 7
            7 -> {
                val i = capture as OnboardingViewModel
                // Tracks the finish event with no parameters first, then navigates to the login
                // route.
                i.analytics.trackEvent("onboarding_finish", emptyMap())
                i.navigator.navigate("login")
                return Unit
            }

// GenericSuspendLambda kind 8
            8 -> {
                (capture as ScrollCallback).onScroll()
                return Unit
            }

// GenericSuspendLambda kind 9
            9 -> {
                (capture as ProfileOverviewViewModel).events.emitEvent(ProfileOverviewEvent)
                return Unit
            }

// GenericSuspendLambda kind 10
            10 -> {
                val tag = ja.f_2.a
                val n = capture as ga.n_2
                y9.t_2.e().a(tag, "Constraints changed for " + n)
                return Unit
            }

// GenericSuspendLambda kind 12
            12 -> {
                val s = capture as SessionInfo
                Log.d(
                    "PIPOIDC_MODULE",
                    "starting non interactive login for selected SSO session " + s.sessionId + " with email " + s.email
                )
                // Logs in with the APP_TO_APP flow, two fresh empty maps and the selected session,
                // then maps the outcome below.
                val d = OidcClient.oidcService()
                val h = LoginFlow.APP_TO_APP
                val map = HashMap<String, String>()
                val s1 = d.login(h, HashMap(), map, s)
                // Only LoginSucceeded yields LoggedIn, carrying its access token, id token and
                // session. The four failure types all become NotLoggedIn, so callers cannot tell
                // them apart. Any other outcome type throws NoWhenBranchMatchedException.
                if (s1 is LoginSucceeded) {
                    return LoggedIn(s1.accessToken, s1.idToken, s1.session)
                } else if (s1 is LoginFailed) {
                    return NotLoggedIn()
                } else if (s1 is LoginError) {
                    return NotLoggedIn()
                } else if (s1 is LoginCancelled) {
                    return NotLoggedIn()
                } else if (s1 is LoginRejected) {
                    return NotLoggedIn()
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }

// GenericSuspendLambda kind 13
            13 -> {
                val u = capture as nb.u_2
                // On every path u.G ends as null, so a second run of this kind finds null and does
                // nothing but clear it again.
                val t = u.G
                if (t != null) {
                    val q = app.dispatch9.H
                    app.dispatch9.I.j(null)
                    val a = app.dispatch9.G
                    if (a != null && q != null) {
                        // When both are non-null, b is called with a before t. If q is null
                        // neither call happens, but j(null) has still run.
                        q.b(a)
                    }
                    if (q != null) {
                        q.b(t)
                    }
                }
                u.G = null
                return Unit
            }

// GenericSuspendLambda kind 15
            15 -> {
                // Passes the custom tab result straight to OidcClient and returns Unit.
                OidcClient.onCustomTabLoginResult(capture as LoginResult)
                return Unit
            }

// GenericSuspendLambda kind 16
            16 -> {
                // Downscales the bitmap, picks swatches per target and builds colors from the dominant swatch
                val bitmap = capture as Bitmap
                val filterArray: Array<k8.c_2>?
                val targets = ArrayList<k8.f_2>()
                val targetFilters = ArrayList<k8.c_2>()

                // A recycled bitmap cannot be read, so it is rejected before any work is done.
                if (bitmap.isRecycled()) {
                    throw IllegalArgumentException("Bitmap is not valid")
                } else {
                    // One filter and six targets are set up. Their order matters, because a swatch
                    // chosen for an earlier target is skipped by later ones.
                    targetFilters.add(k8.e_2.a)
                    targets.add(k8.f_2.d)
                    targets.add(k8.f_2.e)
                    targets.add(k8.f_2.f)
                    targets.add(k8.f_2.g)
                    targets.add(k8.f_2.h)
                    targets.add(k8.f_2.i)
                    val scaledBitmap: Bitmap
                    val area = bitmap.getWidth() * bitmap.getHeight()
                    val scaleValue: Double
                    // Bitmaps above 12544 pixels are scaled so their area falls to about 12544.
                    // For example, 224 by 224 (50176 pixels) gives sqrt(0.25) = 0.5 and becomes
                    // 112 by 112. Smaller bitmaps keep -1, which means no scaling.
                    if (area > 12544) {
                        scaleValue = sqrt(12544.toDouble() / area.toDouble())
                    } else {
                        scaleValue = -1.0
                    }

                    if (scaleValue <= 0.0) {
                        scaledBitmap = bitmap
                    } else {
                        // ceil rounds each side up, so the scaled area can be slightly above 12544
                        // and no side drops to zero.
                        scaledBitmap = Bitmap.createScaledBitmap(
                            bitmap,
                            ceil(bitmap.getWidth() * scaleValue).toInt(),
                            ceil(bitmap.getHeight() * scaleValue).toInt(),
                            false
                        )
                    }

                    val pixels = IntArray(scaledBitmap.getWidth() * scaledBitmap.getHeight())
                    scaledBitmap.getPixels(pixels, 0, scaledBitmap.getWidth(), 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight())
                    // An empty filter list is passed on as null rather than as an empty array.
                    if (targetFilters.isEmpty()) {
                        filterArray = null
                    } else {
                        filterArray = targetFilters.toTypedArray()
                    }

                    val quantizerResult = k8.b_2(pixels, filterArray)
                    // Only the temporary scaled copy is recycled; the caller's bitmap stays
                    // usable.
                    if (scaledBitmap != bitmap) {
                        scaledBitmap.recycle()
                    }

                    val swatches = quantizerResult.c
                    val usedListedPopulations = SparseBooleanArray()
                    val targetPopulations = v.f_2<k8.f_2, k8.d_2?>(0)
                    var maxPopulationSwatch: k8.d_2? = null
                    var maxPopulation = Int.MIN_VALUE

                    // Finds the swatch with the largest population e. On ties the first one wins,
                    // because the test is strictly greater.
                    for (swatch in swatches) {
                        if (swatch.e > maxPopulation) {
                            maxPopulationSwatch = swatch
                            maxPopulation = swatch.e
                        }
                    }

                    for (target in targets) {
                        var sum = 0.0F
                        val saturationTargets = target.a
                        val lightnessTargets = target.b
                        val weight = target.c

                        // Normalizes the weights in place over positive entries only, so 1, 2, 1
                        // become 0.25, 0.5, 0.25, while zero or negative entries stay as they are.
                        // The array is reached through the target, so the change stays on it.
                        for (value in weight) {
                            if (value > 0.0f) {
                                sum += value
                            }
                        }

                        if (sum != 0.0f) {
                            var i = 0

                            while (i < weight.size) {
                                if (weight[i] > 0.0f) {
                                    weight[i] = weight[i] / sum
                                }

                                ++i
                            }
                        }

                        var maxScoreSwatch: k8.d_2? = null
                        var maxScore = 0.0F

                        for (swatch in swatches) {
                            val swatchHsl = swatch.b()
                            val vSat = swatchHsl[1]
                            // A swatch qualifies only if the values at index 1 and 2 of b() lie
                            // within the target's first and third bounds inclusive, and no earlier
                            // target has taken its d key.
                            if (vSat >= saturationTargets[0] && vSat <= saturationTargets[2]) {
                                val vLum = swatchHsl[2]
                                if (vLum >= lightnessTargets[0] && vLum <= lightnessTargets[2] && !usedListedPopulations.get(swatch.d)) {
                                    val hsl = swatch.b()
                                    val populationValue = if (maxPopulationSwatch != null) maxPopulationSwatch.e else 1
                                    // Each part scores closeness to the target's middle value, or
                                    // population relative to the top swatch, times its weight.
                                    // With weights 0.24, 0.52, 0.24, a swatch 0.1 off at index 1,
                                    // exact at index 2 and with half the top population scores
                                    // 0.9*0.24 + 1*0.52 + 0.5*0.24 = 0.856.
                                    val saturationScore = if (weight[0] > 0.0f) (1.0f - abs(hsl[1] - saturationTargets[1])) * weight[0] else 0.0f
                                    val lightnessScore = if (weight[1] > 0.0f) (1.0f - abs(hsl[2] - lightnessTargets[1])) * weight[1] else 0.0f
                                    val populationScore = if (weight[2] > 0.0f) swatch.e.toFloat() / populationValue * weight[2] else 0.0f
                                    val combinedScore = saturationScore + lightnessScore + populationScore

                                    // The null check lets the first qualifying swatch win even
                                    // with a score of 0; later swatches must score strictly
                                    // higher.
                                    if (maxScoreSwatch == null || combinedScore > maxScore) {
                                        maxScoreSwatch = swatch
                                        maxScore = combinedScore
                                    }
                                }
                            }
                        }

                        if (maxScoreSwatch != null) {
                            // Marks the chosen swatch's d key so that later targets cannot pick it
                            // again.
                            usedListedPopulations.append(maxScoreSwatch.d, true)
                        }

                        targetPopulations.put(target, maxScoreSwatch)
                    }

                    usedListedPopulations.clear()
                    // The returned colors come only from the most populous swatch's d value. If
                    // there are no swatches, a default PaletteColors is returned.
                    val primarySwatch = if (maxPopulationSwatch != null) {
                        val dominantColor = maxPopulationSwatch.d
                        val style = t20.a_2.g
                        val scheme = t20.a_2(t20.b_2(style), gm.c_2(dominantColor), style)
                        PaletteColors(dominantColor, scheme.b, scheme.c, scheme.d, scheme.e, scheme.f)
                    } else {
                        PaletteColors()
                    }

                    return primarySwatch
                }
            }

// GenericSuspendLambda kind 17
            17 -> {
                val b = capture as HomepageViewModel
                val f = b.homepageManager
                val state = f.state
                // State is set to Loading before load is called, so observers of state see the
                // loading value first.
                state.value = Loading()
                f.load(state, false)
                val refresh = HomepageRefresh(f, null, 1)
                // Returns a SectionsFlow built from a flow over state and the refresh object.
                val flow = `is`.n_2.i(`is`.s_2(state, refresh, 3))
                return SectionsFlow(flow, b, 2)
            }

// GenericSuspendLambda kind 19
            19 -> {
                (capture as DialogHost).show()
                return Unit
            }

// GenericSuspendLambda default (else: every unlisted kind)
            else -> {
                val f = capture as LoginViewModel
                // Every caseIndex not matched by another branch ends here and starts a
                // SignInRunner action on the LoginViewModel.
                f.runAction(SignInRunner(f, 2))
                return Unit
            }
