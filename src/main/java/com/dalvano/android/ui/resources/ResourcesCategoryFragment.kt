/*
 * Shows one category's subcategories and posts in a single list, backed by a view model taken from
 * the activity's ViewModelProvider. onCreate injects dependencies, gives the view model this
 * category id and starts a network refresh. onActivityCreated observes the view model's LiveData.
 * Any subcategory or post emission makes the view model rebuild its combined items, and
 * itemsObserver copies those items into the list the adapter reads. Tapping a subcategory
 * navigates deeper, and tapping a post opens it or, when PostAccess refuses, opens
 * FreemiumPremiumActivity.
 */
package com.dalvano.android.ui.resources

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalvano.android.access.PostAccess
import com.dalvano.android.binding.ResourcesCategoryBinding
import com.dalvano.android.di.injectFragment
import com.dalvano.android.models.Category
import com.dalvano.android.models.Post
import com.dalvano.android.models.SubscriptionLevel
import com.dalvano.android.program.cards.CategoryItem
import com.dalvano.android.program.cards.ListItem
import com.dalvano.android.program.cards.PostItem
import com.dalvano.android.ui.freemium.FreemiumPremiumActivity
import com.dalvano.android.utils.ScreenViewTracker
import com.dalvano.android.viewmodel.ViewModelFactory
import javax.inject.Inject

class ResourcesCategoryFragment : Fragment(), CategoryPostAdapter.PostClickListener {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<ResourcesCategoryViewModel>

    @Inject
    lateinit var appContext: Context

    @Inject
    lateinit var subscriptionLevel: SubscriptionLevel

    private val args: ResourcesCategoryFragmentArgs by navArgs()

    private lateinit var viewModel: ResourcesCategoryViewModel
    private lateinit var categoryId: String

    /**
     * The same instance is passed to CategoryPostAdapter in onViewCreated, and itemsObserver
     * replaces its contents in place before notifying the adapter.
     */
    private val categories = ArrayList<ListItem>()
    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws outside that
     * window, so callbacks that touch the view must run while the view exists.
     */
    private var binding: ResourcesCategoryBinding? = null
    private fun requireBinding() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity as AppCompatActivity).supportActionBar?.title = args.categoryName

        binding = ResourcesCategoryBinding.inflate(inflater, container, false)

        val root = requireBinding().root
        return root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before viewModelFactory is read a few lines below, or the lateinit access
        // throws.
        injectFragment {
            it.injectResourcesCategoryFragment(this)
        }

        categoryId = args.categoryId

        // Scoped to the activity, so every ResourcesCategoryFragment in that activity gets the
        // same instance; setCategoryId points both switchMaps at this category and refresh starts
        // the posts request.
        viewModel = ViewModelProvider(activity as AppCompatActivity, viewModelFactory)
            .get(ResourcesCategoryViewModel::class.java)
            .apply {
                setCategoryId(args.categoryId)
                refresh()
            }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Bound to viewLifecycleOwner, so the observers stop receiving updates once the view is
        // destroyed and binding is null.
        viewModel.items.observe(viewLifecycleOwner, itemsObserver)
        viewModel.subcategoriesLiveData.observe(viewLifecycleOwner, subcategoriesObserver)
        viewModel.postsLiveData.observe(viewLifecycleOwner, postsObserver)
        // Drives the pull-to-refresh spinner; null values are ignored.
        viewModel.loadingState.observe(viewLifecycleOwner, Observer {
            it?.let { isLoading ->
                requireBinding().swipeRefreshLayout.isRefreshing = isLoading
            }
        })
    }

    private val itemsObserver = object : Observer<List<ListItem>> {
        override fun onChanged(items: List<ListItem>?) {
            items?.let {
                categories.clear()
                categories.addAll(it)
                activity?.runOnUiThread {
                    // Rebinds the whole list, since the new items can differ in any position.
                    requireBinding().recyclerView.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    private val subcategoriesObserver = object : Observer<List<Category>?> {
        override fun onChanged(categories: List<Category>?) {
            // A non-null subcategory list rebuilds the combined items from the latest values of
            // both sources, and the result arrives through itemsObserver.
            categories?.let {
                viewModel.updateItems()
            }
        }
    }

    private val postsObserver = object : Observer<List<Post>?> {
        override fun onChanged(posts: List<Post>?) {
            // Same rebuild for posts, so whichever source emits last supplies the complete list.
            posts?.let {
                viewModel.updateItems()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding().swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // The spinner shows at once, and a false from loadingState clears it when the
                // request ends.
                requireBinding().swipeRefreshLayout.isRefreshing = true
                viewModel.refresh()
            }
        })

        val layoutManager = LinearLayoutManager(appContext)
        requireBinding().recyclerView.layoutManager = layoutManager
        val programFragmentAdapter = CategoryPostAdapter(appContext, categories, subscriptionLevel).apply {
            listener = this@ResourcesCategoryFragment
            // Scroll restoration waits until the adapter has items, which arrive asynchronously
            // after the view is built.
            stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
        requireBinding().recyclerView.adapter = programFragmentAdapter

        // The view model is shared with other fragments of the activity, so this points it back at
        // this fragment's category, for example after a subcategory screen set its own id.
        viewModel.setCategoryId(categoryId)
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including each return from a subcategory or post.
        ScreenViewTracker(appContext, "Resources - Category").logScreenView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment holds no views while it sits on the back stack.
        binding = null
    }

    override fun onItemClick(itemView: View, decorator: ListItem) {
        when (decorator) {
            is CategoryItem -> {
                val action = ResourcesCategoryFragmentDirections.actionResourcesSubcategory()
                    .apply {
                        setCategoryId((decorator).id)
                        setCategoryName((decorator).name)
                    }
                // If the fragment has no view, findNavController is never called and the tap does
                // nothing.
                view?.let { Navigation.findNavController(it) }?.navigate(action)

            }
            is PostItem -> {
                // Access is decided from the user's subscription level and the post, and a refused
                // post opens the premium screen instead of navigating.
                val postAccess = PostAccess(subscriptionLevel, (decorator).post)
                if (postAccess.isAccessible()) {
                    val action = ResourcesCategoryFragmentDirections.actionResourcesPost()
                        .apply {
                            setPostId((decorator).id)
                        }
                    view?.let { Navigation.findNavController(it) }?.navigate(action)
                } else {
                    startActivity(Intent(appContext, FreemiumPremiumActivity::class.java))
                }
            }
        }
    }
}
