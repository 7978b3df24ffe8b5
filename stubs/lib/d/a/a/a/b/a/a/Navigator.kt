/*
 * Stand-in for the MagicIndicator library's navigator adapter and title view types, under the short
 * names that the app's files give them; no registry here serves the library.
 */
package d.a.a.a.b.a.a

import android.content.Context

/**
 * The navigator's adapter: a() the title count, a(Context) the indicator, a(Context, Int) the title
 * view, b(Context, Int) the title's weight.
 */
abstract class a_2 {
    abstract fun a(): Int

    abstract fun a(context: Context)

    abstract fun a(context: Context, position: Int): d_2

    abstract fun b(context: Context, index: Int): Float
}

/**
 * A title view: a() is called when its page is selected, b() when it is deselected.
 */
interface d_2 {
    fun a(index: Int, totalCount: Int)

    fun b(index: Int, totalCount: Int)
}
