package app.tools

/** The names the drawing listeners import from this package for the picker helper and the image saver. */
typealias ActionHelper = helper.ActionHelper
typealias ImageSaver = helper.ImageSaver
