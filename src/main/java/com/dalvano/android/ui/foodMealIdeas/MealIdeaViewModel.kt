/*
 * Loads one meal idea by id and turns it into the row list that MealIdeaAdapter displays.
 * setMealIdeaId stores the id for network fetches and also pushes it into a trigger. The trigger
 * switches _mealIdea to the repository's LiveData for that id. A successful fetch caches the meal
 * idea and its recipes, and publishes its entries sorted by index. buildItems assembles rows from
 * the current cached meal idea and entries, and items publishes the result.
 */
package com.dalvano.android.ui.foodMealIdeas

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvano.android.api.ApiService
import com.dalvano.android.data.MealIdeaRepository
import com.dalvano.android.data.RecipeRepository
import com.dalvano.android.decorators.food.MealIdeaDecorator
import com.dalvano.android.decorators.food.MealIdeaHeaderDecorator
import com.dalvano.android.decorators.food.MealIdeaItemDecorator
import com.dalvano.android.decorators.food.MealIdeaTitleDecorator
import com.dalvano.android.models.MealEntry
import com.dalvano.android.models.MealIdea
import com.dalvano.android.program.state.EmptyState
import com.dalvano.android.utils.LogTagged
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MealIdeaViewModel(
    private val keytoApi: ApiService,
    private val mealIdeaRepository: MealIdeaRepository,
    private val recipeRepository: RecipeRepository
) : ViewModel(), LogTagged {

    /**
     * Kept alongside the trigger because fetchMealIdea needs a plain value to build the request,
     * while the trigger drives the cached LiveData.
     */
    private var currentMealIdeaId: String? = null
    private val mealIdeaIdTrigger = MutableLiveData<String>()
    private val _mealIdeaItems = MutableLiveData<List<MealEntry>>()
    private val _mealIdea: LiveData<MealIdea>
    val mealIdeaId: String? get() { return this.currentMealIdeaId }
    val mealIdeaItems: LiveData<List<MealEntry>> get() = _mealIdeaItems
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading
    private val _items = MutableLiveData<List<Any>>()
    val items: LiveData<List<Any>> = _items
    val mealIdea: LiveData<MealIdea> get() = _mealIdea

    init {
        // Each new id swaps the source to repository.getById for that id; being a transformation,
        // its value is only kept up to date while it has an active observer.
        _mealIdea = Transformations.switchMap(mealIdeaIdTrigger) {
            mealIdeaRepository.getById(it)
        }

        // At construction no id is set yet, so the fetch is skipped and buildItems publishes an
        // empty list.
        refresh()
    }

    private fun refresh() {
        buildItems()
        this.fetchMealIdea()
    }

    private fun fetchMealIdea() {
        if (this.currentMealIdeaId != null) {
            this.keytoApi.getFoodMealIdea(currentMealIdeaId!!).enqueue(object : Callback<MealIdea?> {
                override fun onResponse(
                    call: Call<MealIdea?>,
                    response: Response<MealIdea?>
                ) {
                    // Loading ends on any response; an unsuccessful response or an empty body
                    // leaves the published data as it was.
                    _loading.value = false
                    if (response.isSuccessful) {
                        val body = response.body()
                        if (body != null) {
                            loadSuccess(body)
                        }
                    }
                }

                override fun onFailure(call: Call<MealIdea?>?, t: Throwable?) {
                    _loading.value = false
                }
            })
        }
    }

    private fun loadSuccess(mealIdea: MealIdea) {
        // Cache the meal idea and the recipes of its items
        viewModelScope.launch {
            this@MealIdeaViewModel.mealIdeaRepository.upsert(mealIdea)
            mealIdea.meal_idea_items?.mapNotNull { it.recipe }?.forEach {
                recipeRepository.upsert(it)
            }
        }
        mealIdea.meal_idea_items?.let {
            // Entries are published in index order, which is the order buildItems later turns into
            // rows.
            _mealIdeaItems.value = it.sortedWith(ItemIndexComparator())
        }
    }

    fun reload() {
        refresh()
    }

    fun setMealIdeaId(mealIdeaId: String?) {
        this.currentMealIdeaId = mealIdeaId
        this.mealIdeaIdTrigger.value = mealIdeaId
    }

    fun clearItems() {
        this._items.value = listOf()
    }

    override fun onCleared() {
        super.onCleared()
        this.viewModelScope.cancel()
    }

    /**
     * Casts both arguments to MealEntry and orders them by their index field.
     */
    private class ItemIndexComparator<T> : Comparator<T> {

        override fun compare(o1: T, o2: T): Int {
            val item1 = (o1 as MealEntry)
            val item2 = (o2 as MealEntry)

            return compareValues(item1.index, item2.index)
        }

    }

    /**
     * Example: a cached meal idea with two entries yields five rows in this order: header, title,
     * EmptyState, entry, entry. With no cached meal idea the list is empty.
     */
    fun buildItems() {
        val newList = mutableListOf<Any>()

        val currentMealIdea = _mealIdea.value

        if (currentMealIdea != null) {
            val mealIdeaDecorator = MealIdeaDecorator(currentMealIdea)
            newList.add(MealIdeaHeaderDecorator(mealIdeaDecorator))
            newList.add(MealIdeaTitleDecorator(mealIdeaDecorator))
            newList.add(EmptyState())

            // Entries keep the order of the last published list, which loadSuccess has already
            // sorted by index.
            mealIdeaItems.value?.forEach {
                newList.add(MealIdeaItemDecorator(it))
            }
        }

        this._items.value = newList
    }
}
