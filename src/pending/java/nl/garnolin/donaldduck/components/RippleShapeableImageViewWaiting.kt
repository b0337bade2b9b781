// RippleShapeableImageView.loadImage, its lines that name classes held nowhere, moved aside
// unchanged (gu.ImageSizes, app.theme4.ThemeDefaults, app.media.ImageRequests, the listener kind
// app.dispatch5.ImageListener 5); the load's other lines stay, on coil3's ImageRequest.Builder and
// SingletonImageLoader (the first commit's ImageRequestBuilder and xa.ImageLoaders). Until they
// come back the image loads at the view's size, with the placeholder only.

// From RippleShapeableImageView.loadImage:
            val imageSize = ImageSizes.thumbnailSize
            if (imageSize != null) {
                builder.size(imageSize)
            }
            ImageRequests.error(builder, ThemeDefaults.errorDrawable(context))
            builder.listener = ImageListener(5, this)
