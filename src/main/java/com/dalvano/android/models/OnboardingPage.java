/*
 * Defines the fixed onboarding pages as immutable triples of title, description and image, with
 * the page list built in the companion. all() creates a new list of three pages in a fixed order
 * on each call. findByIndex indexes into such a freshly built list, so indexes 0 to 2 are valid
 * and any other index throws from ArrayList.get.
 */
package com.dalvano.android.models;

import java.util.ArrayList;
import java.util.List;

public final class OnboardingPage {

    public static final Companion Companion = new Companion(null);
    private final String description;
    private final String image;
    private final String title;

    /**
     * Each argument is checked and a null one throws, so none of the getters can return null.
     */
    public OnboardingPage(String title, String description, String image) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(description, "description");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(image, "image");
        this.title = title;
        this.description = description;
        this.image = image;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getTitle() {
        return this.title;
    }

    public static final class Companion {
        private Companion() {
        }

        public final List<OnboardingPage> all() {
            ArrayList arrayList = new ArrayList();
            // Each image value is a resource-style reference kept as plain text; nothing here
            // resolves it.
            arrayList.add(new OnboardingPage("Welcome to Lumora", "This program is designed to help you lose weight using the keto diet and the Lumora Breath Sensor.", "@drawable/onboarding1"));
            arrayList.add(new OnboardingPage("How do I succeed?", "The app will guide you every step of the way. For the ultimate experience, use the device to know how much fat your body is burning.", "@drawable/onboarding2"));
            arrayList.add(new OnboardingPage("What should I eat?", "You can search any food item in our food database and know if it fits the program.", "@drawable/onboarding3"));
            return arrayList;
        }

        public final OnboardingPage findByIndex(int index) {
            // Rebuilds all three pages on every lookup; findByIndex(2) returns the third page,
            // while findByIndex(3) throws IndexOutOfBoundsException.
            return all().get(index);
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
