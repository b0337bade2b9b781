// DeferredDispatcher (src/main/java/app/edition/ui/DeferredDispatcher.kt): its kinds but 0, 1, 4-8, 15 and 22
// (the item clicks whose item types the build holds), its fallback and its kind-20
// constructor, moved here unchanged: kinds 3, 9-14, 16, 20 and 21 are kotlin-reflect's own bodies
// (descriptors, annotations, class ids) under shortened names (`fi.*`, `hq.*`, `mr.*`, `up.*`, `rp.*`...),
// served by the library; kinds 2, 17-19, 23 and the fallback hand on items held nowhere
// (`app.playback.actions.CurrentAudioQueueItem`, `app.search.SearchItem`,
// `app.debug.FeatureFlagItem`/`SelectableDebugItem`, `app.listing.ListingItem`,
// `app.entry.EntryItem`). Imports, as they stood:
import app.background.BackgroundViewItem
import app.debug.FeatureFlagItem
import app.debug.SelectableDebugItem
import app.edition.EditionItem
import app.edition.EditionYear
import app.entry.EntryItem
import app.listing.ListingItem
import app.playback.actions.CurrentAudioQueueItem
import app.profile3.BackgroundSettingsItem
import app.profile3.DetailsState
import app.profile3.NavigationItem
import app.profile3.ToggleItem
import app.search.SearchItem

// DeferredDispatcher.invoke, branches of the when:
            3 -> {
                // Kind 3 returns a computed value instead of Unit: it reads the context's F field
                // as hq.b_2, follows o, f() and j with the class id's a, and returns what C()
                // gives; a mismatched primary or secondary throws ClassCastException at the first
                // two casts.
                val context = primary as fi.u_2
                val classId = secondary as fq.b_2
                return (context.F as hq.b_2).o.f().j(classId.a).C()
            }

            /**
             * Reading H's value forces that Lazy, so its initializer runs here on first use if
             * nothing read it earlier; the value is cast to eq.v_2 and passed with the annotations
             * to q.b.
             */
            9 -> {
                val context = primary as fi.u_2
                val additionalAnnotations = secondary as sp.h_2
                return (context.F as hq.b_2).q.b((context.H as kotlin.Lazy).value as eq.v_2, additionalAnnotations)
            }

            /**
             * The descriptor is used twice, for its P.a, whose e.o builds the result, and for Y,
             * which is handed to that call with the proto; mo.r_2.p1 receives the outcome before
             * it is returned.
             */
            10 -> {
                val descriptor = primary as jr.i_2
                val proto = secondary as pq.x_2
                return mo.r_2.p1((descriptor.P.a as hr.i_2).e.o(descriptor.Y, proto))
            }

            12 -> {
                // Primary is cast only as a type check: its value is unused, but a primary of
                // another type still throws before G is invoked.
                primary as mr.f_2
                // G is invoked on every call, so nothing here caches its result; either of the two
                // casts that follow can throw.
                val type = (secondary as lr.x_2).G.invoke() as or.d_2
                return type as lr.w_2
            }

            13 -> {
                val annotationClass = primary as Class<*>
                val values = secondary as Map<*, *>
                val builder = StringBuilder()
                // The text starts with '@' and the canonical name; for a local or anonymous
                // annotation class canonicalName is null and StringBuilder appends the letters
                // null instead.
                builder.append('@')
                builder.append(annotationClass.canonicalName)
                // The entries go to mo.r_2.J0 with the builder, the strings ", ", "(" and ")" and
                // the number 48; whatever it appends follows the name, and the builder's full text
                // is returned.
                mo.r_2.J0(values.entries, builder, ", ", "(", ")", mp.e_2.E, 48)
                return builder.toString()
            }

            14 -> {
                val typeConstructor = primary as mr.j_2
                val typeSystem = secondary as mr.f_2
                // A null list from the lazy e falls back to mo.x_2.E, so the loop never sees null;
                // each type is mapped through y with the type system, keeping input order.
                var types: Iterable<*>? = (typeConstructor.e as kotlin.Lazy).value as List<*>?
                if (types == null) {
                    types = mo.x_2.E
                }
                // The capacity from mo.s_2.p0 is only an initial size; the list still grows if
                // more types arrive.
                val result = ArrayList<Any?>(mo.s_2.p0(types, 10))
                for (type in types as Iterable<lr.z0_2>) {
                    result.add(type.y(typeSystem))
                }
                return result
            }

            /**
             * Kinds 17, 18, 19, 2 and 23 and the fallback match the main file's item-click kinds:
             * cast, hand secondary to primary, return Unit. Because the fallback is an else, every
             * kind not matched above, even an unknown number, casts secondary to EntryItem.
             */
            17 -> {
                (primary as kotlin.jvm.functions.Function1).invoke(secondary as SearchItem)
                return kotlin.Unit
            }

            18 -> {
                (primary as kotlin.jvm.functions.Function1).invoke(secondary as FeatureFlagItem)
                return kotlin.Unit
            }

            11 -> {
                var result = primary as lp.w1_2?
                val owner = secondary as lp.v1_2
                // A non-null primary is returned unchanged, so the lookup below runs only when
                // primary is null.
                if (result == null) {
                    // An rp.e_2 container is resolved directly through lp.v1_2.c; an rp.c_2
                    // container is resolved through its own outer container; anything else throws
                    // ap.a_2 naming the container.
                    val container = owner.E.v_4()
                    val computed: Any?
                    if (container is rp.e_2) {
                        computed = lp.v1_2.c(container)
                    } else {
                        if (container !is rp.c_2) {
                            throw ap.a_2("Unknown type parameter container: $container")
                        }
                        val outer = container.v_4()
                        val classImpl: lp.f0_2
                        // With no rp.e_2 outer container, the class comes from the binary class
                        // behind the deserialized source: a failed safe cast or a null a on any of
                        // the three steps ends in ap.a_2.
                        if (outer !is rp.e_2) {
                            val deserialized = container as? jr.l_2
                                ?: throw ap.a_2("Non-class callable descriptor must be deserialized: $container")
                            val source = deserialized.s0() as? nq.h_2
                            val binaryClass = source?.G as? wp.b_2
                            val jClass = binaryClass?.a
                                ?: throw ap.a_2("Container of deserialized member is not resolved: $deserialized")
                            classImpl = dp.a_2.A(jClass) as lp.f0_2
                        } else {
                            classImpl = lp.v1_2.c(outer)
                        }
                        // The resolved class goes with 22 into hf.c_2 and, with Unit, to
                        // container.n0; whatever n0 returns, null included, becomes the result
                        // through the nullable cast.
                        computed = container.n0(hf.c_2(22, classImpl), kotlin.Unit)
                    }
                    result = computed as lp.w1_2?
                }
                return result
            }

            19 -> {
                (primary as kotlin.jvm.functions.Function1).invoke(secondary as SelectableDebugItem)
                return kotlin.Unit
            }

            2 -> {
                (primary as kotlin.jvm.functions.Function1).invoke(secondary as CurrentAudioQueueItem)
                return kotlin.Unit
            }

            /**
             * Each descriptor from w() is passed through g_3 with primary, and every result is
             * added to a fresh ur.f_2 in the collection's order; an empty collection returns it
             * empty. The secondary constructor takes the descriptor first but stores the
             * substitutor as primary, matching these casts.
             */
            20 -> {
                val result = ur.f_2()
                for (descriptor in (secondary as up.u_2).w() as Collection<rp.v_2>) {
                    result.add(descriptor.g_3(primary as lr.u0_2))
                }
                return result
            }

            21 -> {
                val original = primary as up.o0_2
                val underlying = secondary as up.j_2
                val storageManager = original.i0
                val owner = original.j0
                val annotations = (underlying as ac.i_2).annotations
                val function = underlying as up.u_2
                val declarationKind = function.i()
                val source = (owner as up.o_2).e()
                // The new up.o0_2 is built before the substitutor is checked, so when no
                // substitutor exists the null return below discards it unconfigured.
                val created: up.u_2 = up.o0_2(storageManager, owner, underlying, original, annotations, declarationKind, source)
                val deserializedOwner = owner as jr.u_2
                // R1 is consulted only when Q1 is non-null; a null Q1 ends the branch with null.
                val substitutor = if (deserializedOwner.Q1() == null) null else lr.u0_2.d(deserializedOwner.R1())
                if (substitutor == null) {
                    return null
                }
                val receiver = function.O
                // The receiver and each context receiver are copied through g with the
                // substitutor; a missing receiver stays null, and the copies keep their original
                // order.
                val receiverCopy = if (receiver != null) (receiver as up.v_2).g(substitutor) else null
                val contextReceivers = function.D0()
                val copiedContextReceivers = ArrayList<Any?>(mo.s_2.p0(contextReceivers, 10))
                for (parameter in contextReceivers as Iterable<rp.n0_2>) {
                    copiedContextReceivers.add((parameter as up.v_2).g(substitutor))
                }
                val ownerImpl = owner as up.f_2
                // original.L!! throws NullPointerException when L is null, after created was
                // already built; FINAL is always passed, whatever the underlying function had.
                created.V1(
                    null,
                    receiverCopy,
                    copiedContextReceivers,
                    ownerImpl.K(),
                    original.p0(),
                    original.L!!,
                    rp.z_2.FINAL,
                    ownerImpl.K,
                )
                return created
            }

            16 -> {
                val classDescriptor = primary as iq.i_2
                val declaration = secondary as rp.e_2
                val context = classDescriptor.N
                val components = context.F as hq.b_2
                // The copy takes fields a to f and h to w of the existing components in order, and
                // the new fi.u_2 receives the same G and H references as the old context.
                val copiedComponents = hq.b_2(
                    components.a,
                    components.b,
                    components.c,
                    components.d,
                    components.e,
                    components.f,
                    components.h,
                    components.i,
                    components.j,
                    components.k,
                    components.l,
                    components.m,
                    components.n,
                    components.o,
                    components.p,
                    components.q,
                    components.r,
                    components.s,
                    components.t,
                    components.u,
                    components.v,
                    components.w,
                )
                val copiedContext = fi.u_2(copiedComponents, context.G as hq.f_2, context.H as kotlin.Lazy)
                // The result keeps the old descriptor's v_4() and L but pairs them with the copied
                // context and the declaration from secondary.
                return iq.i_2(
                    copiedContext,
                    classDescriptor.v_4(),
                    classDescriptor.L,
                    declaration,
                )
            }

            23 -> {
                (primary as kotlin.jvm.functions.Function1).invoke(secondary as ListingItem)
                return kotlin.Unit
            }

            else -> {
                (primary as kotlin.jvm.functions.Function1).invoke(secondary as EntryItem)
                return kotlin.Unit
            }
// DeferredDispatcher, after invoke:
    constructor(
        descriptor: up.u_2,
        substitutor: lr.u0_2,
    ) : this(substitutor, descriptor, 20)
