/*
 * Names the fixed set of food-screen actions as enum constants.
 */
package com.dalvano.android.ui.foods;

public enum FoodAction {
	Code,
	PostCode,
	PostHowMuch,
	Recipes,
	MealPlan,
	MealPlans,
	MealIdeas,
	StarterShoppingList
}
