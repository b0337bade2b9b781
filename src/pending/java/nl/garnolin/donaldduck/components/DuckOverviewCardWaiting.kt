// Pieces of nl.garnolin.donaldduck.components.DuckOverviewCard moved aside unchanged: they name
// app.ui.StyledAttributes, app.comic.store.ViewActionHandler kind 7 (what it reads of the
// DuckOverviewCard attributes is not told), app.media.ImageRequestBuilder, xa.ImageLoaders and the
// image listener app.dispatch5.MultiHandler (waiting), held nowhere or waiting. Nothing in the build
// calls setBadgeImage. The class's imports: app.ui.StyledAttributes, app.comic.store.ViewActionHandler,
// app.dispatch5.MultiHandler, app.media.ImageRequestBuilder, app.media.ImageRequests, xa.ImageLoaders
// (ImageRequests.target/placeholder: held nowhere, likely coil's ImageRequest.Builder target/placeholder).

// The imports of these pieces, as they stood in DuckOverviewCard:
import app.ui.StyledAttributes
import xa.ImageLoaders

// From DuckOverviewCard's init, after the binding:
        // The default style attribute and resource are both 0, so only attrs and the theme supply
        // values.
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.DuckOverviewCard,
            DEFAULT_FLAGS,
            DEFAULT_FLAGS
        )

        StyledAttributes.consume(attributes, ViewActionHandler(this, context, 7))

// From DuckOverviewCard:
    /**
     * Loads url into binding.primaryImage with ic_game_correct as placeholder; the listener
     * receives this card and the url.
     */
    fun setBadgeImage(url: String?) {
        val badge = binding.primaryImage
        val imageLoader = ImageLoaders.get(badge.context)
        val builder = ImageRequestBuilder(badge.context)
        builder.data = url
        ImageRequests.target(builder, badge)
        ImageRequests.placeholder(builder, R.drawable.ic_game_correct)
        builder.listener = MultiHandler(this, url)
        val request = builder.build()
        imageLoader.enqueue(request)
    }

