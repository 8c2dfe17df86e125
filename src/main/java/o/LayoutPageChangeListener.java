/*
 * Applies an optional page transformer to every child view laid out by a linear layout manager on
 * each pager scroll event, giving each child its offset from the current scroll position.
 * State-change and selection callbacks do nothing, and nothing happens while the transformer is
 * null.
 */
package o;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import java.util.Locale;

public final class LayoutPageChangeListener
        extends ViewPager2.OnPageChangeCallback {
    private final androidx.recyclerview.widget.LinearLayoutManager layoutManager;
    public ViewPager2.PageTransformer callback;

    public LayoutPageChangeListener(androidx.recyclerview.widget.LinearLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        ViewPager2.PageTransformer transformer = this.callback;
        if (transformer == null) {
            return;
        }
        int index = 0;
        while (index < this.layoutManager.getChildCount()) {
            View view = this.layoutManager.getChildAt(index);
            if (view != null) {
                // The position gives the page offset passed to the transformer; the loop fails fast on a null child.
                float offset = this.layoutManager.getPosition(view) - position - positionOffset;
                transformer.transformPage(view, offset);
                ++index;
                continue;
            }
            // Locale.US keeps the numbers in the message independent of the device locale.
            Locale locale = Locale.US;
            Object[] objectArray = new Object[]{index, this.layoutManager.getChildCount()};
            throw new IllegalStateException(String.format(locale, "LayoutManager returned a null child at pos %d/%d while transforming pages", objectArray));
        }
    }
}
