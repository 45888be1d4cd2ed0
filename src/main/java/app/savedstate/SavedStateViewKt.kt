package app.savedstate

import android.view.View
import androidx.savedstate.R
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Extension for tagging a [View] with the owning [SavedStateRegistryOwner].
 */
fun View.setSavedStateRegistryOwner(owner: SavedStateRegistryOwner?) {
    // A null owner clears the tag for view-tree lookups.
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
}
