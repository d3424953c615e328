/*
 * Letter index drawn as 27 equal rows, A to Z then #. dispatchTouchEvent maps the finger's y to a
 * row and tells the listener when the row changes. It also mirrors the letter in an optional
 * TextView, and onDraw highlights the chosen row.
 */
package com.velterio.ncov.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧字母索引条：触摸到的字母交给监听者，并显示在中间的提示框里
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener mListener;
    private TextView mTextDialog;
    /**
     * -1 means no row is touched.
     */
    private int mChoose = -1;
    private final Paint mPaint = new Paint();

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setAntiAlias(true);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // 12 scaled pixels, so the size follows the user's font setting.
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTextView(TextView textDialog) {
        mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: height 540 gives rows of 20, so A's baseline sits at 20 - 5 = 15.
        float singleHeight = getHeight() * 1f / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#F08519") : Color.DKGRAY);
            canvas.drawText(LETTERS[i], getWidth() / 2f, singleHeight * (i + 1) - singleHeight / 4, mPaint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Example: y = 45 of 540 gives 2.25, cast to 2, which is C. The cast truncates toward
        // zero, so a touch just above the top still maps to A, while a full row above gives -1 and
        // is ignored.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mChoose = -1;
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
        } else if (index != mChoose && index >= 0 && index < LETTERS.length) {
            mChoose = index;
            if (mListener != null) {
                mListener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (mTextDialog != null) {
                mTextDialog.setText(LETTERS[index]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
        }
        invalidate();
        // Every event is consumed, so the whole gesture stays with the bar, and a redraw follows
        // each one.
        return true;
    }
}
