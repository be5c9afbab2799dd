/*
 * Shows each bitmap of list as a square thumbnail. A click puts FirstEditPageActivity's static
 * foregroundBitmap, either as it is or filtered by imageFilters, into the second page's mainImage.
 */
package app.ui.adapters

import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.FirstEditPageActivity
import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.SecondEditPageActivity

/** The filter thumbnails: position 0 is the original photo, position n style n; a click applies it to the photo. */
class StyleAdapter(private val activity: SecondEditPageActivity, private val list: List<Bitmap>) :
    RecyclerView.Adapter<StyleAdapter.Holder>() {
    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        /**
         * 200 px on a 1080 px wide screen, scaled with integer maths: 720 gives 133.
         */
        val side = 200 * activity.screenWidth / 1080
        return Holder(ImageView(activity).apply { layoutParams = RecyclerView.LayoutParams(side, side) })
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.image.setImageBitmap(list[position])
        holder.image.setOnClickListener {
            val photo = FirstEditPageActivity.foregroundBitmap!!
            // Read when clicked rather than captured at bind, so it follows the holder's current
            // place in the list.
            val style = holder.bindingAdapterPosition
            activity.mainImage.setImageBitmap(if (style == 0) photo else activity.imageFilters.apply(style, photo))
        }
    }
}
