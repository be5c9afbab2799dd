package gestures

/** The name the camera bind step imports from this package for the pinch and tap helper. */
typealias GestureHelper = gesture.GestureHelper
