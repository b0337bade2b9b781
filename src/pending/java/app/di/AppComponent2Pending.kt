package app.di

import app.codec.PayloadHolder
import app.discover.HomepageRepository
import app.lazy.TaggedHolder
import app.quarozo.QuaroZoHelper
import clock.ClockUtils
import dagger.internal.Preconditions
import dispatchers.DispatchersModule
import flow.FlowInfo
import java.util.Collections
import java.util.Locale
import network.ApiModule
import nl.garnolin.donaldduck.R
import tagmanager.ContainerConfig

// The singleton component's members that are built from the big multi-kind classes (QuaroZoHelper,
// TaggedHolder, PayloadHolder, MultiHandler), from classes not written yet (FlowInfo,
// BirthdayScheduler), which all wait here. Their bodies are AppComponent2's own, unchanged; each
// goes back into AppComponent2 as a member when what it builds comes into the build
// (injectPostBirthdayNotificationBroadcast is back: the component implements
// broadcasts.BroadcastInjector, which BirthdayReceiverBase casts to).

// downloadsDao() is back in AppComponent2 (TaggedHolder came in with its generic kinds).

// createReadingProgressDatasource() is back in AppComponent2 (its MultiHandler read as app.dispatch6.MultiTypeHandler).

fun AppComponent2.debugSettings(): FlowInfo {
    return ApiModule.provideStorageConfig(
        "release".lowercase(Locale.ROOT) != "release",
        preferencesStoreProvider.get()
    )
}

// AppComponent2.jsonParser (companion), the first commit's body, unchanged: it builds the polymorphic adapter factory through its private constructor (nl.d_2 with the label and subtype lists, withSubtype's checks written out) and the parser through the parser library's internals (fi0.y_2, ml.a_2(6), ml.b0_2); in the build the same parser is built through the library's public builders (PolymorphicJsonAdapterFactory.of/withSubtype/withDefaultValue, Moshi.Builder)
        fun jsonParser(): ml.b0_2 {
            val dateAdapter = DateAdapter()
            // Collections.EMPTY_LIST cannot be modified, so every step copies it into a fresh
            // ArrayList before adding. Earlier lists stay unchanged.
            val emptyList: List<Any?> = Collections.EMPTY_LIST
            val lastReadLabel = CarouselLastRead.label
            // A null label throws NullPointerException and a repeated label throws
            // IllegalArgumentException. Both happen while the parser is being built, before any
            // JSON is read.
            if (lastReadLabel == null) {
                throw NullPointerException("label == null")
            }
            // Against the empty list this check cannot throw. It only guards later labels against
            // the ones already added.
            if (emptyList.contains(lastReadLabel)) {
                throw IllegalArgumentException("Labels must be unique.")
            }
            // Labels and subtypes grow in step, so index i of one list pairs with index i of the
            // other. After four steps both lists hold four entries in the order LastRead,
            // MostRead, Followed, Editions.
            val labels1 = ArrayList<Any?>(emptyList)
            labels1.add(lastReadLabel)
            val subtypes1 = ArrayList<Any?>(emptyList)
            subtypes1.add(WidgetResponse.Carousel.LastRead::class.java)
            val mostReadLabel = CarouselMostRead.label
            if (mostReadLabel == null) {
                throw NullPointerException("label == null")
            }
            if (labels1.contains(mostReadLabel)) {
                throw IllegalArgumentException("Labels must be unique.")
            }
            val labels2 = ArrayList<Any?>(labels1)
            labels2.add(mostReadLabel)
            val subtypes2 = ArrayList<Any?>(subtypes1)
            subtypes2.add(WidgetResponse.Carousel.MostRead::class.java)
            val followedLabel = CarouselFollowed.label
            if (followedLabel == null) {
                throw NullPointerException("label == null")
            }
            if (labels2.contains(followedLabel)) {
                throw IllegalArgumentException("Labels must be unique.")
            }
            val labels3 = ArrayList<Any?>(labels2)
            labels3.add(followedLabel)
            val subtypes3 = ArrayList<Any?>(subtypes2)
            subtypes3.add(WidgetResponse.Carousel.Followed::class.java)
            val editionsLabel = CarouselEditions.label
            if (editionsLabel == null) {
                throw NullPointerException("label == null")
            }
            if (labels3.contains(editionsLabel)) {
                throw IllegalArgumentException("Labels must be unique.")
            }
            val labels4 = ArrayList<Any?>(labels3)
            labels4.add(editionsLabel)
            val subtypes4 = ArrayList<Any?>(subtypes3)
            subtypes4.add(WidgetResponse.Carousel.Editions::class.java)
            // The first four carousels are registered by hand, with explicit checks. The rest are
            // chained through b(), each pairing a WidgetResponse subtype with its label.
            val widgetFactory = nl.d_2(labels4, subtypes4, null)
                .b(WidgetResponse.Carousel.Comics::class.java, CarouselComics.label)
                .b(WidgetResponse.Carousel.TagGroup::class.java, CarouselTagGroup.label)
                .b(WidgetResponse.Post.Image::class.java, PostImage.label)
                .b(WidgetResponse.Post.Giveaway::class.java, PostGiveaway.label)
                .b(WidgetResponse.Post.FullWidthImage::class.java, PostFullWidthImage.label)
                .b(WidgetResponse.Post.Reader::class.java, PostReader.label)
                .b(WidgetResponse.Post.Poll::class.java, PostPoll.label)
                .b(WidgetResponse.Post.Quiz::class.java, PostQuiz.label)
                .b(WidgetResponse.Post.Qa::class.java, PostQa.label)
                .b(WidgetResponse.TileElement.ContentElement::class.java, TileContentElement.label)
                .b(WidgetResponse.TileElement.ScreenElement::class.java, TileScreenElement.label)
                .b(WidgetResponse.TileElement.NavigationElement::class.java, TileNavigationElement.label)
                .b(WidgetResponse.TileElement.TagElement::class.java, TileTagElement.label)
            val factory = widgetFactory.b(WidgetResponse.NullElement::class.java, NullElementType.label)
            val fallbackAdapter = nl.b_2(factory)
            // factory.a and factory.b are passed back in, so every label and subtype registered
            // above carries over. Only the third argument changes from null to fallbackAdapter.
            val factoryWithFallback = nl.d_2(factory.a, factory.b, fallbackAdapter)
            val builder = fi0.y_2(2)
            // The widget factory is registered before ml.a_2(6) and before the per-type adapters
            // below. Keep this order when adding entries.
            builder.b(factoryWithFallback)
            builder.b(ml.a_2(6))
            builder.a(Date::class.java, dateAdapter)
            // The enum types used in responses each get an adapter from EnumAdapters.create, keyed
            // by their own class.
            builder.a(ClickAreaResponse.TYPE::class.java, EnumAdapters.create(ClickAreaResponse.TYPE::class.java))
            builder.a(ImageResponse.Position::class.java, EnumAdapters.create(ImageResponse.Position::class.java))
            builder.a(
                PreviewResponse.ContentTypeResponse::class.java,
                EnumAdapters.create(PreviewResponse.ContentTypeResponse::class.java)
            )
            builder.a(
                AchievementsResponse.Achievement.TYPE::class.java,
                EnumAdapters.create(AchievementsResponse.Achievement.TYPE::class.java)
            )
            // A new parser, with its adapters and label lists, is built on every call.
            return ml.b0_2(builder)
        }
