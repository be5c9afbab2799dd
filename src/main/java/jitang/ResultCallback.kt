/*
 * Implemented by DujitangCallback and JokeCallback, whose onSuccess sends its own parse failures
 * to onError.
 */
package jitang

/** The answer of one API request: the body text, or an error code with its cause. Called on OkHttp's thread. */
interface ResultCallback {
    fun onSuccess(result: String)
    fun onError(code: Int, e: Exception)
}
