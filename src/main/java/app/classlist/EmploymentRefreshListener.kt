/*
 * Forwards each pull-to-refresh gesture to the employment fragment's refreshData, reloading its
 * list.
 */
package app.classlist

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class EmploymentRefreshListener(private val fragment: EmploymentClassFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.refreshData()
    }
}
