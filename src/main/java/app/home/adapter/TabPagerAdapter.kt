/*
 * Serves two fixed class-list fragments to a ViewPager and adds and removes them directly through
 * the FragmentManager. ViewPager calls startUpdate first, then instantiateItem and destroyItem,
 * which queue work on a lazily opened transaction, and finally finishUpdate, which commits that
 * transaction and clears it. setPrimaryItem moves menu visibility and the user-visible hint to the
 * page currently shown.
 */
package app.home.adapter

import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.PagerAdapter
import app.classlist.BaseClassFragment
import app.classlist.EmploymentClassFragment
import app.classlist.ReturnToClassFragment

/**
 * Pages come only from the fixed list; adding and removing their fragments is batched into one
 * transaction per update.
 */
class TabPagerAdapter(
        private val fragmentManager: FragmentManager
): PagerAdapter() {

    private var transaction: FragmentTransaction? = null
    /**
     * The same two instances are kept for the adapter's lifetime, so a destroyed page is added
     * back as the same fragment object.
     */
    private val fragments = listOf<BaseClassFragment>(
            EmploymentClassFragment(),
            ReturnToClassFragment()
    )
    private var currentFragment: Fragment? = null

    /**
     * Tab titles, in the same order as the fragments list.
     */
    val titles = arrayOf("就业班", "回车课堂")

    override fun getCount() = fragments.size

    override fun startUpdate(container: ViewGroup) {
        // Fragments are added by container id, so a pager without an id is rejected here.
        if (container.id == View.NO_ID) {
            throw IllegalStateException("ViewPager with adapter " + this + " requires a view id")
        }
    }

    override fun isViewFromObject(view: View, obj: Any) = (obj as Fragment).view === view

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction()
        }
        val fragment = fragments[position]
        // The tag has the form android:switcher:<viewId>:<position>; for example, a container with
        // id 7 at position 1 gives android:switcher:7:1.
        transaction!!.add(container.id, fragment, makeFragmentName(container.id, position.toLong()))
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction()
        }
        transaction!!.remove(obj as Fragment)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        val fragment = obj as Fragment
        // The hints change only when the page changes, so repeated calls for the same page do
        // nothing.
        if (fragment !== currentFragment) {
            currentFragment?.setMenuVisibility(false)
            currentFragment?.userVisibleHint = false

            fragment.setMenuVisibility(true)
            fragment.userVisibleHint = true
            currentFragment = fragment
        }
    }

    override fun finishUpdate(container: ViewGroup) {
        if (transaction != null) {
            // Runs the queued adds and removes synchronously, even after state was saved. The
            // transaction is then cleared so the next update opens a new one.
            transaction!!.commitNowAllowingStateLoss()
            transaction = null
        }
    }

    companion object {
        fun makeFragmentName(viewId: Int, id: Long) = "android:switcher:$viewId:$id"
    }

    /**
     * No pager state is saved, and restoreState ignores whatever it receives.
     */
    override fun saveState(): Parcelable? {
        return null
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
    }
}
