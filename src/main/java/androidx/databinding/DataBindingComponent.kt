package androidx.databinding

/** The app's binding adapters holder, as the data binding compiler would generate it: the app defines none. */
interface DataBindingComponent
