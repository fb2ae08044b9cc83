/*
 * Renders the journey screen as a RecyclerView list holding several kinds of items: a level
 * header, program lessons, a sessions chart, a weights chart, section titles and a footer.
 * getItemViewType maps each item's class to a ViewType number. onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder casts the item at that position and hands it to
 * the holder's bind. Clicks from every holder go to the optional listener. Both chart holders read
 * the adapter-wide now/oneMonthAgo pair, which is fixed when the adapter is constructed.
 */
package com.dalvano.android.ui.journey

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dalvano.android.R
import com.dalvano.android.access.LessonAccess
import com.dalvano.android.decorators.LabeledItem
import com.dalvano.android.decorators.dashboard.DashboardProgramLessonDecorator
import com.dalvano.android.program.state.EmptyState
import com.dalvano.android.decorators.journey.JourneyHeaderDecorator
import com.dalvano.android.decorators.journey.JourneySessionsChartDecorator
import com.dalvano.android.decorators.journey.JourneyWeightsChartDecorator
import com.dalvano.android.lib.ArcProgress
import com.dalvano.android.lib.chart.CapAtSixFormatter
import com.dalvano.android.lib.chart.DateAxisFormatter
import com.dalvano.android.models.SubscriptionLevel
import com.dalvano.android.models.program.ProgramLesson
import com.dalvano.android.ui.adapters.EmptyViewHolder
import com.dalvano.android.utils.setOnSingleClickListener
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

/**
 * Items are read by position from the list passed in, and nothing here changes it. appContext is
 * used for colors, strings and Glide loads, and subscriptionLevel decides whether a lesson's lock
 * icon shows.
 */
class JourneyAdapter(private val appContext: Context, private val items: List<Any>,
                     private val subscriptionLevel: SubscriptionLevel)
	: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Each value is the integer RecyclerView uses as the view type, so getItemViewType,
	 * onCreateViewHolder and onBindViewHolder must agree on these numbers.
	 */
	private enum class ViewType(val value: Int) {
		Level(0),
		ProgramLesson(1),
		SessionsChart(2),
		WeightsChart(3),
		SectionTitle(4),
		Footer(5)
	}

	/**
	 * Every callback is invoked through a safe call, so while this is null all clicks are ignored.
	 */
	var listener: Listener? = null

	// Shared date range for both charts: the last month up to now
	private val dateFormatter = DateTimeFormatter.ofPattern("MMM d", Locale.ENGLISH)
	/**
	 * Computed once per adapter, so the chart range and date label stay the same for the adapter's
	 * lifetime. A chart holder created later still shows the range that began at construction.
	 */
	private val now = ZonedDateTime.now()
	private val oneMonthAgo = now.minusMonths(1)

	override fun getItemCount() = items.size

	/**
	 * The checks run in order and the first match wins. An item of any other class gets -1, which
	 * onCreateViewHolder turns into a footer and onBindViewHolder leaves unbound.
	 */
	override fun getItemViewType(position: Int): Int {
	    val item = items[position]
		return when {
		    item is JourneyHeaderDecorator -> ViewType.Level.value
			item is DashboardProgramLessonDecorator -> ViewType.ProgramLesson.value
		    item is JourneySessionsChartDecorator -> ViewType.SessionsChart.value
			item is JourneyWeightsChartDecorator -> ViewType.WeightsChart.value
			item is LabeledItem -> ViewType.SectionTitle.value
			item is EmptyState -> ViewType.Footer.value
			else -> -1
		}
	}

	/**
	 * Dispatches on the holder's own itemViewType rather than re-deriving it from the item. Footer
	 * and -1 holders match no branch and are not bound. The unchecked casts throw
	 * ClassCastException if an item and its holder type disagree.
	 */
	override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
		val item = items[position]
		val viewType = viewHolder.itemViewType
		when {
			viewType == ViewType.Level.value -> {
				val headerViewHolder = viewHolder as HeaderViewHolder
				headerViewHolder.bind(item as JourneyHeaderDecorator)
			}
			viewType == ViewType.ProgramLesson.value -> {
				val holder = viewHolder as ProgramLessonViewHolder
				holder.bind(item as DashboardProgramLessonDecorator)
			}
			viewType == ViewType.SessionsChart.value -> {
				val holder = viewHolder as SessionsChartViewHolder
				holder.bind(item as JourneySessionsChartDecorator)
			}
			viewType == ViewType.WeightsChart.value -> {
				val holder = viewHolder as WeightsChartViewHolder
				holder.bind(item as JourneyWeightsChartDecorator)
			}
			viewType == ViewType.SectionTitle.value -> {
				val holder = viewHolder as SectionTitleViewHolder
				holder.bind(item as LabeledItem)
			}
		}
	}

	/**
	 * Both chart types inflate the same item_journey_chart layout. Their holders differ only in
	 * how they configure it, so the two view type numbers keep them from being recycled into each
	 * other.
	 */
	override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)

		val viewHolder = when {
			viewType == ViewType.Level.value -> {
				val itemView = inflater.inflate(R.layout.item_journey_header, viewGroup, false)
				HeaderViewHolder(itemView)
			}
			viewType == ViewType.ProgramLesson.value -> {
				val itemView = inflater.inflate(R.layout.item_dashboard_program_lesson, viewGroup, false)
				ProgramLessonViewHolder(itemView)
			}
			viewType == ViewType.SessionsChart.value -> {
				val itemView = inflater.inflate(R.layout.item_journey_chart, viewGroup, false)
				SessionsChartViewHolder(itemView)
			}
			viewType == ViewType.WeightsChart.value -> {
				val itemView = inflater.inflate(R.layout.item_journey_chart, viewGroup, false)
				WeightsChartViewHolder(itemView)
			}
			viewType == ViewType.SectionTitle.value -> {
				val itemView = inflater.inflate(R.layout.item_section_grouped_title, viewGroup, false)
				SectionTitleViewHolder(itemView)
			}
			else -> {
				// Reached for ViewType.Footer and also for the -1 returned for unknown items.
				val itemView = inflater.inflate(R.layout.item_footer, viewGroup, false)
				EmptyViewHolder(itemView)
			}
        }

        return viewHolder
	}

	interface Listener {
		fun onLevelClicked(position: Int)
		fun onInfoClicked(position: Int)
		fun onProgramLessonClicked(programLesson: ProgramLesson)
		fun onSessionsSectionClicked()
		fun onSessionsLogClicked()
		fun onWeightsSectionClicked()
		fun onWeightsLogClicked()
	}

	/**
	 * Holds the level header. The layout, the add button and the status text all report
	 * onLevelClicked, and only the info button reports onInfoClicked.
	 */
	private inner class HeaderViewHolder(v: View) : RecyclerView.ViewHolder(v),
			View.OnClickListener {
		private val layout: RelativeLayout = v.findViewById(R.id.relative_layout_journey_header)
		private val infoButton: ImageButton = v.findViewById(R.id.button_info)
		private val addButton: ImageButton = v.findViewById(R.id.button_add)
		private val valueText: TextView = v.findViewById(R.id.text_view_value)
		private val progressView: ArcProgress = v.findViewById(R.id.arc_progress)
		private val statusText: TextView = v.findViewById(R.id.text_view_status)

		init{
			infoButton.setOnSingleClickListener(this)
			addButton.setOnSingleClickListener(this)
			layout.setOnSingleClickListener(this)
			statusText.setOnSingleClickListener(this)
		}

		fun bind(decorator: JourneyHeaderDecorator) {
			valueText.text = decorator.getSecondaryText()
			statusText.text = decorator.getStatusText()
			// The arc shows levelValue directly, with no scaling done here.
			progressView.progress = decorator.levelValue
		}

		override fun onClick(view: View?) {
			when {
				view == layout -> listener?.onLevelClicked(adapterPosition)
				view == infoButton -> listener?.onInfoClicked(adapterPosition)
				view == addButton -> listener?.onLevelClicked(adapterPosition)
				view == statusText -> listener?.onLevelClicked(adapterPosition)
			}
		}
	}

	private inner class ProgramLessonViewHolder(v: View) : RecyclerView.ViewHolder(v),
			View.OnClickListener {
		private val subtitleText: TextView = v.findViewById(R.id.text_view_program_lesson_subtitle)
		private val titleText: TextView = v.findViewById(R.id.text_view_program_lesson_title)
		private val imageView: ImageView = v.findViewById(R.id.image_view_program_lesson_image)
		private val lockImageView: ImageView = v.findViewById(R.id.image_view_program_lesson_lock)

		init {
			v.setOnSingleClickListener(this)
		}

		/**
		 * Builds the subtitle by joining its parts with " • ". A 15-minute lesson gives "LESSON •
		 * 15 MIN", and a duration of 0 or less gives just "LESSON".
		 */
		fun bind(decorator: DashboardProgramLessonDecorator) {
			val packetParts = ArrayList<String>()
            packetParts.add("LESSON")
			if (decorator.lesson.duration > 0) {
				packetParts.add("${decorator.lesson.duration} MIN")
			}
			subtitleText.text = packetParts.joinToString(" • ")

			titleText.text = decorator.lesson.title

			// Hide the lock when the subscription level grants access to the lesson
			if (LessonAccess(subscriptionLevel, decorator.lesson).isAccessible()) {
				lockImageView.visibility = View.GONE
			} else {
				lockImageView.visibility = View.VISIBLE
			}

            // Loads the image's l source through Glide with fitCenter. When there is no source, it
            // clears the view so a recycled holder does not keep showing the previous lesson's
            // image.
            val src = decorator.lesson.image?.l
            if (src != null) {
                val requestOptions = RequestOptions().fitCenter()
                Glide.with(appContext).load(src).apply(requestOptions).into(this.imageView)
            } else {
                Glide.with(appContext).clear(this.imageView)
            }
		}

		override fun onClick(view: View?) {
			// During a removal or relayout the position can be NO_POSITION (-1), which would fail
			// when indexing items. A click at that moment is dropped instead.
			if (adapterPosition == RecyclerView.NO_POSITION) return
			val decorator = items[adapterPosition] as DashboardProgramLessonDecorator
			listener?.onProgramLessonClicked(decorator.lesson)
		}
	}

	/**
	 * Sessions chart card. All axis styling, the fixed date range and the static texts are set
	 * once in init because they don't depend on the item. bind only swaps in the data set and the
	 * two value texts.
	 */
	private inner class SessionsChartViewHolder(v: View) : RecyclerView.ViewHolder(v),
			View.OnClickListener {
		private val dateText: TextView = v.findViewById(R.id.text_view_journey_chart_date)
		private val chart: LineChart = v.findViewById(R.id.chart_journey)
		private val currentHeaderText: TextView = v.findViewById(R.id.text_view_current_header)
		private val currentText: TextView = v.findViewById(R.id.text_view_current)
		private val detailHeaderText: TextView = v.findViewById(R.id.text_view_detail_header)
		private val detailText: TextView = v.findViewById(R.id.text_view_detail)
		private val logButton: Button = v.findViewById(R.id.button_journey_chart_log)

		init {
			// The chart is display-only: legend, description and right axis are hidden, and drag,
			// scale and pinch zoom are off.
			chart.legend.isEnabled = false
			chart.description.isEnabled = false
			chart.axisRight.isEnabled = false
			chart.isDragEnabled = false
			chart.setScaleEnabled(false)
			chart.setPinchZoom(false)

			val xAxis = chart.xAxis
			xAxis.position = XAxis.XAxisPosition.BOTTOM
			xAxis.textSize = 10f
			xAxis.textColor = ContextCompat.getColor(appContext, R.color.colorSecondaryText)
			xAxis.setDrawAxisLine(true)
			xAxis.setDrawGridLines(true)
			xAxis.axisLineColor = ContextCompat.getColor(appContext, R.color.colorSeparator)
			xAxis.gridColor = ContextCompat.getColor(appContext, R.color.colorBackground)
			xAxis.valueFormatter = DateAxisFormatter()
			// The x axis is measured in epoch days, and DateAxisFormatter labels those values. The
			// range spans from one calendar month ago to today, so it covers about 28 to 31 days
			// depending on the month.
			xAxis.axisMinimum = oneMonthAgo.toLocalDate().toEpochDay().toFloat()
			xAxis.axisMaximum = now.toLocalDate().toEpochDay().toFloat()

			val leftAxis = chart.axisLeft
			leftAxis.textColor = ContextCompat.getColor(appContext, R.color.colorSecondary)
			// Fixed 0–7 range regardless of the data. Granularity keeps the labels from repeating
			// at fractional steps, and CapAtSixFormatter turns values into label text.
			leftAxis.axisMaximum = 7f
			leftAxis.axisMinimum = 0f
			leftAxis.setDrawAxisLine(true)
			leftAxis.setDrawGridLines(true)
			leftAxis.setGranularityEnabled(true)
			leftAxis.valueFormatter = CapAtSixFormatter()
			leftAxis.axisLineColor = ContextCompat.getColor(appContext, R.color.colorSeparator)
			leftAxis.gridColor = ContextCompat.getColor(appContext, R.color.colorSeparator)

			// The pattern uses Locale.ENGLISH and is uppercased, so a date renders like "MAR 5"
			// whatever the device locale is. Both dates fill the journey_chart_date string.
			val oneMonthAgoText = dateFormatter.format(oneMonthAgo).uppercase()
			val nowText = dateFormatter.format(now).uppercase()
			dateText.text = appContext.getString(R.string.journey_chart_date, oneMonthAgoText, nowText)

			currentHeaderText.text = appContext.getString(R.string.level)
			detailHeaderText.text = appContext.getString(R.string.journey_chart_session_average)

			logButton.text = appContext.getString(R.string.journey_chart_sessions_log_level)
			logButton.setOnSingleClickListener(this)
		}

		fun bind(decorator: JourneySessionsChartDecorator) {
			val lineDataSet = decorator.createDataSet(appContext, chart)
			val dataSets = ArrayList<ILineDataSet>()
            // A data set with no entries is left out, so the chart gets a LineData with no lines
            // rather than an empty line.
            if (lineDataSet.entryCount > 0) {
                dataSets.add(lineDataSet)
            }

			val data = LineData(dataSets)
			data.setValueTextColor(Color.WHITE)
			data.setValueTextSize(9f)

			chart.data = data
			// invalidate forces a redraw so the new data shows on a recycled chart.
			chart.invalidate()

			currentText.text = decorator.levelName
			detailText.text = decorator.averageLevel
		}

		override fun onClick(view: View?) {
			listener?.onSessionsLogClicked()
		}
	}

	/**
	 * Weights chart card, set up the same way as the sessions card. It differs in the left axis
	 * (colorWeight, range 0–500, no custom formatter), the header and button strings, and the
	 * texts bound from the decorator.
	 */
	private inner class WeightsChartViewHolder(v: View) : RecyclerView.ViewHolder(v),
			View.OnClickListener {
		private val dateText: TextView = v.findViewById(R.id.text_view_journey_chart_date)
		private val chart: LineChart = v.findViewById(R.id.chart_journey)
		private val currentHeaderText: TextView = v.findViewById(R.id.text_view_current_header)
		private val currentText: TextView = v.findViewById(R.id.text_view_current)
		private val detailHeaderText: TextView = v.findViewById(R.id.text_view_detail_header)
		private val detailText: TextView = v.findViewById(R.id.text_view_detail)
		private val logButton: Button = v.findViewById(R.id.button_journey_chart_log)

		init {
			chart.legend.isEnabled = false
			chart.description.isEnabled = false
			chart.axisRight.isEnabled = false
			chart.isDragEnabled = false
			chart.setScaleEnabled(false)
			chart.setPinchZoom(false)

			val xAxis = chart.xAxis
			xAxis.position = XAxis.XAxisPosition.BOTTOM
			xAxis.textSize = 10f
			xAxis.textColor = ContextCompat.getColor(appContext, R.color.colorSecondaryText)
			xAxis.setDrawAxisLine(true)
			xAxis.setDrawGridLines(true)
			xAxis.axisLineColor = ContextCompat.getColor(appContext, R.color.colorSeparator)
			xAxis.gridColor = ContextCompat.getColor(appContext, R.color.colorBackground)
			xAxis.valueFormatter = DateAxisFormatter()
			xAxis.axisMinimum = oneMonthAgo.toLocalDate().toEpochDay().toFloat()
			xAxis.axisMaximum = now.toLocalDate().toEpochDay().toFloat()

			val leftAxis = chart.axisLeft
			leftAxis.textColor = ContextCompat.getColor(appContext, R.color.colorWeight)
			leftAxis.axisMaximum = 500f
			leftAxis.axisMinimum = 0f
			leftAxis.setDrawAxisLine(true)
			leftAxis.setDrawGridLines(true)
			leftAxis.setGranularityEnabled(true)
			leftAxis.axisLineColor = ContextCompat.getColor(appContext, R.color.colorSeparator)
			leftAxis.gridColor = ContextCompat.getColor(appContext, R.color.colorSeparator)

			val oneMonthAgoText = dateFormatter.format(oneMonthAgo).uppercase()
			val nowText = dateFormatter.format(now).uppercase()
			dateText.text = appContext.getString(R.string.journey_chart_date, oneMonthAgoText, nowText)

			currentHeaderText.text = appContext.getString(R.string.journey_chart_weight_weight)
			detailHeaderText.text = appContext.getString(R.string.journey_chart_weight_change)

			logButton.text = appContext.getString(R.string.journey_chart_weights_log_weight)
			logButton.setOnSingleClickListener(this)
		}

		fun bind(decorator: JourneyWeightsChartDecorator) {
			// The decorator builds the series for this chart, and as in the sessions card an empty
			// series is dropped before it reaches LineData.
			val lineDataSet = decorator.createDataSet(appContext, chart)
			val dataSets = ArrayList<ILineDataSet>()
            if (lineDataSet.entryCount > 0) {
                dataSets.add(lineDataSet)
            }

			val data = LineData(dataSets)
			data.setValueTextColor(Color.WHITE)
			data.setValueTextSize(9f)

			chart.data = data
			chart.invalidate()

			currentText.text = decorator.latestWeight
			detailText.text = decorator.weightChangeText
		}

		/**
		 * Any click routed here, which is only the log button, reports onWeightsLogClicked.
		 */
		override fun onClick(view: View?) {
			listener?.onWeightsLogClicked()
		}
	}

	/**
	 * Section heading row. The whole row is clickable, and the click is routed by the item's
	 * detail string rather than by position.
	 */
	private inner class SectionTitleViewHolder(v: View) : RecyclerView.ViewHolder(v),
			View.OnClickListener {
		private val titleText: TextView = v.findViewById(R.id.text_view_section_grouped_title)
		private val ctaText: TextView = v.findViewById(R.id.text_view_section_grouped_cta)

		init {
			v.setOnSingleClickListener(this)
		}

		fun bind(decorator: LabeledItem) {
			titleText.text = decorator.title
			// The subtitle fills the call-to-action text beside the title.
			ctaText.text = decorator.subtitle
		}

		override fun onClick(view: View?) {
			if (adapterPosition == RecyclerView.NO_POSITION) return
			val decorator = items[adapterPosition] as LabeledItem
			// Only the exact strings "sessions" and "weights" trigger a callback; any other
			// detail, including null, makes the click do nothing.
			if (decorator.detail == "sessions") {
				listener?.onSessionsSectionClicked()
			} else if (decorator.detail == "weights") {
				listener?.onWeightsSectionClicked()
			}
		}
	}
}
