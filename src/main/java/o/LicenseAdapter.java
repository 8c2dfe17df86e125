/*
 * Fills a RecyclerView list of licence entries: each row shows a project's name as HTML with
 * clickable links, its dependency and its developers, plus a button that opens the full licence
 * text in a dialog. Each adapter callback packs its arguments into an Object array and goes
 * through dispatch, which picks a private static worker by the sum of its first two int arguments.
 * The workers also advance the static state and counter fields shared by all instances, and the
 * parity of each new value picks the branch that runs. The licence text comes from a raw resource
 * chosen by project name, is joined line by line, and is shown in a scrollable AlertDialog.
 */
package o;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvelor.taginfo.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

public final class LicenseAdapter
        extends RecyclerView.Adapter<LicenseAdapter.LicenseViewHolder> {
    /**
     * Shared by every adapter instance; each worker computes one field from the other and reduces
     * the result modulo 128.
     */
    private static int state = 1, counter;
    private final Context context;
    /**
     * Only the reference is stored, so the list is read at bind and count time; positions from
     * RecyclerView index it directly.
     */
    private List<LicenseInfo> licenses;

    /**
     * Selects a worker by first + second alone: for every bit pattern the bitwise terms reduce to
     * that sum, so third never changes the case. For example 1748091572 + -1748091571 = 1 reaches
     * bindLicense, while -1834024011 + 1834024011 = 0 falls to the default, inflateHolder.
     */
    public static Object dispatch(Object[] array, int first, int second, int third) {
        int notFirst = ~first;
        int mixed = ~(first | ~second);
        switch (first * -520 + second * 522 + ~(notFirst | second | third) * 521 + mixed * -1042
                + (mixed | ~(second | (~third | notFirst))) * 521) {
            case 1:
                return bindLicense(array);
            case 2:
                return countLicenses(array);
            case 3:
                return showLicenseDialog(array);
            case 4:
                return bindHolder(array);
            case 5:
                return createHolder(array);
            default:
                return inflateHolder(array);
        }
    }

    /**
     * Backs onBindViewHolder (sum 4). It forwards the same adapter, holder and position with sum
     * 1, so the actual binding happens in bindLicense.
     */
    private static Object bindHolder(Object[] array) {
        LicenseAdapter licenseAdapter = (LicenseAdapter) array[0];
        LicenseViewHolder licenseViewHolder = (LicenseViewHolder) array[1];
        int position = ((Number) array[2]).intValue();
        int zero = 2 % 2;
        // counter + 57, reduced modulo 128, becomes the new state.
        int next = counter + 57;
        state = next % 128;
        int parity = next % 2;
        dispatch(new Object[]{licenseAdapter, licenseViewHolder, Integer.valueOf(position)}, 1748091572, -1748091571,
                position);
        int current = counter;
        // (a & b) + (a | b) equals a + b, so this is counter + 27.
        next = (current & 0x1b) + (current | 0x1b);
        state = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Backs onCreateViewHolder (sum 5). The view type has no effect on the result; the holder is
     * built by inflateHolder, reached with sum 0.
     */
    private static Object createHolder(Object[] array) {
        LicenseViewHolder licenseViewHolder;
        LicenseAdapter licenseAdapter = (LicenseAdapter) array[0];
        ViewGroup viewGroup = (ViewGroup) array[1];
        ((Number) array[2]).intValue();
        int zero = 2 % 2;
        int current = counter;
        // (a & b) + (a | b) - 1 equals counter + 53.
        int next = (current & 0x36) + (current | 0x36) - 1;
        state = next % 128;
        int parity = next % 2;
        Object[] arguments = new Object[2];
        if (parity == 0) {
            arguments[0] = licenseAdapter;
            arguments[1] = viewGroup;
            licenseViewHolder = (LicenseViewHolder) dispatch(arguments, -1834024011, 1834024011,
                    System.identityHashCode(licenseAdapter));
            int crash = 66 / 0;
        } else {
            arguments[0] = licenseAdapter;
            arguments[1] = viewGroup;
            licenseViewHolder = (LicenseViewHolder) dispatch(arguments, -1834024011, 1834024011,
                    System.identityHashCode(licenseAdapter));
        }
        return licenseViewHolder;
    }

    /**
     * The context is later used to open raw resources and as the parent of the licence dialog.
     */
    public LicenseAdapter(List<LicenseInfo> list, Context context) {
        this.licenses = list;
        this.context = context;
    }

    /**
     * Inflates item_license with attachToRoot false, because RecyclerView attaches row views
     * itself. The holder is an inner-class instance tied to this adapter.
     */
    private static Object inflateHolder(Object[] array) {
        LicenseAdapter licenseAdapter = (LicenseAdapter) array[0];
        ViewGroup viewGroup = (ViewGroup) array[1];
        int zero = 2 % 2;
        int current = state;
        // state + 73 becomes counter.
        int next = (current & 0x49) + (current | 0x49);
        counter = next % 128;
        int parity = next % 2;
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_license, viewGroup, false);
        LicenseViewHolder licenseViewHolder = licenseAdapter.new LicenseViewHolder(inflate);
        current = counter;
        // low, high and doubled rebuild counter + 3: high is counter XOR 3, doubled is twice
        // (counter AND 3), and the XOR-plus-carry step adds them.
        int low = current & 3;
        int high = (current | 3) & ~low;
        int doubled = -(-(low << 1));
        next = (high ^ doubled) + ((high & doubled) << 1);
        state = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return licenseViewHolder;
    }

    /**
     * Does the real row binding (sum 1). It looks up the entry at position, then sets the project
     * as parsed HTML, the dependency and developer strings from three separate
     * LicenseInfo.dispatch calls, a click listener for the button, and the row background.
     */
    private static Object bindLicense(Object[] array) {
        LicenseAdapter licenseAdapter = (LicenseAdapter) array[0];
        LicenseViewHolder licenseViewHolder = (LicenseViewHolder) array[1];
        int position = ((Number) array[2]).intValue();
        int zero = 2 % 2;
        int current = state;
        // shifted is twice (state OR 45) and negated is -(state XOR 45); their sum is state + 45.
        int shifted = (current ^ 0x2d | current & 0x2d) << 1;
        int negated = -(~current & 0x2d | current & ~0x2d);
        int next = (shifted & negated) + (negated | shifted);
        counter = next % 128;
        int parity = next % 2;
        // List.get throws IndexOutOfBoundsException when position lies outside the list.
        LicenseInfo license = licenseAdapter.licenses.get(position);
        current = state;
        int mask = current ^ 0xf;
        next = ((current & 0xf | mask) << 1) - mask;
        counter = next % 128;
        parity = next % 2;
        TextView textView = licenseViewHolder.project;
        // Html.fromHtml turns the markup into a Spanned, and its links respond to taps because the
        // holder gave this view LinkMovementMethod.
        Spanned spanned = Html.fromHtml((String) LicenseInfo.dispatch(new Object[]{license}, 1241588964, -1241588962,
                System.identityHashCode(license)));
        current = state;
        int flipped = current & ~9 | ~current & 9;
        int carry = (current & 9) << 1;
        next = (flipped & carry) + (carry | flipped);
        counter = next % 128;
        parity = next % 2;
        textView.setText(spanned);
        TextView dependency = licenseViewHolder.dependency;
        String dependencyText = (String) LicenseInfo.dispatch(new Object[]{license}, -1829435951, 1829435957,
                System.identityHashCode(license));
        next = counter + 27;
        state = next % 128;
        TextView developers;
        String developersText;
        if (next % 2 == 0) {
            dependency.setText(dependencyText);
            developers = licenseViewHolder.developers;
            developersText = (String) LicenseInfo.dispatch(new Object[]{license}, -1983437696, 1983437700,
                    System.identityHashCode(license));
            int crash = 97 / 0;
        } else {
            dependency.setText(dependencyText);
            developers = licenseViewHolder.developers;
            developersText = (String) LicenseInfo.dispatch(new Object[]{license}, -1983437696, 1983437700,
                    System.identityHashCode(license));
        }
        developers.setText(developersText);
        View showLicense = licenseViewHolder.showLicense;
        // A new listener is created on every bind and captures this row's entry, so a recycled
        // holder's button opens the licence it was most recently bound to.
        LicenseClickListener clickListener = new LicenseClickListener(licenseAdapter, license);
        next = counter + 3;
        state = next % 128;
        parity = next % 2;
        showLicense.setOnClickListener(clickListener);
        View itemView = licenseViewHolder.itemView;
        // One fixed light grey is applied to the whole row view.
        int parseColor = Color.parseColor("#EBEBEB");
        current = state;
        next = ((current ^ 0x69 | current & 0x69) << 1) - ~-(~current & 0x69 | current & ~0x69) - 1;
        counter = next % 128;
        parity = next % 2;
        itemView.setBackgroundColor(parseColor);
        current = state;
        // both is state AND 83 and either is state OR 83; twice either minus their XOR gives state
        // + 83.
        int both = current & 0x53;
        int either = -(-(current ^ 0x53 | both));
        next = ((both | either) << 1) - (either ^ both);
        counter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Follows the same route as the row button: 690786088 + -690786085 = 3 reaches
     * showLicenseDialog.
     */
    public final void showLicense(LicenseInfo license) {
        dispatch(new Object[]{this, license}, 690786088, -690786085, System.identityHashCode(this));
    }

    /**
     * Compares the entry's name string, ignoring case, to choose a raw file: bouncy for Bouncy
     * Castle Provider, sony for NFC Health Care, and aosp for any other name. It reads the chosen
     * file line by line into one string and shows it in a themed AlertDialog with an OK button.
     */
    private static Object showLicenseDialog(Object[] array) {
        LicenseAdapter licenseAdapter = (LicenseAdapter) array[0];
        LicenseInfo license = (LicenseInfo) array[1];
        int zero = 2 % 2;
        int current = state;
        // Twice (state OR 13) minus (state XOR 13) equals state + 13.
        int next = ((current | 0xd) << 1) - (current ^ 0xd);
        counter = next % 128;
        int parity = next % 2;
        try {
            // Pick the bundled licence text for the selected project
            InputStream stream;
            if (parity == 0) {
                if (!((String) LicenseInfo.dispatch(new Object[]{license}, 1288529120, -1288529117,
                        System.identityHashCode(license))).equalsIgnoreCase("Bouncy Castle Provider")) {
                    if (!((String) LicenseInfo.dispatch(new Object[]{license}, 1288529120, -1288529117,
                            System.identityHashCode(license))).equalsIgnoreCase("NFC Health Care")) {
                        // Fallback for every name other than the two matched above.
                        stream = licenseAdapter.context.getResources().openRawResource(R.raw.aosp);
                        current = counter;
                        int both = current & 0x3d;
                        next = ((current | 0x3d) & ~both) - ~-(-(both << 1)) - 1;
                        state = next % 128;
                        if (next % 2 == 0) {
                            ((Object) null).hashCode();
                            throw null;
                        }
                    } else {
                        current = counter;
                        next = (current & 0x5f) + (current | 0x5f);
                        state = next % 128;
                        parity = next % 2;
                        stream = licenseAdapter.context.getResources().openRawResource(R.raw.sony);
                        current = state;
                        int both = current & 3;
                        next = ((current ^ 3 | both) << 1) - ((current | 3) & ~both);
                        counter = next % 128;
                        parity = next % 2;
                    }
                } else {
                    current = state;
                    int both = current & 0x57;
                    next = both + (current ^ 0x57 | both);
                    counter = next % 128;
                    parity = next % 2;
                    if (parity != 0) {
                        licenseAdapter.context.getResources().openRawResource(R.raw.bouncy);
                        throw null;
                    }
                    stream = licenseAdapter.context.getResources().openRawResource(R.raw.bouncy);
                    current = counter;
                    next = (current ^ 0x76) + ((current & 0x76) << 1) - 1;
                    state = next % 128;
                    parity = next % 2;
                }
            } else {
                ((String) LicenseInfo.dispatch(new Object[]{license}, 1288529120, -1288529117,
                        System.identityHashCode(license))).equalsIgnoreCase("Bouncy Castle Provider");
                ((Object) null).hashCode();
                throw null;
            }
            // InputStreamReader decodes with the platform default charset, which is UTF-8 on
            // Android.
            Reader reader = new InputStreamReader(stream);
            BufferedReader bufferedReader = new BufferedReader(reader);
            StringBuilder sb = new StringBuilder();
            current = state;
            // Twice (state OR 81) minus (state XOR 81) equals state + 81.
            next = ((current | 0x51) << 1) - (current ^ 0x51);
            counter = next % 128;
            parity = next % 2;
            String line;
            // readLine strips line endings, so each line is re-terminated with
            // System.lineSeparator(). An empty file yields an empty message.
            while ((line = bufferedReader.readLine()) != null) {
                current = state;
                int both = current & 0x6f;
                int rest = (current | 0x6f) & ~both;
                int doubled = -(-(both << 1));
                next = ((rest | doubled) << 1) - (rest ^ doubled);
                counter = next % 128;
                if (next % 2 != 0) {
                    sb.append(line).append(System.lineSeparator());
                    throw null;
                }
                sb.append(line);
                sb.append(System.lineSeparator());
                current = state;
                next = (current ^ 1) + ((current & 1) << 1);
                counter = next % 128;
                parity = next % 2;
            }
            // The style resource sets the dialog's look; the message view is styled further once
            // the dialog is shown.
            AlertDialog.Builder builder = new AlertDialog.Builder(licenseAdapter.context, R.style.alert_dialog_theme);
            builder.setMessage(sb.toString());
            LicenseDialogListener dialogListener = new LicenseDialogListener(licenseAdapter);
            current = counter;
            next = (current & 0x67) + (current | 0x67);
            state = next % 128;
            parity = next % 2;
            builder.setPositiveButton(R.string.dialog_button_ok, dialogListener);
            Dialog dialog = builder.create();
            next = counter + 53;
            state = next % 128;
            parity = next % 2;
            dialog.show();
            // The message TextView only exists after show() has built the dialog's content, which
            // is why show() comes first. The lookup can still return null, which the check below
            // handles.
            View messageView = dialog.findViewById(android.R.id.message);
            current = state;
            next = -2 - ~(current + 2);
            counter = next % 128;
            parity = next % 2;
            if (parity != 0) {
                TextView castView = (TextView) messageView;
                throw null;
            }
            TextView message = (TextView) messageView;
            if (message != null) {
                // Small black text that can be scrolled in both directions
                int both = current & 0x3d;
                int shifted = (current ^ 0x3d | both) << 1;
                int negated = -((current | 0x3d) & ~both);
                next = ((shifted | negated) << 1) - (negated ^ shifted);
                counter = next % 128;
                parity = next % 2;
                message.setTextSize(12.0F);
                message.setTextColor(Color.BLACK);
                // Turning off wrapping keeps long licence lines intact, and the movement method is
                // what lets the text respond to drags.
                message.setHorizontallyScrolling(true);
                ScrollingMovementMethod method = new ScrollingMovementMethod();
                current = state;
                int sum = (current & 0x4c) + (current | 0x4c);
                next = ~sum + (sum << 1);
                counter = next % 128;
                parity = next % 2;
                message.setMovementMethod(method);
                current = state;
                next = (current & 0x1b) + (current | 0x1b);
                counter = next % 128;
                parity = next % 2;
            }
            // The closes sit inside the try, so a failure while closing is logged in the same way
            // as a read error.
            bufferedReader.close();
            reader.close();
            stream.close();
            next = counter + 113;
            state = next % 128;
            parity = next % 2;
            return null;
        } catch (IOException | Resources.NotFoundException e) {
            // Both failure kinds are only logged under the tag LicenseAdapter, and the method
            // returns null either way.
            Log.e("LicenseAdapter", e.getMessage());
        }
        current = counter;
        int both = current & 0x25;
        next = both + (current ^ 0x25 | both);
        state = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    /**
     * Backs getItemCount (sum 2). It returns licenses.size() autoboxed, which getItemCount then
     * unboxes.
     */
    private static Object countLicenses(Object[] array) {
        LicenseAdapter licenseAdapter = (LicenseAdapter) array[0];
        int zero = 2 % 2;
        int current = state;
        // (a & b) + (a | b) makes this state + 119.
        int next = (current & 0x77) + (current | 0x77);
        counter = next % 128;
        int parity = next % 2;
        List<LicenseInfo> list = licenseAdapter.licenses;
        if (parity != 0) {
            list.size();
            throw null;
        }
        int size = list.size();
        next = state + 49;
        counter = next % 128;
        parity = next % 2;
        return size;
    }

    /**
     * Looks up the four row views once per inflated row, so binding only sets their contents. The
     * project view gets LinkMovementMethod here so that links set later are tappable.
     */
    public final class LicenseViewHolder extends RecyclerView.ViewHolder {
        public TextView developers;
        public TextView dependency;
        public TextView project;
        public Button showLicense;

        public LicenseViewHolder(View view) {
            super(view);
            project = (TextView) view.findViewById(R.id.tvProject);
            project.setMovementMethod(LinkMovementMethod.getInstance());
            dependency = (TextView) view.findViewById(R.id.tvDependency);
            showLicense = (Button) view.findViewById(R.id.tvShowLicense);
            developers = (TextView) view.findViewById(R.id.tvDevelopers);
        }
    }

    /**
     * Sum 0 goes straight to inflateHolder, without passing through createHolder's counter update.
     */
    private LicenseViewHolder createViewHolder(ViewGroup viewGroup) {
        return (LicenseViewHolder) dispatch(new Object[]{this, viewGroup}, -1834024011, 1834024011,
                System.identityHashCode(this));
    }

    @Override
    public final LicenseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is passed as third, which dispatch ignores; 2137901916 + -2137901911 = 5
        // selects createHolder.
        return (LicenseViewHolder) dispatch(new Object[]{this, viewGroup, Integer.valueOf(viewType)}, 2137901916,
                -2137901911, viewType);
    }

    private void bindItem(LicenseViewHolder licenseViewHolder, int position) {
        // Sum 1 goes straight to bindLicense.
        dispatch(new Object[]{this, licenseViewHolder, Integer.valueOf(position)}, 1748091572, -1748091571, position);
    }

    @Override
    public final void onBindViewHolder(LicenseViewHolder licenseViewHolder, int position) {
        // -1490024994 + 1490024998 = 4 selects bindHolder, which then forwards to bindLicense.
        dispatch(new Object[]{this, licenseViewHolder, Integer.valueOf(position)}, -1490024994, 1490024998, position);
    }

    @Override
    public final int getItemCount() {
        // -920563610 + 920563612 = 2 selects countLicenses, which returns an Integer.
        return ((Integer) dispatch(new Object[]{this}, -920563610, 920563612, System.identityHashCode(this)))
                .intValue();
    }
}
