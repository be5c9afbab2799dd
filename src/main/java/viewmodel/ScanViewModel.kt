package viewmodel

import androidx.lifecycle.ViewModel

/** Placeholder for issue 8 (the recognition view model): only the type CardScanClickListener names. */
class ScanViewModel : ViewModel()
