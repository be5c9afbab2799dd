package helper

import android.content.Context

/** Made by the magnifier at start; it calls nothing on it. */
class CameraHelper(val context: Context)
