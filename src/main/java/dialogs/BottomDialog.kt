package dialogs

/** The names the screens import from this package for the dialogs and the save view. */
typealias BottomDialog = dialog.BottomDialog
typealias FeedbackDialog = dialog.FeedbackDialog
typealias ImageSaveView = imagesave.ImageSaveView
