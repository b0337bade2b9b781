package readerdeeplink

/**
 * Held nowhere in the first commit; written from app.coroutines4's ReaderViewModel: the [url] of a
 * reader deep link that leaves the reader, stored before its observers are told. Nothing implements it.
 */
interface ReaderDeeplinkLauncher {
    var url: String?
}
