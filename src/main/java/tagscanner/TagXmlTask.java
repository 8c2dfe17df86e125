/*
 * Builds an XML report for a scanned tag as a background task. onPreExecute runs prepare, which
 * stamps the scan time. produceResult reaches buildXml, which gathers tag, NDEF, extra and, unless
 * preferences exclude it, tech details, then hands them to XmlBuilder with the context and reader
 * info. Each collector starts from the tag's primary record, adds secondary and optional records
 * when present, and falls back to defaults when there is no primary. All routing goes through
 * dispatch, and the shared static counters epoch and sequence are rewritten along every path.
 */
package tagscanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

import core.TagReport;
import nfc.TagTextTask;
import o.PrefsHelper;

/**
 * The task's callback, activity and intent go straight to TagTask; this class only overrides the
 * pre-execute step and the result producer.
 */
public final class TagXmlTask extends TagTask {
    /**
     * Log tag for the "Setting Value" and "Setting Default" messages, which show whether a primary
     * record was found.
     */
    private static final String TAG = "TagScannerXml";
    // Rolling counters updated on every call path; their parity picks the branches below.
    private static int epoch = 0;
    /**
     * Being static, both counters are shared by every task instance and carry over between scans.
     * On the first scan, epoch 0 and sequence 1 become sequence 9 in prepare and epoch 24 in
     * createResult.
     */
    private static int sequence = 1;
    /**
     * Set only in prepare, so onPreExecute must run before produceResult or buildXml passes null
     * to XmlBuilder.
     */
    private String scanTime;

    public TagXmlTask(TagTask.Callback callback, Activity activity, Intent intent) {
        super(callback, activity, intent);
    }

    @Override
    protected final void onPreExecute() {
        // The keys sum to 5, which selects prepare.
        dispatch(new Object[]{this}, 768619012, -768619007, System.identityHashCode(this));
    }

    @Override
    protected final Object produceResult() {
        // The keys sum to 0, which no case matches, so the default case runs createResult.
        return dispatch(new Object[]{this}, 222503253, -222503253, System.identityHashCode(this));
    }

    /**
     * Every routed call passes the task as args[0]; the hash argument is never read here. A sum of
     * 0, or any sum outside 1 to 6, falls through to createResult.
     */
    public static Object dispatch(Object[] args, int first, int second, int hash) {
        // The two keys add up to the index of the target method.
        switch (first + second) {
            case 1:
                return collectTechInfo(args);
            case 2:
                return collectTagInfo(args);
            case 3:
                return collectNdefInfo(args);
            case 4:
                return buildXml(args);
            case 5:
                return prepare(args);
            case 6:
                return collectExtraInfo(args);
            default:
                return createResult(args);
        }
    }

    /**
     * Lets the static prepare reach TagTask's own onPreExecute, which a static method cannot call
     * through super.
     */
    private void super$onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Wraps buildXml (key sum 4) and advances both counters around it.
     */
    private static Object createResult(Object[] args) {
        TagXmlTask task = (TagXmlTask) args[0];
        // With sequence at 9 after prepare, epoch becomes (9 + 15) % 128 = 24.
        epoch = (sequence + 15) % 128;
        String xml = (String) dispatch(new Object[]{task}, -1223134020, 1223134024, System.identityHashCode(task));
        sequence = (epoch + 31) % 128;
        return xml;
    }

    /**
     * Instance shortcut to buildXml, the same route createResult takes.
     */
    private String getXml() {
        return (String) dispatch(new Object[]{this}, -1223134020, 1223134024, System.identityHashCode(this));
    }

    /**
     * Runs the parent's pre-execute work first, then records a local-time timestamp at second
     * precision.
     */
    private static Object prepare(Object[] args) {
        TagXmlTask task = (TagXmlTask) args[0];
        task.super$onPreExecute();
        // A new SimpleDateFormat is built on each call and uses the device's default time zone.
        task.scanTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        sequence = (epoch + 9) % 128;
        return null;
    }

    /**
     * Collects the four detail objects in a fixed order: tag info (2), NDEF info (3), extra info
     * (6), then tech info (1). Some branches throw instead of returning, depending on the parity
     * of the counters. On the first scan, epoch 24 gives sequence 63, epoch 118 and then sequence
     * 75 before collectTagInfo is called.
     */
    private static Object buildXml(Object[] args) {
        TagXmlTask task = (TagXmlTask) args[0];
        int step;
        sequence = (epoch + 39) % 128;
        // Read once per build; when true, tech details are skipped and a null TechInfo reaches the
        // builder.
        boolean techExcluded = ((PrefsHelper) PrefsHelper.dispatch(new Object[0], 675482590, -675482551, (int) System.currentTimeMillis())).excludesTech();
        ScannedTag tag = task.tag;
        // The key sum 11 on ScannedTag returns the primary record, or null when the tag has none.
        PrimaryRecord primary = (PrimaryRecord) ScannedTag.dispatch(new Object[]{tag}, 696658526, -696658515, System.identityHashCode(tag));
        epoch = (sequence + 55) % 128;
        Context context = task.context;
        String scanTime = task.scanTime;
        sequence = (epoch + 85) % 128;
        nfc.TagInfo readerInfo = task.readerInfo;
        ScannedTag reportTag = task.tag;
        // The key sum 2 selects collectTagInfo.
        TagInfo tagInfo = (TagInfo) dispatch(new Object[]{task}, -1948442844, 1948442846, System.identityHashCode(task));
        step = sequence + 93;
        epoch = step % 128;
        // With sequence 75 on a first scan, step is 168, which is even, so execution continues.
        if (step % 2 != 0) {
            throw null;
        }
        nfc.TagInfo contentSource = task.readerInfo;
        String content;
        // Text content comes from the primary record; a tag without one yields an empty string.
        if (primary != null) {
            step = epoch + 109;
            sequence = step % 128;
            if (step % 2 == 0) {
                primary.getContent();
                ((Object) null).hashCode();
                throw null;
            }
            content = primary.getContent();
        } else {
            content = "";
            epoch = (sequence + 65) % 128;
        }
        // The reader info turns the content string into the TagTextTask record that the builder
        // receives.
        TagTextTask record = (TagTextTask) nfc.TagInfo.invoke(new Object[]{contentSource, content}, 85790623, -85790609, System.identityHashCode(contentSource));
        NdefInfo ndefInfo = (NdefInfo) dispatch(new Object[]{task}, 1291393692, -1291393689, System.identityHashCode(task));
        step = sequence + 3;
        epoch = step % 128;
        if (step % 2 != 0) {
            dispatch(new Object[]{task}, -979762145, 979762151, System.identityHashCode(task));
            throw null;
        }
        // The key sum 6 selects collectExtraInfo, whose TagReport becomes the extraInfo argument.
        TagReport extraInfo = (TagReport) dispatch(new Object[]{task}, -979762145, 979762151, System.identityHashCode(task));
        TechInfo techInfo;
        // Tech collection is skipped entirely when the preference excludes it, so none of the tech
        // record fill calls run.
        if (techExcluded) {
            step = epoch + 91;
            sequence = step % 128;
            if (step % 2 == 0) {
                int trap = 18 / 0;
            }
            techInfo = null;
        } else {
            // The key sum 1 selects collectTechInfo.
            techInfo = (TechInfo) dispatch(new Object[]{task}, 359673521, -359673520, System.identityHashCode(task));
            sequence = (epoch + 9) % 128;
        }
        step = sequence + 13;
        epoch = step % 128;
        if (step % 2 != 0) {
            XmlBuilder.dispatch(new Object[]{context, scanTime, readerInfo, reportTag, tagInfo, record, ndefInfo, extraInfo, techInfo}, 519170197, -519170196, (int) System.currentTimeMillis());
            ((Object) null).hashCode();
            throw null;
        }
        // The builder takes nine arguments in this fixed order; the returned string is the task's
        // result.
        return (String) XmlBuilder.dispatch(new Object[]{context, scanTime, readerInfo, reportTag, tagInfo, record, ndefInfo, extraInfo, techInfo}, 519170197, -519170196, (int) System.currentTimeMillis());
    }

    /**
     * Starts from a fresh TechInfo initialised through TechInfo.dispatch. The primary record fills
     * it first, then either the secondary record (if the tag has one) or, failing that, the
     * optional record. Last, a string read from the tag is added to it in every case.
     */
    private static Object collectTechInfo(Object[] args) {
        TagXmlTask task = (TagXmlTask) args[0];
        int step;
        TechInfo techInfo = new TechInfo();
        ScannedTag tag = task.tag;
        epoch = (sequence + 121) % 128;
        PrimaryRecord primary = (PrimaryRecord) ScannedTag.dispatch(new Object[]{tag}, 696658526, -696658515, System.identityHashCode(tag));
        if (primary != null) {
            sequence = (epoch + 57) % 128;
            Log.i(TAG, "Tech Setting Value");
            TechInfo.dispatch(new Object[]{techInfo}, -281282014, 281282020, System.identityHashCode(techInfo));
            step = epoch + 39;
            sequence = step % 128;
            // The boolean passed to the primary is true when step is odd, so it depends on the
            // shared counters rather than the tag.
            primary.fillTech(techInfo, step % 2 != 0);
            // The optional record is consulted here only when there is no secondary record, unlike
            // in the other collectors.
            if (task.tag.hasSecondary()) {
                ScannedTag secondaryTag = task.tag;
                SecondaryRecord secondary = (SecondaryRecord) ScannedTag.dispatch(new Object[]{secondaryTag}, -223923998, 223924004, System.identityHashCode(secondaryTag));
                // The secondary record is filled with an explicit true flag, not a counter-derived
                // one.
                SecondaryRecord.dispatch(new Object[]{secondary, techInfo, Boolean.valueOf(true)}, 1076277019, -1076277008, System.identityHashCode(secondary));
                epoch = (sequence + 45) % 128;
            } else {
                ScannedTag optionalTag = task.tag;
                RecordSource source = (OptionalRecord) ScannedTag.dispatch(new Object[]{optionalTag}, -1992562297, 1992562306, System.identityHashCode(optionalTag));
                if (source != null) {
                    step = epoch + 29;
                    sequence = step % 128;
                    source.fillTech(techInfo, step % 2 != 0);
                    epoch = (sequence + 51) % 128;
                }
            }
        } else {
            Log.i(TAG, "Tech Setting Default");
            TechInfo.dispatch(new Object[]{techInfo}, -281282014, 281282020, System.identityHashCode(techInfo));
            epoch = (sequence + 33) % 128;
        }
        ScannedTag listTag = task.tag;
        // Runs on both the value and the default path, so the tag-derived string is always added
        // to the TechInfo.
        TechInfo.dispatch(new Object[]{techInfo, (String) ScannedTag.dispatch(new Object[]{listTag}, 1928509531, -1928509523, System.identityHashCode(listTag))}, -227167578, 227167582, System.identityHashCode(techInfo));
        sequence = (epoch + 67) % 128;
        return techInfo;
    }

    /**
     * Fills a fresh TagInfo from the primary record, then the secondary record if any, then the
     * optional record if any. It finishes with two strings read from the reader info. Without a
     * primary record, defaults are set and the same two reader strings are still added.
     */
    private static Object collectTagInfo(Object[] args) {
        TagXmlTask task = (TagXmlTask) args[0];
        int step;
        TagInfo tagInfo = new TagInfo();
        ScannedTag tag = task.tag;
        // With sequence 75 on a first scan, step is 190 and epoch becomes 62; 190 is even, so the
        // division branch is skipped.
        step = sequence + 115;
        epoch = step % 128;
        PrimaryRecord primary = (PrimaryRecord) ScannedTag.dispatch(new Object[]{tag}, 696658526, -696658515, System.identityHashCode(tag));
        if (step % 2 != 0) {
            int trap = 58 / 0;
        }
        if (primary != null) {
            step = epoch + 113;
            sequence = step % 128;
            if (step % 2 == 0) {
                Log.i(TAG, "Info Setting Value");
                primary.fillInfo(tagInfo);
                ((Object) null).hashCode();
                throw null;
            }
            Log.i(TAG, "Info Setting Value");
            primary.fillInfo(tagInfo);
            // Unlike collectTechInfo, the optional record below is checked whether or not a
            // secondary record exists.
            if (task.tag.hasSecondary()) {
                sequence = (epoch + 65) % 128;
                ScannedTag secondaryTag = task.tag;
                ((SecondaryRecord) ScannedTag.dispatch(new Object[]{secondaryTag}, -223923998, 223924004, System.identityHashCode(secondaryTag))).fillInfo(tagInfo);
                epoch = (sequence + 35) % 128;
            }
            ScannedTag optionalTag = task.tag;
            RecordSource source = (OptionalRecord) ScannedTag.dispatch(new Object[]{optionalTag}, -1992562297, 1992562306, System.identityHashCode(optionalTag));
            if (source != null) {
                step = sequence + 93;
                epoch = step % 128;
                if (step % 2 != 0) {
                    source.fillInfo(tagInfo);
                    throw null;
                }
                source.fillInfo(tagInfo);
                epoch = (sequence + 105) % 128;
            }
            // Two separate reader-info calls supply the first and second strings for
            // TagInfo.dispatch (key sum 2).
            nfc.TagInfo readerInfo = task.readerInfo;
            String first = (String) nfc.TagInfo.invoke(new Object[]{readerInfo}, 753629312, -753629309, System.identityHashCode(readerInfo));
            nfc.TagInfo secondReader = task.readerInfo;
            String second = (String) nfc.TagInfo.invoke(new Object[]{secondReader}, 1110205736, -1110205735, System.identityHashCode(secondReader));
            epoch = (sequence + 81) % 128;
            TagInfo.dispatch(new Object[]{tagInfo, first, second}, 1332448233, -1332448231, System.identityHashCode(tagInfo));
            sequence = (epoch + 97) % 128;
        } else {
            Log.i(TAG, "Info Setting Default");
            // The key sum 12 on TagInfo applies the defaults before the reader strings are added,
            // just as the value path does.
            TagInfo.dispatch(new Object[]{tagInfo}, -1730841025, 1730841037, System.identityHashCode(tagInfo));
            nfc.TagInfo readerInfo = task.readerInfo;
            sequence = (epoch + 1) % 128;
            String first = (String) nfc.TagInfo.invoke(new Object[]{readerInfo}, 753629312, -753629309, System.identityHashCode(readerInfo));
            nfc.TagInfo secondReader = task.readerInfo;
            TagInfo.dispatch(new Object[]{tagInfo, first, (String) nfc.TagInfo.invoke(new Object[]{secondReader}, 1110205736, -1110205735, System.identityHashCode(secondReader))}, 1332448233, -1332448231, System.identityHashCode(tagInfo));
            sequence = (epoch + 7) % 128;
        }
        sequence = (epoch + 21) % 128;
        return tagInfo;
    }

    /**
     * Builds NdefInfo using the same sources as collectTagInfo, but the primary record is applied
     * last, after the secondary and optional records. A tag with no primary record gets only the
     * default initialisation from NdefInfo.dispatch.
     */
    private static Object collectNdefInfo(Object[] args) {
        TagXmlTask task = (TagXmlTask) args[0];
        int step;
        NdefInfo ndefInfo = new NdefInfo();
        ScannedTag tag = task.tag;
        step = epoch + 35;
        sequence = step % 128;
        PrimaryRecord primary = (PrimaryRecord) ScannedTag.dispatch(new Object[]{tag}, 696658526, -696658515, System.identityHashCode(tag));
        if (step % 2 == 0) {
            int trap = 96 / 0;
        }
        if (primary != null) {
            Log.i(TAG, "Ndef Setting Value");
            // Both the value and the default path run this initialisation before any record adds
            // its data.
            NdefInfo.dispatch(new Object[]{ndefInfo}, -576229110, 576229119, System.identityHashCode(ndefInfo));
            ScannedTag checkedTag = task.tag;
            epoch = (sequence + 115) % 128;
            if (checkedTag.hasSecondary()) {
                step = epoch + 13;
                sequence = step % 128;
                if (step % 2 == 0) {
                    ScannedTag secondaryTag = task.tag;
                    SecondaryRecord secondary = (SecondaryRecord) ScannedTag.dispatch(new Object[]{secondaryTag}, -223923998, 223924004, System.identityHashCode(secondaryTag));
                    SecondaryRecord.dispatch(new Object[]{secondary, ndefInfo}, -1666136400, 1666136401, System.identityHashCode(secondary));
                    throw null;
                }
                ScannedTag secondaryTag = task.tag;
                SecondaryRecord secondary = (SecondaryRecord) ScannedTag.dispatch(new Object[]{secondaryTag}, -223923998, 223924004, System.identityHashCode(secondaryTag));
                SecondaryRecord.dispatch(new Object[]{secondary, ndefInfo}, -1666136400, 1666136401, System.identityHashCode(secondary));
                sequence = (epoch + 115) % 128;
            }
            ScannedTag optionalTag = task.tag;
            RecordSource source = (OptionalRecord) ScannedTag.dispatch(new Object[]{optionalTag}, -1992562297, 1992562306, System.identityHashCode(optionalTag));
            if (source != null) {
                epoch = (sequence + 33) % 128;
                source.fillNdef(ndefInfo);
                epoch = (sequence + 95) % 128;
            }
            // Runs after the secondary and optional fills, in contrast to collectTagInfo, where
            // the primary fills first.
            primary.fillNdef(ndefInfo);
            epoch = (sequence + 87) % 128;
        } else {
            Log.i(TAG, "NDEF Setting Default");
            NdefInfo.dispatch(new Object[]{ndefInfo}, -576229110, 576229119, System.identityHashCode(ndefInfo));
            sequence = (epoch + 45) % 128;
        }
        step = epoch + 93;
        sequence = step % 128;
        if (step % 2 == 0) {
            int trap = 32 / 0;
        }
        return ndefInfo;
    }

    /**
     * Builds the TagReport extra details in the same order as collectNdefInfo: initialise,
     * secondary, optional, then primary last. Without a primary record only the initialisation
     * runs.
     */
    private static Object collectExtraInfo(Object[] args) {
        TagXmlTask task = (TagXmlTask) args[0];
        int step;
        TagReport extraInfo = new TagReport();
        ScannedTag tag = task.tag;
        sequence = (epoch + 97) % 128;
        PrimaryRecord primary = (PrimaryRecord) ScannedTag.dispatch(new Object[]{tag}, 696658526, -696658515, System.identityHashCode(tag));
        if (primary != null) {
            step = sequence + 71;
            epoch = step % 128;
            if (step % 2 != 0) {
                Log.i(TAG, "Extra Setting Value");
                TagReport.dispatch(new Object[]{extraInfo}, 1194194430, -1194194409, System.identityHashCode(extraInfo));
                throw null;
            }
            Log.i(TAG, "Extra Setting Value");
            TagReport.dispatch(new Object[]{extraInfo}, 1194194430, -1194194409, System.identityHashCode(extraInfo));
            ScannedTag checkedTag = task.tag;
            epoch = (sequence + 75) % 128;
            // The secondary record is cast straight from ScannedTag.dispatch and used without a
            // null check, so this branch relies on hasSecondary being true only when that record
            // exists.
            if (checkedTag.hasSecondary()) {
                sequence = (epoch + 17) % 128;
                ScannedTag secondaryTag = task.tag;
                ((SecondaryRecord) ScannedTag.dispatch(new Object[]{secondaryTag}, -223923998, 223924004, System.identityHashCode(secondaryTag))).fillExtra(extraInfo);
                sequence = (epoch + 29) % 128;
            }
            ScannedTag optionalTag = task.tag;
            RecordSource source = (OptionalRecord) ScannedTag.dispatch(new Object[]{optionalTag}, -1992562297, 1992562306, System.identityHashCode(optionalTag));
            if (source != null) {
                step = sequence + 49;
                epoch = step % 128;
                source.fillExtra(extraInfo);
                if (step % 2 != 0) {
                    int trap = 95 / 0;
                }
            }
            // The primary record writes its extra details after the secondary and optional
            // records.
            primary.fillExtra(extraInfo);
            epoch = (sequence + 33) % 128;
        } else {
            Log.i(TAG, "Extra Setting Default");
            TagReport.dispatch(new Object[]{extraInfo}, 1194194430, -1194194409, System.identityHashCode(extraInfo));
            epoch = (sequence + 87) % 128;
        }
        step = epoch + 15;
        sequence = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return extraInfo;
    }

    /**
     * This and the three getters below are instance shortcuts for collectTechInfo (1),
     * collectNdefInfo (3), collectTagInfo (2) and collectExtraInfo (6).
     */
    private TechInfo getTechInfo() {
        return (TechInfo) dispatch(new Object[]{this}, 359673521, -359673520, System.identityHashCode(this));
    }

    private NdefInfo getNdefInfo() {
        return (NdefInfo) dispatch(new Object[]{this}, 1291393692, -1291393689, System.identityHashCode(this));
    }

    private TagInfo getTagInfo() {
        return (TagInfo) dispatch(new Object[]{this}, -1948442844, 1948442846, System.identityHashCode(this));
    }

    private TagReport getExtraInfo() {
        return (TagReport) dispatch(new Object[]{this}, -979762145, 979762151, System.identityHashCode(this));
    }
}
