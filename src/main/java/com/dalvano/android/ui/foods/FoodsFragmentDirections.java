/*
 * Builds navigation directions for the foods screen: static factories return either a bare
 * action-id direction or a small NavDirections class that carries string arguments. Each argument
 * class keeps its values in a private raw HashMap, turns them into a Bundle in getArguments, and
 * falls back to a fixed default when an optional argument was never set. Setters return the same
 * object, so callers can chain them before handing the direction to navigation. Equality and
 * hashing cover both the stored arguments and the action id.
 */
package com.dalvano.android.ui.foods;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dalvano.android.R;

import java.util.HashMap;

public class FoodsFragmentDirections {

	/**
	 * Carries only the action id and no arguments.
	 */
	public static NavDirections actionFoodSearch() {
		return new ActionOnlyNavDirections(R.id.action_food_search);
	}

	/**
	 * The recipe id is required, so it goes through the constructor rather than a setter; a null
	 * id throws IllegalArgumentException before any object exists.
	 */
	public static ActionFeaturedRecipe actionFeaturedRecipe(
			String recipeId) {
		return new ActionFeaturedRecipe(recipeId);
	}

	/**
	 * Returned without a meal plan id; call setMealPlanId on the result to supply one, otherwise
	 * the bundle gets the fallback value.
	 */
	public static ActionFeaturedMealPlan actionFeaturedMealPlan() {
		return new ActionFeaturedMealPlan();
	}

	public static ActionFeaturedMealIdea actionFeaturedMealIdea() {
		return new ActionFeaturedMealIdea();
	}

	/**
	 * The returned object has no way to receive a title, so its bundle always uses the default
	 * title.
	 */
	public static ActionRecipeCategories actionRecipeCategories() {
		return new ActionRecipeCategories();
	}

	public static NavDirections actionMealPlans() {
		return new ActionOnlyNavDirections(R.id.action_meal_plans);
	}

	public static NavDirections actionMealIdeas() {
		return new ActionOnlyNavDirections(R.id.action_meal_ideas);
	}

	public static class ActionFeaturedRecipe implements NavDirections {
		/**
		 * Raw map keyed by argument name; values are read back with unchecked casts, which is why
		 * the methods suppress those warnings.
		 */
		private final HashMap arguments = new HashMap();

		@SuppressWarnings("unchecked")
		private ActionFeaturedRecipe(String recipeId) {
			if (recipeId == null) {
				throw new IllegalArgumentException("Argument \""
						+ "recipeId"
						+ "\" is marked as non-null but was passed a null value.");
			}
			// The constructor is the only writer and it rejects null, so after construction the
			// key is always present with a non-null value.
			this.arguments.put("recipeId", recipeId);
		}

		@Override
		@SuppressWarnings("unchecked")
		public Bundle getArguments() {
			Bundle __outBundle = new Bundle();
			if (this.arguments.containsKey("recipeId")) {
				String recipeId = (String) this.arguments.get("recipeId");
				__outBundle.putString("recipeId", recipeId);
			}
			return __outBundle;
		}

		@SuppressWarnings("unchecked")
		public String getRecipeId() {
			return (String) arguments.get("recipeId");
		}

		@Override
		public boolean equals(Object object) {
			if (this == object) {
				return true;
			}
			// Comparing exact classes rather than using instanceof keeps different direction types
			// unequal even when their arguments match.
			if (object == null || getClass() != object.getClass()) {
				return false;
			}
			ActionFeaturedRecipe that = (ActionFeaturedRecipe) object;
			// Presence is compared first so an unset argument never equals a set one; the
			// null-safe value comparison below then decides the rest.
			if (arguments.containsKey("recipeId") != that.arguments.containsKey("recipeId")) {
				return false;
			}
			if (getRecipeId() != null ? !getRecipeId().equals(that.getRecipeId()) : that.getRecipeId() != null) {
				return false;
			}
			if (getActionId() != that.getActionId()) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			int result = 1;
			// With a recipe id whose hashCode is h, the result is 31*(31*1 + h) + actionId, that
			// is 961 + 31h + actionId, built from the same fields equals compares; int overflow
			// simply wraps.
			result = 31 * result + (getRecipeId() != null ? getRecipeId().hashCode() : 0);
			result = 31 * result + getActionId();
			return result;
		}

		@Override
		public String toString() {
			return "ActionFeaturedRecipe(actionId=" + getActionId() + "){"
					+ "recipeId=" + getRecipeId()
					+ "}";
		}

		@Override
		public int getActionId() {
			return R.id.action_featured_recipe;
		}

	}

	public static class ActionFeaturedMealPlan implements NavDirections {
		private final HashMap arguments = new HashMap();

		@SuppressWarnings("unchecked")
		private ActionFeaturedMealPlan() {
		}

		@SuppressWarnings("unchecked")
		public ActionFeaturedMealPlan setMealPlanId(String mealPlanId) {
			// Null is rejected so a stored key always has a non-null value, which keeps the
			// presence checks in equals and getArguments consistent with the values.
			if (mealPlanId == null) {
				throw new IllegalArgumentException("Argument \""
						+ "mealPlanId"
						+ "\" is marked as non-null but was passed a null value.");
			}
			this.arguments.put("mealPlanId", mealPlanId);
			// Returns this so the call can be chained on the object from actionFeaturedMealPlan.
			return this;
		}

		@Override
		@SuppressWarnings("unchecked")
		public Bundle getArguments() {
			Bundle __outBundle = new Bundle();
			if (this.arguments.containsKey("mealPlanId")) {
				String mealPlanId = (String) this.arguments.get("mealPlanId");
				__outBundle.putString("mealPlanId", mealPlanId);
			}
			else {
				// When no id was set, the bundle carries the literal text of two double-quote
				// characters rather than leaving the key out, so the destination always finds a
				// mealPlanId string.
				__outBundle.putString("mealPlanId", "\"\"");
			}
			return __outBundle;
		}

		@SuppressWarnings("unchecked")
		public String getMealPlanId() {
			// Unlike the bundle, this returns null when no id was set, since it reads the map
			// directly without the fallback.
			return (String) arguments.get("mealPlanId");
		}

		@Override
		public boolean equals(Object object) {
			if (this == object) {
				return true;
			}
			if (object == null || getClass() != object.getClass()) {
				return false;
			}
			ActionFeaturedMealPlan that = (ActionFeaturedMealPlan) object;
			if (arguments.containsKey("mealPlanId") != that.arguments.containsKey("mealPlanId")) {
				return false;
			}
			if (getMealPlanId() != null ? !getMealPlanId().equals(that.getMealPlanId()) : that.getMealPlanId() != null) {
				return false;
			}
			if (getActionId() != that.getActionId()) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			int result = 1;
			// With no id set the id term is 0, so the hash is 31*31 + actionId = 961 + actionId.
			result = 31 * result + (getMealPlanId() != null ? getMealPlanId().hashCode() : 0);
			result = 31 * result + getActionId();
			return result;
		}

		@Override
		public String toString() {
			return "ActionFeaturedMealPlan(actionId=" + getActionId() + "){"
					+ "mealPlanId=" + getMealPlanId()
					+ "}";
		}

		@Override
		public int getActionId() {
			return R.id.action_featured_meal_plan;
		}

	}

	public static class ActionFeaturedMealIdea implements NavDirections {
		private final HashMap arguments = new HashMap();

		@SuppressWarnings("unchecked")
		private ActionFeaturedMealIdea() {
		}

		@SuppressWarnings("unchecked")
		public ActionFeaturedMealIdea setMealIdeaId(String mealIdeaId) {
			if (mealIdeaId == null) {
				throw new IllegalArgumentException("Argument \""
						+ "mealIdeaId"
						+ "\" is marked as non-null but was passed a null value.");
			}
			this.arguments.put("mealIdeaId", mealIdeaId);
			// Returns this so the call can be chained on the object from actionFeaturedMealIdea.
			return this;
		}

		@Override
		@SuppressWarnings("unchecked")
		public Bundle getArguments() {
			Bundle __outBundle = new Bundle();
			if (this.arguments.containsKey("mealIdeaId")) {
				String mealIdeaId = (String) this.arguments.get("mealIdeaId");
				__outBundle.putString("mealIdeaId", mealIdeaId);
			}
			else {
				// Same fallback as the meal plan direction: an unset id becomes the literal text
				// of two double-quote characters in the bundle.
				__outBundle.putString("mealIdeaId", "\"\"");
			}
			return __outBundle;
		}

		@SuppressWarnings("unchecked")
		public String getMealIdeaId() {
			return (String) arguments.get("mealIdeaId");
		}

		@Override
		public boolean equals(Object object) {
			if (this == object) {
				return true;
			}
			if (object == null || getClass() != object.getClass()) {
				return false;
			}
			ActionFeaturedMealIdea that = (ActionFeaturedMealIdea) object;
			if (arguments.containsKey("mealIdeaId") != that.arguments.containsKey("mealIdeaId")) {
				return false;
			}
			if (getMealIdeaId() != null ? !getMealIdeaId().equals(that.getMealIdeaId()) : that.getMealIdeaId() != null) {
				return false;
			}
			if (getActionId() != that.getActionId()) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			int result = 1;
			result = 31 * result + (getMealIdeaId() != null ? getMealIdeaId().hashCode() : 0);
			result = 31 * result + getActionId();
			return result;
		}

		@Override
		public String toString() {
			return "ActionFeaturedMealIdea(actionId=" + getActionId() + "){"
					+ "mealIdeaId=" + getMealIdeaId()
					+ "}";
		}

		@Override
		public int getActionId() {
			return R.id.action_featured_meal_idea;
		}

	}

	public static class ActionRecipeCategories implements NavDirections {
		private final HashMap arguments = new HashMap();

		@SuppressWarnings("unchecked")
		private ActionRecipeCategories() {
		}

		@Override
		@SuppressWarnings("unchecked")
		public Bundle getArguments() {
			Bundle __outBundle = new Bundle();
			// Only the else branch runs for objects built here, because this class has no method
			// that stores a title, so the bundle holds "Recipes".
			if (this.arguments.containsKey("title")) {
				String title = (String) this.arguments.get("title");
				__outBundle.putString("title", title);
			}
			else {
				__outBundle.putString("title", "Recipes");
			}
			return __outBundle;
		}

		@SuppressWarnings("unchecked")
		public String getTitle() {
			// Returns null for every instance built by this class; the default title exists only
			// in the bundle, never in the map.
			return (String) arguments.get("title");
		}

		@Override
		public boolean equals(Object object) {
			if (this == object) {
				return true;
			}
			if (object == null || getClass() != object.getClass()) {
				return false;
			}
			ActionRecipeCategories that = (ActionRecipeCategories) object;
			if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
				return false;
			}
			if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
				return false;
			}
			if (getActionId() != that.getActionId()) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			int result = 1;
			// getTitle is null here, so the hash reduces to 961 + actionId and all instances
			// compare and hash alike.
			result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
			result = 31 * result + getActionId();
			return result;
		}

		@Override
		public String toString() {
			return "ActionRecipeCategories(actionId=" + getActionId() + "){"
					+ "title=" + getTitle()
					+ "}";
		}

		@Override
		public int getActionId() {
			return R.id.action_recipe_categories;
		}

	}
}
