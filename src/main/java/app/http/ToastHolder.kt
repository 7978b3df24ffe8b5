package app.http

import android.content.Context
import android.widget.Toast

/**
 * The one toast that the app reuses, so that a new message replaces the one on screen.
 */
object ToastHolder {
    var toast: Toast? = null
}

fun showToast(context: Context, text: String, duration: Int) {
    // Made once from the application context, so no activity is held; later calls reuse it.
    if (ToastHolder.toast == null) ToastHolder.toast = Toast.makeText(context.applicationContext, "", Toast.LENGTH_LONG)
    ToastHolder.toast?.setText(text)
    // Set on every call, replacing the LENGTH_LONG it was made with.
    ToastHolder.toast?.duration = duration
    ToastHolder.toast?.show()
}
