/*
 * Declares the Koin modules for the audio layer: one shared AmaliaAudioArticleDataModule, plus
 * holder and settings objects. single keeps one instance per Koin context, while each factory
 * builds a new object on every injection, so settings instances are never shared between
 * consumers.
 */
package app.audio.di

import app.audio.article.ArticleHolder
import app.audio.core.CoreSettings
import app.audio.player.PlayerSettings
import app.audio.player.SessionSettings
import app.content3.ContentHolder
import nl.garnolin.mcdpg.amalia.audio.article.data.AmaliaAudioArticleDataModule
import org.koin.dsl.module

object AudioModules {

    val modules = listOf(
        module {
            single<AmaliaAudioArticleDataModule> {
                // get() resolves contentModule from the loaded definitions when this single is
                // first created.
                AmaliaAudioArticleDataModule(
                    contentModule = get()
                )
            }
        },
        module {
            factory<ContentHolder> {
                ContentHolder()
            }
            factory<ArticleHolder> {
                ArticleHolder()
            }
        },
        module {
            factory<PlayerSettings> {
                PlayerSettings()
            }
        },
        module {
            factory<SessionSettings> {
                SessionSettings()
            }
        },
        module {
            factory<CoreSettings> {
                CoreSettings()
            }
        },
    )
}
