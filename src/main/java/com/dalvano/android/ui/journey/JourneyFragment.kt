/*
 * Shows a journey screen as a scrollable list of mixed items that the view model builds, and
 * routes taps on that list and on a floating action menu to other destinations. After the view is
 * created, the adapter is bound to the fragment's own `items` list and the view model is asked to
 * build. Its `items` LiveData then replaces the list contents and refreshes the adapter, while
 * changes to the current lesson, sessions or weights ask for another build. A user event syncs the
 * current user and restarts `MainActivity` when premium status flips. The `binding` and
 * `fabMenuOpen` state are only valid between `onCreateView` and `onDestroyView`.
 */
package com.dalvano.android.ui.journey

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvano.android.R
import com.dalvano.android.binding.JourneyBinding
import com.dalvano.android.data.Event
import com.dalvano.android.di.injectFragment
import com.dalvano.android.models.Session
import com.dalvano.android.models.SubscriptionLevel
import com.dalvano.android.models.User
import com.dalvano.android.models.Weight
import com.dalvano.android.models.program.ProgramLesson
import com.dalvano.android.models.program.ProgramSource
import com.dalvano.android.access.LessonAccess
import com.dalvano.android.ui.MainActivity
import com.dalvano.android.ui.freemium.FreemiumPremiumActivity
import com.dalvano.android.ui.web.WebPageType
import com.dalvano.android.utils.LogTagged
import com.dalvano.android.utils.ScreenViewTracker
import com.dalvano.android.utils.setOnSingleClickListener
import com.dalvano.android.viewmodel.ViewModelFactory
import javax.inject.Inject

/**
 * Implements `JourneyAdapter.Listener`, so row taps in the list come back to the `on...Clicked`
 * methods below.
 */
class JourneyFragment : Fragment(), JourneyAdapter.Listener, LogTagged {

    @Inject
    lateinit var appContext: Context

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<JourneyViewModel>

    @Inject
    lateinit var subscriptionLevel: SubscriptionLevel

    /**
     * This same list instance is handed to `JourneyAdapter`; `itemsObserver` mutates it in place,
     * so the adapter sees new contents without being recreated but must be notified.
     */
    private val items = mutableListOf<Any>()

    private lateinit var viewModel: JourneyViewModel
    private var _binding: JourneyBinding? = null

    /**
     * True from `expandFabMenu` until `collapseFabMenu`; the collapse animation callback reads it
     * to decide whether to hide the option layouts.
     */
    private var fabMenuOpen = false

    /**
     * A null result from `getContentIfNotHandled` skips all work. Premium status is read before
     * `syncCurrentUser` and again after it, so the comparison sees only the change this sync made.
     */
    private val userObserver = Observer<Event<User?>> {
        val user: User? = it.getContentIfNotHandled()
        user?.let {
            val wasPremium: Boolean = User.currentUser.isPremium(appContext)

            User.Companion.syncCurrentUser(appContext, user)

            // Premium status changed: reset the app mode and restart
            if (wasPremium != User.currentUser.isPremium(appContext)) {
                User.currentUser.currentAppMode = null
                restartMainActivity()
            }
        }
    }

    /**
     * Replaces the whole list rather than merging, so `notifyDataSetChanged` is used to redraw
     * every row. If the fragment has no activity, the list still changes but no redraw is posted.
     */
    private val itemsObserver = Observer<List<Any>> { newItems ->
        newItems?.let {
            items.clear()
            items.addAll(newItems)
            activity?.runOnUiThread {
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * This observer and the sessions and weights observers below all ask for a full rebuild; the
     * result arrives through `itemsObserver`, and null values trigger nothing.
     */
    private val lessonObserver = Observer<ProgramLesson?> {
        it?.let {
            viewModel.buildItems(appContext)
        }
    }

    private val sessionsObserver = Observer<List<Session>?> {
        it?.let {
            viewModel.buildItems(appContext)
        }
    }

    private val weightsObserver = Observer<List<Weight>?> {
        it?.let {
            viewModel.buildItems(appContext)
        }
    }

    /**
     * Throws if used before `onCreateView` or after `onDestroyView`, because `_binding` is null
     * outside that window.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectFragment {
            it.injectJourneyFragment(this)
        }
        // Scoped to the activity, so this view model is shared with other fragments of the same
        // activity and outlives this fragment's view. The cast throws if the host is not an
        // `AppCompatActivity`.
        viewModel =
            ViewModelProvider(
                activity as AppCompatActivity,
                viewModelFactory
            )
                .get(JourneyViewModel::class.java)

        // Needed for `onCreateOptionsMenu` and `onOptionsItemSelected` to be called.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // Passing false leaves attaching the root to the fragment manager.
        _binding = JourneyBinding.inflate(layoutInflater, viewGroup, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        val adapter = JourneyAdapter(appContext, items, subscriptionLevel).apply {
            listener = this@JourneyFragment
            // Keeps the `RecyclerView` from restoring its scroll position while the list is still
            // empty, so a restore that comes before the first build is not lost.
            stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
        binding.recyclerView.adapter = adapter


        // Asks for the first build; the rows appear once `itemsObserver` fills `items`.
        viewModel.buildItems(appContext)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // These observers use `viewLifecycleOwner`, so they are removed when the view is
        // destroyed. They are added after `onViewCreated` has set the adapter that `itemsObserver`
        // notifies.
        viewModel.userLiveData.observe(viewLifecycleOwner, userObserver)
        viewModel.items.observe(viewLifecycleOwner, itemsObserver)

        viewModel.currentLesson.observe(viewLifecycleOwner, lessonObserver)
        viewModel.sessions.observe(viewLifecycleOwner, sessionsObserver)
        viewModel.weights.observe(viewLifecycleOwner, weightsObserver)

        // Drives the pull-to-refresh spinner, including clearing it once a reload started in
        // `setupViews` ends.
        viewModel.isLoading.observe(viewLifecycleOwner, Observer {
            it?.let {
                binding.swipeRefreshLayout.setRefreshing(it)
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // Logged on every resume, so returning to this screen from another one logs a new view.
        val screenViewTracker =
            ScreenViewTracker(appContext, "Journey")
        screenViewTracker.logScreenView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A recreated view starts with its menu layouts as inflated, so the open flag is reset to
        // match.
        _binding = null
        fabMenuOpen = false
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.settings, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the settings item is handled here; other ids fall through to the default handling.
        return when (item.itemId) { R.id.menu_settings -> {
            openSettings()
            true
        } else ->
                super.onOptionsItemSelected(item)
        }
    }

    override fun onWeightsLogClicked() {
        openLogWeight()
    }

    override fun onSessionsLogClicked() {
        openLogSession()
    }

    override fun onSessionsSectionClicked() {
        val action = JourneyNavigation.actionJourneySessions()
        // Navigation is skipped when there is no view, so a tap arriving after the view is gone
        // does nothing.
        view?.let { view ->
            Navigation.findNavController(view).navigate(action)
        }
    }

    override fun onWeightsSectionClicked() {
        val action = JourneyNavigation.actionJourneyWeights()
        view?.let { view ->
            Navigation.findNavController(view).navigate(action)
        }
    }

    override fun onProgramLessonClicked(programLesson: ProgramLesson) {
        // Inaccessible lessons open `FreemiumPremiumActivity` instead of the lesson.
        if (LessonAccess(subscriptionLevel, programLesson).isAccessible()) {
            val directions = JourneyNavigation.actionProgramLesson(
                programLesson
            )
            // Tags the lesson destination with `DASHBOARD` as the place it was opened from.
            directions.setSource(ProgramSource.DASHBOARD.toString())
            view?.let { view ->
                Navigation.findNavController(view).navigate(directions)
            }
        } else {
            val intent = Intent(appContext, FreemiumPremiumActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * The position is not used; every level row opens the same log-session screen.
     */
    override fun onLevelClicked(position: Int) {
        openLogSession()
    }

    override fun onInfoClicked(position: Int) {
        WebPageType.JOURNEY.open(appContext)
    }

    private fun toggleFabMenu() {
        if (fabMenuOpen) {
            collapseFabMenu()
        } else {
            expandFabMenu()
        }
    }

    /**
     * The layouts are made visible before they slide up. Their offsets differ (-155 vs -295
     * pixels), so the session option stacks above the weight option.
     */
    private fun expandFabMenu() {
        fabMenuOpen = true
        binding.fabLayoutWeight.visibility = View.VISIBLE
        binding.fabLayoutSession.visibility = View.VISIBLE

        binding.viewFabBackground.visibility = View.VISIBLE

        // `rotationBy` adds 45 degrees here, while collapse uses absolute `rotation(0f)`, so every
        // collapse returns the icon to upright.
        binding.fabLog.animate().rotationBy(45f)

        binding.fabLayoutWeight.animate().translationY(-155f)
        binding.fabLayoutSession.animate().translationY(-295f)
    }

    private fun collapseFabMenu() {
        fabMenuOpen = false

        binding.viewFabBackground.visibility = View.GONE

        binding.fabLog.animate().rotation(0f)

        binding.fabLayoutWeight.animate().translationY(0f)
        // Only the session layout's animation carries the listener, and its end hides both
        // layouts.
        binding.fabLayoutSession.animate().translationY(0f)
            .setListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator?) {}

                    override fun onAnimationEnd(animation: Animator?) {
                        // Hide the layouts only if the menu was not reopened meanwhile
                        if (!fabMenuOpen) {
                            binding.fabLayoutWeight.visibility = View.GONE
                            binding.fabLayoutSession.visibility = View.GONE
                        }
                    }

                    override fun onAnimationCancel(animation: Animator?) {}
                    override fun onAnimationRepeat(animation: Animator?) {}
                }
            )
    }

    private fun openSettings() {
        val directions = JourneyNavigation.actionSettings()
        view?.let { view ->
            Navigation.findNavController(view)
                .navigate(directions)
        }
    }

    private fun restartMainActivity() {
        val intent = Intent(appContext, MainActivity::class.java)
        // `NEW_TASK` with `CLEAR_TASK` clears the current task, so the new `MainActivity` starts
        // as its only activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity?.startActivity(intent)
        activity?.finish()
    }

    private fun setupViews() {
        val layoutManager = LinearLayoutManager(appContext)
        binding.recyclerView.layoutManager = layoutManager

        // `reload` and `refreshUser` both run. The user result comes back through `userLiveData`
        // to `userObserver`, and the spinner is later cleared by the `isLoading` observer.
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.swipeRefreshLayout.isRefreshing = true
            viewModel.reload()
            viewModel.refreshUser()
        }

        // Both the icon and the text label of each option lead to the same screen.
        binding.fabLog.setOnSingleClickListener {
            toggleFabMenu()
        }

        binding.fabSessionText.setOnSingleClickListener {
            openLogSession()
        }

        binding.fabSession.setOnSingleClickListener {
            openLogSession()
        }

        binding.fabWeightText.setOnSingleClickListener {
            openLogWeight()
        }

        binding.fabWeight.setOnSingleClickListener {
            openLogWeight()
        }

        // Tapping the dimmed background closes the menu without choosing an option.
        binding.viewFabBackground.setOnSingleClickListener {
            collapseFabMenu()
        }
    }

    /**
     * Shared by the floating menu, the sessions log tap and level rows.
     */
    private fun openLogSession() {
        val directions = JourneyNavigation.actionLogSession()
        view?.let { view ->
            Navigation.findNavController(view).navigate(directions)
        }
    }

    private fun openLogWeight() {
        val directions = JourneyNavigation.actionLogWeight()
        view?.let { view ->
            Navigation.findNavController(view).navigate(directions)
        }
    }

}
