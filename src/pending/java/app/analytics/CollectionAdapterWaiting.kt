// CollectionAdapter, variant 0: its first-commit lines that the build's mends stand for, kept here
// unchanged (the variant is in): the download button's states (buttonstate.DownloadAvailable,
// DownloadProgress, DownloadFinished and the row's itemstate.*, held nowhere: the build's
// MiniDownloadButton states DownloadButton, LoadingButton, DownloadedButton over the row's
// app.util3 states), and the image loads through the app's picture loaders
// (imaging.PictureLoaders, imagerequest.PictureRequestBuilder, DefaultPictureLoader, held nowhere:
// coil's SingletonImageLoader and ImageRequest.Builder). (Imports: buttonstate.*, itemstate.*,
// imagerequest.PictureRequestBuilder, imaging.*)

// CollectionAdapter.onBindViewHolder, variant 0:
                        // Every state other than NotDownloaded and Downloading is drawn as
                        // finished.
                        downloadButton.setState(
                            when (downloadState) {
                                is NotDownloaded -> DownloadAvailable
                                is Downloading -> DownloadProgress(downloadState.progress)
                                else -> DownloadFinished
                            }
                        )

                        // Images already stored on the device are loaded from their file
                        val file = File(imageUrl)
                        // imageUrl is first tried as a local path. If no file exists there, the
                        // same string goes to the loader unchanged. Both branches share the target
                        // and fallback drawable.
                        if (file.exists()) {
                            val loader = PictureLoaders.get(imageView.context)
                            val builder = PictureRequestBuilder(imageView.context)
                            builder.data = file
                            builder.target(imageView)
                            builder.fallback(R.drawable.thumbnail_fallback_image)
                            val request = builder.build()
                            (loader as DefaultPictureLoader).enqueue(request)
                        } else {
                            val loader = PictureLoaders.get(imageView.context)
                            val builder = PictureRequestBuilder(imageView.context)
                            builder.data = imageUrl
                            builder.target(imageView)
                            builder.fallback(R.drawable.thumbnail_fallback_image)
                            val request = builder.build()
                            (loader as DefaultPictureLoader).enqueue(request)
                        }
                    }
