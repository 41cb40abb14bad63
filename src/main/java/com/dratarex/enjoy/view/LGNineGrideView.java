/*
 * ViewGroup that lays out images from a list of URLs in a grid of at most three columns and loads
 * each one with Glide. setUrls copies the list, computes rows and columns and requests layout.
 * onMeasure turns the width and image count into a cell size and total height. onLayout creates
 * ImageViews on demand, loads and positions one per URL, and hides leftover children. A single
 * image is sized by ratio and scale, or in mode 1 by its loaded drawable.
 */
package com.dratarex.enjoy.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dratarex.enjoy.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * description: 九宫格
 */

public class LGNineGrideView extends ViewGroup {
    private final String TAG = "NineGrideView";
    //最小跨度
    private final int minSpan = 1;
    //最大跨度
    private final int maxSpan = 2;
    //单个Item高宽比默认
    private final float defaultRatio = 2f / 3;
    //当前Item高宽比
    private float ratio = defaultRatio;

    //单张图模式, 1为按图片原始大小显示
    private int singleImageMode = 2;

    //列间距
    private int space = 0;

    /**
     * Set only by computeGrid: 2 for four images, 3 for any other count, including one.
     */
    private int columnCount;
    /**
     * Stays zero until setUrls supplies images.
     */
    private int rowCount;
    private Context context;

    /**
     * The cell size is computed in onMeasure and reused by onLayout, so layout relies on measure
     * having run first.
     */
    private int itemWidth = 0;
    private int itemHeight = 0;
    private OnItemClickListener itemClickListener;
    //图片数据,请务必保证添加时候的顺序
    private final List<String> urls = new ArrayList<>();

    private float singleImageScale = 1f;

    public LGNineGrideView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public LGNineGrideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public LGNineGrideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener i){
        this.itemClickListener = i;
    }

    //初始化属性
    private void initAttrs(Context context, AttributeSet attributeSet) {
        this.context = context;
        int defaultSpan = DensityUtil.dip2px(2);

        TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.LGNineGrideView);
        space = (int) ta.getDimension(R.styleable.LGNineGrideView_lg0_space, defaultSpan);
        singleImageScale = ta.getFloat(R.styleable.LGNineGrideView_lg1_single_image_scale, 1f);
        singleImageMode = ta.getInteger(R.styleable.LGNineGrideView_lg3_single_image_mode, 2);
        ratio = ta.getFloat(R.styleable.LGNineGrideView_lg2_ratio, defaultRatio);
        ta.recycle();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (urls == null) {
            setVisibility(View.GONE);
            return;
        }

        final int count = urls.size();
        int measuredWidth = resolveSizeAndState(getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec, 0);
        //去掉内边距后的内容宽度
        int w = measuredWidth - getPaddingLeft() - getPaddingRight();

        //计算每张图放在宫格中的大小
        if (count == 1) {
            // One image with width 300 and the default ratio 2/3 gives a 200px cell; a scale of
            // 1.5 makes it 300px tall.
            itemWidth = (int) (w * ratio);
            itemHeight = (int) (itemWidth * singleImageScale);
            //如果是单图模式, 不显示裁剪效果,显示原图

            if(singleImageMode == 1) {
                // The child does not exist until onLayout adds it, and its drawable may not be
                // loaded yet. In either case this keeps the ratio-based size.
                ImageView childAt = (ImageView) getChildAt(0);
                if (childAt != null) {
                    Drawable drawable = childAt.getDrawable();
                    if (drawable != null) {
                        Rect bounds = drawable.getBounds();
                        itemWidth = bounds.width();
                        itemHeight = bounds.height();
                        // An image wider than the view has its width clamped and its aspect kept,
                        // so 800x600 in a 400px view becomes 400x300.
                        if (itemWidth >= measuredWidth) {
                            itemWidth = measuredWidth;
                            itemHeight = itemWidth * bounds.height() / bounds.width();
                        }
                    }
                }
            }

        } else {
            // With nine images, width 300 and space 6, columnCount 3 gives (300 - 12) / 3 = 96 per
            // cell and a height of 3*96 + 2*6 = 300 plus padding. With four images columnCount is
            // 2, so the same width gives (300 - 6) / 3 = 98.
            itemWidth = (w - space * (columnCount - 1)) / 3;
            itemHeight = itemWidth;
        }

        setMeasuredDimension(measuredWidth, itemHeight * rowCount + space * (rowCount - 1) + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int count = urls.size();

        if (count == 0)
            return;
        // 根据itemsize获取当前每个item的大小
        int itemW = itemWidth;
        int itemH = itemHeight;

        ImageView imageView;
        String url;

        final int childrenCount = getChildCount();
        for (int i = 0; i < count; i++) {
            url = urls.get(i);

            // Existing children are reused by index. A missing one is created once, with
            // CENTER_CROP and a click listener that reports its index.
            imageView = (ImageView) getChildAt(i);
            if (imageView == null) {
                imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                final int position = i;
                addView(imageView);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(position, v);
                        }
                    }
                });
            }

            Glide.with(context).load(url).into(imageView);

            imageView.setVisibility(View.VISIBLE);

            // 根据count和index设置图片显示的位置 左、上、右、下
            int l = (i % columnCount) * (itemW + space) + getPaddingLeft();
            // Index 4 in three columns sits at column 4 % 3 = 1 and row 4 / 3 = 1, each offset by
            // cell size plus space, plus padding.
            int t = (i / columnCount) * (itemH + space) + getPaddingTop();
            int r = l + itemW;
            int b = t + itemH;
            imageView.layout(l, t, r, b);
        }

        // 如果当前ImageView的数量大于图片URL的数量，则其余的ImageVIew不显示
        if (count < childrenCount) {
            // Extra children are hidden rather than removed, so they are reused and made visible
            // again when more URLs arrive.
            for (int i = count; i < childrenCount; i++) {
                getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    //进行宫格布局计算
    private void computeGrid(int length) {
        //计算行数
        rowCount = (length - 1) / 3 + 1;
        //计算列数
        columnCount = (length - 1) % 3 + 1;
        //重新计算 当 gridCount 为4的时候 2x2布局
        if (length == 4) {
            // Four images become a 2x2 grid. Every other count keeps three columns, so five images
            // give (5 - 1) / 3 + 1 = 2 rows of three.
            rowCount = 2;
            columnCount = 2;
        } else {
            columnCount = 3;
        }
    }

    public void setUrls(List<String> urls) {
        // Null or empty input only hides the view and keeps the previous URLs and grid.
        if (urls == null || urls.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);

        // Passing the very list this view already holds does nothing further.
        if (this.urls == urls)
            return;

        this.urls.clear();
        this.urls.addAll(urls);

        // computeGrid runs before requestLayout, so the next measure pass sees the new rows and
        // columns.
        computeGrid(urls.size());
        requestLayout();
    }

    public static interface OnItemClickListener{
        void onItemClick(int position, View view);
    }

}
