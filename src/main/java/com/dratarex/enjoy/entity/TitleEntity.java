/*
 * Model for a bound title bar. Only title is an ObservableField, so it alone can change on screen
 * after binding. By default the left image shows and the left text is hidden.
 */
package com.dratarex.enjoy.entity;

import android.databinding.ObservableField;

public class TitleEntity {
    public ObservableField<String> title = new ObservableField<>();
    public String leftText = "返回";
    public boolean isVisibleLeftText = false;
    public boolean isVisibleLeftImg = true;
    public boolean isVisibleRightText = false;
    public boolean isVisibleRightImg = false;
    public String rightText;
    public int rightImg;

    public TitleEntity() {
    }

    public TitleEntity(String title) {
        this.title.set(title);
    }
}
