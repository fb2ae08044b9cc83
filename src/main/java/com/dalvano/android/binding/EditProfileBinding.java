/*
 * Collects the fifteen views of the edit profile form behind one holder so screen code can read
 * and fill them without repeated id lookups. inflate creates the layout from
 * R.layout.fragment_edit_profile and passes the root to bind. bind resolves each child by id, one
 * after another, and constructs the holder only when all are present. The weight fields appear
 * twice: once as the text input layouts that wrap them and once as the inner edit texts. Callers
 * therefore have separate handles for the wrapper and for the text it holds.
 */
package com.dalvano.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvano.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class EditProfileBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final Button buttonEditProfileSave;

  @NonNull
  public final EditText editProfileBirthdate;

  @NonNull
  public final EditText editProfileDietaryPreference;

  @NonNull
  public final EditText editProfileGender;

  /**
   * The inner edit text of the goal weight field. Its wrapping TextInputLayout is held separately
   * in textInputLayoutGoalWeight.
   */
  @NonNull
  public final TextInputEditText editProfileGoalWeight;

  @NonNull
  public final TextInputEditText editProfileName;

  @NonNull
  public final TextInputEditText editProfileStartingWeight;

  /**
   * The container of the form. It is held alongside scrollViewForm and progressBar, so callers can
   * reach each of them directly.
   */
  @NonNull
  public final LinearLayoutCompat formEditProfile;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollViewForm;

  /**
   * Wrapper layout around the goal weight edit text, looked up through the id
   * text_input_layout_edit_profile_goal_weight, whose name differs from this field's.
   */
  @NonNull
  public final TextInputLayout textInputLayoutGoalWeight;

  @NonNull
  public final TextInputLayout textInputLayoutStartingWeight;

  @NonNull
  public final TextView textViewChangeProfilePhoto;

  /**
   * Private, so bind is the only way to create a holder. That guarantees every argument has passed
   * a null check.
   */
  private EditProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull Button buttonEditProfileSave, @NonNull EditText editProfileBirthdate,
      @NonNull EditText editProfileDietaryPreference, @NonNull EditText editProfileGender,
      @NonNull TextInputEditText editProfileGoalWeight, @NonNull TextInputEditText editProfileName,
      @NonNull TextInputEditText editProfileStartingWeight, @NonNull LinearLayoutCompat formEditProfile,
      @NonNull ProgressBar progressBar, @NonNull ScrollView scrollViewForm,
      @NonNull TextInputLayout textInputLayoutGoalWeight,
      @NonNull TextInputLayout textInputLayoutStartingWeight,
      @NonNull TextView textViewChangeProfilePhoto) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.buttonEditProfileSave = buttonEditProfileSave;
    this.editProfileBirthdate = editProfileBirthdate;
    this.editProfileDietaryPreference = editProfileDietaryPreference;
    this.editProfileGender = editProfileGender;
    this.editProfileGoalWeight = editProfileGoalWeight;
    this.editProfileName = editProfileName;
    this.editProfileStartingWeight = editProfileStartingWeight;
    this.formEditProfile = formEditProfile;
    this.progressBar = progressBar;
    this.scrollViewForm = scrollViewForm;
    this.textInputLayoutGoalWeight = textInputLayoutGoalWeight;
    this.textInputLayoutStartingWeight = textInputLayoutStartingWeight;
    this.textViewChangeProfilePhoto = textViewChangeProfilePhoto;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that the returned view is the layout root that
    // bind expects. Attaching, when requested, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    // Each step stores the id it is about to look up before the lookup runs. A break therefore
    // leaves id pointing at the first view that could not be found.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      // Example: if avatar is found but the save button is missing, id equals
      // R.id.button_edit_profile_save when the break runs. The message then ends with a name of
      // the form package:id/button_edit_profile_save, and no later lookups run.
      id = R.id.button_edit_profile_save;
      Button buttonEditProfileSave = rootView.findViewById(R.id.button_edit_profile_save);
      if (buttonEditProfileSave == null) {
        break missingId;
      }

      id = R.id.edit_profile_birthdate;
      EditText editProfileBirthdate = rootView.findViewById(R.id.edit_profile_birthdate);
      if (editProfileBirthdate == null) {
        break missingId;
      }

      id = R.id.edit_profile_dietary_preference;
      EditText editProfileDietaryPreference = rootView.findViewById(R.id.edit_profile_dietary_preference);
      if (editProfileDietaryPreference == null) {
        break missingId;
      }

      id = R.id.edit_profile_gender;
      EditText editProfileGender = rootView.findViewById(R.id.edit_profile_gender);
      if (editProfileGender == null) {
        break missingId;
      }

      id = R.id.edit_profile_goal_weight;
      TextInputEditText editProfileGoalWeight = rootView.findViewById(R.id.edit_profile_goal_weight);
      if (editProfileGoalWeight == null) {
        break missingId;
      }

      id = R.id.edit_profile_name;
      TextInputEditText editProfileName = rootView.findViewById(R.id.edit_profile_name);
      if (editProfileName == null) {
        break missingId;
      }

      id = R.id.edit_profile_starting_weight;
      TextInputEditText editProfileStartingWeight = rootView.findViewById(R.id.edit_profile_starting_weight);
      if (editProfileStartingWeight == null) {
        break missingId;
      }

      id = R.id.form_edit_profile;
      LinearLayoutCompat formEditProfile = rootView.findViewById(R.id.form_edit_profile);
      if (formEditProfile == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll_view_form;
      ScrollView scrollViewForm = rootView.findViewById(R.id.scroll_view_form);
      if (scrollViewForm == null) {
        break missingId;
      }

      // This id and the next one carry an edit_profile segment that the field names drop, so
      // renaming one side means matching against these ids.
      id = R.id.text_input_layout_edit_profile_goal_weight;
      TextInputLayout textInputLayoutGoalWeight = rootView.findViewById(R.id.text_input_layout_edit_profile_goal_weight);
      if (textInputLayoutGoalWeight == null) {
        break missingId;
      }

      id = R.id.text_input_layout_edit_profile_starting_weight;
      TextInputLayout textInputLayoutStartingWeight = rootView.findViewById(R.id.text_input_layout_edit_profile_starting_weight);
      if (textInputLayoutStartingWeight == null) {
        break missingId;
      }

      id = R.id.text_view_change_profile_photo;
      TextView textViewChangeProfilePhoto = rootView.findViewById(R.id.text_view_change_profile_photo);
      if (textViewChangeProfilePhoto == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. The argument order has to
      // follow the constructor's parameter order, since several neighbouring parameters share a
      // type and a swap would still compile.
      return new EditProfileBinding((ConstraintLayout) rootView, avatar, buttonEditProfileSave, editProfileBirthdate,
          editProfileDietaryPreference, editProfileGender, editProfileGoalWeight, editProfileName, editProfileStartingWeight,
          formEditProfile, progressBar, scrollViewForm, textInputLayoutGoalWeight,
          textInputLayoutStartingWeight, textViewChangeProfilePhoto);
    }
    // This line is reached only through a break, so id holds the first missing view's id and never
    // a stale earlier one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
