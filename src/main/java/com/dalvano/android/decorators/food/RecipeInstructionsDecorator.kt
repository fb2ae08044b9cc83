/*
 * Formats the recipe's instruction list as numbered text.
 */
package com.dalvano.android.decorators.food

class RecipeInstructionsDecorator(private val recipeDecorator: RecipeDecorator) {
    // Numbers each step and separates steps with a blank line.
    fun formatInstructions(): String? {
        // A null list makes the call return null. The return inside let exits the whole function
        // with the built string.
        return recipeDecorator.instructions
            ?.let {
                var s = ""

                for ((position, instruction) in it.withIndex()) {
                    val index = position + 1
                    s += "${index}. ${instruction.trim()}"

                    // Example: " Mix " and "Bake" give "1. Mix", a blank line, then "2. Bake",
                    // with nothing after the last step.
                    if (index < it.size) {
                        s += "\n\n"
                    }
                }

                return s
            }
    }
}
