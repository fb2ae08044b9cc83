/*
 * Maps an integer meal type code to an upper-case meal label.
 */
package com.dalvano.android.decorators.food;

public final class MealPlanCategoryDecorator {
    private final int mealType;

    public MealPlanCategoryDecorator(int mealType) {
        this.mealType = mealType;
    }

    /**
     * Codes 0, 1 and 2 give BREAKFAST, LUNCH and DINNER. Any other code, such as 3 or -1, gives an
     * empty string.
     */
    public final String getMealTypeName() {
        switch (this.mealType) {
            case 0:
                return "BREAKFAST";
            case 1:
                return "LUNCH";
            case 2:
                return "DINNER";
            default:
                return "";
        }
    }
}
