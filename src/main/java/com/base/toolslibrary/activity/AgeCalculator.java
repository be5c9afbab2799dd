/*
 * Lets the user pick a birth date and an end date with date picker dialogs, then shows the span
 * between them in years, months and days. Each picker listener writes its chosen date as d/M/y
 * text onto its button. That button text is the only state the calculate handler reads. The
 * handler parses both labels back with dd/MM/yyyy, checks their order and passes the millisecond
 * values to a Joda-Time Period. The end date starts as the current date, so the birth label must
 * hold a parseable date before calculating gives a result.
 */
package com.base.toolslibrary.activity;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.hbsll.linghuixiaoyuandi.R;

import base.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.Period;
import org.joda.time.PeriodType;

public class AgeCalculator extends BaseActivity {
    public Button birthButton;
    public Button todayButton;
    public Button calculateButton;
    public TextView resultText;
    /**
     * Assigned in onCreate after the click handlers that pass them to the dialogs. This works
     * because each handler reads the field only when its button is clicked, and onCreate has set
     * it by then.
     */
    public DatePickerDialog.OnDateSetListener birthDateListener;
    public DatePickerDialog.OnDateSetListener todayDateListener;
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age_calculator);

        birthButton = findViewById(R.id.bt_birth);
        todayButton = findViewById(R.id.bt_today);
        calculateButton = findViewById(R.id.btn_calculate);
        resultText = findViewById(R.id.tv_result);

        // Captured once when the screen is created, so both pickers always open on this date
        // rather than on the date last chosen.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Prefills the end date so that age against the current day needs no second pick; this
        // zero-padded text parses with the same pattern the calculate handler uses.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String dateString = simpleDateFormat.format(Calendar.getInstance().getTime());
        todayButton.setText(dateString);


        birthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                DatePickerDialog dialog = new DatePickerDialog(AgeCalculator.this, android.R.style.Theme_Holo_Light_Dialog_MinWidth,birthDateListener,year,month,day);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });

        birthDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int y, int m, int d)
            {
                // DatePicker months are zero-based, so January arrives as 0 and is written as 1.
                m = m + 1;
                // The text has no zero padding, e.g. 5/3/2000. SimpleDateFormat still parses it,
                // because a numeric field separated by '/' accepts fewer digits than its pattern
                // letters.
                String BirthDate = d+"/"+m+"/"+y;
                birthButton.setText(BirthDate);
            }
        };

        todayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                DatePickerDialog dialog = new DatePickerDialog(AgeCalculator.this, android.R.style.Theme_Holo_Light_Dialog_MinWidth,todayDateListener,year,month,day);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });

        todayDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int y, int m, int d)
            {
                m = m + 1;
                String TodayDate = d+"/"+m+"/"+y;
                todayButton.setText(TodayDate);
            }
        };

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                String selectedBirthDate = birthButton.getText().toString();
                String selectedTodayDate = todayButton.getText().toString();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");

                try
                {
                    // Both labels parse to midnight in the default time zone, so the difference
                    // between them covers whole days.
                    Date birthday = simpleDateFormat.parse(selectedBirthDate);
                    Date today = simpleDateFormat.parse(selectedTodayDate);

                    long longBirthday = birthday.getTime();
                    long longToday = today.getTime();

                    // Equal dates pass and show 0 years, 0 months and 0 days; a birth date after
                    // the end date shows the toast instead.
                    if(longBirthday <= longToday)
                    {
                        // Lazily create and cache the year/month/day period type
                        PeriodType periodType = PeriodType.yearMonthDay();
                        // Period fills years first, then months, then days. For 15/6/2000 to
                        // 20/3/2024 it gives 23 years (to 15/6/2023), 9 months (to 15/3/2024) and
                        // 5 days.
                        Period period = new Period(longBirthday, longToday, periodType);

                        int y = period.getYears();
                        int m = period.getMonths();
                        int d = period.getDays();

                        resultText.setText(y+" 年 |"+m+"月 |"+d+"天");
                    }
                    else
                        {
                        Toast.makeText(AgeCalculator.this, "BirthDate should not be larger then today's date!",Toast.LENGTH_SHORT).show();
                    }
                }
                catch (ParseException e)
                {
                    // A label that doesn't match dd/MM/yyyy only logs the stack trace, and the
                    // previous result stays on screen.
                    e.printStackTrace();
                }
            }
        });
    }


}
