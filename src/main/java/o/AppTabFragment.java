/*
 * Fills the "APP" tutorials tab with a fixed list of four tutorials, each a title and its text,
 * shown as a scrolling list. onCreateView asks tutorials() for the entries and hands them to a
 * TutorialAdapter inside a RecyclerView.
 */
package o;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvelor.taginfo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The "APP" tab of the tutorials: how the app's screens are used.
 */
public class AppTabFragment extends ContentFragment {

    /**
     * Builds a new list on each call; the order of the adds is the order on screen.
     */
    static List<Tutorial> tutorials() {
        List<Tutorial> list = new ArrayList<>();
        list.add(new Tutorial("Scan a tag", "Hold an NFC tag to the back of the phone. The tag is identified and read, and the report shows its details in the tabs Info, NDEF, Extra and Tech."));
        list.add(new Tutorial("Quick and full scan", "The navigation drawer switches between a quick scan, which reads the main data of a tag, and a full scan, which reads all of its memory."));
        list.add(new Tutorial("Scan history", "Every scan is kept in the history. There the scans can be sorted, searched, opened, renamed, shared and deleted."));
        list.add(new Tutorial("Keys", "The key manager keeps your own keys and passwords. They are tried when a protected tag is read."));
        return list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root of the layout must itself be a RecyclerView, or the cast fails; false keeps the
        // inflater from attaching it, since the fragment's returned view is attached by the
        // fragment manager.
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_tutorials, container, false);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(new TutorialAdapter(tutorials()));
        return list;
    }
}
