/*
 * Applies the grid class reply. A result is parsed from JSON into ClassData and replaces the
 * fragment's list, an error shows a shared toast, and onStart stops the spinner.
 */
package app.classlist

import android.widget.Toast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.config.ApiCallback
import app.http.ToastHolder
import com.google.gson.Gson
import com.zallemex.codestudy.R
import com.zallemex.codestudy.XApplication
import com.zallemex.codestudy.data.ClassData
import network.model.RequestResult

class GridClassesCallback(private val fragment: ReturnToClassFragment) : ApiCallback() {

    override fun onResult(statusCode: Int, message: String, result: Any) {
        val gson = Gson()

        // 将结果解析为 ClassData 列表
        val classList: MutableList<ClassData> = gson.fromJson(
            result.toString(),
            GridClassListTypeToken().type
        )

        // Clearing and refilling keeps the list object the adapter already holds, so three new
        // items over five old ones leave three.
        fragment.classList.clear() // 清空列表
        fragment.classList.addAll(classList) // 添加新的数据
        fragment.adapter?.let {
            it.classes = fragment.classList // 更新适配器
            it.notifyDataSetChanged() // 通知数据已更改
        }
    }

    override fun onError(response: RequestResult<String?>?) {
        val context = XApplication.instance
        // The Toast in ToastHolder is shared with the other class callback and is made only once,
        // using the application context.
        if (ToastHolder.toast == null) ToastHolder.toast = Toast.makeText(context, "", Toast.LENGTH_LONG)
        ToastHolder.toast?.setText("数据加载失败，请稍后重试！")
        ToastHolder.toast?.duration = Toast.LENGTH_SHORT
        ToastHolder.toast?.show()
    }

    override fun onStart() {
        // Does nothing once the fragment's view is gone.
        fragment.view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
    }
}
