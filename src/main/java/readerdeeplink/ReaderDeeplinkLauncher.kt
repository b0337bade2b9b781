package readerdeeplink

/**
 * Held nowhere in the first commit; written from app.coroutines4's ReaderViewModel: the [url] of a
 * reader deep link that leaves the reader, stored before its observers are told
 * (deeplinkNavigationLiveData). How it is launched no line names: no file observes that event.
 */
class ReaderDeeplinkLauncher {
    var url: String? = null
}
