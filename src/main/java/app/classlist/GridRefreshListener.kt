/*
 * Forwards each pull-to-refresh gesture to the grid fragment's refreshData, reloading its classes.
 */
package app.classlist

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class GridRefreshListener(private val fragment: ReturnToClassFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.refreshData()
    }
}
