/*
 * Bundles the data for a home screen: categories, program courses, featured meal ideas, meal plans
 * and recipes, plus one episode and one series. The five list fields start as empty lists, and
 * their setters throw on null, so those getters stay non-null. The episode and series have no
 * starting value and their setters accept null, so callers must check them before use. Every
 * getter returns the stored object directly, without copying.
 */
package com.dalvano.android.models;

import com.dalvano.android.models.program.ProgramCourse;

import java.util.ArrayList;
import java.util.List;

public final class HomeScreenData {
    private List<Category> categories = new ArrayList();
    private List<ProgramCourse> courses = new ArrayList();
    /**
     * Starts null and can be set back to null through setEpisode; unlike the list fields, it has
     * no empty default.
     */
    private Episode episode;
    private List<MealIdea> featured_meal_ideas = new ArrayList();
    private List<MealPlan> featured_meal_plans = new ArrayList();
    private List<Recipe> featured_recipes = new ArrayList();
    /**
     * Behaves like episode: it stays null until setSeries is given a value, and setSeries also
     * accepts null.
     */
    private Series series;

    public final List<Category> getCategories() {
        return this.categories;
    }

    public final List<ProgramCourse> getCourses() {
        return this.courses;
    }

    public final Episode getEpisode() {
        return this.episode;
    }

    public final List<MealIdea> getFeatured_meal_ideas() {
        return this.featured_meal_ideas;
    }

    public final List<MealPlan> getFeatured_meal_plans() {
        return this.featured_meal_plans;
    }

    public final List<Recipe> getFeatured_recipes() {
        return this.featured_recipes;
    }

    public final Series getSeries() {
        return this.series;
    }

    public final void setCategories(List<Category> categories) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(categories, "<set-?>");
        this.categories = categories;
    }

    public final void setCourses(List<ProgramCourse> courses) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(courses, "<set-?>");
        this.courses = courses;
    }

    public final void setEpisode(Episode episode) {
        this.episode = episode;
    }

    public final void setFeatured_meal_ideas(List<MealIdea> featured_meal_ideas) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(featured_meal_ideas, "<set-?>");
        this.featured_meal_ideas = featured_meal_ideas;
    }

    public final void setFeatured_meal_plans(List<MealPlan> featured_meal_plans) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(featured_meal_plans, "<set-?>");
        this.featured_meal_plans = featured_meal_plans;
    }

    public final void setFeatured_recipes(List<Recipe> featured_recipes) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(featured_recipes, "<set-?>");
        this.featured_recipes = featured_recipes;
    }

    public final void setSeries(Series series) {
        this.series = series;
    }
}
