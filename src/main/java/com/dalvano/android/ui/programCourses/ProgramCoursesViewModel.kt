/*
 * Holds the program's course list and turns it into display items. courses comes straight from
 * ProgramCourseRepository. refresh fetches courses through ApiService and, on a non-empty
 * successful response, replaces the stored set through the repository. buildItems produces items,
 * a fixed header followed by one decorator per course, from whatever courses holds when it is
 * called; loading is only ever set to false here.
 */
package com.dalvano.android.ui.programCourses

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvano.android.R
import com.dalvano.android.api.ApiService
import com.dalvano.android.data.ProgramCourseRepository
import com.dalvano.android.decorators.program.ProgramCourseDecorator
import com.dalvano.android.decorators.program.ProgramCourseHeaderDecorator
import com.dalvano.android.models.program.ProgramCourse
import com.dalvano.android.utils.LogTagged
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProgramCoursesViewModel(
	private var keytoApi: ApiService,
	private val programCourseRepository: ProgramCourseRepository
) : ViewModel(), LogTagged {

	/**
	 * This is the repository's own LiveData object, so changes the repository publishes reach
	 * observers through it.
	 */
	var courses: LiveData<List<ProgramCourse>> = programCourseRepository.courses
		private set

	private val mutableLoading: MutableLiveData<Boolean> = MutableLiveData()
	val loading: LiveData<Boolean> = mutableLoading

	private val mutableItems: MutableLiveData<List<Any>> = MutableLiveData()
	val items: LiveData<List<Any>> = mutableItems


	private fun loadFromServer() {
		// Runs asynchronously; Retrofit delivers these callbacks on the Android main thread, so
		// LiveData values are set directly.
		val call = keytoApi.getProgramCourses("1")
		call.enqueue(object : Callback<List<ProgramCourse>> {
			override fun onResponse(call: Call<List<ProgramCourse>>, response: Response<List<ProgramCourse>>) {
				mutableLoading.value = false
				if (response.isSuccessful) {
					response.body()?.let {
						// A null or empty body leaves the stored courses untouched, so a blank
						// response never clears the list.
						if (it.isNotEmpty()) {
							// Drop courses missing from the response, then store the received ones
							viewModelScope.launch {
								// For example, response ids 3 and 7 delete every stored course
								// except 3 and 7, then insert the received 3 and 7.
								programCourseRepository.deleteWithNonIds(it.map { pc -> pc.id })
								programCourseRepository.insert(it)
							}
						}
					}
				} else {
					// A failed response keeps the current data and only logs.
					logger.w("Failed with response ${response.message()}")
				}
			}

			override fun onFailure(call: Call<List<ProgramCourse>>, t: Throwable) {
				mutableLoading.value = false
				logger.e(t, "Failed to get from API")
			}
		})
	}

	override fun onCleared() {
		super.onCleared()
		viewModelScope.cancel()
	}

	fun refresh() {
		loadFromServer()
	}

	fun buildItems(appContext: Context) {
		val items = mutableListOf<Any>()
		val headline = appContext.getString(R.string.resources_program_headline)
		val title = appContext.getString(R.string.resources_program_title)
		val description = appContext.getString(R.string.resources_program_description)
		items.add(ProgramCourseHeaderDecorator(headline, title, description, R.drawable.resources_program))
		// With no courses the list holds only the header; three courses give four items with the
		// header first.
		courses.value?.let { courses -> items.addAll(courses.map { ProgramCourseDecorator(it) }) }
		mutableItems.value = items
	}
}
