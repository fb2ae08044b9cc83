/*
 * Declares an empty final class with no members or behavior.
 */
package com.dalvano.android.decorators.food;

public final class FoodDecoratorUtils {}
