/*
 * Onboarding screen that offers two dietary choices and moves the user on once one is picked. Each
 * button saves its preference key through the view model, then `proceedAfterSelection` either
 * navigates to the location-permission destination or restarts `StartUpActivity` in a fresh task.
 * Injection in `onCreate` must run before the view model lookup, because that lookup reads the
 * injected factory. `binding` is only valid between `onCreateView` and `onDestroyView`, and every
 * view setup happens inside that window in `onViewCreated`.
 */
package com.dalvano.android.ui.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.dalvano.android.R
import com.dalvano.android.binding.DietaryPreferenceBinding
import com.dalvano.android.di.injectFragment
import com.dalvano.android.ui.home.StartUpActivity
import com.dalvano.android.utils.LocationPermissionUtil
import com.dalvano.android.utils.LogTagged
import com.dalvano.android.utils.ScreenViewTracker
import com.dalvano.android.utils.setOnSingleClickListener
import com.dalvano.android.viewmodel.ViewModelFactory
import javax.inject.Inject

class DietaryPreferenceFragment : Fragment(), LogTagged {
    @Inject
    lateinit var appContext: Context

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<DietaryPreferenceViewModel>
    /**
     * The view model is obtained with the host activity as owner, so it is shared with any other
     * fragment of the same activity that asks for this class.
     */
    private lateinit var viewModel: DietaryPreferenceViewModel

    private var _binding: DietaryPreferenceBinding? = null
    /**
     * This throws a NullPointerException if read before `onCreateView` or after `onDestroyView`
     * has nulled the backing field.
     */
    private val binding get() = _binding!!

    /**
     * The choice between the two branches is made by
     * `LocationPermissionUtil.needsLocationPermission`; the fragment holds no state of its own for
     * it.
     */
    private fun proceedAfterSelection() {
        if (LocationPermissionUtil.needsLocationPermission(appContext)) {
            // Do not start app because we need to navigate to the location permission flow
            val action =
                PermissionLocationDirections.actionPermissionLocation()
            // If the fragment has no view at this moment, both safe calls short-circuit and no
            // navigation happens.
            view?.findNavController()?.navigate(action)
        } else {
            // Location permission is not needed, so start the app
            val intent = Intent(appContext, StartUpActivity::class.java)
            // Clearing the task means Back from `StartUpActivity` cannot return to the onboarding
            // screens.
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            // `activity` is null once the fragment is detached, in which case nothing is finished.
            activity?.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from keeping the destroyed view hierarchy
        // alive.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        ScreenViewTracker(appContext, "Onboarding - Dietary Preference").logScreenView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must precede the lookup below, since `viewModelFactory` is `lateinit` and reading
        // it uninitialised throws.
        injectFragment { it.injectDietaryPreferenceFragment(this) }

        // The cast throws a ClassCastException if the host activity is not an `AppCompatActivity`.
        viewModel = ViewModelProvider(activity as AppCompatActivity, viewModelFactory)
            .get(DietaryPreferenceViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DietaryPreferenceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // No Preference Button
        val buttonNoPreferenceIcon =
            ContextCompat.getDrawable(appContext, R.drawable.food_no_preference)
        binding.buttonDietaryPreferenceNoPreference.run {
            textView.text = getString(R.string.prompt_dietary_preference_no_preference)
            imageView.setImageDrawable(buttonNoPreferenceIcon)
        }
        binding.buttonDietaryPreferenceNoPreference.setOnSingleClickListener {
            // The literal keys "no_preference" and "vegan" are what get persisted, so changing
            // them alters stored values.
            viewModel.saveDietaryPreference("no_preference", appContext)
            proceedAfterSelection()
        }

        // Vegan Button
        val buttonVeganIcon = ContextCompat.getDrawable(appContext, R.drawable.food_vegan)
        binding.buttonDietaryPreferenceVegan.run {
            textView.text = getString(R.string.prompt_dietary_preference_vegan)
            imageView.setImageDrawable(buttonVeganIcon)
        }
        binding.buttonDietaryPreferenceVegan.setOnSingleClickListener {
            viewModel.saveDietaryPreference("vegan", appContext)
            proceedAfterSelection()
        }
    }
}
