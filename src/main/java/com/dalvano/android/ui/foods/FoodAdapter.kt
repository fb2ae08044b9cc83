/*
 * Feeds a RecyclerView with a mixed list and turns each element into one of six row kinds, chosen
 * by the element's runtime class. getItemViewType maps the class to a ViewType number,
 * onCreateViewHolder inflates the layout and holder for that number, and onBindViewHolder casts
 * the holder and the item back to fill the row. Every inner holder shares the items list: on a tap
 * it re-reads the element at its current bindingAdapterPosition and passes it to the
 * FoodClickListener. Image rows load through Glide, or clear the image when there is no source,
 * because holders are reused across positions.
 */
package com.dalvano.android.ui.foods

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dalvano.android.R
import com.dalvano.android.decorators.EmptyMarkerFour
import com.dalvano.android.decorators.LabeledItem
import com.dalvano.android.decorators.food.FoodCard
import com.dalvano.android.decorators.food.FoodCardPair
import com.dalvano.android.decorators.food.FoodMealIdeaDecorator
import com.dalvano.android.decorators.food.RecipeDecorator
import com.dalvano.android.utils.setOnSingleClickListener
import com.dalvano.android.views.FoodBadgeView
import java.util.Locale

/**
 * The adapter only reads items and never changes it. If the caller changes the list, RecyclerView
 * has to be told through the usual notify calls, or positions and view types drift apart from the
 * data.
 */
class FoodAdapter(
  private val appContext: Context,
  private val items: List<Any>,
  private val clickListener: FoodClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Each callback receives the element behind the tapped row. onSearchClick takes no argument
   * because the search row's element is never read.
   */
  interface FoodClickListener {
    fun onSectionTitleClick(item: LabeledItem)
    fun onSearchClick()
    fun onFoodCardClick(card: FoodCard)
    fun onRecipeClick(recipe: RecipeDecorator)
    fun onMealIdeaClick(item: FoodMealIdeaDecorator)
  }

  /**
   * RecyclerView sees these numbers as view types. They must stay distinct, because
   * onCreateViewHolder and onBindViewHolder both choose their branch by comparing against them.
   */
  private enum class ViewType(val value: Int) {
    SectionTitle(0),
    Search(1),
    Card(2),
    CardPair(3),
    Recipe(4),
    MealIdea(5)
  }

  override fun getItemCount(): Int {
    return this.items.size
  }

  override fun getItemViewType(position: Int): Int {
    val type: Int
    val item = this.items[position]

    // Every class not listed here maps to SectionTitle, so any such item must be a
    // LabeledItem or the cast in onBindViewHolder throws.
    type = when(item) {
      is EmptyMarkerFour -> ViewType.Search.value
      is FoodCard -> ViewType.Card.value
      is FoodCardPair -> ViewType.CardPair.value
      is RecipeDecorator -> ViewType.Recipe.value
      is FoodMealIdeaDecorator -> ViewType.MealIdea.value
      else -> ViewType.SectionTitle.value
    }

    return type
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = this.items[position]
    // itemViewType is the type this holder was created with, and RecyclerView only binds a holder
    // to a position whose getItemViewType matches, so the casts below follow the branches in
    // onCreateViewHolder.
    val viewType = holder.itemViewType

    // No branch handles Search. Its holder has no views to fill, so the EmptyMarkerFour element is
    // never read here.
    if(viewType == ViewType.SectionTitle.value)
      (holder as SectionTitleViewHolder).bind(item as LabeledItem)
    else if(viewType == ViewType.Card.value) (holder as FoodCardViewHolder).bind(item as FoodCard)
    else if(viewType == ViewType.CardPair.value) (holder as FoodCardPairViewHolder).bind(
      item as FoodCardPair
    )
    else if(viewType == ViewType.MealIdea.value) (holder as MealIdeaViewHolder).bind(
      item as FoodMealIdeaDecorator
    )
    else if(viewType == ViewType.Recipe.value) (holder as RecipeViewHolder).bind(item as RecipeDecorator)
  }

  override fun onCreateViewHolder(
    viewGroup: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    var viewHolder: RecyclerView.ViewHolder
    val inflater = LayoutInflater.from(viewGroup.context)

    if(viewType == ViewType.Search.value){
      // attachToRoot is false because RecyclerView adds the row view itself; the parent is still
      // passed so the layout params from the XML are honoured.
      val v1 = inflater.inflate(R.layout.item_search, viewGroup, false)
      viewHolder = SearchViewHolder(v1)
    } else if(viewType == ViewType.Card.value) {
      val v1 = inflater.inflate(R.layout.item_food_card, viewGroup, false)
      viewHolder = FoodCardViewHolder(v1)
    } else if (viewType == ViewType.CardPair.value) {
      val v1 = inflater.inflate(R.layout.item_food_card_pair, viewGroup, false)
      viewHolder = FoodCardPairViewHolder(v1)
    } else if (viewType == ViewType.SectionTitle.value) {
      val v = inflater.inflate(R.layout.item_section_grouped_title, viewGroup, false)
      viewHolder = SectionTitleViewHolder(v)
    } else if (viewType == ViewType.MealIdea.value) {
      val v = inflater.inflate(R.layout.item_food_meal_item, viewGroup, false)
      viewHolder = MealIdeaViewHolder(v)
    } else {
      // Recipe view type
      val v = inflater.inflate(R.layout.item_food_recipe, viewGroup, false)
      viewHolder = RecipeViewHolder(v)
    }

    return viewHolder
  }

  /**
   * The whole row is the click target, and the title comes from LabeledItem.title on each bind.
   */
  private inner class SectionTitleViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
    private var titleView: TextView = this.itemView.findViewById(R.id.text_view_section_grouped_title)

    fun bind(decorator: LabeledItem) {
      this.titleView.text = decorator.title
    }

    init {
      this.itemView.setOnSingleClickListener(this)
    }

    override fun onClick(v: View?) {
      // NO_POSITION means the holder is not tied to an adapter position at this moment, for
      // example while its row is being removed. Indexing items with it (-1) would throw.
      if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
      // as? gives null when the element at this position is not a LabeledItem, and then no
      // callback fires.
      val sectionTitle = this@FoodAdapter.items[this.bindingAdapterPosition] as? LabeledItem
      sectionTitle?.let { clickListener.onSectionTitleClick(it) }
    }
  }

  private inner class SearchViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
    init {
      this.itemView.setOnSingleClickListener(this)
    }

    override fun onClick(p0: View?) {
      clickListener.onSearchClick()
    }
  }

  private inner class FoodCardViewHolder(v1: View) : RecyclerView.ViewHolder(v1), View.OnClickListener {
    /**
     * Only the card view, not the whole itemView, receives taps for this row.
     */
    private var cardView: CardView = this.itemView.findViewById(R.id.card_view_food_card)
    private var imageView: ImageView = this.itemView.findViewById(R.id.image_view_food_card)
    private var imageCover: ImageView = this.itemView.findViewById(R.id.image_view_food_card_lock)
    private var titleView: TextView = this.itemView.findViewById(R.id.text_view_food_card_title)
    private var ctaView: TextView = this.itemView.findViewById(R.id.text_view_food_card_cta)

    fun bind(decorator: FoodCard){
      // With no detail the previous Glide load is cleared, so a reused holder does not keep showing
      // its earlier image.
      if(decorator.detail != null) {
        // fitCenter scales the whole image to fit inside the view and keeps its aspect ratio, so
        // nothing is cropped.
        val requestOptions = RequestOptions().fitCenter()
        Glide.with(appContext).load(decorator.detail).apply(requestOptions).into(this.imageView)
      } else {
        Glide.with(appContext).clear(this.imageView)
      }

      // Both branches set the visibility, so a reused holder never keeps the cover from its
      // previous item. INVISIBLE keeps the cover's space in the layout, while GONE would not.
      if(decorator.isHighlighted)
        this.imageCover.visibility = View.VISIBLE
      else
        this.imageCover.visibility = View.INVISIBLE

      this.titleView.text = decorator.title
      this.ctaView.text = decorator.subtitle
    }

    init {
      this.cardView.setOnSingleClickListener(this)
    }

    override fun onClick(p0: View?) {
      if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
      val card = items[this.bindingAdapterPosition] as? FoodCard
      card?.let { clickListener.onFoodCardClick(it) }
    }
  }

  private inner class FoodCardPairViewHolder(v1: View) : RecyclerView.ViewHolder(v1),
    View.OnClickListener {
    /**
     * The two cards share one listener (this holder), and onClick tells them apart by view id.
     */
    private var leftCardView: CardView = this.itemView.findViewById(R.id.card_view_card_pair_left)
    private var rightCardView: CardView = this.itemView.findViewById(R.id.card_view_card_pair_right)
    private var leftImageView: ImageView = this.itemView.findViewById(R.id.image_view_card_pair_left)
    private var leftCoverView: ImageView = this.itemView.findViewById(R.id.image_view_card_pair_left_lock)
    private var rightImageView: ImageView =this.itemView.findViewById(R.id.image_view_card_pair_right)
    private var rightCoverView: ImageView = this.itemView.findViewById(R.id.image_view_card_pair_right_lock)
    private var titleLeftView: TextView = this.itemView.findViewById(R.id.text_view_card_pair_left_title)
    private var titleRightView: TextView = this.itemView.findViewById(R.id.text_view_card_pair_right_title)
    private var subTitleLeftView: TextView = this.itemView.findViewById(R.id.text_view_card_pair_left_subtitle)
    private var subTitleRightView: TextView = this.itemView.findViewById(R.id.text_view_card_pair_right_subtitle)

    init {
      this.leftCardView.setOnSingleClickListener(this)
      this.rightCardView.setOnSingleClickListener(this)
    }

    fun bind(decorator: FoodCardPair) {
      val leftCard = decorator.leftCard

      // Each half is loaded or cleared on its own. A pair whose left card has an image and whose
      // right card has none shows one picture and one cleared view.
      if(leftCard.detail != null) {
        val requestOptions = RequestOptions().fitCenter()
        Glide.with(appContext).load(leftCard.detail).apply(requestOptions).into(this.leftImageView)
      } else {
        Glide.with(appContext).clear(this.leftImageView)
      }

      if(leftCard.isHighlighted)
        this.leftCoverView.visibility = View.VISIBLE
      else
        this.leftCoverView.visibility = View.INVISIBLE

      this.titleLeftView.text = leftCard.title
      this.subTitleLeftView.text = leftCard.subtitle

      // The right card repeats the left card's steps against the right-side views.
      val rightCard = decorator.rightCard

      if(rightCard.detail != null) {
        val requestOptions = RequestOptions().fitCenter()
        Glide.with(appContext).load(rightCard.detail).apply(requestOptions).into(this.rightImageView)
      } else {
        Glide.with(appContext).clear(this.rightImageView)
      }

      if(rightCard.isHighlighted)
        this.rightCoverView.visibility = View.VISIBLE
      else
        this.rightCoverView.visibility = View.INVISIBLE

      this.titleRightView.text = rightCard.title
      this.subTitleRightView.text = rightCard.subtitle
    }

    override fun onClick(view: View?) {
      if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
      // A null view gives no click at all, even when the position is valid.
      if(view != null) {
        val pair = items[this.bindingAdapterPosition] as? FoodCardPair

        if(pair != null) {
          // Any id other than the left card's counts as the right card. Only the two card views
          // are registered, so in practice this means the right card.
          if(view.id == R.id.card_view_card_pair_left)
            clickListener.onFoodCardClick(pair.leftCard)
          else
            clickListener.onFoodCardClick(pair.rightCard)
        }
      }
    }
  }

  private inner class MealIdeaViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {

    private val headerView: TextView = this.itemView.findViewById(R.id.text_view_meal_plan_header)
    private val titleView: TextView = this.itemView.findViewById(R.id.text_view_meal_plan_title)
    private val imageView: ImageView = this.itemView.findViewById(R.id.image_view_meal_plan)
    private val imageCoverView: ImageView = this.itemView.findViewById(R.id.image_view_meal_plan_lock)

    init {
      this.itemView.setOnSingleClickListener(this)
    }

    fun bind(decorator: FoodMealIdeaDecorator) {
      // Uppercasing follows the device locale.
      this.headerView.text = decorator.item.typeLabel.uppercase(Locale.getDefault())
      this.titleView.text = decorator.item.name

      // into() returns a non-null target, so the let block never yields null. run therefore
      // executes only when mediumImageUrl is null, and then it clears the previous image.
      decorator.item.mediumImageUrl?.let {
        val requestOptions = RequestOptions().fitCenter()
        Glide.with(appContext).load(it).apply(requestOptions).into(this.imageView)
      } ?: run {
        Glide.with(appContext).clear(this.imageView)
      }

      // The cover follows isHeartHealthy here, not an isHighlighted flag as on the food cards.
      if(decorator.isHeartHealthy)
        this.imageCoverView.visibility = View.VISIBLE
      else
        this.imageCoverView.visibility = View.INVISIBLE
    }

    override fun onClick(p0: View?) {
        if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
        val mealIdea = items[this.bindingAdapterPosition] as? FoodMealIdeaDecorator
        mealIdea?.let { clickListener.onMealIdeaClick(it) }
    }
  }

  private inner class RecipeViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {

    private val headerView: TextView = this.itemView.findViewById(R.id.text_view_recipe_header)
    private val titleView: TextView = this.itemView.findViewById(R.id.text_view_recipe_title)
    private val imageView: ImageView = this.itemView.findViewById(R.id.image_view_recipe)
    private val badgeView: FoodBadgeView = this.itemView.findViewById(R.id.food_badge_view)

    init {
      this.itemView.setOnSingleClickListener(this)
    }

    fun bind(decorator: RecipeDecorator) {
      // A null categoryName reaches the TextView as null because of ?., and the header then shows
      // no text.
      this.headerView.text = decorator.categoryName?.uppercase(Locale.getDefault())
      this.titleView.text = decorator.name

      // The badge is reset from healthRating on every bind, so a reused holder shows the current
      // recipe's rating.
      this.badgeView.setBadgeDecorator(decorator.healthRating)

      decorator.largeImageUrl?.let {
        val requestOptions = RequestOptions().fitCenter()
        Glide.with(appContext).load(it).apply(requestOptions).into(this.imageView)
      } ?:run {
        Glide.with(appContext).clear(this.imageView)
      }
    }

    override fun onClick(p0: View?) {
      if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
      // As in the other holders, an element of any other class at this position is ignored and no
      // recipe callback fires.
      val recipe = items[this.bindingAdapterPosition] as? RecipeDecorator
      recipe?.let { clickListener.onRecipeClick(it) }
    }
  }
}
