/*
 * Lets the signed-in user edit their profile: name, birth date, gender, starting and goal weight,
 * dietary preference and avatar. On view creation the form is filled from User.currentUser. Picker
 * dialogs and the image cropper write their choices back into the form, or into the view model's
 * avatar URI. On save, the form text is mapped back onto User.currentUser and handed to
 * EditProfileViewModel.saveProfile. Results come back through saveResult to resultObserver, which
 * either syncs the user and leaves the screen or shows an error, and clears the loading state in
 * both cases.
 */
package com.dalvano.android.ui.settings

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dalvano.android.R
import com.dalvano.android.binding.EditProfileBinding
import com.dalvano.android.data.Event
import com.dalvano.android.decorators.UserWeightDecorator
import com.dalvano.android.di.injectFragment
import com.dalvano.android.models.Result
import com.dalvano.android.models.User
import com.dalvano.android.models.WeightUnit
import com.dalvano.android.services.UploadMediaService
import com.dalvano.android.ui.MainActivity
import com.dalvano.android.utils.LogTagged
import com.dalvano.android.utils.ScreenViewTracker
import com.dalvano.android.utils.WeightUtils
import com.dalvano.android.utils.setOnSingleClickListener
import com.dalvano.android.viewmodel.ViewModelFactory
import com.google.android.material.snackbar.Snackbar
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

import javax.inject.Inject

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.ZonedDateTime

/**
 * The view model is scoped to the host activity, so its avatar URI and save result outlive this
 * fragment's view; all observers are tied to viewLifecycleOwner.
 */
class EditProfileFragment : Fragment(), LogTagged {
    /**
     * Application-level context used for strings, Glide, the cropper and services, so none of
     * these calls need a live view or activity.
     */
    @Inject
    lateinit var appContext: Context
    /**
     * Filled by injectFragment in onCreate, which must run before the view model is built from
     * this factory.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<EditProfileViewModel>

    /**
     * Obtained in onCreate from the host activity's ViewModelProvider, not the fragment's own, so
     * other fragments of the same activity get the same instance.
     */
    private lateinit var viewModel: EditProfileViewModel
    private var _binding: EditProfileBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Separate nullable references to the form and progress views, used by animation end callbacks
     * that can fire after the view is gone; onDestroyView nulls them so those callbacks do
     * nothing.
     */
    private var formScrollView: ScrollView? = null
    private var progressBar: ProgressBar? = null

    /**
     * Register for avatar updates. Called if the field is changed internally or externally from
     * the crop result.
     */
    private val avatarObserver = Observer<Uri?> { avatarUri ->
        if (avatarUri == null) {
            // A null URI cancels any pending Glide load into the avatar view before the
            // placeholder drawable is shown, so a late load cannot overwrite it.
            Glide.with(appContext)
                .clear(binding.avatar)
            binding.avatar.setImageResource(R.drawable.avatar)
        } else {
            Glide.with(appContext)
                .load(avatarUri)
                .apply(RequestOptions().fitCenter().circleCrop())
                .into(binding.avatar)
        }
    }

    /**
     * Observe for operation results from the [EditProfileViewModel]
     */
    private val resultObserver = Observer<Event<Result<Pair<User?, Boolean>>>> { event ->
        event.getContentIfNotHandled()?.let { response ->
            when (response) {
                is Result.EmptyDataResult -> {
                    // Loading only logs; the spinner stays as saveProfile set it until a data or
                    // error result arrives.
                    logger.d("loading")
                }
                is Result.DataResult -> {
                    // The pair holds the saved user and whether the main screen must restart;
                    // either may be null.
                    onUserLoaded(
                        response.data?.first,
                        response.data?.second
                    )
                }
                is Result.ErrorResult -> {
                    // The message may be a string resource, a plain string, or neither.
                    onErrorMessage(
                        response.messageRef,
                        response.messageString
                    )
                }
            }
        }
    }

    private fun onDatePicked(year: Int, month: Int, day: Int) {
        setBirthdateText(year, month, day)
    }

    private fun onDietaryChosen(designator: Int) {
        setDietaryText(designator)
    }

    private fun onGenderChosen(designator: Int) {
        setGenderText(designator)
    }

    /**
     * Change edit text to format which the API expects
     */
    private fun setBirthdateText(year: Int, month: Int, day: Int) {
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        // DatePicker months are zero-based, so one is added. For example, (1990, 0, 5) becomes
        // 1990-01-05.
        val date = LocalDate.of(year, month + 1, day)
        binding.editProfileBirthdate.setText(formatter.format(date), TextView.BufferType.EDITABLE)
    }

    /**
     * Show the chosen dietary preference in its edit text
     */
    private fun setDietaryText(designator: Int) {
        // Index 1 is the vegan entry and any other index means no preference, matching the
        // positions openDietaryDialog preselects.
        when (designator) {
            1 -> binding.editProfileDietaryPreference.setText(
                appContext.getString(R.string.prompt_dietary_preference_vegan),
                TextView.BufferType.EDITABLE)
            else -> binding.editProfileDietaryPreference.setText(
                appContext.getString(R.string.prompt_dietary_preference_no_preference),
                TextView.BufferType.EDITABLE)
        }
    }

    /**
     * Show the chosen gender in its edit text
     */
    private fun setGenderText(designator: Int) {
        // Indexes match openGenderDialog's preselection: 0 is male, 1 is female, and any other
        // value means not specified.
        when (designator) {
            0 -> binding.editProfileGender.setText(
                appContext.getString(R.string.prompt_gender_male),
                TextView.BufferType.EDITABLE)
            1 -> binding.editProfileGender.setText(appContext.getString(R.string.prompt_gender_female),
                TextView.BufferType.EDITABLE)
            else -> binding.editProfileGender.setText(appContext.getString(R.string.prompt_gender_not_specified),
                TextView.BufferType.EDITABLE)
        }
    }

    /**
     * When the user has been saved successfully, go back to the settings screen
     * or restart the main screen.
     */
    private fun onUserLoaded(user: User?, shouldNavigateToMain: Boolean?) {
        // Loading is cleared before leaving the screen; setLoading itself returns early if the
        // activity is already finishing.
        setLoading(false)

        if (viewModel.hasRemoteAvatar()) {
            // The avatar upload is started only after the profile save succeeds. It requires
            // avatarUri to hold a value whenever hasRemoteAvatar reports true.
            UploadMediaService.startAvatarUpload(appContext, viewModel.avatarUri.value!!)
        }

        user?.let {
            // The returned user, when present, replaces the locally stored current user.
            User.Companion.syncCurrentUser(appContext, it)
        }

        // A null flag counts as false, so the screen pops back to settings.
        if (shouldNavigateToMain == true) {
            // go back to main activity
            navigateToMain()
        } else {
            // pop back to settings screen
            val navController = view?.let { Navigation.findNavController(it) }
            // When the fragment has no view, there is no nav controller and nothing is popped.
            navController?.popBackStack()
        }
    }

    /**
     * Display error message to the user when the data fails to update
     */
    private fun onErrorMessage(
        @StringRes messageRes: Int?,
        messageString: String?
    ) {
        // Loading is cleared even if no message ends up being shown.
        setLoading(false)

        val message = when {
            // A resource id wins over a plain string; with both null, nothing is shown.
            messageRes != null -> appContext.getString(messageRes)
            messageString != null -> messageString
            else -> null
        }

        if (message != null) {
            Snackbar.make(binding.scrollViewForm, message, Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Open the image cropper for a new profile photo
     */
    private fun openAvatarCropper() {
        // The cropper uses a 1:1 aspect ratio with an oval overlay. Starting it with this fragment
        // routes its result to onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage
            .activity()
            .setGuidelines(CropImageView.Guidelines.ON)
            .setAspectRatio(1, 1)
            .setCropShape(CropImageView.CropShape.OVAL)
            .setActivityTitle(getString(R.string.profile_image))
            .setActivityMenuIconColor(ContextCompat.getColor(appContext, R.color.white))
            .start(appContext, this)
    }

    /**
     * Display a date picker dialog limited to the last 100 years.
     */
    private fun openBirthdatePicker() {
        // When the host is not an AppCompatActivity, no picker is shown.
        val today = ZonedDateTime.now()
        val context = activity

        if (context is AppCompatActivity) {
            // Start at today's date
            val date = today.year
            // monthValue is 1-based but the dialog wants 0-based, so March (3) is passed as 2.
            val month = today.monthValue - 1
            val day = today.dayOfMonth
            val datePickerDialog = DatePickerDialog(
                context,
                DatePickerDialog.OnDateSetListener { _, y, m, d -> onDatePicked(y, m, d) }, date, month, day
            )

            // Prevent invalid ranges
            datePickerDialog.datePicker.setMinDate(
                ZonedDateTime.now().minusYears(100).toEpochSecond() * 1000L
            )
            // The bounds are in epoch milliseconds, built from whole seconds times 1000, so
            // sub-second precision is dropped. Future dates cannot be picked.
            datePickerDialog.datePicker.setMaxDate(
                ZonedDateTime.now().toEpochSecond() * 1000L
            )

            datePickerDialog.show()
        }
    }

    /**
     * Display an alert dialog to user for selecting dietary preference
     */
    private fun openDietaryDialog() {
        val dietaryPreferences = resources.getStringArray(R.array.dietaryPreferences)
        // The preselected item comes from the stored user, not from the form text, so a choice
        // made earlier in this screen is not reflected when the dialog reopens.
        val position = if (User.currentUser.dietaryPreference == "vegan") 1 else 0

        val context = activity
        if (context is AppCompatActivity) {
            // A tap on an item updates the form text at once. OK and Cancel only dismiss, so
            // Cancel does not undo a tap.
            AlertDialog.Builder(context)
                .setTitle(appContext.getString(R.string.prompt_dietary_preference))
                .setSingleChoiceItems(
                    dietaryPreferences,
                    position
                ) { _, designator -> onDietaryChosen(designator) }
                .setPositiveButton(appContext.getString(R.string.ok), null)
                .setNegativeButton(appContext.getString(R.string.cancel), null)
                .show()
        }
    }

    /**
     * Display an alert dialog to user for selecting gender
     */
    private fun openGenderDialog() {
        val genders = resources.getStringArray(R.array.genders)

        // Any stored value other than male or female preselects index 2.
        val position = when (User.currentUser.gender) {
            "male" -> 0
            "female" -> 1
            else -> 2
        }

        val context = activity
        if (context is AppCompatActivity) {
            AlertDialog.Builder(context)
                .setTitle("Gender")
                .setSingleChoiceItems(
                    genders,
                    position
                ) { _, designator -> onGenderChosen(designator) }
                .setPositiveButton(appContext.getString(R.string.ok), null)
                .setNegativeButton(appContext.getString(R.string.cancel), null)
                .show()
        }
    }

    /**
     * Navigate to the main screen
     */
    private fun navigateToMain() {
        val intent = Intent(appContext, MainActivity::class.java)
        // CLEAR_TASK with NEW_TASK removes every activity in the task, so MainActivity becomes the
        // only screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity?.startActivity(intent)
        // The current activity is finished as well, in case it lives outside the cleared task.
        activity?.finish()
    }

    /**
     * Copies the form fields into the current user and saves it.
     */
    private fun saveProfile() {
        // Show a progress spinner
        setLoading(true)

        // The name is stored exactly as typed, including an empty string.
        val name = binding.editProfileName.text.toString()
        // User.currentUser is changed in place before the save result is known, so a failed save
        // still leaves these values in memory.
        User.currentUser.name = name

        val dob = binding.editProfileBirthdate.text.toString()
        if (TextUtils.isEmpty(dob)) {
            // An empty field clears the birth date; otherwise the yyyy-MM-dd text from
            // setBirthdateText, or from populateForm, is stored.
            User.currentUser.dob = null
        } else {
            User.currentUser.dob = dob
        }

        val gender = binding.editProfileGender.text.toString()
        if (TextUtils.isEmpty(gender)) {
            User.currentUser.gender = "not_specified"
        } else {
            // Besides an empty field, the not-specified label also maps to not_specified. Any
            // other label is stored lowercased, so a label of Male becomes male.
            if (gender == appContext.getString(R.string.prompt_gender_not_specified)) {
                User.currentUser.gender = "not_specified"
            } else {
                User.currentUser.gender = gender.lowercase()
            }
        }

        val startingWeightString = binding.editProfileStartingWeight.text.toString()
        if (TextUtils.isEmpty(startingWeightString)) {
            User.currentUser.startingWeight = null
        } else {
            // Text that does not parse as a number leaves the previous starting weight unchanged.
            val startingWeight = startingWeightString.toDoubleOrNull()
            val unit = startingWeight?.let { WeightUtils.toPounds(it) }
            // The range check is made on the converted value. A value outside 0 to 600 leaves the
            // previous starting weight in place instead of clearing it.
            if (unit != null && isValidWeight(unit)) {
                User.currentUser.startingWeight = unit
            }
        }

        val goalWeightString = binding.editProfileGoalWeight.text.toString()
        if (TextUtils.isEmpty(goalWeightString)) {
            User.currentUser.goalWeight = null
        } else {

            val goalWeight = goalWeightString.toDoubleOrNull()
            val unit = goalWeight?.let { WeightUtils.toPounds(it) }
            // Same rule as the starting weight: only a converted value from 0 to 600 is stored;
            // otherwise the old goal weight stays.
            if (unit != null && isValidWeight(unit)) {
                User.currentUser.goalWeight = unit
            }
        }

        val currentDietaryPreferences = User.currentUser.dietaryPreference
        val dietaryPreferences = binding.editProfileDietaryPreference.text.toString()
        if (TextUtils.isEmpty(dietaryPreferences)) {
            User.currentUser.dietaryPreference = "no_preference"
        } else {
            // Only the exact vegan label maps to vegan; any other text becomes no_preference.
            when (dietaryPreferences) {
                appContext.getString(R.string.prompt_dietary_preference_vegan) -> {
                    User.currentUser.dietaryPreference = "vegan"
                }
                else -> {
                    User.currentUser.dietaryPreference = "no_preference"
                }
            }

        }

        // A changed dietary preference restarts the main screen
        val shouldNavigateToMain = currentDietaryPreferences != User.currentUser.dietaryPreference
        // The previous preference is read before it is overwritten, so the flag is true only when
        // the stored code actually changed, for example from no_preference to vegan.
        viewModel.saveProfile(User.currentUser, shouldNavigateToMain)
    }

    /**
     * Initialize editable fields with current user fields
     */
    private fun populateForm() {
        // The decorator supplies the weights in the user's display unit, that unit, and the avatar
        // URL.
        val weight = UserWeightDecorator(User.currentUser)

        // Current Name
        val name = User.currentUser.name
        // Fields are refilled from User.currentUser each time the view is created, replacing text
        // restored by the framework.
        binding.editProfileName.setText(name, TextView.BufferType.EDITABLE)

        // Current Birthday
        val dateOfBirth = User.currentUser.dob
        if (dateOfBirth != null) {
            binding.editProfileBirthdate.setText(dateOfBirth, TextView.BufferType.EDITABLE)
        }


        // Current Gender
        val gender = User.currentUser.gender
        // For any gender other than male or female, the field keeps its layout default.
        if (gender == "male") {
            binding.editProfileGender.setText(appContext.getString(R.string.prompt_gender_male), TextView.BufferType.EDITABLE)
        } else if (gender == "female") {
            binding.editProfileGender.setText(
                appContext.getString(R.string.prompt_gender_female),
                TextView.BufferType.EDITABLE
            )
        }

        // Current Starting Weight
        val startingWeight = weight.displayStartingWeight
        if (startingWeight != null) {
            binding.editProfileStartingWeight.setText(startingWeight.toString(), TextView.BufferType.EDITABLE)
        }
        // The hint shows kg or lb to match the unit the displayed weight is in.
        if (weight.weightUnit == WeightUnit.Metric) {
            binding.editProfileStartingWeight.setHint(
                appContext.getString(R.string.prompt_starting_weight_kg)
            )
        } else {
            binding.editProfileStartingWeight.setHint(
                appContext.getString(R.string.prompt_starting_weight_lb)
            )
        }


        // Current Goal Weight
        val goalWeight = weight.displayGoalWeight
        if (goalWeight != null) {
            binding.editProfileGoalWeight.setText(goalWeight.toString(), TextView.BufferType.EDITABLE)
        }
        if (weight.weightUnit == WeightUnit.Metric) {
            binding.editProfileGoalWeight.setHint(
                appContext.getString(R.string.prompt_goal_weight_kg)
            )
        } else {
            binding.editProfileGoalWeight.setHint(
                appContext.getString(R.string.prompt_goal_weight_lb)
            )
        }

        // Current Dietary Preference
        if (User.currentUser.dietaryPreference == "vegan") {
            binding.editProfileDietaryPreference.setText(
                appContext.getString(R.string.prompt_dietary_preference_vegan),
                TextView.BufferType.EDITABLE)
        } else {
            binding.editProfileDietaryPreference.setText(
                appContext.getString(R.string.prompt_dietary_preference_no_preference),
                TextView.BufferType.EDITABLE)
        }

        // Current Profile Photo
        val avatar = weight.avatarUrl
        if (avatar != null) {
            // Setting the view model's avatar URI drives avatarObserver once observing starts in
            // onActivityCreated; LiveData delivers the latest value to the new observer. With no
            // URL, any earlier URI in the activity-scoped view model stays.
            viewModel.mutableAvatarUri.setValue(Uri.parse(avatar))
        }
    }

    /**
     * Show an error message in a snackbar
     */
    private fun showSnackbar(errorMessage: String?) {
        // A null message, such as a crop error without text, shows nothing.
        errorMessage?.let {
            Snackbar.make(binding.scrollViewForm, it, Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Shows the progress UI and hides the form, or the other way round.
     */
    private fun setLoading(show: Boolean) {
        // Changes are skipped once the activity is finishing or destroyed, since the fragment's
        // views are then going away.
        if (activity?.isFinishing == true) {
            return
        }

        if (activity?.isDestroyed == true) {
            return
        }

        val shortAnimTime = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

        // Visibility is set at once, and the fade then animates alpha. Each end callback reapplies
        // visibility through the nullable view fields.
        binding.scrollViewForm.visibility = if (show) View.GONE else View.VISIBLE
        binding.scrollViewForm.animate()
            .setDuration(shortAnimTime)
            .alpha((if (show) 0 else 1).toFloat())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The callback only touches views while the fragment is neither being removed
                    // nor detached; formScrollView is null after onDestroyView, so a late callback
                    // is a no-op.
                    if (!isRemoving && !isDetached) {
                        formScrollView?.visibility = if (show) View.GONE else View.VISIBLE
                    }
                }
            })

        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
        binding.progressBar.animate()
            .setDuration(shortAnimTime)
            .alpha((if (show) 1 else 0).toFloat())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (!isRemoving && !isDetached) {
                        progressBar?.visibility = if (show) View.VISIBLE else View.GONE
                    }
                }
            })
    }

    /**
     * Validate that the number entered for the weight is within range
     */
    private fun isValidWeight(number: Double): Boolean {
        // Both ends are inclusive: 600.0 passes and 600.1 fails.
        return (number >= 0 && number <= 600)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding and view references after the view is destroyed stops the fragment
        // from holding on to the old view hierarchy.
        _binding = null
        formScrollView = null
        progressBar = null
    }

    override fun onResume() {
        super.onResume()

        // A screen view is logged every time the fragment resumes, including on return from the
        // cropper or from dialogs.
        val event = ScreenViewTracker(
            appContext,
            "Settings - Edit Profile"
        )
        event.logScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize editable fields with current user fields
        populateForm()

        // Prompt for profile image selection
        binding.avatar.setOnSingleClickListener {
            // The avatar image and the change-photo text both open the same cropper.
            openAvatarCropper()
        }
        binding.textViewChangeProfilePhoto.setOnSingleClickListener {
            openAvatarCropper()
        }

        // Prompt for birth date
        binding.editProfileBirthdate.setOnSingleClickListener {
            openBirthdatePicker()
        }

        // Prompt for gender
        binding.editProfileGender.setOnSingleClickListener {
            openGenderDialog()
        }

        // Prompt for dietary preference
        binding.editProfileDietaryPreference.setOnSingleClickListener {
            openDietaryDialog()
        }

        // Attempt to save the profile
        binding.buttonEditProfileSave.setOnSingleClickListener {
            // Saving uses a single-click listener, so repeated quick taps do not start several
            // saves.
            saveProfile()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observers are added here, after onViewCreated has filled the form. Tying them to
        // viewLifecycleOwner removes them when the view is destroyed, so binding is never read
        // without a view.
        viewModel.avatarUri.observe(viewLifecycleOwner, avatarObserver)
        viewModel.saveResult.observe(viewLifecycleOwner, resultObserver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop result is read before checking the result code; a canceled crop falls
            // through both branches and changes nothing.
            val cropResult = CropImage.getActivityResult(result)
            if (resultCode == Activity.RESULT_OK) {
                val imageUri = cropResult.uri
                // The new URI replaces the avatar shown, through avatarObserver; it is only
                // uploaded after a successful save, in onUserLoaded.
                viewModel.mutableAvatarUri.setValue(imageUri)
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // Cropping failed
                showSnackbar(cropResult.error.message)
            }
        } else {
            // Other request codes go to the default handling.
            super.onActivityResult(requestCode, resultCode, result)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because the next statement uses the injected
        // viewModelFactory.
        injectFragment {
            it.injectEditProfileFragment(this)
        }

        // The cast requires the host activity to be an AppCompatActivity.
        viewModel = ViewModelProvider(activity as AppCompatActivity, viewModelFactory)
            .get(EditProfileViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        _binding = EditProfileBinding.inflate(inflater, container, false)
        // These lookups fill the nullable view references used by setLoading's animation
        // callbacks.
        formScrollView = binding.root.findViewById(R.id.scroll_view_form)
        progressBar = binding.root.findViewById(R.id.progress_bar)
        return binding.root
    }

}
