/*
 * Pairs a subscription level with a program lesson and answers two separate questions. One is
 * whether the lesson is unlocked against a progress index, which ignores the level. The other is
 * whether the level grants access at all.
 */
package com.dalvano.android.access;

import com.dalvano.android.models.SubscriptionLevel;
import com.dalvano.android.models.program.ProgramLesson;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LessonAccess {
    private final ProgramLesson lesson;
    private final SubscriptionLevel subscriptionLevel;

    public LessonAccess(SubscriptionLevel subscriptionLevel, ProgramLesson programLesson) {
        Intrinsics.checkNotNullParameter(subscriptionLevel, "subscriptionLevel");
        Intrinsics.checkNotNullParameter(programLesson, "programLesson");
        this.subscriptionLevel = subscriptionLevel;
        this.lesson = programLesson;
    }

    /**
     * A lesson is unlocked once it is complete or when its index is strictly below currentIndex.
     * For example, index 2 is unlocked at currentIndex 3, but at currentIndex 2 it stays locked
     * unless it is complete.
     */
    public final boolean isUnlockedAt(int currentIndex) {
        return this.lesson.isComplete() || this.lesson.getIndex() < currentIndex;
    }

    public final boolean isAccessible() {
        SubscriptionLevel subscriptionLevel = this.subscriptionLevel;
        SubscriptionLevel weightLoss = SubscriptionLevel.CT_WEIGHT_LOSS;
        // CT_WEIGHT_LOSS grants every lesson before the access list is read.
        if (subscriptionLevel == weightLoss) {
            return true;
        }
        List<String> access2 = this.lesson.getAccess();
        // A null access list closes the lesson to every other level.
        return access2 != null ? access2.contains(this.subscriptionLevel.getLevel()) : false;
    }
}
