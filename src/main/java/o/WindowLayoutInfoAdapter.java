/*
 * Turns a window extension WindowLayoutInfo into an onItemsChanged holding one getHeaderIcon per
 * usable folding feature. Features that are not FoldingFeature are skipped. So are features whose
 * type or state code is not 1 or 2, and features whose bounds isValidBounds rejects. Window size
 * comes from performIdentifierAction for the given activity.
 */
package o;

import android.app.Activity;
import android.graphics.Rect;

import androidx.window.extensions.layout.DisplayFeature;
import androidx.window.extensions.layout.FoldingFeature;
import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WindowLayoutInfoAdapter {
    public static final WindowLayoutInfoAdapter INotificationSideChannel = new WindowLayoutInfoAdapter();

    private WindowLayoutInfoAdapter() {
    }

    public static onItemsChanged INotificationSideChannel(Activity activity, WindowLayoutInfo info) {
        getHeaderView view;
        Intrinsics.checkNotNullParameter(activity, "");
        Intrinsics.checkNotNullParameter(info, "");
        List<DisplayFeature> displayFeatures = info.getDisplayFeatures();
        Intrinsics.checkNotNullExpressionValue(displayFeatures, "");
        Collection arrayList = new ArrayList();
        for (DisplayFeature feature : displayFeatures) {
            if (feature instanceof FoldingFeature) {
                Intrinsics.checkNotNullExpressionValue(feature, "");
                FoldingFeature foldingFeature = (FoldingFeature) feature;
                Intrinsics.checkNotNullParameter(activity, "");
                Intrinsics.checkNotNullParameter(foldingFeature, "");
                view = null;
                int type = foldingFeature.getType();
                // Type code 1 maps to INotificationSideChannelDefault() and 2 maps to cancel().
                // Any other code gives null, and the feature is dropped.
                getHeaderIcon.notify featureType = type != 1 ? type != 2 ? null : getHeaderIcon.notify.cancel() : getHeaderIcon.notify.INotificationSideChannelDefault();
                if (featureType != null) {
                    int state = foldingFeature.getState();
                    // State code 1 maps to notify and 2 maps to cancel; any other state drops the
                    // feature.
                    getHeaderView.cancelAll featureState = state != 1 ? state != 2 ? null : getHeaderView.cancelAll.cancel : getHeaderView.cancelAll.notify;
                    if (featureState != null) {
                        Rect bounds = foldingFeature.getBounds();
                        Intrinsics.checkNotNullExpressionValue(bounds, "");
                        clearAll clearall = new clearAll(bounds);
                        if (isValidBounds(activity, clearall)) {
                            Rect bounds2 = foldingFeature.getBounds();
                            Intrinsics.checkNotNullExpressionValue(bounds2, "");
                            // view stays null unless every check passes, so rejected features
                            // never reach the list.
                            view = new getHeaderIcon(new clearAll(bounds2), featureType, featureState);
                        }
                    }
                }
                if (view != null) {
                    arrayList.add(view);
                }
            }
        }
        return new onItemsChanged((List) arrayList);
    }

    private static boolean isValidBounds(Activity activity, clearAll bounds) {
        clearAll windowBounds = performIdentifierAction.INotificationSideChannelDefault.cancel(activity).notify;
        // The clearAll fields go to Rect in left, top, right, bottom order.
        Rect rect = new Rect(windowBounds.INotificationSideChannel, windowBounds.notify, windowBounds.cancel, windowBounds.cancelAll);
        // Bounds for which clearAll.cancelAll() reports true are always rejected.
        if (bounds.cancelAll()) {
            return false;
        }
        // The feature must span either the full window width or the full window height. For a
        // 1080x2400 window, a 500x10 feature fails here.
        if (bounds.cancel - bounds.INotificationSideChannel != rect.width() && bounds.cancelAll - bounds.notify != rect.height()) {
            return false;
        }
        if (bounds.cancel - bounds.INotificationSideChannel < rect.width() && bounds.cancelAll - bounds.notify < rect.height()) {
            return false;
        }
        // A feature as large as the whole window in both dimensions is rejected. With a 1080x2400
        // window, 1080x0 passes while 1080x2400 does not.
        return bounds.cancel - bounds.INotificationSideChannel != rect.width() || bounds.cancelAll - bounds.notify != rect.height();
    }
}
