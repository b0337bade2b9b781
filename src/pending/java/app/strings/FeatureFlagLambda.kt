/*
 * Turns each Marker key into a user-facing string in one of two languages, chosen per instance by
 * the constructor's variant. getText is the entry point: variant 0 goes to the private frenchText
 * table, and every other value goes to the Dutch table written inline, so the two tables have to
 * be kept in step by hand. Each table is a single when expression with no else branch, so the
 * compiler requires a branch for every Marker case, and a new Marker type will not build until
 * both tables handle it. Keys that carry data are matched with is checks and have their fields
 * formatted into the text, while the rest return fixed strings.
 */
package app.strings

import app.model.AboutEpisodeTitle
import app.model.AddToList
import app.model.BackAction
import app.model.ChooseDigitalSubscription
import app.model.ConnectionProblem
import app.model.DaysUnit
import app.model.DescriptionKey
import app.model.DisabledLabel
import app.model.EndOfListAction
import app.model.EpisodeCount
import app.model.EpisodeLoadError
import app.model.FavoriteSeries
import app.model.FeedbackLabel
import app.model.FeedbackShare
import app.model.FollowAction
import app.model.FollowPodcast
import app.model.Geoblock
import app.model.GenericError
import app.model.GoToPodcast
import app.model.GotItAction
import app.model.HeaderAction
import app.model.HideVideo
import app.model.Hours
import app.model.HoursUnit
import app.model.IntValueA
import app.model.IntValueF
import app.model.KijkLabel
import app.model.LiveSportCountdown
import app.model.Marker
import app.model.Minutes
import app.model.MinutesUnit
import app.model.Miniplayer
import app.model.MoreInfoAction
import app.model.NoInternet
import app.model.NotificationsTitle
import app.model.OkAction
import app.model.OpenButton
import app.model.OptionSetC
import app.model.OptionSetD
import app.model.OptionSetG
import app.model.OptionSetI
import app.model.OptionSetT
import app.model.PageNotFound
import app.model.PlayAction
import app.model.PlaybackAction
import app.model.PlaybackSpeed
import app.model.PlaylistNotFound
import app.model.PodcastInfo
import app.model.PodcastInfoTitle
import app.model.PremiumVideo
import app.model.ReadMore
import app.model.RelativeDay
import app.model.RemainingDuration
import app.model.RemoveFromList
import app.model.RetryAction
import app.model.SecondsUnit
import app.model.Seconds
import app.model.SeriesLabel
import app.model.SeriesNotFound
import app.model.ShareSeries
import app.model.ShareVideo
import app.model.ShowVideo
import app.model.Speed
import app.model.Subtitle
import app.model.TrailerAction
import app.model.TryAgainAction
import app.model.Unlimited
import app.model.VideoFeedback
import app.model.VideoLabel
import app.model.VideoNotAvailable
import app.model.VideoNotFound
import app.ui.FallbackText

// variant 0 yields French texts, any other value Dutch texts.
class FeatureFlagLambda(val variant: Int) {

    /**
     * Because variant is a val, an instance never changes language. Only exactly 0 selects French;
     * negative values and values such as 1 or 7 all get the Dutch text. Every branch of both
     * tables yields a String, so the result is never null.
     */
    fun getText(key: Marker): String = when (variant) {
        // French lookups are delegated to the private table. That table has its own exhaustive
        // when, so the compiler checks French coverage separately from the Dutch coverage below.
        0 -> frenchText(key)
        else -> {
            // Branches are tried from top to bottom and the first match wins. Bare names such as
            // GenericError are compared with equals against key. is branches such as Speed test
            // the runtime type and smart-cast key, so fields like value, title or episodeCount can
            // be read inside the string template.
            when (key) {
                GenericError -> "Er ging iets mis, probeer het later opnieuw."
                // The two pieces are joined with +. The leading space of the second piece is the
                // only separator after the comma, so removing it would run 'opnieuw,' straight
                // into 'of'.
                ConnectionProblem -> "Helaas, het lijkt erop dat er verbindingsproblemen zijn. Probeer het later opnieuw," +
                        " of via een andere internetverbinding."
                NoInternet -> "Je hebt geen internetverbinding. Controleer je verbinding en probeer het opnieuw."
                EpisodeLoadError -> "Helaas, er is iets fout gegaan"
                VideoNotAvailable -> "Deze video is niet (meer) beschikbaar"
                VideoNotFound -> "We kunnen de video helaas niet vinden. Mogelijk bestaat deze niet meer."
                Geoblock -> "Helaas, deze video is niet beschikbaar op uw huidige locatie."
                RetryAction -> "Opnieuw"
                BackAction -> "Ga terug"
                OkAction -> "OK"
                DisabledLabel -> "Uitgeschakeld"
                GotItAction -> "Ik begrijp het"
                TryAgainAction -> "Probeer opnieuw"
                // DaysUnit through SecondsUnit are bare unit names with no number. The counted
                // forms come from the Hours, Minutes and Seconds keys further down.
                DaysUnit -> "Dagen"
                HoursUnit -> "Uren"
                MinutesUnit -> "Minuten"
                SecondsUnit -> "Seconden"
                MoreInfoAction -> "Meer info"
                // Keys nested in OptionSetD, OptionSetI, OptionSetG, OptionSetT and OptionSetC are
                // qualified by their holder. A name that repeats across holders is therefore a
                // separate key with its own text: SorryError in OptionSetI gives 'Helaas, er is
                // iets fout gegaan', while SorryError in OptionSetC gives 'Oeps...'.
                OptionSetD.PreviousEpisode -> "Vorige"
                OptionSetI.ShareAction -> "Delen"
                OptionSetD.CloseAction -> "Sluiten"
                OptionSetD.DragHandle -> "Slepen"
                OptionSetD.FeedbackAction -> "Geef feedback"
                OptionSetI.PlayoutOptions -> "Options"
                OptionSetI.ReloadAction -> "Herladen"
                OptionSetI.PremiumAction -> "Premium"
                OptionSetI.WatchAction -> "Kijken"
                OptionSetI.PlaylistOpen -> "Afspeelijst openen"
                OptionSetI.PlayerOpenMenu -> "Menu"
                OptionSetD.InTransition -> "Aan het laden"
                OptionSetI.PlayerSettings -> "Instellingen"
                OptionSetI.PlayoutState -> "Video speler"
                OptionSetI.EpisodeListOpen -> "Lijst van afleveringen openen"
                OptionSetD.AddPendingFavorite -> "Toevoegen aan favorieten"
                OptionSetD.RemovePendingFavorite -> "Verwijderen uit favorieten"
                OptionSetD.FavoriteOn -> "Toegevoegd als favoriet"
                OptionSetD.FavoriteOff -> "Niet toegevoegd als favoriet"
                OptionSetD.SaveEpisode -> "Aflevering bewaren"
                OptionSetD.RemoveEpisode -> "Aflevering verwijderen van mijn lijst"
                OptionSetD.EpisodeSaved -> "Aflevering bewaard"
                OptionSetD.EpisodeNotSaved -> "Aflevering niet bewaard"
                OptionSetD.Follow -> "Volgen"
                // After Unfollow come the is branches for keys with values. Speed inserts value
                // through its string form, so 2 gives 'Afspeelsnelheid: 2 keer'. RemainingDuration
                // inserts formattedDuration unchanged, so '12:30' gives 'Nog 12:30'. Minutes and
                // Seconds take the singular only when value is exactly 1: Minutes 1 gives '1
                // minuut', and 0 or 5 give '0 minuten' and '5 minuten'. Both arms of Hours produce
                // the same word, so 1 gives '1 uur' and 3 gives '3 uur'.
                OptionSetD.Unfollow -> "Niet meer volgen"
                is Speed -> "Afspeelsnelheid: ${key.value} keer"
                is RemainingDuration -> "Nog ${key.formattedDuration}"
                is Hours -> if (key.value == 1) "${key.value} uur" else "${key.value} uur"
                is Minutes -> if (key.value == 1) "${key.value} minuut" else "${key.value} minuten"
                is Seconds -> if (key.value == 1) "${key.value} seconde" else "${key.value} seconden"
                OptionSetD.SpeedSelectorTriggers -> "Volgende snelheid selecteren"
                // The 10 seconds in PlayerFastForward and PlayerRewind is fixed text in both
                // languages and is not read from any value. Any change to the wording or the
                // number has to be made in both tables.
                OptionSetD.PlayerFastForward -> "10 seconden vooruit"
                OptionSetD.FullscreenAction -> "Volledig scherm openen"
                OptionSetD.ResetFullscreenAction -> "Volledig scherm afsluiten"
                OptionSetD.AudioPlayerAction -> "Openen audiospeler"
                OptionSetD.Pause -> "Pauzeren"
                OptionSetD.PictureInPictureAction -> "Scherm in scherm modus"
                OptionSetD.Play2Action -> "Afspelen"
                OptionSetD.Replay -> "Opnieuw afspelen"
                OptionSetD.PlayerRewind -> "10 seconden terug"
                OptionSetD.StopAction -> "Stoppen met afspelen"
                OptionSetD.SubtitlesDeactivated -> "Ondertiteling uit"
                OptionSetD.SubtitlesActivated -> "Ondertiteling aan"
                OptionSetD.MuteOff -> "Volume uit"
                OptionSetD.MuteOn -> "Volume aan"
                OptionSetI.PlaylePlaying -> "Aan het afspelen"
                OptionSetI.PlaylistPaused -> "Gepauzeerd"
                OptionSetI.AudioPlayerExpandHint -> "dubbel tik om de bedieningselementen te tonen"
                OptionSetI.AudioPlayerCollapseHint -> "dubbel tik om de bedieningselementen te verbergen"
                RelativeDay.Today -> "Vandaag"
                RelativeDay.Yesterday -> "Gisteren"
                OptionSetI.Listen2Later -> "Luister later"
                OptionSetI.Keep -> "Bewaard"
                OptionSetI.PlaylePlaying2 -> "Speelt nu af"
                OptionSetI.Listen2Next -> "Luister als volgende"
                OptionSetI.PlaylistTitle -> "Afspeelijst"
                OptionSetI.AboutThePodcast -> "Over de podcast"
                OptionSetI.Episodes -> "Afleveringen"
                OptionSetI.SorryError -> "Helaas, er is iets fout gegaan"
                OptionSetI.LoadingPodcast -> "Podcast laden..."
                PlaybackAction.SeekForwards -> "Vooruit springen"
                PlaybackAction.SeekBackwards -> "Terug springen"
                PlaybackAction.SkipToPrevious -> "Ga naar vorige"
                // Next, PlaybackSpeed renders value followed by 'x' with no space, the same in
                // both languages, so 2 gives '2x'. Subtitle builds up to two parts: the episode
                // number prefixed with 'Afl. ' when it is not null, and publishDate. listOfNotNull
                // drops any null part, and joinToString puts ' • ' only between the parts that
                // remain. Episode 12 with publishDate '3 mei' gives 'Afl. 12 • 3 mei', and a null
                // episode number gives just '3 mei' with no separator.
                PlaybackAction.SkipToNext -> "Ga naar volgende"
                is PlaybackSpeed -> "${key.value}x"
                is ShowVideo -> "Video tonen"
                is HideVideo -> "Video verbergen"
                is Unlimited -> "Onbeperkt verder luisteren?"
                is ChooseDigitalSubscription -> "Kies voor een digitaal abonnement."
                is AboutEpisodeTitle -> "Over deze aflevering"
                is Subtitle -> listOfNotNull(key.episodeNumber?.let { "Afl. $it" }, key.publishDate).joinToString(" \u2022 ")
                is PodcastInfoTitle -> "Over deze podcast"
                is EpisodeCount -> "${key.episodeCount} afleveringen"
                is HeaderAction -> "Volgen"
                is AddToList -> "Toevoegen"
                // The Miniplayer branch just below inserts title unchanged after 'Huidige audio:
                // ', so a title of 'Nieuws' gives 'Huidige audio: Nieuws'.
                // OptionSetG.MiniplayerPlayer is a separate fixed key that takes no title.
                OptionSetG.MiniplayerPlayer -> "Audiospeler"
                is Miniplayer -> "Huidige audio: ${key.title}"
                is FollowPodcast -> "Podcast-serie openen"
                is OpenButton -> "Openen"
                OptionSetT.ClonedTvLive -> "Aan het kijken"
                // LiveLabel and LiveIndicator are distinct keys that both read 'LIVE' here and 'EN
                // DIRECT' in French, so changing one leaves the other as it is.
                OptionSetT.LiveLabel -> "LIVE"
                OptionSetT.ClonedTvStarting -> "Video aan het laden"
                OptionSetT.PlayingInPictureInPicture -> "Deze video wordt in 'Scherm in scherm' afgespeeld"
                OptionSetT.ClonedTvRestart -> "Opnieuw afspelen"
                OptionSetT.Subtitles -> "Ondertiteling"
                OptionSetT.Unmute -> "Dempen opheffen"
                OptionSetT.ClonedTvQuality -> "Kwaliteit aanpassen"
                OptionSetT.Auto -> "auto"
                OptionSetG.GameNotFound -> "We kunnen het spel helaas niet vinden. Mogelijk bestaat deze niet meer."
                OptionSetG.TryLater -> "Probeer later nog eens om een beloning te ontvangen"
                OptionSetG.CloseAction2 -> "Sluiten"
                OptionSetG.ADBeforeGame -> "Het spel begint na de advertentie"
                OptionSetG.ADAfterGame -> "Het spel gaat verder na de advertentie"
                OptionSetG.PressBackAgain -> "Druk nogmaals op terug om het spel af te sluiten"
                OptionSetG.GameWellPlayed -> "Goed gedaan!"
                OptionSetG.CongratsSolvedPuzzleText -> "Gefeliciteerd, je hebt de puzzel opgelost."
                OptionSetT.DrmHeaderContentError -> "Afspelen kan niet worden hervat"
                OptionSetT.OpenAppText -> "Open de app om afspelen te hervatten."
                // Below, the noun form depends on the key type and not on value. IntValueF always
                // takes the singular, so 1 gives '1 aflevering'. IntValueA always takes the
                // plural, so 4 gives '4 afleveringen'. EpisodeCount above likewise always uses
                // 'afleveringen', whatever episodeCount holds.
                OptionSetT.LiveIndicator -> "LIVE"
                is IntValueF -> "${key.value} aflevering"
                is IntValueA -> "${key.value} afleveringen"
                OptionSetG.SavedEpisodesEmptyTitle -> "Nog geen bewaarde afleveringen"
                OptionSetG.SavedEpisodesEmpty -> "Bewaar afleveringen die je later wilt luisteren, of niet wilt vergeten"
                OptionSetG.GameNotAvailable -> "We kunnen de podcast helaas niet vinden. Mogelijk bestaat deze niet meer."
                OptionSetG.MyListCtaAdd -> "Toevoegen"
                OptionSetG.MyListCtaAdded -> "Toegevoegd"
                GoToPodcast -> "Naar de podcast"
                RemoveFromList -> "Verwijderen uit deze lijst"
                // PlayAction reads 'Afspelen', as OptionSetD.Play2Action does. They are separate
                // keys, so editing one text does not touch the other.
                PlayAction -> "Afspelen"
                TrailerAction -> "Trailer"
                FollowAction -> "Volgen"
                DescriptionKey -> "...meer weergeven"
                PodcastInfo -> "Podcast informatie"
                OptionSetG.MyStoredTitle -> "Mijn series"
                OptionSetG.MyStoredDescription -> "Voeg je favoriete podcast series toe en mis nooit meer een nieuwe aflevering"
                OptionSetG.MyListTitle -> "Mijn lijst"
                OptionSetG.MyListDescription -> "Nieuws beluisteren"
                PremiumVideo -> "Premium video"
                ShareVideo -> "Deel video"
                ShareSeries -> "Deel serie"
                SeriesLabel -> "Serie"
                VideoLabel -> "Video"
                NotificationsTitle -> "Notificaties"
                ReadMore -> "...Verder lezen"
                SeriesNotFound -> "We kunnen deze serie helaas niet vinden. Mogelijk bestaat deze niet meer."
                PlaylistNotFound -> "We kunnen deze playlist helaas niet vinden. Mogelijk bestaat deze niet meer."
                PageNotFound -> "We kunnen deze pagina helaas niet vinden. Mogelijk bestaat deze niet meer."
                KijkLabel -> "Kijk"
                FavoriteSeries -> "Mijn favoriete series"
                FeedbackLabel -> "Feedback"
                // The first piece ends with \n\n, which leaves a blank line between the two
                // paragraphs. The second piece therefore starts directly with 'Als' and needs no
                // leading space.
                VideoFeedback -> "We zouden heel graag willen weten wat je van onze video omgeving vindt!\n\n" +
                        "Als je er nu geen zin in hebt kan je altijd later het feedback icon gebruiken."
                FeedbackShare -> "Feedback delen"
                LiveSportCountdown -> "Deze live sportwedstrijd begint over:"
                OptionSetG.PlayedGames -> "Recent gespeeld"
                OptionSetG.AllGames -> "Alle puzzles en spellen"
                OptionSetG.PlayingGames -> "Nu spelen"
                OptionSetC.ContinuePlaying -> "Speel verder"
                OptionSetG.GamePaused -> "Gepauzeerd"
                OptionSetC.PlayedGame -> "Voltooid"
                OptionSetG.UnplayedGame -> "Nog niet gespeeld"
                OptionSetC.GameNotFetched -> "Het spel kan niet worden gevonden."
                OptionSetC.TodayScreenOnboardingTitle -> "Vandaag scherm"
                // The first piece ends with a space, so the joined text reads '... beleven. Ons
                // volledige ...' and not '...beleven.Ons'.
                OptionSetC.TodayScreenOnboardingBody -> "Welkom op het Vandaag scherm. Hier kan je elke dag wat nieuws beleven. " +
                        "Ons volledige aanbod kan je vinden in het Ontdek scherm. Veel plezier!"
                OptionSetC.DiscoverText -> "Ontdek het nu"
                OptionSetC.CloseAction3 -> "Retour"
                OptionSetC.FeedbackTitle -> "Geef ons feedback!"
                // The first piece ends with two newlines and then 'geven, ' with its trailing
                // space. The second piece can then start at 'staat' and still read as one
                // sentence.
                OptionSetC.FeedbackBody -> "Zo kunnen we blijven verbeteren.\n\nMocht je later feedback willen geven, " +
                        "staat het feedback icoon bovenin het menu."
                OptionSetC.PuzzleFeedbackTitle -> "Geef feedback"
                OptionSetG.NotificationsEnabledTitle -> "Meldingen ingeschakeld"
                OptionSetG.NotificationsEnabledBody -> "Je ontvangt vanaf nu meldingen voor dit spel"
                // CloseAction, CloseAction2 and CloseAction4 all read 'Sluiten' but are distinct
                // keys in different holders. OptionSetC.CloseAction3 reads 'Retour' in both
                // languages.
                OptionSetG.CloseAction4 -> "Sluiten"
                OptionSetC.TodayText -> "Vandaag"
                OptionSetC.DiscoverBottomBarText -> "Ontdek"
                OptionSetC.GamesPuzzlesTitle -> "Alle puzzles en spellen"
                OptionSetG.ShowAllEpisodesAction -> "Bekijk alle"
                OptionSetC.ShowAllPuzzles -> "Bekijk alle puzzels"
                OptionSetC.GamesError -> "Oeps!"
                OptionSetC.NotificationsText -> "Dagelijks een reminder?"
                OptionSetC.NotificationsSubtext -> "Zet hier meldingen aan voor dit spel."
                // Here the separating space sits at the start of the second piece, before 'Wil'.
                // Dropping it would join 'spel.' and 'Wil' with no space.
                OptionSetC.PuzzleFeedbackBody -> "Het lijkt alsof er iets is misgegaan bij het laden van het spel." +
                        " Wil je dit melden om ons te helpen verbeteren?"
                OptionSetC.DontAskAgainAction -> "Vraag niet meer"
                OptionSetC.SendPuzzleFeedbackAction -> "Melden"
                OptionSetC.ThanksForApproaching -> "Bedankt, we gaan ermee aan de slag!"
                OptionSetC.NewArchivePodcast -> "Podcasts"
                OptionSetC.NewNewEpisodes -> "Nieuwe afleveringen"
                OptionSetC.NewPlayTab -> "Radio"
                OptionSetC.NewTodayTab -> "Home"
                OptionSetC.NewTopStories -> "Uitgelicht"
                OptionSetC.NewEpisodesHeaderDescription -> "Luister verder"
                OptionSetC.SorryError -> "Oeps..."
                OptionSetC.Offline -> "U bent offline"
                OptionSetC.Timeout -> "Reclame speelt af"
                OptionSetG.TryAgainAction2 -> "Probeer opnieuw"
                OptionSetG.SorryError2 -> "Oeps!"
                // PossibleConnectionProblems is a separate key from ConnectionProblem at the top
                // of the table, with its own wording, so each can be edited independently.
                OptionSetG.PossibleConnectionProblems -> "Mogelijk is er een probleem met de verbinding. Probeer het later opnieuw."
                EndOfListAction -> "Je hebt het einde van de lijst bereikt"
            }
        }
    }

    /**
     * Passes this instance, and with it the variant, together with key to FallbackText.resolve,
     * and returns that result unchanged. describe never calls getText itself.
     */
    fun describe(key: Marker): String = FallbackText.resolve(this, key)

    /**
     * Private, so it is reached only through getText, and only when variant is 0. The branch order
     * mostly follows the Dutch table, which makes it easier to compare the two tables line by
     * line. Key coverage is still checked by the compiler through this when's own exhaustiveness.
     */
    private fun frenchText(key: Marker): String = when (key) {
        GenericError -> "Une erreur est survenue, merci de réessayer plus tard."
        // Unlike the Dutch version, the separating space here sits at the end of the first piece
        // ('. '), so the second sentence starts cleanly after the concatenation.
        ConnectionProblem -> "Désolé, il semblerait que vous rencontriez des problèmes de connexion. " +
                "Veuillez réessayer plus tard ou à partir d'une autre connexion internet."
        NoInternet -> "Vous n'avez pas de connexion Internet. Vérifiez votre connexion et réessayez."
        EpisodeLoadError -> "Impossible de lire l'épisode pour l'instant. Veuillez réessayer plus tard."
        VideoNotAvailable -> "Cette vidéo n'est pas / n'est plus disponible"
        VideoNotFound -> "Désolé, nous ne trouvons pas la vidéo. Il n'existe peut-être plus."
        Geoblock -> "Désolé, cette vidéo n'est pas disponible dans votre région."
        RetryAction -> "Réessayer"
        BackAction -> "Retourner"
        OkAction -> "D'accord"
        DisabledLabel -> "Désactivé"
        GotItAction -> "J'ai compris"
        TryAgainAction -> "Réessayer"
        DaysUnit -> "Jours"
        HoursUnit -> "Heures"
        MinutesUnit -> "Minutes"
        SecondsUnit -> "Secondes"
        MoreInfoAction -> "Plus d'infos"
        OptionSetD.PreviousEpisode -> "Retour"
        OptionSetI.ShareAction -> "Partager"
        OptionSetD.CloseAction -> "Fermer"
        OptionSetD.DragHandle -> "Glisser"
        OptionSetD.FeedbackAction -> "Donner du feedback"
        OptionSetI.PlayoutOptions -> "Opties"
        OptionSetI.ReloadAction -> "Recharger"
        OptionSetI.PremiumAction -> "Premium"
        OptionSetI.WatchAction -> "Regarder"
        OptionSetI.PlaylistOpen -> "Ouvrir la liste de lecture"
        OptionSetI.PlayerOpenMenu -> "Menu"
        OptionSetD.InTransition -> "En cours de chargement"
        OptionSetI.PlayerSettings -> "Paramètres"
        OptionSetI.PlayoutState -> "Lecteur vidéo"
        OptionSetI.EpisodeListOpen -> "Ouvrir la liste des épisodes"
        OptionSetD.AddPendingFavorite -> "Ajouter aux favoris"
        OptionSetD.RemovePendingFavorite -> "Retirer des favoris"
        OptionSetD.FavoriteOn -> "Enregistré comme favori"
        OptionSetD.FavoriteOff -> "Non enregistré comme favori"
        OptionSetD.SaveEpisode -> "Enregistrer l'épisode"
        OptionSetD.RemoveEpisode -> "Supprimer l'épisode de ma liste"
        OptionSetD.EpisodeSaved -> "Épisode enregistré"
        OptionSetD.EpisodeNotSaved -> "Épisode non enregistré"
        OptionSetD.Follow -> "Suivre"
        // From here the is branches format values in French. RemainingDuration puts
        // formattedDuration before the words, so '12:30' gives '12:30 de la fin', whereas the
        // Dutch table places it after 'Nog'. Hours, Minutes and Seconds take the singular only
        // when value is exactly 1: Hours 1 gives '1 heure', while 0 and 2 give '0 heures' and '2
        // heures'.
        OptionSetD.Unfollow -> "Ne plus suivre"
        is Speed -> "Vitesse de lecture: ${key.value} fois"
        is RemainingDuration -> "${key.formattedDuration} de la fin"
        is Hours -> if (key.value == 1) "${key.value} heure" else "${key.value} heures"
        is Minutes -> if (key.value == 1) "${key.value} minute" else "${key.value} minutes"
        is Seconds -> if (key.value == 1) "${key.value} seconde" else "${key.value} secondes"
        OptionSetD.SpeedSelectorTriggers -> "Sélectionner la vitesse suivante"
        OptionSetD.PlayerFastForward -> "Avancez de 10 secondes"
        OptionSetD.FullscreenAction -> "Mode plein écran"
        OptionSetD.ResetFullscreenAction -> "Quitter le mode plein écran"
        OptionSetD.AudioPlayerAction -> "Ouvrir le lecteur audio"
        OptionSetD.Pause -> "Pause"
        OptionSetD.PictureInPictureAction -> "Mode 'Écran dans l'écran'"
        OptionSetD.Play2Action -> "Lire"
        OptionSetD.Replay -> "Relecture"
        OptionSetD.PlayerRewind -> "Reculez de 10 secondes"
        OptionSetD.StopAction -> "Arrêter la lecture"
        OptionSetD.SubtitlesDeactivated -> "Sous-titres désactivés"
        OptionSetD.SubtitlesActivated -> "Sous-titres activés"
        OptionSetD.MuteOff -> "Son désactivé"
        OptionSetD.MuteOn -> "Son activé"
        OptionSetI.PlaylePlaying -> "En cours de lecture"
        OptionSetI.PlaylistPaused -> "En pause"
        OptionSetI.AudioPlayerExpandHint -> "double tapez pour afficher les commandes"
        OptionSetI.AudioPlayerCollapseHint -> "double tapez pour masquer les commandes"
        RelativeDay.Today -> "Aujourd'hui"
        RelativeDay.Yesterday -> "Hier"
        OptionSetI.Listen2Later -> "Écoutez plus tard"
        OptionSetI.Keep -> "Conservé"
        OptionSetI.PlaylePlaying2 -> "En cours de lecture"
        OptionSetI.Listen2Next -> "Prochain"
        OptionSetI.PlaylistTitle -> "Liste de lecture"
        OptionSetI.AboutThePodcast -> "Sur le podcast"
        OptionSetI.Episodes -> "Episodes"
        OptionSetI.SorryError -> "Désolé, quelque chose s'est mal passé"
        OptionSetI.LoadingPodcast -> "Charger le player..."
        PlaybackAction.SeekForwards -> "Avancer"
        PlaybackAction.SeekBackwards -> "Reculer"
        PlaybackAction.SkipToPrevious -> "Passer au précédent"
        // Subtitle below uses the same listOfNotNull and join logic as the Dutch table, with the
        // prefix 'Ép. '. Episode 4 with publishDate '2 mai' gives 'Ép. 4 • 2 mai', and a null
        // episode number leaves only the date. PlaybackSpeed gives the same text as in Dutch.
        PlaybackAction.SkipToNext -> "Passer au prochain"
        is PlaybackSpeed -> "${key.value}x"
        is ShowVideo -> "Voir la vidéo"
        is HideVideo -> "Cacher la vidéo"
        is Unlimited -> "Écouter illimitée?"
        is ChooseDigitalSubscription -> "Optez pour un abonnement numérique"
        is AboutEpisodeTitle -> "À propos de cet épisode"
        is Subtitle -> listOfNotNull(key.episodeNumber?.let { "Ép. $it" }, key.publishDate).joinToString(" \u2022 ")
        is PodcastInfoTitle -> "À propos de ce podcast"
        is EpisodeCount -> "${key.episodeCount} épisodes"
        is HeaderAction -> "Suivre"
        is AddToList -> "Ajouter"
        // Miniplayer below inserts title unchanged after 'Audio actuelle: '. FollowPodcast and
        // OpenButton are compared by equality in this table, while the Dutch table reaches them
        // with is checks.
        OptionSetG.MiniplayerPlayer -> "Joueur"
        is Miniplayer -> "Audio actuelle: ${key.title}"
        FollowPodcast -> "Ouvrir la série"
        OpenButton -> "Ouvrir"
        OptionSetT.ClonedTvLive -> "En cours de lecture"
        OptionSetT.LiveLabel -> "EN DIRECT"
        OptionSetT.ClonedTvStarting -> "Charger le player..."
        OptionSetT.PlayingInPictureInPicture -> "Cette vidéo est lue en mode 'Écran dans l'écran'"
        OptionSetT.ClonedTvRestart -> "Rejouer"
        OptionSetT.Subtitles -> "Sous-titres"
        OptionSetT.Unmute -> "Remettre le son"
        OptionSetT.ClonedTvQuality -> "Ajuster la qualité"
        OptionSetT.Auto -> "auto"
        OptionSetG.GameNotFound -> "Désolé, nous ne trouvons pas le jeu. Il n'existe peut-être plus."
        OptionSetG.TryLater -> "Veuillez réessayer plus tard pour recevoir une récompense"
        OptionSetG.CloseAction2 -> "Fermer"
        OptionSetG.ADBeforeGame -> "Le jeu commence après la publicité"
        OptionSetG.ADAfterGame -> "Le jeu continue après la publicité"
        OptionSetG.PressBackAgain -> "Appuyez à nouveau sur retour pour fermer le jeu"
        OptionSetG.GameWellPlayed -> "Bien joué!"
        OptionSetG.CongratsSolvedPuzzleText -> "Félicitations, vous avez résolu le puzzle."
        OptionSetT.DrmHeaderContentError -> "La lecture ne peut pas être reprise"
        OptionSetT.OpenAppText -> "Ouvrez l'application pour reprendre la lecture."
        // Below, IntValueF always gives the singular, so 1 gives '1 épisode'. IntValueA always
        // gives the plural, so 5 gives '5 épisodes'. No count check happens here, so the key type
        // alone decides the form.
        OptionSetT.LiveIndicator -> "EN DIRECT"
        is IntValueF -> "${key.value} épisode"
        is IntValueA -> "${key.value} épisodes"
        OptionSetG.SavedEpisodesEmptyTitle -> "Pas d'épisodes enregistrés"
        OptionSetG.SavedEpisodesEmpty -> "Enregistrez les épisodes que vous souhaitez écouter plus tard ou que vous ne voulez pas oublier"
        OptionSetG.GameNotAvailable -> "Désolé, nous ne trouvons pas le podcast. Il n'existe peut-être plus."
        OptionSetG.MyListCtaAdd -> "Suivre"
        OptionSetG.MyListCtaAdded -> "Suivant"
        GoToPodcast -> "Aller au podcast"
        RemoveFromList -> "Supprimer de cette liste"
        PlayAction -> "Lire"
        TrailerAction -> "Bande-annonce"
        FollowAction -> "Suivre"
        DescriptionKey -> "...voir plus"
        PodcastInfo -> "Informations sur le podcast"
        OptionSetG.MyStoredTitle -> "Mes séries"
        OptionSetG.MyStoredDescription -> "Ajoutez votre série de podcasts préférée et ne manquez jamais un nouvel épisode"
        OptionSetG.MyListTitle -> "Ma liste"
        OptionSetG.MyListDescription -> "Écouter les actualités"
        PremiumVideo -> "Vidéo premium"
        ShareVideo -> "Partager la vidéo"
        ShareSeries -> "Partager la série"
        SeriesLabel -> "Série"
        VideoLabel -> "Vidéo"
        NotificationsTitle -> "Notifications"
        ReadMore -> "...Lire la suite"
        SeriesNotFound -> "Désolé, nous ne trouvons pas cette série. Il n'existe peut-être plus."
        PlaylistNotFound -> "Désolé, nous ne trouvons pas cette liste de lecture. Il n'existe peut-être plus."
        PageNotFound -> "Désolé, nous ne trouvons pas cette page. Il n'existe peut-être plus."
        // KijkLabel returns the same 'Kijk' text as the Dutch table.
        KijkLabel -> "Kijk"
        FavoriteSeries -> "Mes séries préférées"
        FeedbackLabel -> "Retour"
        // \n\n at the end of the first piece leaves a blank line between the paragraphs. The
        // second piece starts directly with 'Si'.
        VideoFeedback -> "Nous aimerions beaucoup savoir ce que vous pensez de notre environnement vidéo!\n\n" +
                "Si vous n'avez pas envie de le faire maintenant, vous pouvez toujours utiliser l'icône de retour plus tard."
        FeedbackShare -> "Donnez votre avis"
        LiveSportCountdown -> "Cet événement sportif en direct commence dans :"
        OptionSetG.PlayedGames -> "Joué récemment"
        OptionSetG.AllGames -> "Tous les jeux et casse-tête"
        OptionSetG.PlayingGames -> "Joue maintenant"
        OptionSetC.ContinuePlaying -> "Jouer sur"
        OptionSetG.GamePaused -> "En pause"
        OptionSetC.PlayedGame -> "Terminé"
        OptionSetG.UnplayedGame -> "Pas encore joué"
        OptionSetC.GameNotFetched -> "Le jeu ne peut pas être trouvé"
        OptionSetC.TodayScreenOnboardingTitle -> "Prêt pour le prochain niveau? \ud83c\udf89"
        OptionSetC.TodayScreenOnboardingBody -> "Découvrez notre nouvelle section puzzles. Avec vos jeux de confiance dans un aperçu pratique. Beaucoup de plaisir!"
        OptionSetC.DiscoverText -> "Découvrez-le maintenant"
        OptionSetC.CloseAction3 -> "Retour"
        OptionSetC.FeedbackTitle -> "Donnez-nous vos commentaires!"
        // As in the Dutch FeedbackBody, the paragraph break is carried by the first piece, so the
        // second piece starts at 'Si' without a leading space.
        OptionSetC.FeedbackBody -> "De cette façon, nous pouvons continuer à nous améliorer.\n\n" +
                "Si vous souhaitez fournir des commentaires ultérieurement, l'icône de commentaires se trouve en haut du menu."
        OptionSetC.PuzzleFeedbackTitle -> "Donnez votre avis"
        OptionSetG.NotificationsEnabledTitle -> "Notifications activées"
        OptionSetG.NotificationsEnabledBody -> "Vous recevrez désormais des notifications pour ce jeu"
        OptionSetG.CloseAction4 -> "Fermer"
        OptionSetC.TodayText -> "Aujourd'hui"
        OptionSetC.DiscoverBottomBarText -> "Découvrir"
        OptionSetC.GamesPuzzlesTitle -> "Tous les jeux et casse-tête"
        OptionSetG.ShowAllEpisodesAction -> "Voir tout"
        OptionSetC.ShowAllPuzzles -> "Voir tous les puzzles"
        OptionSetC.GamesError -> "Oups!"
        OptionSetC.NotificationsText -> "Un rappel quotidien?"
        OptionSetC.NotificationsSubtext -> "Activez ici les notifications pour ce jeu."
        // The leading space before 'Souhaitez' is the only separator between the two sentences
        // once the pieces are concatenated.
        OptionSetC.PuzzleFeedbackBody -> "Il semble qu'il y ait eu un problème lors du chargement du jeu." +
                " Souhaitez-vous le signaler pour nous aider à améliorer?"
        OptionSetC.DontAskAgainAction -> "Ne plus demander"
        OptionSetC.SendPuzzleFeedbackAction -> "Signaler"
        OptionSetC.ThanksForApproaching -> "Merci, nous allons nous en occuper!"
        OptionSetC.NewArchivePodcast -> "Podcasts"
        OptionSetC.NewNewEpisodes -> "Nouveaux épisodes"
        OptionSetC.NewPlayTab -> "Radio"
        OptionSetC.NewTodayTab -> "Home"
        OptionSetC.NewTopStories -> "Mis en exergue"
        OptionSetC.NewEpisodesHeaderDescription -> "Continuer à écouter"
        OptionSetC.SorryError -> "Oops..."
        OptionSetC.Offline -> "U plié hors ligne"
        OptionSetC.Timeout -> "Jeux publicitaires"
        OptionSetG.TryAgainAction2 -> "Réessayer"
        OptionSetG.SorryError2 -> "Oups!"
        // PossibleConnectionProblems keeps its own text apart from ConnectionProblem near the top,
        // so the two messages can differ.
        OptionSetG.PossibleConnectionProblems -> "Il pourrait y avoir un problème de connexion. Veuillez réessayer plus tard."
        // EndOfListAction is the final French branch, matching the last Dutch branch. Together
        // they complete the exhaustive match that lets frenchText return a String for every key.
        EndOfListAction -> "Vous avez atteint la fin de la liste"
    }
}
