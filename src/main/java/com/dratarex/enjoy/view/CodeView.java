/*
 * Custom view that draws a fixed number of input cells, each marked by a bar along its bottom, and
 * fills them with either the typed characters or dots. input and delete update code, notify the
 * CodeListener and redraw. onMeasure sizes the view only from length, box size and spacing, and
 * onDraw picks text or dots from showType. Every setter redraws, and setLength also requests a new
 * layout because the width depends on it.
 */
package com.dratarex.enjoy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dratarex.enjoy.R;
import com.dratarex.enjoy.util.DisplayUtils;

public class CodeView extends View {
    // 边框颜色
    private int mColor = Color.parseColor("#5e5e5e");
    // 字符格的宽与高
    private float boxWidth;
    private float boxHeight;
    // 字符间距
    private float charSpacing = DisplayUtils.dpToPx(getContext(), 15);
    // 字符个数
    private int length;
    // 当前输入的字符串
    private String code;
    // 字符颜色
    private int codeColor = Color.parseColor("#5e5e5e");
    // 画笔
    private Paint paint;
    // 圆点半径
    private float pointRadius;
    // 文本大小
    private float textSize = 64;
    // 展示类型
    private int showType;
    private CodeListener listener;

    public CodeView(Context context) {
        super(context);
        boxWidth = DisplayUtils.dpToPx(getContext(), 34);
        boxHeight = DisplayUtils.dpToPx(getContext(), 50);
        initAttrs(null);
    }

    public CodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        boxWidth = DisplayUtils.dpToPx(getContext(), 34);
        boxHeight = DisplayUtils.dpToPx(getContext(), 50);
        initAttrs(attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the measure specs. With length 6, 34dp boxes and 15dp spacing, the width is 6*34
        // + 5*15 = 279dp and the height is the 50dp box height.
        setMeasuredDimension((int) (length * boxWidth + (length - 1) * charSpacing), (int) boxHeight);
    }

    private void initAttrs(AttributeSet attrs) {

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);

        // The code-only constructor uses fixed defaults. From XML, a missing text-size attribute
        // leaves textSize at 0, and a missing color gives black instead of grey.
        if (attrs == null) {
            length = 6;
            code = "";
            codeColor = Color.parseColor("#5e5e5e");
            pointRadius = DisplayUtils.dpToPx(getContext(), 6);
            showType = 1;
        } else {
            TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.CodeView);
            length = typedArray.getInt(R.styleable.CodeView_cv0_length, 6);
            code = typedArray.getString(R.styleable.CodeView_cv5_code);
            if (code == null) {
                code = "";
            }
            codeColor = typedArray.getColor(R.styleable.CodeView_cv6_code_color, Color.parseColor("#000000"));
            pointRadius = typedArray.getDimensionPixelSize(R.styleable.CodeView_cv7_point_radius, DisplayUtils.dpToPx(getContext(), 6));
            showType = typedArray.getInt(R.styleable.CodeView_cv9_show_type, 1);
            textSize = typedArray.getDimensionPixelSize(R.styleable.CodeView_cv8_text_size, 0);
            typedArray.recycle();
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBoxes(canvas);
        // 1 draws the characters, 2 draws one dot per character, and any other value leaves only
        // the bars.
        switch (showType) {
            case 1://text
                drawText(canvas);
                break;
            case 2://point
                drawPoints(canvas);
                break;
            default:
                break;
        }
    }

    //绘制边框
    private void drawBoxes(Canvas canvas) {
        paint.setColor(mColor);

        for (int i = 0; i < length; i++) {
            float left = i * boxWidth + i * charSpacing;
            float right = left + boxWidth;
            float bottom = getHeight();
            // Each cell shows only a 4px bar along its bottom edge, not a full rectangle.
            canvas.drawRect(left, bottom - 4, right, bottom, paint);
        }
    }

    //绘制字符
    private void drawText(Canvas canvas) {
        // Text is drawn only when pointRadius is positive, so a zero radius hides both display
        // types.
        if (pointRadius > 0) {
            // 设置颜色
            paint.setColor(codeColor);
            // 设置文字大小
            paint.setTextSize(textSize);
            for (int i = 0; i < code.length(); i++) {
                float spaceLeft = i * boxWidth + i * charSpacing;
                // The baseline sits halfway between the text size and the top of the bar: height
                // 150 and size 64 give 146 - (146 - 64) / 2 = 105.
                canvas.drawText(code.charAt(i) + "", spaceLeft + boxWidth / 2.0f,
                        getHeight() - 4 - ((getHeight() - 4 - textSize) / 2.0f), paint);
            }
        }
    }

    //绘制圆点
    private void drawPoints(Canvas canvas) {
        if (pointRadius > 0) {
            paint.setColor(codeColor);
            for (int i = 0; i < code.length(); i++) {
                float x = i * boxWidth + i * charSpacing + boxWidth / 2.0f;
                // getHeight() - 4 is an int, so the dot's centre y is rounded down: height 151
                // gives 73.
                canvas.drawCircle(x, (getHeight() - 4) / 2, pointRadius, paint);
            }
        }
    }

    public void input(String c) {
        // Appends only while the code is shorter than length.
        if (code.length() < length) {
            code += c;
            if (listener != null) {
                listener.onCodeChanged(code);
                // Completion fires after onCodeChanged, on the input that makes the code length
                // exactly equal to length.
                if (code.length() == length) {
                    listener.onCodeCompleted(code);
                }
            }
            invalidate();
        }
    }

    public void delete() {
        if (code.length() > 0) {
            // Deleting reports only onCodeChanged; no callback marks leaving the completed state.
            code = code.substring(0, code.length() - 1);
            if (listener != null) {
                listener.onCodeChanged(code);
            }
            invalidate();
        }
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
        // requestLayout is needed because onMeasure derives the width from length.
        requestLayout();
        invalidate();
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        // Unlike input and delete, this notifies no listener, so resetting the code this way is
        // silent.
        this.code = code;
        invalidate();
    }

    public int getCodeColor() {
        return codeColor;
    }

    public void setCodeColor(int codeColor) {
        this.codeColor = codeColor;
        invalidate();
    }

    public float getPointRadius() {
        return pointRadius;
    }

    public void setPointRadius(float pointRadius) {
        this.pointRadius = pointRadius;
        invalidate();
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
        invalidate();
    }

    public interface CodeListener {
        void onCodeChanged(String code);
        void onCodeCompleted(String code);
    }

    public void setListener(CodeListener listener) {
        this.listener = listener;
    }

}
