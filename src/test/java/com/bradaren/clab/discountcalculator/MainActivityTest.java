/*
 * Robolectric tests that drive MainActivity through its views: each test types into the price and
 * percent fields or clicks a preset button, then checks the text or text size of the sale and
 * discount fields.
 */
package com.bradaren.clab.discountcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new test instance per test method, so each test gets a freshly set-up
     * activity.
     */
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    TextView view(int id) {
        return activity.findViewById(id);
    }

    void assertResults(String sale, String discount) {
        assertEquals(sale, view(R.id.salePrice).getText().toString());
        assertEquals(discount, view(R.id.discountPrice).getText().toString());
    }

    void assertSizes(float sale, float discount) {
        // A delta of 0 means the sizes must match exactly.
        assertEquals(sale, view(R.id.salePrice).getTextSize(), 0);
        assertEquals(discount, view(R.id.discountPrice).getTextSize(), 0);
    }

    @Test
    public void launches() {
        assertTrue(view(R.id.discountPrice).isShown());
    }

    @Test
    public void typedPriceAndPercentShowSaleAndDiscount() {
        view(R.id.originalPrice).setText("80");
        view(R.id.discount).setText("25");
        // 80 at 25% off gives 20 off, shown negated, and a sale price of 60, both with two
        // decimals.
        assertResults("60.00", "-20.00");
        // An unparseable percent and an empty price must leave the last results unchanged.
        view(R.id.discount).setText(".");
        view(R.id.originalPrice).setText("");
        assertResults("60.00", "-20.00");
    }

    @Test
    public void presetButtonWritesItsPercent() {
        view(R.id.originalPrice).setText("80");
        activity.findViewById(R.id.discount25).performClick();
        // The button writes the percent as "25.0".
        assertEquals("25.0", view(R.id.discount).getText().toString());
        assertResults("60.00", "-20.00");
    }

    @Test
    public void longAmountsShrinkByBand() {
        TextView price = view(R.id.originalPrice);
        view(R.id.discount).setText("50");
        // At 50%, "500000.00" is one character shorter than "-500000.00", so the two results fall
        // in different size bands.
        price.setText("1000000");
        assertSizes(55, 45);
        price.setText("2000000");
        assertSizes(45, 45);
        price.setText("20000000000");
        assertSizes(35, 35);
        price.setText("2000000000000000");
        assertSizes(25, 25);
    }
}
