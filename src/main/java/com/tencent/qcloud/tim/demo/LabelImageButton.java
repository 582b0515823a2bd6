/*
 * Draws the view's contentDescription as centred white text on top of the normal image-button
 * drawing. The paint is set up once in the constructor and reused on every draw.
 */
package com.tencent.qcloud.tim.demo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageButton;

//把 contentDescription 作为按钮上的文字画在背景上，随按钮一起显示和隐藏
public class LabelImageButton extends AppCompatImageButton {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabelImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Converts 14sp to pixels with the display metrics, so the label follows the device
        // density and the user's font scale.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getContentDescription() != null) {
            // The x is the horizontal centre because the paint aligns CENTER. The baseline centres
            // the glyphs vertically because ascent is negative: with height 100, ascent -13 and
            // descent 3, the baseline is (100 + 13 - 3) / 2 = 55.
            canvas.drawText(getContentDescription().toString(), getWidth() / 2f,
                    (getHeight() - mPaint.ascent() - mPaint.descent()) / 2f, mPaint);
        }
    }
}
