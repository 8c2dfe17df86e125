package o;

import androidx.fragment.app.Fragment;

import com.ralvelor.taginfo.Config;

import java.util.ArrayList;
import java.util.List;

import core.ReportPageFragment;

/**
 * Scan mode and report rows of the report pages that are lists (ScanViewFragment): a quick scan
 * reads no memory, so the full-scan page has nothing to list.
 */
public final class ScanController {
    private static final ScanController INSTANCE = new ScanController();

    // Every key sum gives the one instance.
    public static Object dispatch(Object[] args, int code, int key, int seed) {
        return INSTANCE;
    }

    public boolean isScanning() {
        return Config.getInstance().getQuickScanMode();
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
