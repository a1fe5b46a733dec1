package app.imageloader

import coil.ImageLoaderFactory

/**
 * coil's [ImageLoaderFactory] under the name the application class implements: coil asks the
 * application for the app-wide image loader through [newImageLoader].
 */
interface EventSettings : ImageLoaderFactory
