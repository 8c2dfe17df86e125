/*
 * Shows one of three tutorial pages in a fragment. The page index comes from setPage or, after
 * recreation, from the saved state bundle, and onCreateView then calls bindPage to fill the title,
 * message and image for that index. On the third page the image also becomes a link to a store
 * listing. The static helpers let dispatch either set the index or rebind the page from an Object
 * array whose first element is the fragment.
 */
package app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvelor.taginfo.R;

public class TutorialFragment extends BaseFragment {
    /**
     * Values 0, 1 and 2 pick a page; any other value keeps page-one texts and sets no image,
     * leaving whatever the layout shows.
     */
    private int pageIndex;
    /**
     * Stored by onCreateView; bindPage reads views from it, so bindPage may only run after the
     * view has been created.
     */
    private View rootView;

    public TutorialFragment() {
        this.pageIndex = 0;
    }

    private void bindPage() {
        TextView textViewTitle = (TextView) this.rootView.findViewById(R.id.text_view_tut_title);
        TextView textViewMessage = (TextView) this.rootView.findViewById(R.id.text_view_tut_message);
        ImageView imageView = (ImageView) this.rootView.findViewById(R.id.image_view_tut_logo);
        // Page-one texts act as defaults, and the later branches overwrite them.
        String title = getString(R.string.tutorial_title1);
        String message = getString(R.string.tutorial_message1);

        if (pageIndex == 0) {
            imageView.setImageResource(R.drawable.taginfo_app_ad1);
        } else if (pageIndex == 1) {
            imageView.setImageResource(R.drawable.taginfo_app_ad2);
            title = getString(R.string.tutorial_title2);
            message = getString(R.string.tutorial_message2);
        } else if (pageIndex == 2) {
            imageView.setImageResource(R.drawable.tagwriter_app_ad);

            // Opens the store page in the market app, falling back to the web store
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // If no installed app handles the market scheme, startActivity throws
                        // ActivityNotFoundException and the catch opens the web store page
                        // instead.
                        TutorialFragment.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ralvelor.nfc.tagwriter")));
                    } catch (ActivityNotFoundException e) {
                        TutorialFragment.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ralvelor.nfc.tagwriter")));
                    }
                }
            });

            title = getString(R.string.tutorial_title3);
            message = getString(R.string.tutorial_message3);
        }

        textViewTitle.setText(title);
        textViewMessage.setText(message);
    }

    /**
     * Only stores the index and does not redraw, so it must be called before the view is created
     * or be followed by bindPage.
     */
    public final void setPage(int pageIndex2) {
        this.pageIndex = pageIndex2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = (ViewGroup) inflater.inflate(R.layout.fragment_tutorial_page, container, false);
        // A restored index overrides one set by setPage, so the page survives recreation; a
        // missing key falls back to 0.
        if (savedInstanceState != null) {
            this.pageIndex = savedInstanceState.getInt("page_index", 0);
        }
        this.rootView = view;
        bindPage();
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onCreateView.
        outState.putInt("page_index", this.pageIndex);
    }

    private static Object bindPage(Object[] objArr) {
        ((TutorialFragment) objArr[0]).bindPage();
        return null;
    }

    private static Object setPageIndex(Object[] objArr) {
        ((TutorialFragment) objArr[0]).pageIndex = ((Number) objArr[1]).intValue();
        return null;
    }

    /**
     * objArr[0] must be a TutorialFragment; case 1 also needs a Number in objArr[1], and every
     * other selector value just rebinds the current page.
     */
    public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
        int notI = ~i;
        int notI2 = ~i2;
        int notI3 = ~i3;
        // Evaluates to i + i2; a sum of 1 selects the page index setter
        switch (i * -209 + i2 * -209 + ~(notI | notI2) * 210 + (~(notI2 | notI3) | ~(notI | i3)) * 210
                + (~(i | notI2 | i3) | ~(i2 | (notI | notI3))) * 210) {
            case 1:
                return setPageIndex(objArr);
            default:
                return bindPage(objArr);
        }
    }
}
