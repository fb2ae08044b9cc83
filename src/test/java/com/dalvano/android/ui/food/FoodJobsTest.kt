/*
 * Runs the food tab and the screens it opens. Each test starts from MainActivity for a premium or
 * unpaid user, optionally vegan, and checks what each screen shows against the stubs server.
 * Checks read the current fragment of the tab's nav host and collect the text of every TextView
 * under its view. The tall screen qualifier lets more of each list lay out as child views.
 * openFoodTab sets home, so each test calls it before any other helper.
 */
package com.dalvano.android.ui.food

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dalvano.android.AppTestSupport
import com.dalvano.android.AppTestSupport.waitUntil
import com.dalvano.android.R
import com.dalvano.android.ui.MainActivity
import com.dalvano.android.ui.foodMealIdeas.MealIdeaFragment
import com.dalvano.android.ui.foodMealIdeas.MealIdeasFragment
import com.dalvano.android.ui.foodMealPlans.MealPlanFragment
import com.dalvano.android.ui.foodMealPlans.MealPlansFragment
import com.dalvano.android.ui.foodRecipes.RecipeCategoriesFragment
import com.dalvano.android.ui.foodRecipes.RecipeCategoryFragment
import com.dalvano.android.ui.foodRecipes.RecipeFragment
import com.dalvano.android.ui.foodSearch.FoodSearchFragment
import com.dalvano.android.ui.foods.FoodsFragment
import com.dalvano.android.ui.freemium.FreemiumPremiumActivity
import com.dalvano.android.ui.home.HomeActivity
import com.dalvano.android.ui.home.StartUpActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dalvano.android.ui.web.WebviewTemplateActivity
import com.dalvano.stubs.StubServer
import java.time.Duration
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs 12-17: the food tab and the screens it leads to, from the app's start against the stubs server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class FoodJobsTest {
    companion object {
        @JvmStatic @BeforeClass fun server() = AppTestSupport.startServer()
    }

    private lateinit var home: HomeActivity

    /**
     * The dietary preference is set on the server before the app starts, so startup loads it.
     * Selecting the foods item then waits for FoodsFragment.
     */
    private fun openFoodTab(premium: Boolean, vegan: Boolean = false) {
        val user = AppTestSupport.signIn(premium)
        if (vegan) {
            val body = FormBody.Builder().add("dietary_preference", "vegan").build()
            val request = Request.Builder().url(AppTestSupport.server.url() + "/api/v1/users/self").put(body)
                .header("Authorization", "Bearer ${user.accessToken}").build()
            OkHttpClient().newCall(request).execute().close()
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val startUp = AppTestSupport.follow(main, StartUpActivity::class.java)
        home = AppTestSupport.follow(startUp, HomeActivity::class.java)
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.fragment_foods
        waitFor(FoodsFragment::class.java)
    }

    /**
     * The primary fragment of the nav host in tab_container, or null while none is set.
     */
    private fun current(): Fragment? =
        home.supportFragmentManager.findFragmentById(R.id.tab_container)?.childFragmentManager?.primaryNavigationFragment

    /**
     * Waits until the current fragment is of the given class and has its view.
     */
    private fun waitFor(screen: Class<out Fragment>) = waitUntil { screen.isInstance(current()) && current()!!.view != null }

    /**
     * Collects, depth-first, the text of every TextView under the view; anything else, including
     * null, adds nothing.
     */
    private fun texts(view: View? = current()?.view): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun showing(vararg wanted: String) = waitUntil { texts().containsAll(wanted.toList()) }

    /** The list row of the current screen that shows [text]. */
    private fun row(text: String, having: Int = View.NO_ID): View {
        // Searches only the list's laid-out children, so first throws for a row out of view. The
        // having argument narrows the match to rows containing that view.
        val list = current()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { text in texts(it) && (having == View.NO_ID || it.findViewById<View>(having) != null) }
    }

    /**
     * Spaces taps by 250 ms but, unlike the shared click, does not wait afterwards; callers wait
     * with waitFor, showing or waitForStart.
     */
    private fun click(view: View) {
        Thread.sleep(250)
        view.performClick()
    }

    private fun foodCard(title: Int): View =
        row(home.getString(title), R.id.card_view_food_card).findViewById(R.id.card_view_food_card)

    /**
     * nextStartedActivity removes each intent as it is read. The wait therefore discards other
     * started activities until one of the wanted class appears, carrying the extra when one is
     * given.
     */
    private fun waitForStart(activity: Class<*>, extra: String? = null) = waitUntil {
        shadowOf(home).nextStartedActivity?.let { it.component?.className == activity.name && (extra == null || it.hasExtra(extra)) } == true
    }

    private fun search(query: String) {
        current()!!.requireView().findViewById<EditText>(R.id.search_view).setText(query)
        // Advances the main looper 400 ms so that a search posted with a delay after typing gets
        // to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    @After
    fun defaultPageSize() = AppTestSupport.server.setPageSize(StubServer.DEFAULT_COUNT)

    @Test
    fun foodTabShowsFeaturedContentAndSendsUnpaidUsersFromLockedCardsToPremium() {
        openFoodTab(premium = false)
        // Unpaid users see the featured recipe and meal plans; the recipes card shows its lock and
        // leads to the premium screen.
        showing("Salmon with Greens", "Three-Day Starter", "Busy Week", home.getString(R.string.food_recipes_title))
        val recipes = foodCard(R.string.food_recipes_title)
        assertEquals(View.VISIBLE, recipes.findViewById<View>(R.id.image_view_food_card_lock).visibility)
        click(recipes)
        waitForStart(FreemiumPremiumActivity::class.java)
    }

    @Test
    fun foodSearchListsMatchesBySection() {
        openFoodTab(premium = true)
        click(foodCard(R.string.food_database_title))
        waitFor(FoodSearchFragment::class.java)
        // Matches come back grouped by section, and the query is sent as q.
        search("avo")
        showing(home.getString(R.string.title_foods), "Avocado", home.getString(R.string.title_recipes), "Avocado Eggs")
        assertEquals("avo", AppTestSupport.server.lastParams("/api/v1/food/search")["q"])
    }

    @Test
    fun foodDetailShowsTheNutritionOfTheTappedFood() {
        openFoodTab(premium = true)
        // The food list's first row opens the search with the keyboard shown; opening a result
        // hides it.
        click(current()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0))
        waitFor(FoodSearchFragment::class.java)
        val keyboard = shadowOf(home.getSystemService(InputMethodManager::class.java))
        assertTrue("keyboard shown for the search", keyboard.isSoftInputVisible)
        search("almond")
        showing("Almonds")
        click(row("Almonds"))
        waitFor(FoodFragment::class.java)
        assertFalse("keyboard hidden once the search is left", keyboard.isSoftInputVisible)
        showing("Almonds", "A small handful.", "1 oz is 2g net carbs", "160")
    }

    @Test
    fun recipesLeadFromACategoryThroughItsPagesToARecipe() {
        // With pages of 3, the four breakfast recipes need a second page before the fourth title
        // appears.
        AppTestSupport.server.setPageSize(3)
        openFoodTab(premium = true)
        click(foodCard(R.string.food_recipes_title))
        waitFor(RecipeCategoriesFragment::class.java)
        showing("Breakfast", "Dinner")
        click(row("Breakfast"))
        waitFor(RecipeCategoryFragment::class.java)
        showing("Avocado Eggs", "Chia Pudding", "Spinach Omelette", "Berry Yogurt Bowl")
        click(row("Spinach Omelette"))
        waitFor(RecipeFragment::class.java)
        showing("Spinach Omelette", "INGREDIENTS", "INSTRUCTIONS")
    }

    @Test
    fun mealPlansLeadToAPlanWithItsDaysAndTheFoodTabKeepsItsFeaturedPair() {
        openFoodTab(premium = true)
        click(foodCard(R.string.food_meal_plans_title))
        waitFor(MealPlansFragment::class.java)
        showing("Three-Day Starter", "Weekend Plan")
        // Premium users see no lock on plans. After checking the plan's days, reopening the app
        // still shows the featured meal plan pair.
        assertEquals(View.GONE, row("Weekend Plan").findViewById<View>(R.id.image_view_meal_plan_lock).visibility)
        click(row("Weekend Plan"))
        waitFor(MealPlanFragment::class.java)
        showing("Weekend Plan", "Two relaxed days.", "Day 1", "BREAKFAST", "Berry Yogurt Bowl")
        openFoodTab(premium = true)
        showing(home.getString(R.string.section_title_featured_meal_plan), "Three-Day Starter", "Busy Week")
    }

    @Test
    fun mealIdeasLeadToAnIdeaWithItsEntries() {
        openFoodTab(premium = true)
        click(foodCard(R.string.food_meal_ideas_title))
        waitFor(MealIdeasFragment::class.java)
        showing("Green Breakfast", "Salmon Dinner")
        click(row("Plant Breakfast"))
        waitFor(MealIdeaFragment::class.java)
        // Tapping an idea opens its detail with its description and entries.
        showing("Plant Breakfast", "Chia pudding and nuts.", "Chia Pudding", "Avocado")
    }

    @Test
    fun unpaidUsersOpenTheFreeCardsWhilePaidUsersSeeNoLocks() {
        openFoodTab(premium = false)
        showing(home.getString(R.string.food_how_much_title))
        // For unpaid users, the database and how-much cards keep their locks invisible, and the
        // how-much card opens the web template for its post.
        assertEquals(View.INVISIBLE, foodCard(R.string.food_database_title).findViewById<View>(R.id.image_view_food_card_lock).visibility)
        val program = row(home.getString(R.string.food_how_much_title))
        assertEquals(View.INVISIBLE, program.findViewById<View>(R.id.image_view_card_pair_right_lock).visibility)
        click(program.findViewById(R.id.card_view_card_pair_right))
        waitForStart(WebviewTemplateActivity::class.java, "FOOD_POST_HOW_MUCH")

        openFoodTab(premium = true)
        showing("Busy Week", home.getString(R.string.food_starter_shopping_list_guide_title))
        val list = current()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val locks = listOf(R.id.image_view_food_card_lock, R.id.image_view_card_pair_left_lock, R.id.image_view_card_pair_right_lock)
        val shown = (0 until list.childCount).flatMap { i -> locks.mapNotNull { list.getChildAt(i).findViewById<View>(it) } }
        // For premium users, nine lock views sit in the laid-out rows and none of them is visible.
        assertEquals(9, shown.size)
        assertTrue(shown.none { it.visibility == View.VISIBLE })
        click(foodCard(R.string.food_starter_shopping_list_guide_title))
        waitForStart(WebviewTemplateActivity::class.java, "FOOD_POST_FOOD_SHOPPING_LIST")
    }

    @Test
    fun veganUsersGetTheVeganFeaturedRecipeAndNoMealPlanPairWithoutTwoVeganPlans() {
        openFoodTab(premium = true, vegan = true)
        showing("Chia Pudding")
        // Vegan users get a vegan featured recipe, and see neither the usual recipe nor the
        // featured meal plan section.
        assertTrue(texts().none { it == "Salmon with Greens" || it == home.getString(R.string.section_title_featured_meal_plan) })
    }

    @Test
    fun searchWaitsForThreeCharactersAndSendsUnpaidUsersToPremium() {
        openFoodTab(premium = false)
        click(foodCard(R.string.food_database_title))
        waitFor(FoodSearchFragment::class.java)
        val searches = { AppTestSupport.server.requests().count { it == "GET /api/v1/food/search" } }
        val before = searches()
        // Two characters send no search but three do. An unpaid tap on a result opens premium
        // while the search stays the current screen.
        search("ba")
        assertEquals(before, searches())
        search("ban")
        showing("Banana")
        click(row("Banana"))
        waitForStart(FreemiumPremiumActivity::class.java)
        assertTrue(current() is FoodSearchFragment)
    }
}
