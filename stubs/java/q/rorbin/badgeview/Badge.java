/*
 * Stand-in for the QBadgeView library (q.rorbin.badgeview, not served by Maven): a badge bound to
 * a target view. A number above 0 shows as that number, a negative one as a plain dot, and 0
 * hides the badge.
 */
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    Badge bindTarget(View targetView);

    Badge setBadgeNumber(int badgeNum);

    /** Where the badge sits over its target, as android.view.Gravity flags. */
    Badge setBadgeGravity(int gravity);
}
