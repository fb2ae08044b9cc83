/*
 * Exercises the Room repositories and DAOs of AppDatabase against an in-memory database under
 * Robolectric. setUp swaps ArchTaskExecutor for a delegate that runs disk and main-thread work
 * inline, so LiveData queries finish inside observeForever and the now() helper can read them at
 * once; tearDown closes the database and removes the delegate. Each test builds rows through small
 * factory helpers, writes them through repositories, and reads them back through LiveData, paged
 * data sources or plain lists. Together they check upserts, scoped deletes, filters and ordering.
 */
package com.dalvano.android.data

import android.app.Application
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Room
import androidx.room.paging.LimitOffsetDataSource
import androidx.test.core.app.ApplicationProvider
import com.dalvano.android.models.CategoriesPosts
import com.dalvano.android.models.Category
import com.dalvano.android.models.Device
import com.dalvano.android.models.Group
import com.dalvano.android.models.GroupMembership
import com.dalvano.android.models.Image
import com.dalvano.android.models.MealIdea
import com.dalvano.android.models.MealPlan
import com.dalvano.android.models.PendingMessage
import com.dalvano.android.models.Post
import com.dalvano.android.models.Recipe
import com.dalvano.android.models.Session
import com.dalvano.android.models.Thumbnail
import com.dalvano.android.models.Weight
import com.dalvano.android.models.program.ProgramChoice
import com.dalvano.android.models.program.ProgramCourse
import com.dalvano.android.models.program.ProgramLesson
import com.dalvano.android.models.program.ProgramStep
import com.dalvano.android.models.program.ProgramStepNavigationRule
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A plain Application replaces the app's own class, so no app start-up code runs under these
 * tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataLayerTest {

    /**
     * A new in-memory database is built for each test and closed in tearDown, so no rows carry
     * over.
     */
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        // Runs Room's background queries and LiveData posts inline on the test thread and reports
        // that thread as main. As a result, a LiveData query has its value before observeForever
        // returns, which now() relies on.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
        // allowMainThreadQueries is needed because the delegate reports every thread as main, and
        // Room would otherwise reject each DAO call.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        db.close()
        // Puts the default executor back so later tests do not inherit the inline one.
        ArchTaskExecutor.getInstance().setDelegate(null)
    }

    /**
     * Reads the value a LiveData holds right after a synchronous observe. The observer fires
     * during observeForever and is removed at once, so no later change is recorded. Returns null
     * if nothing or a null row was delivered.
     */
    private fun <T> LiveData<T>.now(): T? {
        var value: T? = null
        val observer = androidx.lifecycle.Observer<T> { value = it }
        observeForever(observer)
        removeObserver(observer)
        return value
    }

    /**
     * Loads positions 0 to 99 of a Room paged source synchronously. Longer lists are cut at 100,
     * and a factory that builds another source type fails the cast.
     */
    private fun <T> DataSource.Factory<Int, T>.all(): List<T> =
        (create() as LimitOffsetDataSource<T>).loadRange(0, 100)

    /**
     * A Session with a fixed value of 1.0 whose creation time is the given milliseconds.
     */
    private fun session(id: String, at: Long, created: Date? = null) =
        Session(id = id, value = 1.0, creation_date_time = Date(at), created_at = created)

    /**
     * A Recipe built by position: vegan fills its column and featured becomes a Date when given.
     * Every recipe shares the r.png thumbnail and the same two instructions.
     */
    private fun recipe(id: String, name: String, vegan: Boolean = false, featured: Long? = null) =
        Recipe(id, name, null, 300, "Breakfast", "green", 1.0, 1.0, 2.0, 3.0, true, false,
            featured?.let { Date(it) }, 5, 10, "2", null, vegan, Thumbnail(m = "r.png"),
            emptyList(), listOf("Mix", "Bake"))

    private fun course(id: String, index: Int, status: String = "active") =
        ProgramCourse(id, "Course $id", null, null, status, index, 2, 0, Image(m = "$id.png"), null)

    /**
     * A lesson whose access list is ["free"], used to check that the list survives storage.
     */
    private fun lesson(id: String, course: String, index: Int) =
        ProgramLesson(id, course, "Lesson $id", null, null, null, 3, index, 2, 0,
            listOf("free"), "active", false)

    @Test
    fun upsertsStoreNewRowsAndUpdateStoredOnes() = runBlocking {
        val sessions = SessionRepository(db.sessionDao())
        sessions.upsert(session("s1", 1000))
        // Same id with feel = 4: the second write replaces the first rather than failing.
        sessions.upsert(session("s1", 1000).apply { feel = 4 })
        assertEquals(4, sessions.find("s1").now()!!.feel)

        val recipes = RecipeRepository(db.recipeDao())
        recipes.upsert(recipe("r1", "Eggs"))
        recipes.upsert(recipe("r1", "Baked eggs"))
        assertEquals("Baked eggs", recipes.find("r1").now()!!.name)

        val ideas = MealIdeaRepository(db.mealIdeaDao())
        ideas.upsert(MealIdea(id = "mi1", name = "Green"))
        assertEquals("Green", ideas.getById("mi1").now()!!.name)
        ideas.upsert(MealIdea(id = "mi1", name = "Greener"))
        assertEquals("Greener", ideas.getById("mi1").now()!!.name)

        val plans = MealPlanRepository(db.mealPlanDao())
        plans.upsert(MealPlan(id = "mp1", name = "Starter"))
        assertEquals("Starter", plans.find("mp1").now()!!.name)

        val memberships = GroupMembershipRepository(db.groupMembershipDao())
        memberships.saveMembership(GroupMembership(id = "gm1", status = "requested", group_id = "g1"))
        // saveMembership also overwrites by id, so the status read back is the later one.
        memberships.saveMembership(GroupMembership(id = "gm1", status = "active", group_id = "g1"))
        assertEquals("active", memberships.find("gm1").now()!!.status)

        val groups = GroupRepository(db.groupDao())
        groups.insert(listOf(Group(id = "g1", status = "active"), Group(id = "g2", status = "active")))
        // Saving g2 with status deleted is expected to drop it from getAllGroups, leaving only g1.
        groups.saveGroup(Group(id = "g2", status = "deleted"))
        assertEquals(listOf("g1"), groups.getAllGroups().now()!!.map { it.id })
    }

    @Test
    fun deleteAllExceptKeepsTheListedRowsInTheirScope() = runBlocking {
        val courses = ProgramCourseRepository(db.programCourseDao())
        courses.insert(listOf(course("c1", 0), course("c2", 1), course("c3", 2)))
        // Keeps c1 and c3 and removes c2, the one id not in the list.
        courses.deleteWithNonIds(listOf("c1", "c3"))
        assertEquals(listOf("c1", "c3"), courses.courses.now()!!.map { it.id })

        val lessons = ProgramLessonRepository(db.programLessonDao())
        lessons.insertAll(listOf(lesson("l1", "c1", 0), lesson("l2", "c1", 1), lesson("l3", "c3", 2)))
        // Scoped to course c1: l1 goes and l2 stays, while l3 in c3 is untouched even though it is
        // not in the list.
        lessons.deleteWithNonIds("c1", listOf("l2"))
        assertEquals(listOf("l2"), lessons.observeLessonsByCourse("c1").now()!!.map { it.id })
        assertEquals(listOf("l3"), lessons.observeLessonsByCourse("c3").now()!!.map { it.id })

        val links = CategoriesPostsRepository(db.categoriesPostsDao())
        links.insert(listOf(CategoriesPosts("cat1", "p1"), CategoriesPosts("cat1", "p2"), CategoriesPosts("cat2", "p1")))
        PostRepository(db.postDao()).insertPosts(listOf(Post("p1", "One", null, null, 1, null), Post("p2", "Two", null, null, 2, null)))
        // Only cat1's links are trimmed, so p1 stays in cat2; posts are read back through the
        // links.
        links.deletePostsForCategoryWithNonIds("cat1", listOf("p2"))
        val posts = PostRepository(db.postDao())
        assertEquals(listOf("p2"), posts.getPostsForCategory("cat1").now()!!.map { it.id })
        assertEquals(listOf("p1"), posts.getPostsForCategory("cat2").now()!!.map { it.id })

        val choices = ProgramChoiceRepository(db.programChoiceDao())
        choices.insert(listOf(ProgramChoice("a", "st1", "A", null, null, null, 0, false),
            ProgramChoice("b", "st1", "B", null, null, null, 1, false),
            ProgramChoice("c", "st2", "C", null, null, null, 0, false)))
        // Removes b from step st1 only, and c under st2 survives. The steps are inserted after the
        // choices, and getStep still joins them.
        choices.deleteWithNonIds("st1", listOf("a"))
        ProgramStepRepository(db.programStepDao()).insertAll(listOf(
            ProgramStep("st1", "l1", "Step", null, null, null, 0, "Program::TextChoiceStep"),
            ProgramStep("st2", "l1", "Step", null, null, null, 1, "Program::TextChoiceStep")))
        val steps = ProgramStepWithChoicesAndRulesRepository(db.programStepWithChoicesAndRulesDao())
        assertEquals(listOf("a"), steps.getStep("st1").programChoices.map { it.id })
        assertEquals(listOf("c"), steps.getStep("st2").programChoices.map { it.id })

        val devices = DeviceRepository(db.deviceDao())
        devices.insert(listOf(Device("K1", 1, 2, 3.0, 4.0), Device("K2", 1, 2, 3.0, 4.0), Device("K3", null, null, null, null)))
        devices.deleteWithNonNames(listOf("K1", "K2"))
        // After deleteWithNonNames drops K3, deleting a Device whose only matching field is the
        // name K2 removes that row, so the match is by name.
        devices.delete(Device("K2", null, null, null, null))
        assertEquals(listOf("K1"), devices.getDevices().map { it.name })
    }

    @Test
    fun perGroupAndPerStepFilters() = runBlocking {
        val pending = PendingMessageRepository(db.pendingMessageDao())
        pending.insertMessage(PendingMessage(user_id = "u1", group_id = "g1", title = "G", body = "hi", icon = null, created_at = null, user_name = "A"))
        pending.insertMessage(PendingMessage(user_id = "u1", group_id = "g1", title = "G", body = "yo", icon = null, created_at = null, user_name = "B"))
        pending.insertMessage(PendingMessage(user_id = "u1", group_id = "g2", title = "H", body = "hey", icon = null, created_at = null, user_name = "C"))
        // Messages come back in insertion order, and deleteMessages for u1 and g1 leaves g2's
        // message alone.
        assertEquals(listOf("hi", "yo"), pending.getMessagesByGroup("g1")!!.map { it.body })
        pending.deleteMessages("u1", "g1")
        assertEquals(0, pending.getMessagesByGroup("g1")!!.size)
        assertEquals(1, pending.getMessagesByGroup("g2")!!.size)

        ProgramStepRepository(db.programStepDao()).insertAll(listOf(
            ProgramStep("st2", "l1", "Second", null, null, null, 1, "Program::TextChoiceStep"),
            ProgramStep("st1", "l1", "First", null, null, Image(m = "st1.png"), 0, "Program::TextChoiceStep"),
            ProgramStep("st3", "l2", "Other", null, null, null, 0, "Program::InstructionStep")))
        // st2 is inserted before st1 yet comes second, so the order follows the stored position (0
        // then 1). st3, which belongs to lesson l2, is left out.
        assertEquals(listOf("st1", "st2"), ProgramStepRepository(db.programStepDao()).getStepsByLesson("l1").map { it.id })
        ProgramStepNavigationRuleRepository(db.programStepNavigationRuleDao()).insertAll(listOf(
            ProgramStepNavigationRule("r1", "Program::Rule", "st1", "st2", "eq", "yes", false),
            ProgramStepNavigationRule("r2", "Program::Rule", "st2", "st3", "eq", "no", false)))
        // An empty keep list clears every rule of st2, while r1, the rule tied to st1, is kept.
        ProgramStepNavigationRuleRepository(db.programStepNavigationRuleDao()).deleteWithNonIds("st2", emptyList())
        val step = ProgramStepWithChoicesAndRulesRepository(db.programStepWithChoicesAndRulesDao()).find("st1").now()!!
        // The joined step keeps its image, so the Image column round-trips.
        assertEquals("st1.png", step.programStep.image!!.m)
        assertEquals(listOf("r1"), step.programStepNavigationRules.map { it.id })

        val categories = CategoryRepository(db.categoryDao())
        categories.insert(listOf(Category("c1", null, "Root", null, 0, 2, null), Category("c0", null, "First", null, 0, 1, null),
            Category("c2", "c1", "Child", null, 0, 0, Thumbnail(m = "c2.png"))))
        // Only categories without a parent come back, c0 before c1 despite insert order, following
        // the sixth constructor value (1 before 2). c2 is reached through withParentId.
        assertEquals(listOf("c0", "c1"), categories.getAll().now()!!.map { it.id })
        assertEquals("c2.png", categories.withParentId("c1").now()!!.single().thumbnail!!.m)

        val memberships = GroupMembershipRepository(db.groupMembershipDao())
        for (i in 1..3) memberships.saveMembership(GroupMembership(id = "gm$i", status = "active", group_id = "g$i"))
        memberships.updateStatus("gm2", "inactive")
        // The Int caps the row count: 20 returns both memberships still active, since gm2 is
        // inactive, and 1 returns just one.
        assertEquals(listOf("gm1", "gm3"), memberships.getMembershipsByGroup(20).now()!!.map { it.id })
        assertEquals(1, memberships.getMembershipsByGroup(1).now()!!.size)
    }

    @Test
    fun pagedSessionAndWeightListsHoldOnlyActiveRows() = runBlocking {
        val sessions = SessionRepository(db.sessionDao())
        sessions.insert(listOf(session("s1", 1000), session("s2", 2000), session("s3", 3000)))
        // safeDelete hides s2 from the paged list, and deleteAll then empties it.
        sessions.safeDelete(session("s2", 2000))
        assertEquals(listOf("s1", "s3"), sessions.getPagedSessions().all().map { it.id })
        sessions.deleteAll()
        assertEquals(0, sessions.getPagedSessions().all().size)

        val weights = WeightRepository(db.weightDao())
        weights.insertWeights(listOf(Weight("w1", 80.0, Date(1000), 0.0, null, "active"),
            Weight("w2", 79.0, Date(3000), -1.0, null, "active"), Weight("w3", 78.0, Date(2000), -2.0, null, "active")))
        weights.safeDeleteWeight(Weight("w3", 78.0, Date(2000), -2.0, null, "active"))
        // Weights page with the newest date first: w2 (3000) then w1 (1000), with w3 safe-deleted.
        assertEquals(listOf("w2", "w1"), weights.getWeightsPaged().all().map { it.id })
        // Only rows dated later than 1500 that are not safe-deleted come back: w2, since w3 (2000)
        // is gone and w1 (1000) is earlier.
        assertEquals(listOf("w2"), weights.getWeightsByDate(Date(1500)).now()!!.map { it.id })
        // find no longer returns a safe-deleted weight.
        assertNull(weights.find("w3").now())
        weights.deleteAllWeights()
        assertEquals(0, weights.getWeightsPaged().all().size)
    }

    @Test
    fun firstCommitDaoImplementations() = runBlocking {
        val courses = db.programCourseDao()
        // Inserted out of order with c3 as a draft; activeCourses returns c1 then c2 by index and
        // leaves out the draft.
        courses.insertCourses(listOf(course("c2", 1), course("c1", 0), course("c3", 2, status = "draft")))
        val active = courses.activeCourses.now()!!
        assertEquals(listOf("c1", "c2"), active.map { it.id })
        assertEquals("c1.png", active[0].image!!.m)

        val lessons = db.programLessonDao()
        lessons.insertLessons(listOf(lesson("l1", "c1", 0), lesson("l2", "c1", 1)))
        // The updated count is read back through getLessonByPosition(1), which finds l2 with its
        // access list intact.
        lessons.updateEventsCount("l2", 3)
        val second = lessons.getLessonByPosition(1).now()!!
        assertEquals(3, second.events_count)
        assertEquals(listOf("free"), second.access)

        val sessions = db.sessionDao()
        sessions.insertAll(listOf(session("s1", 1000), session("s2", 5000, created = Date(5000))))
        // s1 shows in sessions.all only while its progress is 0, and s2, which has a created_at
        // date, never shows there.
        sessions.updateProgress("s1", 1)
        assertEquals(0, sessions.all.size)
        sessions.updateProgress("s1", 0)
        assertEquals(listOf("s1"), sessions.all.map { it.id })
        // observeSince(2000) picks s2 by its creation time of 5000, while s1 at 1000 is earlier.
        assertEquals(listOf("s2"), sessions.observeSince(Date(2000)).now()!!.map { it.id })

        val recipes = db.recipeDao()
        recipes.insertAll(listOf(recipe("r1", "Old", vegan = true, featured = 1000),
            recipe("r2", "New", vegan = true, featured = 2000), recipe("r3", "Meat", featured = 3000)))
        // Key 1 yields r2, the later-featured of the two vegan recipes (2000 against 1000), with
        // its instructions and thumbnail read back whole. Key 0 yields r3, the only non-vegan one.
        val featured = recipes.getByKey(1).now()!!
        assertEquals("r2", featured.id)
        assertEquals(listOf("Mix", "Bake"), featured.instructions)
        assertEquals("r.png", featured.thumbnail!!.m)
        assertEquals("r3", recipes.getByKey(0).now()!!.id)
    }
}
