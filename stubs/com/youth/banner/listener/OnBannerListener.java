package com.youth.banner.listener;

/**
 * Stand-in for youth Banner's click listener (not served): the tapped page's position, from 0.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
