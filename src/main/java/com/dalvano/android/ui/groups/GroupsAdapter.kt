/*
 * Displays a mixed list of row objects for a groups screen as typed RecyclerView rows.
 * getItemViewType maps each item's runtime class to an ItemType code. onCreateViewHolder inflates
 * a layout for that code, and onBindViewHolder casts the holder and item back to the matching
 * types. Search, create and group rows report taps through the supplied ClickListener, and group
 * rows look up their item only when tapped.
 */
package com.dalvano.android.ui.groups

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dalvano.android.R
import com.dalvano.android.decorators.ImageHeaderDecorator
import com.dalvano.android.decorators.EmptyMarkerFour
import com.dalvano.android.decorators.LabeledItem
import com.dalvano.android.view.group.GroupInfo
import com.dalvano.android.view.group.GroupEmptyState
import com.dalvano.android.decorators.groups.GroupMembershipDecorator
import com.dalvano.android.program.state.EmptyState
import com.dalvano.android.ui.adapters.EmptyViewHolder
import com.dalvano.android.ui.adapters.ImageHeaderViewHolder
import com.dalvano.android.ui.adapters.SectionViewHolder
import com.dalvano.android.utils.setOnSingleClickListener
import de.hdodenhof.circleimageview.CircleImageView

class GroupsAdapter(
  appContext: Context,
  private val items: List<Any>,
  private val clickListener: ClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * Kept for the inner holders, which use it for Glide requests and drawable lookups by name.
   */
  private val context = appContext

  override fun getItemCount(): Int = items.size

  override fun getItemViewType(position: Int): Int {
    // The first matching branch wins. For example, a GroupInfo yields 3: onCreateViewHolder then
    // builds a GroupViewHolder from item_group, and onBindViewHolder calls bindGroup. Any unlisted
    // class yields -1.
    return when (items[position]) {
      is ImageHeaderDecorator -> ItemType.Header.value
      is LabeledItem -> ItemType.SectionTitle.value
      is GroupMembershipDecorator -> ItemType.GroupMembership.value
      is GroupInfo -> ItemType.Group.value
      is EmptyState -> ItemType.Footer.value
      is EmptyMarkerFour -> ItemType.Search.value
      is GroupEmptyState -> ItemType.Create.value
      else -> -1
    }
  }

  override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
    val item = items[position]
    // The casts below rely on the item at this position still having the class that produced the
    // holder's view type.
    val itemType = vh.itemViewType
    // Footer, Create and unknown rows have no branch here, so their inflated views are shown
    // without binding.
    when {
      // The search row shows only this fixed text and ignores its item.
      itemType == ItemType.Search.value -> (vh as SearchViewHolder).setSearchText("Find a group")
      itemType == ItemType.Header.value -> ImageHeaderViewHolder.Companion.bind(
        vh as ImageHeaderViewHolder,
        context,
        item as ImageHeaderDecorator
      )
      itemType == ItemType.SectionTitle.value -> (vh as SectionViewHolder).bind(item as LabeledItem)
      itemType == ItemType.GroupMembership.value -> {
        (vh as GroupViewHolder).bindGroupMembership(item as GroupMembershipDecorator)
      }
      itemType == ItemType.Group.value -> (vh as GroupViewHolder).bindGroup(item as GroupInfo)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    // Footer (4) and unknown (-1) codes both fall to the else branch and get an EmptyViewHolder
    // with item_footer.
    return when {
      itemType == ItemType.Search.value -> {
        SearchViewHolder(inflater.inflate(R.layout.item_search, parent, false))
      }
      itemType == ItemType.Header.value -> {
        ImageHeaderViewHolder(inflater.inflate(R.layout.item_image_header, parent, false))
      }
      itemType == ItemType.SectionTitle.value -> {
        SectionViewHolder(inflater.inflate(R.layout.item_section_title, parent, false))
      }
      // Membership and plain group rows share one layout and holder class. Their separate codes
      // still let onBindViewHolder choose bindGroupMembership or bindGroup.
      itemType == ItemType.GroupMembership.value -> {
        GroupViewHolder(inflater.inflate(R.layout.item_group, parent, false))
      }
      itemType == ItemType.Group.value -> {
        GroupViewHolder(inflater.inflate(R.layout.item_group, parent, false))
      }
      itemType == ItemType.Create.value -> {
        CreateViewHolder(inflater.inflate(R.layout.item_group_create, parent, false))
      }
      else -> EmptyViewHolder(inflater.inflate(R.layout.item_footer, parent, false))
    }
  }

  private inner class SearchViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
    private val searchBarView: TextView = v.findViewById(R.id.text_view_search_bar)

    init {
      // The whole row is the tap target. A tap is forwarded to onClick, which calls onSearchClick.
      v.setOnSingleClickListener(this)
    }

    fun setSearchText(searchBarText: String) {
      searchBarView.text = searchBarText
    }

    override fun onClick(v: View) {
      clickListener.onSearchClick()
    }
  }

  private inner class CreateViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
    init {
      v.setOnSingleClickListener(this)
    }

    override fun onClick(v: View) {
      clickListener.onCreateClick()
    }
  }

  /**
   * Serves both GroupInfo and GroupMembershipDecorator rows.
   */
  private inner class GroupViewHolder(v: View) :
    RecyclerView.ViewHolder(v), View.OnClickListener {
    /**
     * This one image view receives either the Glide-loaded logo or the drawable resource chosen by
     * name.
     */
    private val imageView: CircleImageView = v.findViewById(R.id.image_view_group)
    private val nameView: TextView = v.findViewById(R.id.text_view_group_name)
    private val membersView: TextView = v.findViewById(R.id.text_view_group_members)

    init {
      v.setOnSingleClickListener(this)
    }

    fun bindGroup(decorator: GroupInfo) {
      nameView.text = decorator.groupName
      membersView.text = decorator.membersText

      val url = decorator.logoImage

      if (url != null) {
        val requestOptions = RequestOptions().fitCenter()
        Glide.with(context).load(url).apply(requestOptions).into(imageView)
      } else {
        // Clearing first cancels any Glide load still pending for this recycled holder, so that
        // load cannot later replace the fallback icon.
        Glide.with(context).clear(imageView)

        // Without a logo, fall back to the drawable named by the decorator
        val generatedIconId = context.resources.getIdentifier(
          decorator.getIconName(),
          "drawable",
          context.packageName
        )

        // getIdentifier returns 0 when no drawable has the given name, so the icon name must match
        // a drawable in this package.
        imageView.setImageResource(generatedIconId)
      }
    }

    fun bindGroupMembership(decorator: GroupMembershipDecorator) {
      nameView.text = decorator.groupName
      membersView.text = decorator.membersText

      // The returned value is treated as the logo URL, and null selects the named-drawable
      // fallback as in bindGroup.
      val url = decorator.haveLogoImage()

      if (url != null) {
        val requestOptions = RequestOptions().fitCenter()
        Glide.with(context).load(url).apply(requestOptions).into(imageView)
      } else {
        Glide.with(context).clear(imageView)

        val generatedIconId = context.resources.getIdentifier(
          decorator.getIconName(),
          "drawable",
          context.packageName
        )

        imageView.setImageResource(generatedIconId)
      }
    }

    override fun onClick(v: View) {
      // The item is read at tap time rather than captured during binding, so a recycled holder
      // reports the row it currently shows.
      val item = items[adapterPosition]
      // GroupInfo is checked before GroupMembershipDecorator. Items of any other class produce no
      // callback.
      val group = if (item is GroupInfo) item else null
      if (group != null) {
        clickListener.onGroupClick(group)
      } else {
        val groupMembership = if (item is GroupMembershipDecorator) item else null
        if (groupMembership != null) {
          clickListener.onGroupMembershipClick(groupMembership)
        }
      }
    }
  }

  /**
   * Implemented by the screen that owns the list. Each method matches one tappable row kind.
   */
  interface ClickListener {
    fun onSearchClick()

    fun onGroupClick(group: GroupInfo)

    fun onGroupMembershipClick(groupMembership: GroupMembershipDecorator)

    fun onCreateClick()
  }

  /**
   * These values are the view-type ints given to RecyclerView, which pools holders by them, so
   * they must stay distinct and must not equal the -1 used for unknown items.
   */
  private enum class ItemType(val value: Int) {
    Header(0), SectionTitle(1), GroupMembership(2), Group(3), Footer(4), Search(5), Create(6)
  }
}
