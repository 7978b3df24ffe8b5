/*
 * Stand-in for OkGo's cache mode (OkGo is not served here).
 */
package b.d.a.b

enum class b_2 {
    NO_CACHE
}
