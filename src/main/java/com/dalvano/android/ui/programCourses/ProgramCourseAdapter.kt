/*
 * Adapts a mixed list into two row kinds: items that are ProgramCourseDecorator become course
 * rows, and every other item becomes a header row. The chosen integer code flows from
 * getItemViewType to onCreateViewHolder, which inflates the matching layout, and to
 * onBindViewHolder, which casts the holder and item before binding. Course rows load their image
 * with Glide using appContext. A click on a course row looks up its item again by its current
 * position and passes it to the optional listener.
 */
package com.dalvano.android.ui.programCourses

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dalvano.android.R
import com.dalvano.android.decorators.program.ProgramCourseDecorator
import com.dalvano.android.decorators.program.ProgramCourseHeaderDecorator
import com.dalvano.android.utils.setOnSingleClickListener

class ProgramCourseAdapter(private val appContext: Context, private val items: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

    /**
     * Integer codes that getItemViewType returns and that onCreateViewHolder and onBindViewHolder
     * match on.
     */
    private enum class ViewType(val value: Int) {
        Header(0),
        Course(1)
    }

    interface OnCourseClickListener {
        fun onCourseClick(item: ProgramCourseDecorator)
    }

    /**
     * Set by the owner of the adapter; while it is null, course clicks do nothing.
     */
    var listener: OnCourseClickListener? = null
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Any item that is not a ProgramCourseDecorator gets the header code, so every other item must
     * be a ProgramCourseHeaderDecorator or the cast in onBindViewHolder throws.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is ProgramCourseDecorator) {
            ViewType.Course.value

        } else {
            ViewType.Header.value
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        when (holder.itemViewType) {
            ViewType.Header.value -> {
                val viewHolder = holder as HeaderViewHolder
                viewHolder.bind(item as ProgramCourseHeaderDecorator)
            }
            ViewType.Course.value -> {
                val viewHolder = holder as CourseViewHolder
                viewHolder.bind(item as ProgramCourseDecorator)

            }
        }
    }


    /**
     * The header code gets the header layout, and any other code falls through to the course
     * layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        return when (viewType) {
            ViewType.Header.value -> {
                val header = inflater.inflate(R.layout.item_program_course_header, viewGroup, false)
                HeaderViewHolder(header)
            }
            else -> {
                val course = inflater.inflate(R.layout.item_program_course, viewGroup, false)
                CourseViewHolder(course)
            }
        }
    }

    private inner class HeaderViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val subtitleView = itemView.findViewById<View>(R.id.text_view_program_course_subheadline) as TextView
        private val titleView = itemView.findViewById<View>(R.id.text_view_program_course_title) as TextView
        private val descriptionView = itemView.findViewById<View>(R.id.text_view_program_course_description) as TextView
        private val imageView = itemView.findViewById<View>(R.id.image_view_program_course_image) as ImageView

        fun bind(decorator: ProgramCourseHeaderDecorator) {
            subtitleView.text = decorator.subheadline
            titleView.text = decorator.title
            descriptionView.text = decorator.description
            // rank is passed as a drawable resource id, not as a number to display.
            imageView.setImageResource(decorator.rank)
        }
    }

    private inner class CourseViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
        private val titleView = itemView.findViewById<View>(R.id.text_view_program_course_title) as TextView
        private val subtitleView = itemView.findViewById<View>(R.id.text_view_program_course_subtitle) as TextView
        private val imageView = itemView.findViewById<View>(R.id.image_view_program_course_image) as ImageView

        init {
            // Registered once in init, so rebinding a recycled holder never stacks listeners.
            itemView.setOnSingleClickListener(this)
        }

        fun bind(decorator: ProgramCourseDecorator) {
            titleView.text = decorator.course.title
            subtitleView.text = decorator.course.subtitle


            // Only the l entry of the course image is loaded; a missing image or a null l both
            // take the clear branch.
            val src = decorator.course.image?.l
            if (src != null){
                val options = RequestOptions()
                    .fitCenter()
                Glide.with(appContext)
                    .load(src)
                    .apply(options)
                    .into(imageView)
            } else {
                // A recycled holder may still show, or be loading, the previous course's image, so
                // clearing stops that from appearing on this row.
                Glide.with(appContext).clear(imageView);
            }
        }

        override fun onClick(v: View) {
            // This is NO_POSITION when the row is being removed or is not laid out yet, and such
            // clicks are dropped; otherwise the item is read from items at click time, not
            // captured at bind.
            val position = bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return
            val decorator = items[position] as ProgramCourseDecorator
            listener?.onCourseClick(decorator);
        }
    }
}
