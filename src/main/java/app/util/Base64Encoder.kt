package app.util

/** The names the recognition task imports from this package for the encoder and the compressor. */
typealias Base64Encoder = util.Base64Encoder
typealias ImageCompressor = util.ImageCompressor
