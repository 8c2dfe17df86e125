/*
 * Shows the NFC tag tutorials as a vertical RecyclerView list built from a fixed set of title and
 * text pairs.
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
 * The "NFC Tags" tab of the tutorials: the kinds of tags the app reads.
 */
public class NfcTabFragment extends ContentFragment {

    /**
     * Builds a new list of four entries on each call, in the order shown, so callers may change it
     * without affecting other callers.
     */
    static List<Tutorial> tutorials() {
        List<Tutorial> list = new ArrayList<>();
        list.add(new Tutorial("NFC Forum tags", "Tags such as NTAG and MIFARE Ultralight hold an NDEF message: a link, a text, a contact or WiFi settings that a phone can act on."));
        list.add(new Tutorial("MIFARE Classic", "The memory is split into sectors, each protected by two keys. Reading all of it needs the keys and a phone that supports the chip."));
        list.add(new Tutorial("MIFARE DESFire", "Smart cards that hold applications and files, protected by AES or 3DES keys. They are used for transport tickets and access control."));
        list.add(new Tutorial("ICODE and FeliCa", "ICODE tags (ISO 15693) are read from a longer distance and used in libraries and logistics. FeliCa cards are used for payment and transport."));
        return list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root view must be a RecyclerView, or this cast throws ClassCastException.
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_tutorials, container, false);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each new view gets its own adapter and its own copy of the list from tutorials().
        list.setAdapter(new TutorialAdapter(tutorials()));
        return list;
    }
}
