package common

/** The names the screens import from this package for the dialog, the image saver and the preference holder. */
typealias BottomDialog = dialog.BottomDialog
typealias ImageSaver = helper.ImageSaver
typealias PreferenceStore = utils.AppPreferences
