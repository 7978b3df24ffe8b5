/*
 * Shows a vertical, pull-to-refresh list of ClassData loaded from the server. Setup registers this
 * fragment as the adapter's static host, sends swipes to EmploymentRefreshListener and starts the
 * first load. EmploymentClassesCallback then refills classList and passes it to the adapter.
 */
package app.classlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.config.ApiConfig
import app.home.adapter.EmploymentClassAdapter
import app.http.HttpHelper
import com.zallemex.codestudy.R
import com.zallemex.codestudy.data.ClassData

class EmploymentClassFragment : BaseClassFragment(), EmploymentClassAdapter.Host {

    var adapter: EmploymentClassAdapter? = null
    /**
     * Refilled in place by EmploymentClassesCallback, which then hands this same list object to
     * the adapter.
     */
    val classList: MutableList<ClassData> = mutableListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_main_employment_class, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Without a context no adapter is built, and the static host is left unchanged.
        adapter = context?.let { EmploymentClassAdapter(it) }
        if (adapter != null) {
            EmploymentClassAdapter.host = this
        }

        // Set layout manager to position the items in a vertical list
        requireView().findViewById<RecyclerView>(R.id.recyclerView).let {
            it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            it.adapter = adapter
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeResources(
                R.color.colorPrimaryDark,
                R.color.colorPrimary,
                R.color.colorAccent
        )
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(
            EmploymentRefreshListener(this)
        )
        // The first load is not started by a swipe, so the spinner is switched on here.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
        this.refreshData()

    }

    fun refreshData() {
        // buildUrl puts the api.host system property in front of the path if it is set, and
        // otherwise the configured main host.
        val url = ApiConfig.buildUrl("/vest/course/1")
        HttpHelper.sendRequest(context, url, null, EmploymentClassesCallback(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
