package app.helper

/** The names the drawing listeners import from this package for the picker helper and the confirm dialog. */
typealias ActionHelper = helper.ActionHelper
typealias ConfirmDialogFragment = dialog.BottomDialog
