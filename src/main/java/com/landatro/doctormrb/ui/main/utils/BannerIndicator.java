/*
 * Draws a horizontally centered row of filled circles as a page indicator, one circle per page,
 * with the current page in the selected color. Radius, spacing and both colors come from the
 * BannerIndicator styleable attributes at construction. setNumber stores the count without
 * redrawing, so call it before setPosition, which stores the index and invalidates the view.
 */
package com.landatro.doctormrb.ui.main.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.landatro.doctormrb.beizhong.R;

public class BannerIndicator extends View {

    private Paint paint = new Paint();

    private int pageCount; // 总的页数
    private int currentPosition = 0; // 当前页

    private float dotRadius; // 小圆点的半径
    private float dotSpacing; // 小圆点的间距

    private int selectedColor;// 选中的颜色
    private int normalColor; // 未选中的颜色

    public BannerIndicator(Context context) {
        this(context, null);
    }


    public BannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        // Attributes are read by their index in the styleable array, with defaults of red, black,
        // 10 and 20. recycle releases the array after reading.
        TypedArray array= context.obtainStyledAttributes(attrs, R.styleable.BannerIndicator);

        selectedColor = array.getColor(1, Color.RED);
        normalColor = array.getColor(3, Color.BLACK);
        dotRadius = array.getDimension(0, 10);
        dotSpacing = array.getDimension(2, 20);

        array.recycle();
    }


    @SuppressLint("NewApi")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Integer division, so an odd width rounds the midpoint down.
        float mid = getWidth() / 2;// 中点
        // The row is count*2r + (count-1)*spacing wide, and start is its left edge. For example, 3
        // dots with radius 10 and spacing 20 make a row 100 wide; on a 300 px view, mid is 150 and
        // start is 100.
        float start = mid - (pageCount * (dotRadius * 2)+ (pageCount - 1) * dotSpacing) / 2;// 开始点(要画的第一个圆心横坐标)

        canvas.save();

        for (int i = 0; i < pageCount; i++) {

            if(i == currentPosition) {
                paint.setColor(selectedColor);
                // Dot i is centered (2i+1) radii plus i spacings past start. With the numbers
                // above, the centers are at 110, 150 and 190, halfway down the view.
                canvas.drawCircle(start +  (i * 2 + 1)*dotRadius + i * dotSpacing, getHeight() / 2, dotRadius, paint);
            } else {
                paint.setColor(normalColor);
                canvas.drawCircle(start +  (i * 2 + 1)*dotRadius + i * dotSpacing, getHeight() / 2, dotRadius, paint);
            }
        }

        canvas.restore();
    }


    public void setNumber(int count) {
        pageCount = count;
    }

    public void setPosition(int position) {
        currentPosition = position;
        invalidate();
    }

}
