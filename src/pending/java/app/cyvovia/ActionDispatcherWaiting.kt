/*
 * Branches of ActionDispatcher.invoke, one per kind, each casting target to the type its kind
 * expects and either acting and yielding Unit or returning a computed value. Kinds 19, 21 and 28
 * share one pattern: they call j(null) on a view model's current job, then store a freshly built
 * job in the same field, using that view model's scope and dispatcher. Kinds 9, 10 and 11 only
 * pass a message naming a link id to qj0.d_2.a.l. Kind 3 assembles a navigation controller for a
 * NavHostFragment from saved state and arguments. Kind 1 reads typed fragment arguments through a
 * reflective lookup that it caches.
 */
package app.cyvovia

// Kinds of ActionDispatcher moved aside unchanged until what they name is in the build.

// ActionDispatcher kind 0
         0 -> {
            val listener = (target as SuduckuPuzzleBoardView).boardListener
            // With no board listener attached, nothing is sent and the branch still yields Unit.
            if (listener != null) {
               val fragment = listener.fragment
               fragment.viewModel.boardEvents.i(Event(EmptyState(null, 3)))
            }
            Unit
         }

// ActionDispatcher kind 1
         1 -> {
            val fragment = target as CollectionFragment
            val argsClass = CollectionFragmentArgs::class
            val arguments = fragment.arguments
               ?: throw IllegalStateException("Fragment $fragment has null arguments")
            val methodMap = k.b
            // The fromBundle method is looked up by reflection only on the first miss for this
            // args class and stored in methodMap, so later calls reuse it.
            var method = methodMap.get(argsClass) as Method?
            if (method == null) {
               method = argsClass.java.getMethod("fromBundle", *Arrays.copyOf(k.a, 1))
               methodMap.put(argsClass, method)
            }
            // fromBundle is invoked with a null receiver, which calls it as a static method on the
            // args class.
            val args = method.invoke(null, arguments) as CollectionFragmentArgs
            // Falls back to the profile title string when the parsed args carry no title.
            args.title ?: fragment.getString(R.string.title_profile)
         }

// ActionDispatcher kind 2
         2 -> {
            (target as ActionRow).onAction.invoke()
            Unit
         }

// ActionDispatcher kind 3
         3 -> {
            val fragment = target as NavHostFragment
            val context: Context = fragment.context
               ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
            val controller = i0_2(context)
            controller.g(fragment)
            controller.h(fragment.viewModelStore)
            val navigatorHost = controller.b
            navigatorHost.s.a(h8.c_2(fragment.O(), fragment.childFragmentManager))
            val containerId = fragment.c0
            // A container ID of 0 or -1 is replaced by the navigation library's default container
            // ID; any other value, say 42, is used as given.
            val fragmentContainerId = if (containerId == 0 || containerId == -1) androidx.navigation.fragment.R.id.nav_host_fragment_container else containerId
            navigatorHost.s.a(h8.g_2(fragment.O(), fragment.childFragmentManager, fragmentContainerId))
            val savedState = fragment.x0.b.a("android-support-nav:fragment:navControllerState")
            // State saved under this key is restored into the controller before the same key is
            // registered again with x0.b.c.
            if (savedState != null) {
               controller.e(savedState)
            }
            fragment.x0.b.c("android-support-nav:fragment:navControllerState", h8.i_2(0, controller))
            val savedGraph = fragment.x0.b.a("android-support-nav:fragment:graphId")
            // A graph ID found in saved state overrides whatever E0 held.
            if (savedGraph != null) {
               fragment.E0 = savedGraph.getInt("android-support-nav:fragment:graphId")
            }
            fragment.x0.b.c("android-support-nav:fragment:graphId", h8.i_2(1, fragment))
            val graphId = fragment.E0
            val inflater = controller.h
            // A nonzero E0 sets the graph with no start arguments. Only when E0 is 0 are the
            // fragment arguments consulted: if they hold graph ID 5, graph 5 is set with their
            // start destination arguments. If both are 0, no graph is set.
            if (graphId != 0) {
               navigatorHost.q((inflater.value as androidx.navigation.b_2).b(graphId), null)
            } else {
               val fragmentArguments = fragment.arguments
               val argumentsGraphId = fragmentArguments?.getInt("android-support-nav:fragment:graphId") ?: 0
               val startDestinationArgs = fragmentArguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
               if (argumentsGraphId != 0) {
                  navigatorHost.q((inflater.value as androidx.navigation.b_2).b(argumentsGraphId), startDestinationArgs)
               }
            }
            controller
         }

// ActionDispatcher kind 4
         4 -> {
            (target as OverlayController).onDismiss?.invoke()
            Unit
         }

// ActionDispatcher kind 5
         5 -> {
            (target as a0.m1_2).invoke()
            Unit
         }

// ActionDispatcher kind 6
         6 -> {
            val connection = target as ii0.n_2
            try {
               // An IOException from this call is caught, and PROTOCOL_ERROR is passed twice to
               // connection.b together with the exception.
               connection.a0.B(2, 0, false)
            } catch (e: IOException) {
               val errorCode = ii0.a_2.PROTOCOL_ERROR
               connection.b(errorCode, errorCode, e)
            }
            Unit
         }

// ActionDispatcher kind 8
         8 -> (target as r_2).a.e.value as h_2

// ActionDispatcher kind 9
         9 -> {
            qj0.d_2.a.l("Advent calendar not available : ${(target as AdventCalendarLink).id}")
            Unit
         }

// ActionDispatcher kind 10
         10 -> {
            qj0.d_2.a.l("Page not available : ${(target as PageLink).id}")
            Unit
         }

// ActionDispatcher kind 11
         11 -> {
            qj0.d_2.a.l("Panel not available : ${(target as PanelLink).id}")
            Unit
         }

// ActionDispatcher kind 12
         12 -> {
            (target as PrivacyGateAction).invoke()
            Unit
         }

// ActionDispatcher kind 14
         14 -> {
            val controller = target as ContentController
            // The controller is updated with whatever its source reports as current at the moment
            // of the call.
            controller.update(controller.source.current())
            Unit
         }

// ActionDispatcher kind 15
         15 -> {
            val activity = (target as PostCategoryFragment).N()
            val provider = activity as? ComponentProvider
            // An activity that is not a ComponentProvider yields null. A provider that is not
            // MainActivity makes the cast throw ClassCastException.
            if (provider != null) (provider as MainActivity).provideComponent() else null
         }

// ActionDispatcher kind 16
         16 -> mb.b_2((target as a1.k).invoke() as bi0.i_2)

// ActionDispatcher kind 19
         19 -> {
            val viewModel = (target as DifferencesFragment).viewModel
            viewModel.job?.j(null)
            viewModel.job = fs.e0_2.A(viewModel.viewModelScope, viewModel.dispatcher, null, i10.c_2(viewModel, null, 13), 2)
            Unit
         }

// ActionDispatcher kind 20
         20 -> {
            val viewModel = target as DifferencesViewModel
            // The timer's elapsed milliseconds are converted once, then split into minute and
            // second parts that are sent as strings under the "difference_found" event.
            val elapsed = r3.j_2.n0(viewModel.timer.elapsedMillis, yr.c_2.MILLISECONDS)
            val analytics = viewModel.analytics
            val puzzleId = Pair("puzzle_id", viewModel.puzzleId)
            val minutes = Pair("minutes", l7_2.c(elapsed).toString())
            val seconds = l7_2.d(elapsed).toString()
            analytics.trackEvent("difference_found", d0_2.H(puzzleId, minutes, Pair("seconds", seconds)))
            Unit
         }

// ActionDispatcher kind 21
         21 -> {
            val viewModel = (target as ZoekplaatFragment).viewModel
            viewModel.job?.j(null)
            viewModel.job = fs.e0_2.A(viewModel.viewModelScope, viewModel.dispatcher, null, m90.k(viewModel, null, 1), 2)
            Unit
         }

// ActionDispatcher kind 22
         22 -> k9.d_2(2, target as mc.a_2)

// ActionDispatcher kind 23
         23 -> target as b2.c_2

// ActionDispatcher kind 24
         24 -> {
            val viewModel = (target as ProfileFragment).viewModel
            val profile = viewModel.activeProfile
            if (profile != null) {
               // A profiles state that is not a SuccessState, or one whose data is null, counts as
               // zero profiles.
               val profiles = viewModel.profilesState.d() as? SuccessState
               val size = (profiles?.data as List<*>?)?.size ?: 0
               // The overview flag is true only when more than one profile exists, so two profiles
               // give true and one gives false.
               viewModel.overviewState.i(ProfileOverview(profile, size > 1))
            } else {
               qj0.d_2.a.l("No active profile available")
            }
            Unit
         }

// ActionDispatcher kind 25
         25 -> {
            (target as PopupController).onDismiss?.invoke()
            Unit
         }

// ActionDispatcher kind 26
         26 -> {
            val node = target as o0.b_2
            // Passes the negation of the node's p0 flag to q0.c.
            node.q0.c(!node.p0)
            Unit
         }

// ActionDispatcher kind 27
         27 -> {
            // The key joins the item's hash code and its two values with underscores: a hash of 42
            // with values "a" and 7 gives "42_a_7".
            val item = target as KeyedItem
            "${item.hashCode()}_${item.primaryValue}_${item.secondaryValue}"
         }

// ActionDispatcher kind 28
         28 -> {
            val viewModel = (target as EvbevanFragment).viewModel
            viewModel.job?.j(null)
            viewModel.job = fs.e0_2.A(viewModel.viewModelScope, viewModel.dispatcher, null, o80.j_2(viewModel, null, 1), 2)
            Unit
         }

// ActionDispatcher kind else
         else -> {
            val span = target as p3.b_2
            val sizeState = span.G
            // The size value's field a is used only when it differs from the fixed constant and
            // b2.e_2.e rejects it; otherwise the branch returns null.
            if ((sizeState.value as b2.e_2).a != 9205357640488583168L && !b2.e_2.e((sizeState.value as b2.e_2).a)) {
               span.E.b((sizeState.value as b2.e_2).a)
            } else {
               null
            }
         }

// imports of the moved ActionDispatcher kinds
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import actions.ActionRow
import activityhost.ComponentProvider
import bb.h_2
import be.garnolin.privacy.privacygatesdk.PrivacyGateAction
import content.ContentController
import app.di.differences.DifferencesViewModel
import app.navigation.args.i0_2
import app.navigation.args.k
import events.Event
import app.ui.l7_2
import java.io.IOException
import java.lang.reflect.Method
import java.util.Arrays
import layoutitems.KeyedItem
import mo.d0_2
import app.collection2.CollectionFragmentArgs
import nl.garnolin.donaldduck.components.puzzle.suducku.SuduckuPuzzleBoardView
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.collection.CollectionFragment
import nl.garnolin.donaldduck.presentation.posts.PostCategoryFragment
import nl.garnolin.donaldduck.presentation.profile.ProfileFragment
import nl.garnolin.donaldduck.presentation.puzzle.differences.DifferencesFragment
import nl.garnolin.donaldduck.presentation.puzzle.evbevan.EvbevanFragment
import nl.garnolin.donaldduck.presentation.puzzle.zoekplaat.ZoekplaatFragment
import overlay.OverlayController
import popup.PopupController
import profilestate.ProfileOverview
import readerlinks.AdventCalendarLink
import readerlinks.PageLink
import readerlinks.PanelLink
import uistate.EmptyState
import uistate.SuccessState
import xa.r_2
