package app.scan

import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import java.io.File
import kotlinx.coroutines.withContext

class DeleteSelectedCoroutine(private val owner: ImageVideoFragment) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            for (item in owner.selectedItems!!) {
                File(item.path).delete()
            }
        }
        // Items leave the list whether or not the file delete succeeds, on the main thread that
        // lays the list out.
        for (item in owner.selectedItems!!) {
            owner.mediaItems.remove(item)
        }

        // The selection clears only after every item is processed.
        owner.selectedItems?.clear()
        Toast.makeText(owner.requireContext(), "删除成功", Toast.LENGTH_SHORT).show()

        owner.adapter?.notifyDataSetChanged()
    }
}
