package offers

/**
 * The name under which the app reads the component's id 54 for the read-pages and
 * reading-progress calls: the same API as app.download2.UrlApi, which holds all of id 54's calls.
 */
typealias OfferService = app.download2.UrlApi
