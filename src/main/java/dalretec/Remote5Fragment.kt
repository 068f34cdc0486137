/*
 * Shows layout fragment_remote5 through the Fragment constructor; it has no other logic.
 */
package dalretec

import androidx.fragment.app.Fragment

import com.ixvotor.tataskyremote.R

class Remote5Fragment : Fragment(R.layout.fragment_remote5) {

}
