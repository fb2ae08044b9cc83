/*
 * Shows one program step as a vertical list of rows: image, title with a progress bar, HTML body,
 * tappable choices, or a single completion card. The list is a plain List<Any> of decorator
 * objects. getItemViewType picks a ViewType from each item's class, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder casts the holder and the item back to that same pair.
 * Taps on choice rows go to the optional listener, which the owner must set for clicks to have any
 * effect.
 */
package com.dalvano.android.ui.programSteps

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dalvano.android.R
import com.dalvano.android.decorators.program.ProgramStepChoiceDecorator
import com.dalvano.android.decorators.program.ProgramStepCompletionDecorator
import com.dalvano.android.decorators.program.ProgramStepContentDecorator
import com.dalvano.android.decorators.program.ProgramStepImageDecorator
import com.dalvano.android.decorators.program.ProgramStepTitleDecorator
import com.dalvano.android.utils.setOnSingleClickListener

class ProgramStepAdapter(
    private val appContext: Context,
    private val items: List<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * While this is null, choice taps are dropped, but the choice row still consumes the click.
     */
    var listener: OnChoiceClickListener? = null

    /**
     * Any item that is not one of the four listed decorator classes is treated as a completion
     * row, so the cast in onBindViewHolder succeeds only if such an item is a
     * ProgramStepCompletionDecorator.
     */
    override fun getItemViewType(position: Int) =
        when (items[position]) {
            is ProgramStepImageDecorator -> ViewType.Image.value
            is ProgramStepTitleDecorator -> ViewType.Title.value
            is ProgramStepContentDecorator -> ViewType.Content.value
            is ProgramStepChoiceDecorator -> ViewType.Choice.value
            else -> ViewType.Completion.value
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Switching on holder.itemViewType keeps each cast pair aligned with the holder that
        // onCreateViewHolder built for this position.
        when (holder.itemViewType) {
            ViewType.Image.value -> (holder as ImageViewHolder).bind(item as ProgramStepImageDecorator)
            ViewType.Title.value -> (holder as TitleViewHolder).bind(item as ProgramStepTitleDecorator)
            ViewType.Content.value -> (holder as ContentViewHolder).bind(item as ProgramStepContentDecorator)
            ViewType.Choice.value -> (holder as ChoiceViewHolder).bind(item as ProgramStepChoiceDecorator)
            ViewType.Completion.value -> (holder as CompletionViewHolder).bind(item as ProgramStepCompletionDecorator)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)

        // The else branch mirrors the fallback in getItemViewType, so any unknown view type also
        // gets the completion layout.
        return when (viewType) {
            ViewType.Image.value -> {
                val v = inflater.inflate(R.layout.item_program_step_image, viewGroup, false)
                ImageViewHolder(v)
            }

            ViewType.Title.value -> {
                val v = inflater.inflate(R.layout.item_program_step_title, viewGroup, false)
                TitleViewHolder(v)
            }

            ViewType.Content.value -> {
                val v = inflater.inflate(R.layout.item_program_step_content, viewGroup, false)
                ContentViewHolder(v)
            }

            ViewType.Choice.value -> {
                val v = inflater.inflate(R.layout.item_program_step_choice, viewGroup, false)
                ChoiceViewHolder(v)
            }

            else -> {
                val v = inflater.inflate(R.layout.item_program_step_completion, viewGroup, false)
                CompletionViewHolder(v)
            }
        }
    }

    /**
     * The class is inner so it can reach the adapter's appContext for Glide.
     */
    private inner class ImageViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val imageView: ImageView = v.findViewById(R.id.image_view_program_step_image)

        fun bind(decorator: ProgramStepImageDecorator) {

            // With no image URL the view is cleared instead, so a recycled row does not keep
            // showing the previous step's picture or a load still in progress.
            decorator.step.image?.l?.let {

                // fitCenter scales the whole image to fit inside the view without cropping.
                val options = RequestOptions().fitCenter()

                Glide.with(appContext)
                    .load(it)
                    .apply(options)
                    .into(imageView)
            }
                ?: Glide.with(appContext).clear(imageView)
        }
    }

    private class TitleViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val progressBar: ProgressBar = v.findViewById(R.id.progress_bar)
        private val titleView: TextView = v.findViewById(R.id.text_view_program_step_title)

        fun bind(decorator: ProgramStepTitleDecorator) {
            titleView.text = decorator.step.title
            // Progress is step.index as a percentage of decorator.index. For example, step index 3
            // of 8 gives 0.375, which truncates to 37. A zero or negative value on either side
            // resets the bar to 0, which also avoids dividing by zero.
            if (decorator.index > 0 && decorator.step.index > 0) {
                val result = decorator.step.index.toFloat() / decorator.index
                val progress = (result * 100).toInt()
                progressBar.progress = progress
            } else {
                progressBar.progress = 0
            }
        }
    }

    private class ContentViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val textView: TextView = v.findViewById(R.id.text_view_program_step_text)

        fun bind(decorator: ProgramStepContentDecorator) {
            // The text is cleared first so that a recycled row shows nothing, not old text, when
            // this step has no text.
            textView.text = null
            decorator.step.text?.let {
                // Legacy mode renders the step's HTML and separates block elements with blank
                // lines.
                textView.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }
    }

    private inner class ChoiceViewHolder(v: View) :
        RecyclerView.ViewHolder(v),
        View.OnClickListener {
        private val textView: TextView = v.findViewById(R.id.text_view_program_step_choice)

        /**
         * The listener is attached once per holder, not on each bind, so the clicked item is
         * looked up at click time.
         */
        init {
            v.setOnSingleClickListener(this)
        }

        fun bind(decorator: ProgramStepChoiceDecorator) {
            textView.text = decorator.choice.text
        }

        override fun onClick(v: View?) {
            // NO_POSITION occurs while the row is being removed or before layout settles, and
            // indexing items with it would fail.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // The safe cast means that a position which now holds a non-choice item is ignored.
            if (v !== null)
                (items[adapterPosition] as? ProgramStepChoiceDecorator)
                    ?.let { item ->
                        listener?.onChoiceClicked(item)
                    }
        }
    }

    private class CompletionViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val titleView: TextView = v.findViewById(R.id.text_view_program_step_title)
        private val textView: TextView = v.findViewById(R.id.text_view_program_step_text)

        fun bind(decorator: ProgramStepCompletionDecorator) {
            titleView.text = decorator.step.title
            // This reset works the same way as in ContentViewHolder, so a step without text leaves
            // no stale body.
            textView.text = null
            decorator.step.text?.let {
                textView.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }
    }

    /**
     * These ints serve as RecyclerView view-type keys and only need to be distinct within this
     * adapter.
     */
    private enum class ViewType(val value: Int) {
        Image(0),
        Title(1),
        Content(2),
        Choice(3),
        Completion(4)
    }

    /**
     * The listener receives the decorator, which carries both the step and the chosen choice.
     */
    interface OnChoiceClickListener {
        fun onChoiceClicked(choice: ProgramStepChoiceDecorator)
    }
}
