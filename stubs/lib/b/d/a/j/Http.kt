/*
 * Stand-in for OkGo's request headers (a_2) and params (b_2), which no registry here serves.
 */
package b.d.a.j

class a_2 {
    val map = LinkedHashMap<String, String>()

    fun b(key: String, value: String) {
        map[key] = value
    }

    fun a(other: a_2?) {
        if (other != null) map.putAll(other.map)
    }
}

class b_2 {
    val map = LinkedHashMap<String, MutableList<String>>()

    /**
     * Adds a value to the key; replace drops the key's earlier values first.
     */
    fun a(key: String, value: String, replace: Boolean) {
        if (replace) map.remove(key)
        map.getOrPut(key) { mutableListOf() }.add(value)
    }

    fun a(other: b_2?) {
        if (other != null) for ((key, values) in other.map) map.getOrPut(key) { mutableListOf() }.addAll(values)
    }
}
