/*
 * Keeps a cached scan document (name) and a companion string (tag) in static fields, with a
 * default XML scan document built once at class load. The public methods all pass an empty or
 * filled argument array to invoke, which picks an operation from the sum of its first two int
 * arguments. Reads fill each field lazily through PrefsHelper.dispatch the first time it is null.
 * store only replaces the cached values, and they are written back through PrefsHelper.dispatch
 * only when save or clear runs. All state is static and unsynchronized.
 */
package app;

import android.text.TextUtils;

import o.PrefsHelper;

public final class ScanResultCache {
    /**
     * Every update stores a sum taken modulo 128, so seed and state stay in 0..127; several
     * methods branch on the parity of such a sum.
     */
    private static int seed = 0;
    private static int state = 0;
    /**
     * Null until it is loaded, stored or reset; once it is non-null, reads return it without
     * touching preferences.
     */
    private static String name = null;
    /**
     * Null until it is loaded, stored or reset; clear sets it to an empty string rather than null.
     */
    private static String tag = null;
    // Default scan document, used when nothing has been stored yet
    private static final String xml;
    
    static {
        ScanResultCache.state = 1;
        final StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<scan>");
        sb.append("<cleared>true</cleared>");
        ScanResultCache.state = (ScanResultCache.seed + 119) % 128;
        int count = 0;
        // Both branches append the same empty section, so only the count differs. With seed still
        // 0 here, next is 101, which is odd, so count grows by 1 and four sections are appended.
        while (count < 4) {
            final int next = ScanResultCache.seed + 101;
            ScanResultCache.state = next % 128;
            if (next % 2 == 0) {
                sb.append("<section> <subsection><block type=\"text\"> <content>   </content> </block><block type=\"text\"> <content>  </content> </block> </subsection> </section>");
                count += 15;
            }
            else {
                sb.append("<section> <subsection><block type=\"text\"> <content>   </content> </block><block type=\"text\"> <content>  </content> </block> </subsection> </section>");
                count += 1;
            }
            ScanResultCache.state = (ScanResultCache.seed + 39) % 128;
        }
        sb.append("</scan>");
        xml = sb.toString();
        final int last = ScanResultCache.state + 47;
        ScanResultCache.seed = last % 128;
        if (last % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }
    
    // The operation is selected by the sum of the first two keys; the third one does not change it
    public static Object invoke(final Object[] array, final int keyA, final int keyB, final int noise) {
        final int notB = ~keyB;
        final int notNoise = ~noise;
        final int mix = notNoise | keyA;
        // Worked bit by bit, this expression equals keyA + keyB, and noise cancels out. For
        // example, getName passes 882039394 and -882039390, which gives 4 and leads to
        // resolveName.
        final int key = keyA * 1773 + keyB * -885 + (~(~keyA | notB) | ~(notB | noise) | ~(mix | keyB)) * 886
                + (keyA | ~(keyB | notNoise)) * -1772 + ~mix * 886;
        // Any sum other than 1 to 4 falls to resolveTag, and getTag relies on this by passing keys
        // that sum to 0.
        switch (key) {
            case 1: {
                return persist(array);
            }
            case 2: {
                return storePair(array);
            }
            case 3: {
                return reset(array);
            }
            case 4: {
                return resolveName(array);
            }
            default: {
                return resolveTag(array);
            }
        }
    }
    
    private static Object resolveName(final Object[] array) {
        final int first = ScanResultCache.seed + 69;
        ScanResultCache.state = first % 128;
        // The load happens only while name is null, so a value set by store or reset is returned
        // without reading preferences.
        if (ScanResultCache.name == null) {
            ScanResultCache.seed = (ScanResultCache.state + 73) % 128;
            final PrefsHelper preferences = (PrefsHelper) PrefsHelper.dispatch(new Object[0], 675482590, -675482551, (int) System.currentTimeMillis());
            final String loaded = ScanResultCache.name = (String) PrefsHelper.dispatch(new Object[0], 881733161, -881733155, (int) System.currentTimeMillis());
            ScanResultCache.state = (ScanResultCache.seed + 11) % 128;
            // A null or empty stored value is replaced by the default document, so this method
            // never returns null or empty.
            if (TextUtils.isEmpty(loaded)) {
                ScanResultCache.state = (ScanResultCache.seed + 85) % 128;
                ScanResultCache.name = xml;
                ScanResultCache.seed = (ScanResultCache.state + 69) % 128;
            }
        }
        final String result = ScanResultCache.name;
        final int last = ScanResultCache.state + 65;
        ScanResultCache.seed = last % 128;
        if (last % 2 != 0) {
            final int crash = 57 / 0;
        }
        return result;
    }
    
    private static Object resolveTag(final Object[] array) {
        // Integrity check built from the current time
        final int time = (int) System.currentTimeMillis();
        final int left = -2042470583 - (time & 0x3AF7021A) * 560 - ~(time | 0xDD1EFDEF) * 560
                + ((time & 0x5916DD6B) | 0x4100DD61) * 560;
        final int now = (int) System.currentTimeMillis();
        final int right = ((now & 0x1B19B639) | 0x1B188031 | ~(now | 0x9B9DFFFB)) * -713 + 0x61C7E99A
                + ~(now | 0x9B9DFFFB) * 1426 + (now & 0x6463360C) * 713;
        if (left > right) {
            throw null;
        }
        // Unlike resolveName, an empty loaded tag is kept as it is; a null result leaves the field
        // null, so the next call loads again.
        if (ScanResultCache.tag == null) {
            final PrefsHelper preferences = (PrefsHelper) PrefsHelper.dispatch(new Object[0], 675482590, -675482551, (int) System.currentTimeMillis());
            ScanResultCache.tag = (String) PrefsHelper.dispatch(new Object[0], 54073126, -54073117, (int) System.currentTimeMillis());
            ScanResultCache.state = (ScanResultCache.seed + 27) % 128;
        }
        final String result = ScanResultCache.tag;
        ScanResultCache.state = (ScanResultCache.seed + 11) % 128;
        return result;
    }
    
    private static Object storePair(final Object[] array) {
        // The array needs at least two String elements, the name first and then the tag, or the
        // access or cast throws.
        final String newName = (String) array[0];
        final String newTag = (String) array[1];
        final int next = ScanResultCache.seed + 117;
        ScanResultCache.state = next % 128;
        if (next % 2 == 0) {
            ScanResultCache.name = newName;
            ScanResultCache.tag = newTag;
            throw null;
        }
        // Only the in-memory cache changes here, and nothing is persisted until save is called.
        ScanResultCache.name = newName;
        ScanResultCache.tag = newTag;
        return null;
    }
    
    private static Object persist(final Object[] array) {
        final int first = ScanResultCache.state + 83;
        ScanResultCache.seed = first % 128;
        if (first % 2 != 0) {
            TextUtils.isEmpty(ScanResultCache.name);
            throw null;
        }
        // Nothing is written while name is null or empty. When name is written, the tag follows it
        // even if the tag is null or empty.
        if (!TextUtils.isEmpty(ScanResultCache.name)) {
            final PrefsHelper preferences = (PrefsHelper) PrefsHelper.dispatch(new Object[0], 675482590, -675482551, (int) System.currentTimeMillis());
            PrefsHelper.dispatch(new Object[] { ScanResultCache.name }, -408978202, 408978232, (int) System.currentTimeMillis());
            ScanResultCache.state = (ScanResultCache.seed + 119) % 128;
            PrefsHelper.dispatch(new Object[] { ScanResultCache.tag }, -2145231320, 2145231339, (int) System.currentTimeMillis());
            ScanResultCache.seed = (ScanResultCache.state + 43) % 128;
        }
        final int last = ScanResultCache.state + 111;
        ScanResultCache.seed = last % 128;
        if (last % 2 != 0) {
            final int crash = 67 / 0;
        }
        return null;
    }
    
    private static Object reset(final Object[] array) {
        ScanResultCache.seed = (ScanResultCache.state + 57) % 128;
        // The defaults are set before the nested invoke, whose keys sum to 1 and so reach persist.
        // Because the default document is non-empty, persist writes both values.
        ScanResultCache.name = xml;
        ScanResultCache.tag = "";
        invoke(new Object[0], -999739322, 999739323, (int) System.currentTimeMillis());
        final int last = ScanResultCache.seed + 111;
        ScanResultCache.state = last % 128;
        if (last % 2 == 0) {
            final int crash = 52 / 0;
        }
        return null;
    }
    
    public static void save() {
        // The keys sum to 1, which selects persist.
        invoke(new Object[0], -999739322, 999739323, (int) System.currentTimeMillis());
    }
    
    public static void store(final String newName, final String newTag) {
        // The keys sum to 2, which selects storePair with the name at index 0 and the tag at index
        // 1.
        invoke(new Object[] { newName, newTag }, 231072912, -231072910, (int) System.currentTimeMillis());
    }
    
    public static String getTag() {
        return (String) invoke(new Object[0], 1159282585, -1159282585, (int) System.currentTimeMillis());
    }
    
    public static String getName() {
        // The keys sum to 4, which selects resolveName, so the result falls back to the default
        // document when nothing non-empty is stored.
        return (String) invoke(new Object[0], 882039394, -882039390, (int) System.currentTimeMillis());
    }
    
    public static void clear() {
        // The keys sum to 3, which selects reset. That stores the default document and an empty
        // tag, then persists them right away.
        invoke(new Object[0], -1476542852, 1476542855, (int) System.currentTimeMillis());
    }
}
