package picker

/** The image picker's view model is the gallery view model (one class, registered in Koin as GalleryViewModel). */
typealias ImagePickerViewModel = gallery.GalleryViewModel
