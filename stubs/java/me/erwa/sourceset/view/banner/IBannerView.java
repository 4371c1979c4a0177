/*
 * Stand-in for the sourceset BannerView library (me.erwa.sourceset.view.banner, not served by
 * Maven): what a BannerView shows. getItemView makes a page view and onBindView fills it for a
 * position; getDefaultView is shown while getCount() is 0. isDefaultAutoScroll says whether
 * setBannerViewImpl starts the auto scroll (true unless overridden).
 */
package me.erwa.sourceset.view.banner;

import android.content.Context;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IBannerView {

    int getCount();

    @NotNull
    View getItemView(@NotNull Context context);

    void onBindView(@NotNull View itemView, int position);

    @Nullable
    View getDefaultView(@NotNull Context context);

    void onPageSelected(int position);

    default boolean isDefaultAutoScroll() {
        return true;
    }
}
