/*
 * Binds a mixed list of course headers and lessons to a RecyclerView, choosing each row's layout
 * from the item's runtime type. Lesson rows show a title, an optional duration, a lock or unlocked
 * icon and a Glide-loaded image. The icon comes from LessonAccess for the injected subscription
 * level and the current user's lesson index. Header rows show the course title, description and
 * image, and taps on lesson rows are passed to the listener.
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
import com.dalvano.android.access.LessonAccess
import com.dalvano.android.decorators.program.ProgramCourseDecorator
import com.dalvano.android.decorators.program.ProgramLessonDecorator
import com.dalvano.android.models.SubscriptionLevel
import com.dalvano.android.models.User
import com.dalvano.android.utils.setOnSingleClickListener

/**
 * items is only read by position here and never changed; whoever changes its contents must call a
 * notify method afterwards, as RecyclerView requires.
 */
class ProgramCoursesAdapter(
		private val appContext: Context,
		private val items: List<Any>,
		private val subscriptionLevel: SubscriptionLevel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Optional; while it is null, lesson taps are ignored.
	 */
	var listener: OnLessonClickListener? = null

	private enum class ViewType(val value: Int) {
		Header(0),
		Lesson(1)
	}

	override fun getItemCount(): Int {
		return items.size
	}

	/**
	 * Only ProgramLessonDecorator maps to Lesson and every other item becomes Header, so any
	 * non-lesson item must be a ProgramCourseDecorator or the cast in onBindViewHolder throws.
	 */
	override fun getItemViewType(position: Int): Int {
		return when (items[position]) {
			is ProgramLessonDecorator -> ViewType.Lesson.value
			else -> ViewType.Header.value
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val item = items[position]
		when (holder.itemViewType) {
			ViewType.Header.value -> (holder as HeaderViewHolder).bind(item as ProgramCourseDecorator)
			ViewType.Lesson.value -> (holder as LessonViewHolder).bind(item as ProgramLessonDecorator)
		}
	}

	/**
	 * Any viewType other than Header's value inflates the lesson layout.
	 */
	override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		with(LayoutInflater.from(viewGroup.context)) {
			return if (viewType == ViewType.Header.value) {
				val v = inflate(R.layout.item_program_course_header, viewGroup, false)
				HeaderViewHolder(v)
			} else {
				val v = inflate(R.layout.item_program_lesson, viewGroup, false)
				LessonViewHolder(v)
			}
		}
	}

	private inner class LessonViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
		private var imageView: ImageView = v.findViewById(R.id.image_view_program_lesson_image)
		private var lockView: ImageView = v.findViewById(R.id.image_view_program_lesson_lock)
		private var iconView: ImageView = v.findViewById(R.id.image_view_program_lesson_icon)
		private var titleView: TextView = v.findViewById(R.id.text_view_program_lesson_title)
		private var durationView: TextView = v.findViewById(R.id.text_view_program_lesson_duration)

		init {
			// Registers the click handler once when the holder is created, not on every bind.
			v.setOnSingleClickListener(this)
		}

		fun bind(decorator: ProgramLessonDecorator) {
			val lesson = decorator.lesson
			titleView.text = lesson.title
			// A zero or negative duration hides the label; both branches set visibility because a
			// recycled holder keeps the previous row's state.
			if (lesson.duration > 0) {
				durationView.text = appContext.getString(R.string.program_lesson_duration, lesson.duration)
				durationView.visibility = View.VISIBLE
			} else {
				durationView.visibility = View.GONE
			}

			val lessonAccess = LessonAccess(subscriptionLevel, decorator.lesson)
			// There are three outcomes: an inaccessible lesson shows only the lock; an accessible
			// one hides the lock and shows the icon only when isUnlockedAt is true for the current
			// user's currentLessonIndex.
			if (lessonAccess.isAccessible) {
				lockView.visibility = View.GONE
				if (lessonAccess.isUnlockedAt(User.Companion.getCurrentUser().currentLessonIndex))
					iconView.visibility = View.VISIBLE
				else
					iconView.visibility = View.GONE
			} else {
				lockView.visibility = View.VISIBLE
				iconView.visibility = View.GONE
			}

			val imageSrc = lesson.image?.l
			// Clearing when there is no image cancels any pending load and removes the image a
			// recycled holder showed for its previous item.
			if (imageSrc != null) {
				Glide.with(appContext)
						.load(imageSrc)
						.apply(RequestOptions().fitCenter())
						.into(imageView)
			} else {
				Glide.with(appContext).clear(imageView)
			}
		}

		override fun onClick(view: View?) {
			// adapterPosition is NO_POSITION when the item was removed or a layout is pending; the
			// safe cast also skips clicks at a non-lesson position.
			if (view != null && adapterPosition != RecyclerView.NO_POSITION)
				(items[adapterPosition] as? ProgramLessonDecorator)?.let { listener?.onLessonClick(it) }
		}
	}

	/**
	 * Header rows register no click handler and use the same null-image handling as lessons.
	 */
	private inner class HeaderViewHolder(v: View) : RecyclerView.ViewHolder(v) {
		private var titleView: TextView = v.findViewById(R.id.text_view_program_course_title)
		private var descriptionView: TextView = v.findViewById(R.id.text_view_program_course_description)
		private var imageView: ImageView = v.findViewById(R.id.image_view_program_course_image)

		fun bind(decorator: ProgramCourseDecorator) {
			titleView.text = decorator.course.title
			descriptionView.text = decorator.course.description
			val imageSrc = decorator.course.image?.l
			if (imageSrc != null) {
				Glide.with(appContext)
						.load(imageSrc)
						.apply(RequestOptions().fitCenter())
						.into(imageView)
			} else {
				Glide.with(appContext).clear(imageView)
			}
		}
	}

	/**
	 * Implemented by the screen that owns the adapter to react to a tapped lesson.
	 */
	interface OnLessonClickListener {
		fun onLessonClick(lesson: ProgramLessonDecorator)
	}
}
