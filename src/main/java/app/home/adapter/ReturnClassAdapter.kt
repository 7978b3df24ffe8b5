/*
 * Binds the return-to-class list as image cards, loading each image through Glide with a
 * placeholder. Each card's BamLinearLayout is tagged with its position, and each card replays its
 * factory's animators on attach. Taps go to MiniProgramClickListener, which resolves the position
 * through ReturnClassAdapter.host. That host must therefore be a ReturnToClassFragment whose
 * classList lines up with classes.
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

class ReturnClassAdapter(
        internal var context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One factory per adapter, asked on every attach for the animators of that item's view.
     */
    private val animatorFactory = ScaleAnimatorFactory()

    /**
     * Callers must notify the adapter after replacing or changing this list, because it never
     * notifies itself.
     */
    var classes: MutableList<ClassData> = mutableListOf()

    override fun getItemCount() = classes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ReturnClassHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_main_return_to_class, parent, false)
            )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = classes[position]
        if (holder is ReturnClassHolder) {
            Glide.with(context)
                    .load(data.imgUrl)
                    .placeholder(R.mipmap.list_placeholder)
                    .error(R.mipmap.list_placeholder)
                    .into(holder.imageView)

            // MiniProgramClickListener reads this tag back as the position to look up in the host
            // fragment's classList.
            holder.linearLayout.tag = position

            // Only the first row of two items shows the leading space
            if (position == 0 || position == 1) {
                holder.spaceView.visibility = View.VISIBLE
            } else {
                holder.spaceView.visibility = View.GONE
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Only ReturnClassHolder items animate; any other holder returns early.
        if (holder !is ReturnClassHolder) return
        // Replay the item animation each time the item is attached
        val animators = animatorFactory.createAnimators(holder.itemView)
        for (objectAnimator in animators) {
            objectAnimator.setDuration(300).start()
            objectAnimator.interpolator = LinearInterpolator()
        }
    }

    class ReturnClassHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Unlike EmploymentHolder, this field is non-null, so a layout without spaceView makes the
         * holder fail when it is constructed.
         */
        val spaceView: View = itemView.findViewById(R.id.spaceView)
        val imageView: NiceImageView = itemView.findViewById(R.id.imageView)
        val linearLayout: BamLinearLayout = itemView.findViewById(R.id.bamLinearLayout)

        init {
            linearLayout.setUp()
            // Every holder shares this one listener; it tells items apart only by the tag set
            // during bind.
            linearLayout.setOnViewClickListener(MiniProgramClickListener.instance)
        }
    }

    companion object {
        /**
         * Static and shared by all instances, and separate from EmploymentClassAdapter.host.
         * MiniProgramClickListener casts it to ReturnToClassFragment.
         */
        var host: Host? = null
    }

    interface Host
}
