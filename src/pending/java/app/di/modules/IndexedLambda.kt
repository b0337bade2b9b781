/*
 * Implements one Function1 whose behaviour is fixed by the index given at construction, and every
 * call of invoke runs the matching branch on its single argument. Most branches first cast the
 * argument to the type they expect, so a wrong type throws at that cast. Several branches fill a
 * Koin module with root-scope bean definitions, each marked factory or singleton, whose bodies are
 * further indexed lambdas. Other branches read rows from a database statement, adjust client
 * configuration objects, register named JSON element descriptors, format bytes, notify a shared
 * observer list, update a node's animation, or convert between float pairs and packed longs. Apart
 * from the index the class keeps no state, so one instance can be invoked any number of times.
 */
package app.di.modules

import analytics.AnalyticsSource
import android.content.Context
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import auth.AuthService
import bindings.FactoryBindings
import kotlin.jvm.functions.Function1
import cache.CacheRepository
import cache.CacheService
import com.google.android.gms.internal.measurement.j5_2
import config.RemoteConfigClient
import app.config4.RemoteConfigSource
import definitions.IndexedDefinition
import flags.FlagsProvider
import items.ItemMapper
import items.ItemRepository
import items.ItemService
import jsondescriptors.DescriptorLambda
import media.MediaDataSource
import media.MediaRepository
import network.ResponseValidatorLambda
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.media.data.playback.db.MediaDatabase
import nl.garnolin.mcdpg.amalia.push.provider.AmaliaPushProviderModule
import app.post2.PostInfoEntity
import push.PushProvider
import pushsetup.PushDefinitionLambda
import qualifiers.Qualifiers
import singletons.SingleBindings
import tracking.TrackingRepository
import tracking.TrackingService

/**
 * Single-argument lambdas merged into one class; [index] selects the body.
 */
class IndexedLambda(@JvmField val index: Int) : Function1 {

    /**
     * The warning is suppressed for the cast in branch 4 to Map<String, List<Any?>>, which at
     * runtime checks only that obj is a Map; the key and element types are not checked at that
     * point.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
        // Indexes 0 through 28 select explicit branches; any other value, including a negative
        // one, falls into the else branch and treats obj as a y.l_2.
        return when (index) {
            // Registers three root-scope factory definitions: ItemService built by
            // IndexedDefinition(29), and ItemRepository and ItemMapper built by DefinitionLambda 0
            // and 1; Koin's factory kind creates a fresh instance on each lookup.
            0 -> {
                val module = obj as org.koin.core.module.Module
                val serviceLambda = IndexedDefinition(29)
                val rootScope = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
                val factory = org.koin.core.definition.Kind.Factory
                // Factory definitions are wrapped with org.koin.core.instance.FactoryInstanceFactory and singletons with org.koin.core.instance.SingleInstanceFactory
                // throughout this class. Using the wrong wrapper would change the lifetime of the
                // binding.
                val serviceDefinition = org.koin.core.definition.BeanDefinition(rootScope, ItemService::class, null, serviceLambda, factory)
                module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(serviceDefinition))
                val repositoryDefinition = org.koin.core.definition.BeanDefinition(rootScope, ItemRepository::class, null, DefinitionLambda(0), factory)
                module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(repositoryDefinition))
                FactoryBindings.register(org.koin.core.definition.BeanDefinition(rootScope, ItemMapper::class, null, DefinitionLambda(1), factory), module)
                Unit
            }
            // MediaDatabase is the only singleton here, so every lookup shares one database
            // instance, while MediaRepository and MediaDataSource are factories built by
            // DefinitionLambda 4 and 5.
            1 -> {
                val module = obj as org.koin.core.module.Module
                val databaseLambda = DefinitionLambda(3)
                val rootScope = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
                val singleton = org.koin.core.definition.Kind.Singleton
                val databaseDefinition = org.koin.core.definition.BeanDefinition(rootScope, MediaDatabase::class, null, databaseLambda, singleton)
                module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(databaseDefinition))
                val factory = org.koin.core.definition.Kind.Factory
                val repositoryDefinition = org.koin.core.definition.BeanDefinition(rootScope, MediaRepository::class, null, DefinitionLambda(4), factory)
                module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(repositoryDefinition))
                FactoryBindings.register(org.koin.core.definition.BeanDefinition(rootScope, MediaDataSource::class, null, DefinitionLambda(5), factory), module)
                Unit
            }
            // Of the eight definitions registered here, only RemoteConfigClient is a singleton;
            // the other seven are factories, which matches the wrappers used on each line below.
            2 -> {
                val module = obj as org.koin.core.module.Module
                val sourceLambda = DefinitionLambda(15)
                val rootScope = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
                val factory = org.koin.core.definition.Kind.Factory
                val sourceDefinition = org.koin.core.definition.BeanDefinition(rootScope, RemoteConfigSource::class, null, sourceLambda, factory)
                module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(sourceDefinition))
                val singleton = org.koin.core.definition.Kind.Singleton
                val clientDefinition = org.koin.core.definition.BeanDefinition(rootScope, RemoteConfigClient::class, null, DefinitionLambda(16), singleton)
                module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(clientDefinition))
                val flagsDefinition = org.koin.core.definition.BeanDefinition(rootScope, FlagsProvider::class, null, DefinitionLambda(17), factory)
                module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(flagsDefinition))
                val analyticsDefinition = org.koin.core.definition.BeanDefinition(rootScope, AnalyticsSource::class, null, DefinitionLambda(18), factory)
                module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(analyticsDefinition))
                val trackingServiceDefinition = org.koin.core.definition.BeanDefinition(rootScope, TrackingService::class, null, DefinitionLambda(19), factory)
                module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(trackingServiceDefinition))
                val trackingRepositoryDefinition = org.koin.core.definition.BeanDefinition(rootScope, TrackingRepository::class, null, DefinitionLambda(20), factory)
                module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(trackingRepositoryDefinition))
                val cacheServiceDefinition = org.koin.core.definition.BeanDefinition(rootScope, CacheService::class, null, DefinitionLambda(10), factory)
                module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(cacheServiceDefinition))
                FactoryBindings.register(org.koin.core.definition.BeanDefinition(rootScope, CacheRepository::class, null, DefinitionLambda(11), factory), module)
                Unit
            }
            // Both bindings are qualified singletons, so Koin resolves them only when a lookup
            // passes the same qualifier object from Qualifiers.
            3 -> {
                val module = obj as org.koin.core.module.Module
                val lifecycleQualifier = Qualifiers.lifecycleQualifier
                val lifecycleLambda = DefinitionLambda(13)
                val rootScope = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
                val singleton = org.koin.core.definition.Kind.Singleton
                // The qualifiers keep these bindings apart from any unqualified LifecycleOwner or Looper
                // binding in the same scope.
                SingleBindings.register(org.koin.core.definition.BeanDefinition(rootScope, LifecycleOwner::class, lifecycleQualifier, lifecycleLambda, singleton), module)
                val looperQualifier = Qualifiers.looperQualifier
                SingleBindings.register(org.koin.core.definition.BeanDefinition(rootScope, Looper::class, looperQualifier, DefinitionLambda(14), singleton), module)
                Unit
            }
            4 -> s1.f_2(obj as Map<String, List<Any?>>)
            // Returns the argument unchanged, null included.
            5 -> obj
            6 -> (obj as b9.c_2).x0()
            // Collects column 0 of each row for as long as x0 returns true; the Long is narrowed
            // with toInt, which keeps only the low 32 bits, so 4294967297 becomes 1.
            7 -> {
                val statement = obj as b9.c_2
                val ids = no.l_2()
                while (statement.x0()) {
                    ids.add(statement.getLong(0).toInt())
                }
                j5_2.g(ids)
            }
            // The Boolean value itself is ignored and the result is always true, but the cast
            // still throws for null or any non-Boolean input.
            8 -> {
                obj as Boolean
                true
            }
            9 -> {
                // Notifies every registered observer while holding the shared lock
                synchronized(t1.m_2.c) {
                    // The observer count is read once under the lock, and each entry must
                    // implement Function1.
                    val observers = t1.m_2.i as List<*>
                    val size = observers.size
                    // Observers run while the lock is held, so an observer that blocks also blocks
                    // every other thread synchronizing on t1.m_2.c.
                    for (position in 0 until size) {
                        (observers[position] as Function1).invoke(obj)
                    }
                }
                Unit
            }
            10 -> {
                obj as t1.j_2
                t1.m_2.a
                Unit
            }
            11 -> {
                val context = obj as Context
                // The two safe calls make this branch do nothing when X returns null or the result
                // has no onBackPressedDispatcher.
                r3.j_2.X(context)?.onBackPressedDispatcher?.c()
                Unit
            }
            12 -> {
                // Only checks that the argument is a String and then returns Unit.
                obj as String
                Unit
            }
            13 -> {
                val userAgentConfig = obj as mn.h0_2
                // Overwrites field a with the same fixed string on every call, whatever value it
                // held before.
                userAgentConfig.a = "okhttp/4.11.0"
                Unit
            }
            14 -> {
                val validatorConfig = obj as mn.l_2
                // Each call appends another validator, so invoking this branch twice on the same
                // config leaves two entries in the list.
                validatorConfig.a.add(ResponseValidatorLambda(2, null))
                Unit
            }
            15 -> {
                val connection = obj as b9.a_2
                // Every column index is resolved once before the loop, and getColumnIndexOrThrow
                // throws if the result of the SELECT * lacks any named column; the finally block
                // closes the statement even when a lookup or a row read throws.
                val statement = connection.C0("SELECT * FROM posts")
                try {
                    val idIndex = androidx.room.util.getColumnIndexOrThrow(statement, "id")
                    val titleIndex = androidx.room.util.getColumnIndexOrThrow(statement, "title")
                    val codeIndex = androidx.room.util.getColumnIndexOrThrow(statement, "code")
                    val categoryIndex = androidx.room.util.getColumnIndexOrThrow(statement, "category")
                    val extraIndex = androidx.room.util.getColumnIndexOrThrow(statement, "extra")
                    val timestampIndex = androidx.room.util.getColumnIndexOrThrow(statement, "timestamp")
                    val questionIndex = androidx.room.util.getColumnIndexOrThrow(statement, "question")
                    val paletteIndex = androidx.room.util.getColumnIndexOrThrow(statement, "palette")
                    val posts = ArrayList<PostInfoEntity>()
                    while (statement.x0()) {
                        // id, title and timestamp are read without a null check, while the five
                        // optional columns go through isNull first and become null; a query with
                        // no rows returns an empty list.
                        val id = statement.d0(idIndex)
                        val title = statement.d0(titleIndex)
                        val code = if (statement.isNull(codeIndex)) null else statement.d0(codeIndex)
                        val category = if (statement.isNull(categoryIndex)) null else statement.d0(categoryIndex)
                        val extra = if (statement.isNull(extraIndex)) null else statement.d0(extraIndex)
                        val timestamp = statement.getLong(timestampIndex)
                        val question = if (statement.isNull(questionIndex)) null else statement.d0(questionIndex)
                        val palette = if (statement.isNull(paletteIndex)) null else statement.d0(paletteIndex)
                        posts.add(PostInfoEntity(id, title, code, category, extra, timestamp, question, palette))
                    }
                    posts
                } finally {
                    statement.close()
                }
            }
            16 -> {
                val module = obj as org.koin.core.module.Module
                val authLambda = DefinitionLambda(28)
                val rootScope = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
                val singleton = org.koin.core.definition.Kind.Singleton
                val authDefinition = org.koin.core.definition.BeanDefinition(rootScope, AmaliaAuthCoreModule::class, null, authLambda, singleton)
                module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(authDefinition))
                // The auth core module is built by DefinitionLambda(28) and AuthService by
                // DefinitionLambda(29); both are singletons, so each is created at most once in
                // the root scope.
                SingleBindings.register(org.koin.core.definition.BeanDefinition(rootScope, AuthService::class, null, DefinitionLambda(29), singleton), module)
                Unit
            }
            17 -> {
                val value = obj as Byte
                // Formats the byte as two lowercase hex digits, and a negative byte is shown as
                // its unsigned value, so 10 gives "0a" and -1 gives "ff".
                String.format("%02x", value)
            }
            18 -> {
                val module = obj as org.koin.core.module.Module
                val pushModuleLambda = PushDefinitionLambda(1)
                val rootScope = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
                val singleton = org.koin.core.definition.Kind.Singleton
                // The push module is a singleton built by PushDefinitionLambda(1), while
                // PushProvider is a factory built by PushDefinitionLambda(2).
                val pushModuleDefinition = org.koin.core.definition.BeanDefinition(rootScope, AmaliaPushProviderModule::class, null, pushModuleLambda, singleton)
                module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(pushModuleDefinition))
                val providerLambda = PushDefinitionLambda(2)
                val factory = org.koin.core.definition.Kind.Factory
                FactoryBindings.register(org.koin.core.definition.BeanDefinition(rootScope, PushProvider::class, null, providerLambda, factory), module)
                Unit
            }
            19 -> {
                val builder = obj as ts.a_2
                // Registers five element names on the builder; the first four pass
                // DescriptorLambda 26 to 29 through ws.m_2, while JsonArray uses ws.k(0) instead.
                ts.a_2.a(builder, "JsonPrimitive", ws.m_2(DescriptorLambda(26)))
                ts.a_2.a(builder, "JsonNull", ws.m_2(DescriptorLambda(27)))
                ts.a_2.a(builder, "JsonLiteral", ws.m_2(DescriptorLambda(28)))
                ts.a_2.a(builder, "JsonObject", ws.m_2(DescriptorLambda(29)))
                ts.a_2.a(builder, "JsonArray", ws.m_2(ws.k(0)))
                Unit
            }
            20 -> {
                val entry = obj as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as kotlinx.serialization.json.b_2
                val builder = StringBuilder()
                // The result is whatever xs.x_2.a appends for the key, then a colon, then the
                // value's toString output.
                xs.x_2.a(key, builder)
                builder.append(':').append(value).toString()
            }
            21 -> {
                val node = obj as y.y0_2
                // K is captured before the call to d so that the animation is touched only when
                // that call changes it; an unchanged K makes the branch return without further
                // work.
                val previous = node.K
                ((y.u1_2.b as Lazy<*>).value as t1.t_2).d(node, y.u1_2.a, node.L)
                val current = node.K
                if (previous != current) {
                    val animation = node.S
                    if (animation != null) {
                        val start = animation.e()
                        val target = node.K
                        // When the animation's current value already exceeds the new K, T1 is
                        // called; otherwise K becomes the animation's target and, if a() is null,
                        // i receives (1 - f().a(0)) * K, so 0.25 and 200 give 150.0 before
                        // dp.a_2.K converts it.
                        if (start > target) {
                            node.T1()
                        } else {
                            animation.k(target)
                            if (animation.a() == null) {
                                animation.i(dp.a_2.K((1.0 - animation.f().a(0)) * node.K))
                            }
                        }
                    } else if (current != 0L) {
                        // With no animation attached, W1 runs only when the new K is nonzero; a
                        // change down to zero does nothing.
                        node.W1()
                    }
                }
                Unit
            }
            22 -> {
                (obj as kotlin.jvm.functions.Function0).invoke()
                Unit
            }
            23 -> y.k(obj as Float)
            // Int to Float conversion rounds values above 2^24, so 16777217 becomes 16777216.0.
            24 -> y.k((obj as Int).toFloat())
            // toInt truncates toward zero, so 2.9 gives 2, -2.9 gives -2, and NaN gives 0.
            25 -> (obj as y.k).a.toInt()
            26 -> y.k((obj as r3.i_2).E)
            27 -> r3.i_2((obj as y.k).a)
            28 -> {
                // Unpacks the two floats stored in the high and low 32 bits
                val packed = (obj as r3.k).a
                // fromBits reinterprets the bits exactly, so a value produced by the else branch
                // unpacks to the same floats; 0x3F80000040000000 gives 1.0 and 2.0.
                y.l_2(
                    Float.fromBits((packed shr 32).toInt()),
                    Float.fromBits((packed and 0xffffffffL).toInt())
                )
            }
            else -> {
                // Packs both floats into one long, first value in the high 32 bits
                val vector = obj as y.l_2
                val first = vector.a
                val second = vector.b
                // The mask on the second value is required because a negative float has negative
                // raw bits, and sign extension would fill the high half: -1.0f becomes
                // 0xFFFFFFFFBF800000 and would erase the first value, while the mask keeps
                // 0x00000000BF800000.
                val packed = (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xffffffffL)
                r3.k(packed)
            }
        }
    }
}
