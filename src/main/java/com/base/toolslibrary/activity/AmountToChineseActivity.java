/*
 * Turns an amount typed as a decimal number into written Chinese currency with 元, 角 and 分, and
 * copies the shown result to the clipboard. The convert handler works on the amount rounded to
 * whole cents. It splits the integer part into four-digit sections from the lowest up and spells
 * each section digit by digit, using the position units and section units from ChineseNumerals.
 * Zero characters are inserted across gaps, then trimmed at the ends and collapsed. The cents
 * become 角 and 分 digits, or 整 when there are none. The copy handler reads back whatever the result
 * view currently shows.
 */
package com.base.toolslibrary.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.hbsll.linghuixiaoyuandi.R;

import base.BaseActivity;
import util.ChineseNumerals;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class AmountToChineseActivity extends BaseActivity {

    public EditText amountInput;
    public TextView convertButton;
    public TextView resultView,copyButton;

    private static final String[] DIGITS = {
            String.valueOf(R.string.ling), String.valueOf(R.string.yi), String.valueOf(R.string.er), String.valueOf(R.string.san), String.valueOf(R.string.si),
            String.valueOf(R.string.wu), String.valueOf(R.string.liu), String.valueOf(R.string.qi), String.valueOf(R.string.ba), String.valueOf(R.string.jiu)
    };

    private static final String[] SMALL_UNITS = {
            String.valueOf(R.string.kong), String.valueOf(R.string.shi), String.valueOf(R.string.bai), String.valueOf(R.string.qian)
    };

    private static final String[] LARGE_UNITS = {
            String.valueOf(R.string.wan), String.valueOf(R.string.shi), String.valueOf(R.string.bai), String.valueOf(R.string.qian),
            String.valueOf(R.string.yi), String.valueOf(R.string.shi), String.valueOf(R.string.bai), String.valueOf(R.string.qian), String.valueOf(R.string.wan)
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
        immersionBar.fullScreen(true);
        immersionBar.init();
        setContentView(R.layout.activity_amount_to_chinese);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        amountInput = findViewById(R.id.editTextAmount);
        convertButton = findViewById(R.id.buttonConvert);
        resultView = findViewById(R.id.textViewResult);
        copyButton = findViewById(R.id.yijiancopyTv);
        convertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double amount;
                try {
                    // An empty or non-numeric field throws NumberFormatException, which is handled
                    // just below.
                    amount = Double.parseDouble(amountInput.getText().toString());
                } catch (NumberFormatException e) {
                    // 提示输入金额，上次的结果保持不变
                    Snackbar.make(findViewById(android.R.id.content), R.string.amount_hint, Snackbar.LENGTH_SHORT).show();
                    return;
                }
                String chineseAmount;
                // This also catches -0.0, since -0.0 == 0.0 in Java. Amounts that round to zero
                // cents, such as 0.004, take the else branch and still end up as 零元整.
                if (amount == 0.0) {
                    chineseAmount = "零元整";
                } else {
                    // Work in cents to avoid floating point errors
                    long cents = Math.round(amount * 100.0);
                    // The sign comes from the rounded cents, so -0.004 rounds to 0 and gets no 负.
                    // Math.round saturates at Long.MAX_VALUE for amounts too large for a long.
                    boolean negative = cents < 0L;
                    long absCents = Math.abs(cents);
                    // For 1234.56 the cents are 123456, so remaining is 1234 yuan and fraction is
                    // 56. The sign is written once as 负, and both parts are then handled as
                    // positive.
                    long remaining = absCents / 100L;
                    int fraction = (int) (absCents % 100L);
                    StringBuilder builder = new StringBuilder();
                    if (negative) {
                        builder.append("负");
                    }
                    // integerPart keeps the whole-yuan value for the 零 decision in the fen step,
                    // because the section loop consumes remaining.
                    long integerPart = remaining;
                    String yuanText;
                    if (integerPart > 0L) {
                        String integerText;
                        if (integerPart != 0L) {
                            StringBuilder integerBuilder = new StringBuilder();
                            boolean needZero = false;
                            // sectionIndex picks the section unit for each four-digit group, with
                            // 0 for the lowest. needZero tells the next higher group that the
                            // group just written had fewer than four significant digits.
                            int sectionIndex = 0;
                            // Convert the integer part in sections of four digits
                            while (remaining > 0L) {
                                // Takes the lowest four digits, so 10005 yields section 5 first
                                // and then section 1.
                                int section = (int) (remaining % 10000L);
                                // The zero is prepended to the text of the lower sections before
                                // the higher section goes in front, so it lands between them. For
                                // 10005 this gives digit 1 with its units, a zero, then digit 5
                                // with its units.
                                if (needZero) {
                                    integerBuilder.insert(0, ChineseNumerals.digits[0]);
                                }
                                StringBuilder sectionBuilder = new StringBuilder();
                                int value = section;
                                int unitIndex = 0;
                                // Starts true so that trailing zeros of a section add nothing, and
                                // a zero is written only when the digit below it was non-zero. For
                                // section 1050 the digits come as 0, 5, 0, 1, yielding digit 1
                                // with units[3], one zero, then digit 5 with units[1].
                                boolean lastWasZero = true;
                                while (value > 0) {
                                    int digit = value % 10;
                                    if (digit == 0) {
                                        if (!lastWasZero) {
                                            sectionBuilder.insert(0, ChineseNumerals.digits[0]);
                                            lastWasZero = true;
                                        }
                                    } else {
                                        sectionBuilder.insert(0, ChineseNumerals.digits[digit] + ChineseNumerals.units[unitIndex]);
                                        lastWasZero = false;
                                    }
                                    value /= 10;
                                    // unitIndex is the digit's position within the section, from 0
                                    // to 3, since section is below 10000.
                                    unitIndex++;
                                }
                                String sectionText = sectionBuilder.toString();
                                // An all-zero section adds no section unit. It only puts one zero
                                // in front of existing lower text, and nothing when there is no
                                // lower text yet, as for the two low sections of 100000000.
                                if (section != 0) {
                                    integerBuilder.insert(0, sectionText + ChineseNumerals.sectionUnits[sectionIndex]);
                                } else if (integerBuilder.length() > 0) {
                                    String first = integerBuilder.substring(0, 1);
                                    if (!first.equals(ChineseNumerals.digits[0])) {
                                        integerBuilder.insert(0, ChineseNumerals.digits[0]);
                                    }
                                }
                                // Sections 1 to 999 need a zero before them if a higher section
                                // follows. A zero section sets this to false, because it has
                                // already written its own zero.
                                needZero = section < 1000 && section > 0;
                                remaining /= 10000L;
                                sectionIndex++;
                            }
                            String text = integerBuilder.toString();
                            // Strips any zero the insertions above left at either end before
                            // repeated zeros are collapsed.
                            while (text.startsWith(ChineseNumerals.digits[0])) {
                                text = text.substring(1);
                            }
                            while (text.endsWith(ChineseNumerals.digits[0])) {
                                text = text.substring(0, text.length() - 1);
                            }
                            // Collapse repeated zeros into one
                            integerText = text.replaceAll(ChineseNumerals.digits[0] + "+", ChineseNumerals.digits[0]);
                        } else {
                            integerText = ChineseNumerals.digits[0];
                        }
                        builder.append(integerText);
                        yuanText = "元";
                    } else {
                        // Amounts under one yuan, e.g. 0.05, start with 零元 and get no extra 零
                        // before the fen, giving 零元, digit 5, then 分.
                        yuanText = "零元";
                    }
                    builder.append(yuanText);
                    if (fraction > 0) {
                        // fraction is 0 to 99 cents, so 56 splits into jiao 5 and fen 6.
                        int jiao = fraction / 10;
                        int fen = fraction % 10;
                        if (jiao > 0) {
                            builder.append(ChineseNumerals.digits[jiao]);
                            builder.append("角");
                        }
                        if (fen > 0) {
                            // A missing jiao between yuan and fen is marked with 零, so 12.05 ends
                            // with 元, 零, digit 5, then 分.
                            if (jiao == 0 && integerPart > 0L) {
                                builder.append("零");
                            }
                            builder.append(ChineseNumerals.digits[fen]);
                            builder.append("分");
                        }
                    } else {
                        // Amounts with no cents, e.g. 100.00, end in 整.
                        builder.append("整");
                    }
                    chineseAmount = builder.toString();
                }
                resultView.setText(chineseAmount);
            }
        });
        //复制到剪切板
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String textToCopy = resultView.getText().toString();
                // An empty result view, as before any conversion, copies nothing and shows no
                // snackbar.
                if (!TextUtils.isEmpty(textToCopy)) {
                    copyToClipboard(AmountToChineseActivity.this, textToCopy);
                }
            }
        });
    }
    private void copyToClipboard(Context context, String textToCopy) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService can return null, in which case nothing is copied and no message
        // appears.
        if (clipboardManager != null) {
            ClipData clipData = ClipData.newPlainText("Copied Text", textToCopy);
            clipboardManager.setPrimaryClip(clipData);

            // 显示提示
            Snackbar.make(findViewById(android.R.id.content), "已复制: " + textToCopy, Snackbar.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onDestroy() {
        int[] arr = new int[]{9, 4};
        for (int i = 0; i < arr.length - 1; i++) {
            int minIndex = i;
            for (int j = i + 1; j < arr.length; j++) {
                if (arr[minIndex] > arr[j]) {
                    minIndex = j;
                }
            }
            if (minIndex != i) {
                int temp = arr[i];
                arr[i] = arr[minIndex];
                arr[minIndex] = temp;
            }
        }
        super.onDestroy();
    }

}
