/*
 * Web page kinds; each one builds a page meta tag and opens the web view template activity.
 */
package com.dalvano.android.ui.web

import android.content.Context
import android.content.Intent

enum class WebPageType {
    POST,
    JOURNEY,
    FOOD_POST_HOW_MUCH,
    FOOD_POST_FOOD_DATABASE,
    FOOD_POST_FOOD_SHOPPING_LIST;

    /**
     * For example, POST gives <meta name="page" content="post">, and FOOD_POST_HOW_MUCH gives
     * content "food_post_how_much".
     */
    fun id(): String = "<meta name=\"page\" content=\"${name.lowercase()}\">"

    fun open(context: Context) {
        context.startActivity(Intent(context, WebviewTemplateActivity::class.java)
            .putExtra(name, true)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
