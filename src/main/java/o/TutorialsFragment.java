/*
 * Shows four fixed NFC use-case tutorials in a RecyclerView. The framework calls onCreate, then
 * onCreateView to inflate fragment_tutorials, then onViewCreated, which finds tutorial_list, gets
 * the list from tutorials() and installs a LinearLayoutManager and then a TutorialAdapter. Most
 * methods also advance the static guardState and guardCounter, shared by all instances, and check
 * their parity, throwing on some values, so the path taken depends on the calls made before.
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

public class TutorialsFragment extends ContentFragment {

    // Rolling values that drive the branch guards in this class.
    private static int guardState;
    private static int guardCounter = 1;

    /**
     * Set in onViewCreated from the inflated layout; stays null before that.
     */
    private RecyclerView recyclerView;

    // Builds the tutorial list; the numeric arguments are not used.
    public static Object dispatch(Object[] args, int tag, int tagCheck, int seed) {
        return buildTutorials(args);
    }

    /**
     * Goes through dispatch with an empty array, returning the four-entry list built by
     * buildTutorials.
     */
    private static List<Tutorial> tutorials() {
        return (List) dispatch(new Object[0], -959826310, 959826310, (int) System.currentTimeMillis());
    }

    private static Object buildTutorials(Object[] args) {
        int zero = 2 % 2;
        List<Tutorial> tutorialsList = new ArrayList<>();
        tutorialsList.add(new Tutorial("Objects and Products", "Applying NFC Tags to everyday physical products can give them a voice, even literally. NFC tags can connect users to web pages or display textual information about a product."));
        tutorialsList.add(new Tutorial("WiFi-Pairing", "NFC tags can be used to establish connections to WiFi Networks without having to enter a PIN or password manually. The Android platform and TagInfo support this use case."));
        tutorialsList.add(new Tutorial("Bluetooth-Pairing", "While NFC tags can be used to establish connections to Bluetooth Devices without having to enter a PIN, this is currently not possible on this platform."));
        Tutorial configureTutorial = new Tutorial("Configure and Diagnose", "NFC replaces DIP switches, service UARTs or small displays: Configure or diagnose any industrial or consumer device with your NFC smartphone, without external power. The device can be fully sealed.");
        int counter = guardCounter;
        int common = counter & 0x25;
        int merged = -(-(counter | 0x25));
        // Equals guardCounter plus 37; from the initial field values the first onViewCreated
        // arrives here with 101, giving 138, which is even, so the list is returned rather than a
        // NullPointerException thrown.
        int next = (common ^ merged) + ((merged & common) << 1);
        guardState = next % 128;
        int parity = next % 2;
        tutorialsList.add(configureTutorial);
        if (parity != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // From 138, guardState is 10 and guardCounter becomes 37, the value onViewCreated reads
        // next.
        int after = guardState + 27;
        guardCounter = after % 128;
        int afterParity = after % 2;
        return tutorialsList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int zero = 2 % 2;
        int counter = guardCounter;
        int common = counter & 0x43;
        // Adds 67 to guardCounter; from the initial 1 this makes guardState 68.
        int next = ((counter | 0x43) & ~common) + (common << 1);
        guardState = next % 128;
        int parity = next % 2;
        super.onCreate(savedInstanceState);
        int state = guardState;
        // The two terms sum to state plus 5, so 68 gives a guardCounter of 73.
        int after = (state & 5) + (state | 5);
        guardCounter = after % 128;
        int afterParity = after % 2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                                             ViewGroup container,
                                             Bundle savedInstanceState) {
        int zero = 2 % 2;
        int state = guardState;
        // Evaluates to guardState plus 81; with 68 this is 149, odd, so the view is inflated
        // without attaching it to container.
        int next = (state & ~0x51 | ~state & 0x51) - ~-(-((state & 0x51) << 1)) - 1;
        guardCounter = next % 128;
        View view = next % 2 == 0 ? inflater.inflate(R.layout.fragment_tutorials, container, true)
                : inflater.inflate(R.layout.fragment_tutorials, container, false);
        int after = guardState + 49;
        guardCounter = after % 128;
        // 68 plus 49 is 117, odd, so the view is returned; an even sum throws a
        // NullPointerException.
        if (after % 2 == 0) {
            throw null;
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        int zero = 2 % 2;
        int state = guardState;
        int common = state & 0x21;
        // Equals guardState plus 33, so 68 sets guardCounter to 101 before tutorials() runs.
        int next = common + (state ^ 0x21 | common);
        guardCounter = next % 128;
        int parity = next % 2;
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.tutorial_list);

        TutorialAdapter tutorialAdapter = new TutorialAdapter(tutorials());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        int counter = guardCounter;
        int shifted = (counter | 0xf) << 1;
        int negated = -(counter ^ 0xf);
        // Sums the two operands: with guardCounter 37 this is 94 minus 42, so 52, even, and the
        // normal branch sets the layout manager before the adapter.
        int mixed = ((shifted | negated) << 1) - (negated ^ shifted);
        guardState = mixed % 128;
        if (mixed % 2 != 0) {
            recyclerView.setLayoutManager(layoutManager);
            ((Object) null).hashCode();
            throw null;
        }
        recyclerView.setLayoutManager(layoutManager);
        // Equals guardCounter plus 67, so 37 gives 104.
        int step = -2 - ~(guardCounter + 68);
        guardState = step % 128;
        int stepParity = step % 2;
        recyclerView.setAdapter(tutorialAdapter);
        int last = guardState;
        int lastCommon = last & 0x6d;
        // Equals guardState plus 109; 104 gives 213, odd, so the division by zero is skipped and
        // guardCounter ends at 85.
        int lastNext = lastCommon - ~-(-(last ^ 0x6d | lastCommon)) - 1;
        guardCounter = lastNext % 128;
        if (lastNext % 2 == 0) {
            int failure = 78 / 0;
        }
    }
}
