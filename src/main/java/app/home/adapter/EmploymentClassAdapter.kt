/*
 * Shows a list of ClassData entries as image cards, loading each image with Glide and using the
 * list placeholder both while loading and on error. Each card's BamLinearLayout stores its adapter
 * position as its tag. The shared WebLinkClickListener reads that tag and indexes the fragment
 * held in the companion host, so host must be set and its classList must match classes in order.
 * Each card replays its animators whenever it is attached to the window.
 */
package app.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zallemex.codestudy.R
import com.zallemex.codestudy.data.ClassData
import com.zallemex.codestudy.widget.NiceImageView
import com.zallemex.codestudy.widget.anim.BamLinearLayout
import app.ui.anim.ScaleAnimatorFactory

class EmploymentClassAdapter(
    internal var context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One factory per adapter, asked on every attach for the animators of that item's view.
     */
    private val animatorFactory = ScaleAnimatorFactory()

    /**
     * The adapter never notifies itself, so callers must call a RecyclerView notify method after
     * replacing or changing this list.
     */
    var classes: MutableList<ClassData> = mutableListOf()

    override fun getItemCount() = classes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        EmploymentHolder(
            LayoutInflater.from(context).inflate(R.layout.item_main_employment_class, parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = classes[position]
        if (holder is EmploymentHolder) {
            Glide.with(context)
                .load(data.imgUrl)
                .placeholder(R.mipmap.list_placeholder)
                .error(R.mipmap.list_placeholder)
                .into(holder.imageView)

            // WebLinkClickListener casts this tag to Int, so it must be set before any click. A
            // stale position is corrected only when the item is bound again.
            holder.linearLayout.tag = position

            // Only the first item shows the leading space
            holder.spaceView?.visibility = if (position == 0) View.VISIBLE else View.GONE
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Only EmploymentHolder items animate; any other holder returns at once.
        if (holder !is EmploymentHolder) return
        // Replay the item animation each time the item is attached
        val animators = animatorFactory.createAnimators(holder.itemView)
        for (objectAnimator in animators) {
            objectAnimator.setDuration(300).start()
            objectAnimator.interpolator = LinearInterpolator()
        }
    }

    class EmploymentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Nullable, so the bind step's safe call skips the spacing when the layout has no
         * spaceView.
         */
        val spaceView: View? = itemView.findViewById(R.id.spaceView)
        val imageView: NiceImageView = itemView.findViewById(R.id.imageView)
        val linearLayout: BamLinearLayout = itemView.findViewById(R.id.bamLinearLayout)

        /**
         * Every holder shares one listener instance; the tapped position comes from the view tag,
         * not from the holder.
         */
        init {
            linearLayout.setUp()
            linearLayout.setOnViewClickListener(WebLinkClickListener.instance)
        }
    }

    companion object {
        /**
         * Static and shared by all instances. WebLinkClickListener casts it to
         * EmploymentClassFragment, so only that fragment may be stored here.
         */
        var host: Host? = null
    }

    interface Host
}
