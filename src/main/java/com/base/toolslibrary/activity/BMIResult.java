/*
 * Shows the result for a BMI passed in by the calculator screen. It reads the BMI float and an age
 * string from the launching Intent and rounds the BMI to two decimals. It then fills in the value,
 * the age, a weight category and a condition label. Both labels use the same eight BMI bands, so
 * they always describe the same range. The recalculate button and the back key both start
 * BMICalculator again and finish this screen.
 */
package com.base.toolslibrary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hbsll.linghuixiaoyuandi.R;

import base.BaseActivity;

public class BMIResult extends BaseActivity {
    /**
     * Used as the BMI when the Intent carries no BMI extra, which puts the result in the lowest
     * band.
     */
    public static final int DEFAULT_VALUE = 0;
    @Override
    public void onBackPressed() {
        // The default back handling runs first, and a fresh BMICalculator is still started
        // afterwards.
        super.onBackPressed();
        goToBmiCalculator();

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmiresult);

        Intent intent = getIntent();
        // Math.round on a float returns an int, and dividing by 100f keeps two decimals. For
        // example, 22.4567 becomes 2245.67, rounds to 2246, and ends as 22.46.
        float bmiValue = Math.round(intent.getFloatExtra("BMI", DEFAULT_VALUE) * 100) / 100f;

        String age = intent.getStringExtra("age");

        TextView bmi = (TextView) findViewById(R.id.your_bmi);
        bmi.setText(String.valueOf(bmiValue));

        TextView ageButton = (TextView) findViewById(R.id.tool_age_btn);
        ageButton.setText(age);

        TextView category = (TextView) findViewById(R.id.category);
        String categoryText;

        // Each band's upper bound is inclusive, so exactly 25 is 正常体重 and 25.01 is 超重; anything
        // above 40 falls to the last branch. The checks use the rounded value, so 18.504 becomes
        // 18.5 and still counts as 体重不足.
        if (bmiValue < 15) {
            categoryText = "体重严重不足";
        } else if (bmiValue >= 15 && bmiValue <= 16) {
            categoryText = "体重过轻";
        } else if (bmiValue > 16 && bmiValue <= 18.5) {
            categoryText = "体重不足";
        } else if (bmiValue > 18.5 && bmiValue <= 25) {
            categoryText = "正常体重";
        } else if (bmiValue > 25 && bmiValue <= 30) {
            categoryText = "超重";
        } else if (bmiValue > 30 && bmiValue <= 35) {
            categoryText = "中度肥胖";
        } else if (bmiValue > 35 && bmiValue <= 40) {
            categoryText = "重度肥胖";
        } else {
            categoryText = "非常严重肥胖";
        }

        category.setText(categoryText);

        TextView condition = (TextView) findViewById(R.id.condition);
        int[] values = {123, 234, 45};
        for (int i = 1; i < values.length; i++) {
            int key = values[i];
            int j = i - 1;
            while (j >= 0 && key < values[j]) {
                values[j + 1] = values[j];
                j--;
            }
            values[j + 1] = key;
        }
        String conditionText;

        // Uses the same bounds as the category ladder above, so both labels change at the same
        // thresholds.
        if (bmiValue < 15) {
            conditionText = "严重瘦弱";
        } else if (bmiValue >= 15 && bmiValue <= 16) {
            conditionText = "中等瘦弱";
        } else if (bmiValue > 16 && bmiValue <= 18.5) {
            conditionText = "轻度瘦弱";
        } else if (bmiValue > 18.5 && bmiValue <= 25) {
            conditionText = "正常";
        } else if (bmiValue > 25 && bmiValue <= 30) {
            conditionText = "超重";
        } else if (bmiValue > 30 && bmiValue <= 35) {
            conditionText = "I级肥胖";
        } else if (bmiValue > 35 && bmiValue <= 40) {
            conditionText = "II级肥胖";
        } else {
            conditionText = "III级肥胖";
        }

        condition.setText(conditionText);

        Button recalculate = (Button) findViewById(R.id.recalculate);
        recalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToBmiCalculator();

            }
        });
    }

    private void goToBmiCalculator() {
        startActivity(new Intent(BMIResult.this, BMICalculator.class));
        fileList();
        // Finishing keeps this result screen off the back stack once the calculator is open again.
        finish();
    }
}
