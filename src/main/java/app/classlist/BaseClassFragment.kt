/*
 * Shared base for both class-list fragments; its onCreate only calls the superclass.
 */
package app.classlist

import android.os.Bundle
import androidx.fragment.app.Fragment

open class BaseClassFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


}
