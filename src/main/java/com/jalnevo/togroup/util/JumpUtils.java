/*
 * Opens PlayActivity with the given address in the urlVideo extra, animating from the tapped
 * thumbnail where the platform allows it.
 */
package com.jalnevo.togroup.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.ui.video.PlayActivity;

public class JumpUtils {

    public static void goToVideoPlayer(Activity activity, View thumbView, String imgUrl) {
        Intent intent = new Intent(activity, PlayActivity.class);
        intent.putExtra("urlVideo", imgUrl);
        // From Lollipop onward, a shared-element transition grows thumbView into the new screen.
        // It matches only a view there that carries the same transition name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String transitionName = "IMG_TRANSITION";
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, new
                    Pair<View, String>(thumbView, transitionName));
            ActivityCompat.startActivity(activity, intent, options.toBundle());
        } else {
            // Older versions start the screen normally and fade it in.
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }
    }
}
