/*
 * Recomputes a sale price and discount amount each time the user edits a price or a discount
 * percentage. Text watchers on both input fields call calculate after each edit. calculate parses
 * both fields, turns the percentage into a fraction and hands it to discountCalculate, which
 * formats both amounts to two decimals and picks a text size by length. The preset buttons only
 * write a percentage into the discount field, so their effect reaches the result through that
 * field's watcher.
 */
package com.bradaren.clab.discountcalculator;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class MainActivity extends AppCompatActivity {

    /**
     * The two inputs that calculate reads on every edit; both must be assigned before any watcher
     * fires.
     */
    TextView originalPrice;
    TextView discount;
    /**
     * Preset buttons, each bound to a fixed percentage in onCreate.
     */
    ImageButton discount10;
    ImageButton discount15;
    ImageButton discount25;
    ImageButton discount30;
    ImageButton discount50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        originalPrice = findViewById(R.id.originalPrice);
        discount = findViewById(R.id.discount);
        // Both views are looked up before either watcher is added, because the first callback
        // reads both fields.
        addListenerTextChanged(discount);
        addListenerTextChanged(originalPrice);

        discount10 = findViewById(R.id.discount10);
        discount15 = findViewById(R.id.discount15);
        discount25 = findViewById(R.id.discount25);
        discount30 = findViewById(R.id.discount30);
        discount50 = findViewById(R.id.discount50);

        addListenerOnButton(discount10, 10.00);
        addListenerOnButton(discount15, 15.00);
        addListenerOnButton(discount25, 25.00);
        addListenerOnButton(discount30, 30.00);
        addListenerOnButton(discount50, 50.00);

    }

    public void calculate() {
        // If either field is empty, nothing is recomputed, so clearing a field leaves the last
        // sale and discount figures on screen.
        if (originalPrice.length() > 0 && discount.length() > 0) {
            try {
                Double price = Double.parseDouble(originalPrice.getText().toString());
                // A typed "25" becomes the fraction 0.25 here.
                Double fraction = Double.parseDouble(discount.getText().toString()) / 100;

                discountCalculate(price , fraction);
            } catch (NumberFormatException e) {
                // A lone "." is no number yet: the earlier results stay.
            }
        }
    }

    public void addListenerTextChanged(final TextView v) {

        v.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                calculate();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        });
    }

    public void addListenerOnButton(ImageButton imageButton, final double discount) {

        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The parameter discount hides the field of the same name, so the view is fetched
                // again by id.
                TextView textView = findViewById(R.id.discount);
                // Concatenating a double gives text such as "15.0", which calculate parses back to
                // 15.0 and then 0.15.
                textView.setText("" + discount);
            }
        });
    }

    /**
     * Worked example: an original price of 80 and a discount of 0.25 give discountAmount 20, so the sale field
     * shows "60.00" and the discount field shows "-20.00". Here discount is a fraction, not a
     * percentage.
     */
    public void discountCalculate (double originalPrice, double discount) {
        double discountAmount = originalPrice * discount;

        TextView salePrice = findViewById(R.id.salePrice);
        TextView discountPrice = findViewById(R.id.discountPrice);

        String saleText = String.format("%.2f", originalPrice - discountAmount);
        String discountText = String.format("%.2f", discountAmount);

        // Shrink the text size as the displayed amount gets longer
        int len = saleText.length();

        // Lengths up to 9 keep size 55, 10 to 12 give 45, 13 to 16 give 35, and 17 or more give
        // 25; for example "1234567.89" has 10 characters and gets 45.
        if (len > 9 && len < 13) {
            salePrice.setTextSize(45);
        } else if (len > 12 && len < 17) {
            salePrice.setTextSize(35);
        } else if (len > 16){
            salePrice.setTextSize(25);
        } else {
            salePrice.setTextSize(55);
        }

        // One extra character for the leading "-"
        len = discountText.length() + 1;

        // For example, "20.00" counts as 6 and keeps size 55.
        if (len > 9 && len < 13) {
            discountPrice.setTextSize(45);
        } else if (len > 12 && len < 17) {
            discountPrice.setTextSize(35);
        } else if (len > 16){
            discountPrice.setTextSize(25);
        } else {
            discountPrice.setTextSize(55);
        }

        salePrice.setText(saleText + "");
        discountPrice.setText("-" + discountText);


    }

}
