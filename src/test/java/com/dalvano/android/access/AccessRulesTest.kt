/*
 * Unit checks for the access classes. They cover which subscription levels count as paid, and
 * which levels see episodes, posts and lessons whose access list is paid-only or also open to free
 * users. They also cover how CT_WEIGHT_LOSS is treated when that list is empty or null, when a
 * lesson is unlocked, and whether a subscription status is present.
 */
package com.dalvano.android.access

import com.dalvano.android.models.Episode
import com.dalvano.android.models.Post
import com.dalvano.android.models.SubscriptionLevel
import com.dalvano.android.models.SubscriptionLevel.CT_WEIGHT_LOSS
import com.dalvano.android.models.SubscriptionLevel.FREE
import com.dalvano.android.models.SubscriptionLevel.LIFETIME
import com.dalvano.android.models.SubscriptionLevel.PREMIUM
import com.dalvano.android.models.program.ProgramLesson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AccessRulesTest {

    /**
     * Access lists use lower-case level names. Content with freeAndPaid is expected to be open to
     * every SubscriptionLevel, while content with paidOnly is closed to FREE.
     */
    private val freeAndPaid = listOf("free", "premium", "lifetime")
    private val paidOnly = listOf("premium", "lifetime")

    private fun post(access: List<String>?) =
        Post(title = "t", thumbnail_url = null, content = null, access = access)

    /**
     * Lessons default to the paid-only list with no completed events.
     */
    private fun lesson(index: Int = 0, events: Int = 0, access: List<String>? = paidOnly) =
        ProgramLesson(course_id = "c", title = "t", subtitle = null, index = index,
            events_count = events, access = access, status = null)

    @Test
    fun onlyFreeIsUnpaid() {
        assertFalse(PaidCheck(FREE).isPaid)
        assertFalse(LevelGate(FREE).isPaid)
        for (level in listOf(PREMIUM, LIFETIME, CT_WEIGHT_LOSS)) {
            assertTrue(level.name, PaidCheck(level).isPaid)
            assertTrue(level.name, LevelGate(level).isPaid)
        }
    }

    @Test
    fun episodesPostsAndLessonsOpenToTheLevelsTheirAccessListNames() {
        // FREE alone is expected to miss paid-only content; CT_WEIGHT_LOSS sees it even though its
        // name is not in the list.
        val seesPaidOnly = mapOf(FREE to false, PREMIUM to true, LIFETIME to true, CT_WEIGHT_LOSS to true)
        for ((level, sees) in seesPaidOnly) {
            assertEquals(level.name, sees, EpisodeAccess(level, Episode(access = paidOnly)).isAccessible)
            assertEquals(level.name, sees, PostAccess(level, post(paidOnly)).isAccessible)
            assertEquals(level.name, sees, LessonAccess(level, lesson(access = paidOnly)).isAccessible)
        }
        for (level in SubscriptionLevel.values()) {
            assertTrue(level.name, EpisodeAccess(level, Episode(access = freeAndPaid)).isAccessible)
            assertTrue(level.name, PostAccess(level, post(freeAndPaid)).isAccessible)
            assertTrue(level.name, LessonAccess(level, lesson(access = freeAndPaid)).isAccessible)
        }
    }

    @Test
    fun weightLossProgramSeesContentWithoutAListAndOthersDoNot() {
        // An empty list and a null list behave alike here: open to CT_WEIGHT_LOSS, closed to
        // PREMIUM and LIFETIME.
        assertTrue(EpisodeAccess(CT_WEIGHT_LOSS, Episode(access = emptyList())).isAccessible)
        assertTrue(PostAccess(CT_WEIGHT_LOSS, post(null)).isAccessible)
        assertTrue(LessonAccess(CT_WEIGHT_LOSS, lesson(access = null)).isAccessible)
        assertFalse(EpisodeAccess(PREMIUM, Episode(access = emptyList())).isAccessible)
        assertFalse(PostAccess(PREMIUM, post(null)).isAccessible)
        assertFalse(LessonAccess(LIFETIME, lesson(access = null)).isAccessible)
    }

    @Test
    fun lessonsBelowTheCurrentIndexOrCompletedAreUnlocked() {
        // With current index 3, index 2 is unlocked and 3 and 4 are locked, but index 4 with one
        // event is unlocked.
        assertTrue(LessonAccess(PREMIUM, lesson(index = 2)).isUnlockedAt(3))
        assertFalse(LessonAccess(PREMIUM, lesson(index = 3)).isUnlockedAt(3))
        assertFalse(LessonAccess(PREMIUM, lesson(index = 4)).isUnlockedAt(3))
        assertTrue(LessonAccess(PREMIUM, lesson(index = 4, events = 1)).isUnlockedAt(3))
    }

    @Test
    fun aSubscriptionStatusCountsOnlyWhenPresent() {
        // A null status means no token, while a non-null status such as "active" counts.
        assertFalse(TokenCheck(null).hasToken())
        assertTrue(TokenCheck("active").hasToken())
    }
}
