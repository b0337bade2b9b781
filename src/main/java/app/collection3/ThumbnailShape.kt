package app.collection3

import app.shape.ImageShape

/** The comic overview's name of its header thumbnail's shape (its view state and screen). */
typealias ThumbnailShape = ImageShape
