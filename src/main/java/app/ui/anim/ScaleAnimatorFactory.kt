package app.ui.anim

import android.animation.ObjectAnimator
import android.view.View

/**
 * Makes the animators that grow an item from half to full size as it appears.
 */
class ScaleAnimatorFactory {
    /**
     * Two animators, X and Y, each from 0.5 to 1, returned unstarted.
     */
    fun createAnimators(view: View): Array<ObjectAnimator> = arrayOf(
        ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f),
        ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f)
    )
}
