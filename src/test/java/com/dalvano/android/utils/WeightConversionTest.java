/*
 * Checks that entered weights are stored in pounds and shown back in the unit the user picked,
 * through toPounds, WeightDecorator, WeightValue and UserWeightDecorator. setUp installs a fresh
 * User as the shared current user, whose settings decide the unit, and tearDown puts back the user
 * saved before. The asserted pairs, such as 80 kg stored as 176.4 lb and 220.5 lb shown as 100.0
 * kg, fit 2.205 pounds per kilogram.
 */
package com.dalvano.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalvano.android.decorators.UserWeightDecorator;
import com.dalvano.android.decorators.WeightDecorator;
import com.dalvano.android.decorators.WeightValue;
import com.dalvano.android.models.User;
import com.dalvano.android.models.Weight;
import com.dalvano.android.models.WeightUnit;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class WeightConversionTest {
    private User savedUser;
    private User user;

    @Before
    public void setUp() {
        savedUser = User.Companion.getCurrentUser();
        user = new User();
        User.Companion.setCurrentUser(user);
    }

    @After
    public void tearDown() {
        User.Companion.setCurrentUser(savedUser);
    }

    private static Weight weight(double pounds, double change) {
        return new Weight("1", pounds, new Date(0), change, null, null);
    }

    @Test
    public void kilogramsEnteredAreStoredAsPoundsAndShownBackAsKilograms() {
        user.getSettings().setWeight_unit("metric");
        double stored = WeightUtils.Companion.toPounds(80.0);
        assertEquals(176.4, stored, 1e-9);
        WeightDecorator shown = new WeightDecorator(weight(stored, 0.0), user.getSettings().weightUnit());
        assertEquals("80.0", shown.getValueLabel());
        assertEquals("kgs", shown.getUnitLabel());

        user.getSettings().setWeight_unit("imperial");
        // With the unit set back to imperial, toPounds returns its input unchanged, so the delta
        // here is exactly 0.
        assertEquals(80.0, WeightUtils.Companion.toPounds(80.0), 0.0);
    }

    @Test
    public void poundsAreShownInTheChosenUnit() {
        WeightDecorator metric = new WeightDecorator(weight(220.5, -4.41), WeightUnit.Metric);
        assertEquals("100.0", metric.getValueLabel());
        // The change converts like the weight: -4.41 lb / 2.205 = -2.0, and a positive change gets
        // an explicit plus sign, as the next line checks.
        assertEquals("-2.0", metric.getChangeLabel());
        assertEquals("+2.0", new WeightDecorator(weight(220.5, 4.41), WeightUnit.Metric).getChangeLabel());

        WeightDecorator imperial = new WeightDecorator(weight(220.5, 4.41), WeightUnit.Imperial);
        assertEquals("220.5", imperial.getValueLabel());
        assertEquals("lbs", imperial.getUnitLabel());
        assertEquals("+4.41", imperial.getChangeLabel());

        // Display weights keep one decimal: 150.27 lb is 68.149… kg, shown as 68.1, and 150.3 when
        // kept in pounds.
        assertEquals(68.1, new WeightValue(150.27, WeightUnit.Metric).getDisplayWeight(), 0.0);
        assertEquals(150.3, new WeightValue(150.27, WeightUnit.Imperial).getDisplayWeight(), 0.0);
    }

    @Test
    public void profileWeightsFollowTheUnitSetting() {
        user.setGoalWeight(220.5);
        UserWeightDecorator profile = new UserWeightDecorator(user);
        assertEquals(220.5, profile.getDisplayGoalWeight(), 0.0);
        // The fresh user has no starting weight, so its display value is null rather than zero.
        assertNull(profile.getDisplayStartingWeight());

        user.getSettings().setWeight_unit("metric");
        // The decorator was built before the setting changed, so it reads the unit from the user
        // on each call rather than at construction.
        assertEquals(WeightUnit.Metric, profile.getWeightUnit());
        assertEquals(100.0, profile.getDisplayGoalWeight(), 0.0);
    }
}
