package o;

import androidx.fragment.app.Fragment;

import com.ralvelor.taginfo.activities.MainView;

import java.util.ArrayList;
import java.util.List;

import app.NfcTagHelper;
import core.ReportPageFragment;

/**
 * Scan state and report rows of the report pages that are lists (ScanViewFragment).
 */
public final class ScanController {
    private static final ScanController INSTANCE = new ScanController();

    // Every key sum gives the one instance.
    public static Object dispatch(Object[] args, int code, int key, int seed) {
        return INSTANCE;
    }

    /** Whether the scan screen (MainView) is reading a tag. */
    public boolean isScanning() {
        Object activity = NfcTagHelper.getInstance().activity;
        return activity instanceof MainView
                && ((MainView) activity).getTagScanState() == MainView.ScreenState.SCANNING;
    }

    /**
     * The rows of the page's report section: the report XML of the parent fragment (MainFragment),
     * the section of the page's argument "TI_ScanViewFragment.INDEX".
     */
    public ScanItemAdapter createAdapter(BaseListFragment page) {
        Fragment parent = page.getParentFragment();
        String xml = parent == null || parent.getArguments() == null ? null
                : parent.getArguments().getString(ReportPageFragment.ARG_REPORT);
        List<ScanItem> items = new ArrayList<>();
        for (String[] entry : ReportPageFragment.parseSection(xml, page.requireArguments().getInt("TI_ScanViewFragment.INDEX"))) {
            items.add(new ScanItem(entry[0], new ActionList().addString(entry[1])));
        }
        return new ScanItemAdapter(page.requireContext(), items);
    }
}
