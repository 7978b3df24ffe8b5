/*
 * Shows a two-column, pull-to-refresh grid of ClassData loaded from the server. Setup registers
 * this fragment as the adapter's static host, sends swipes to GridRefreshListener and starts the
 * first load. GridClassesCallback then refills classList and passes it to the adapter.
 */
package app.classlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.config.ApiConfig
import app.home.adapter.ReturnClassAdapter
import app.http.HttpHelper
import com.zallemex.codestudy.R
import com.zallemex.codestudy.data.ClassData

class ReturnToClassFragment : BaseClassFragment(), ReturnClassAdapter.Host {

    var adapter: ReturnClassAdapter? = null

    /**
     * Refilled in place by GridClassesCallback, which hands this same list object to the adapter.
     */
    val classList: MutableList<ClassData> = mutableListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_main_return_to_class, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Without a context no adapter is built, and the static host is left unchanged.
        adapter = context?.let { ReturnClassAdapter(it) }
        if (adapter != null) {
            ReturnClassAdapter.host = this
        }

        // Set layout manager to position the items in a two-column grid
        requireView().findViewById<RecyclerView>(R.id.recyclerView).let {
            it.layoutManager = GridLayoutManager(context, 2)
            it.adapter = adapter
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeResources(
                R.color.colorPrimaryDark,
                R.color.colorPrimary,
                R.color.colorAccent
        )
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(
            GridRefreshListener(this)
        )
        // The first load does not come from a swipe, so the spinner is turned on here.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
        this.refreshData()

    }

    fun refreshData() {
        // Same path as the list screen except for the last segment; buildUrl adds the base host in
        // front.
        val url = ApiConfig.buildUrl("/vest/course/2")
        HttpHelper.sendRequest(context, url, null, GridClassesCallback(this))
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }
}
