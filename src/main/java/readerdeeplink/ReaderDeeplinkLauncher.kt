package readerdeeplink

/**
 * The [url] of a reader deep link that leaves the reader, stored before its observers are told
 * (deeplinkNavigationLiveData) (used by app.coroutines4's ReaderViewModel). How it is launched no
 * line names: no file observes that event.
 */
class ReaderDeeplinkLauncher {
    var url: String? = null
}
