package com.dalvano.android.ui.program

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dalvano.android.AppTestSupport
import com.dalvano.android.AppTestSupport.waitUntil
import com.dalvano.android.R
import com.dalvano.android.ui.MainActivity
import com.dalvano.android.ui.home.HomeActivity
import com.dalvano.android.ui.home.StartUpActivity
import com.dalvano.android.ui.programSteps.ProgramStepViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Reaching and reading the tab screens of this package's jobs the way a user does. */
object Screens {
    /** Signed in and at home, once the home load has stored the program (the journey shows the current lesson). */
    fun home(premium: Boolean = false, before: (AppTestSupport.TestUser) -> Unit = {}): HomeActivity {
        before(AppTestSupport.signIn(premium))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val startUp = AppTestSupport.follow(main, StartUpActivity::class.java)
        val home = AppTestSupport.follow(startUp, HomeActivity::class.java)
        row(list(home, "JourneyFragment"), "Why measure")
        return home
    }

    fun current(home: HomeActivity): Fragment =
        home.supportFragmentManager.findFragmentById(R.id.tab_container)!!.childFragmentManager.primaryNavigationFragment!!

    fun screen(home: HomeActivity, name: String): View {
        waitUntil { current(home).javaClass.simpleName == name && current(home).view != null }
        return current(home).requireView()
    }

    fun list(home: HomeActivity, name: String): RecyclerView = screen(home, name).findViewById(R.id.recycler_view)

    fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v is TextView && v.visibility == View.VISIBLE && v.text.isNotEmpty()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    /** The texts of each row as the adapter binds it. */
    fun rows(list: RecyclerView): List<List<String>> {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>? ?: return emptyList()
        return (0 until adapter.itemCount).map {
            texts(adapter.createViewHolder(list, adapter.getItemViewType(it)).apply { adapter.bindViewHolder(this, it) }.itemView)
        }
    }

    /** The row showing [text], scrolled into view. */
    fun row(list: RecyclerView, text: String): View {
        waitUntil { rows(list).any { text in it } }
        val position = rows(list).indexOfFirst { text in it }
        // Layout passes run on frames, which come only as the (paused) clock moves on; a list refilled
        // meanwhile drops the scroll, so it is asked again each time.
        waitUntil {
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            list.findViewHolderForAdapterPosition(position) != null
        }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The step screen once its step and the lesson's steps are read from the database, which is when a user sees it. */
    fun step(home: HomeActivity, title: String): RecyclerView {
        list(home, "ProgramStepFragment")
        val vm = ViewModelProvider(home).get(ProgramStepViewModel::class.java)
        waitUntil { vm.stepLive.value?.programStep?.title == title && !vm.lessonLive.value.isNullOrEmpty() }
        return list(home, "ProgramStepFragment").also { row(it, title) }
    }

    /** A tap on the view or, for a row, on its first part that takes taps; the app's click listeners drop taps within 200 ms of the last one. */
    fun click(v: View) {
        Thread.sleep(210)
        target(v)!!.performClick()
    }

    private fun target(v: View): View? {
        if (v.hasOnClickListeners()) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) target(v.getChildAt(i))?.let { return it }
        return null
    }
}
