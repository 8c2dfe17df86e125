/*
 * Renders a data field as styled text made of one or two lines. Each line can hold a bracketed hex
 * index, the field name, a hex rendering of the field's bytes and a description. describe enters
 * dispatch with buildDescription's argument layout. buildDescription then re-enters dispatch once
 * per line with formatLine's four-element layout and appends each returned line to one builder.
 * Two static counters, stateIndex and stateSeed, are rewritten from each other and reduced mod 128
 * along the way, and their parity picks between branches that otherwise match.
 */
package o;

import android.content.Context;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.TextAppearanceSpan;

import com.ralvelor.taginfo.R;

import org.xmlpull.v1.XmlPullParser;

public class TextFormatter extends DataField {
    private static int stateIndex = 1;
    private static int stateSeed;

    // Routes to the line formatter or the description builder depending on the call keys.
    public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
        // Mixes the two keys and the third argument into one weighted sum. Only a sum of exactly 1
        // selects buildDescription; every other value goes to formatLine, so a caller must pair
        // its keys with the array layout it builds.
        int i4 = ~(~i | i2);
        int i5 = ~i3;
        int i6 = ~i2;
        int i7 = ~(i5 | i);
        return i * 595 + i2 * -1187 + (~(i5 | i2) | i4) * -1188 + (~(i3 | i6) | i4 | i7) * 594
                + (~(i | i6) | ~(i6 | i5) | i7) * 594 != 1 ? formatLine(objArr) : buildDescription(objArr);
    }

    public TextFormatter(int i, int i2, byte[] bArr) {
        super(i, i2, null, 16, 8, bArr);
    }

    public TextFormatter(byte[] bArr) {
        this(-1, 2, bArr);
    }

    public TextFormatter(XmlPullParser xmlPullParser, int i) {
        super(xmlPullParser, i, 16, 8);
    }

    public TextFormatter(XmlPullParser xmlPullParser) {
        this(xmlPullParser, 2);
    }

    public TextFormatter(int i, int i2, String str, int i3, int i4, byte[] bArr, String str2) {
        super(i, i2, str, i3, i4, bArr, str2);
    }

    /**
     * Expects objArr as {formatter, index, int, int}. A negative index omits the bracketed prefix,
     * and the last two ints go with the field's data to ValueFormatter to produce the hex text.
     */
    private static Object formatLine(Object[] objArr) {
        TextFormatter textFormatter = (TextFormatter) objArr[0];
        int intValue = ((Number) objArr[1]).intValue();
        int intValue2 = ((Number) objArr[2]).intValue();
        int intValue3 = ((Number) objArr[3]).intValue();
        int i = 2 % 2;
        StyledTextBuilder builder = new StyledTextBuilder();
        if (intValue >= 0) {
            // Builds a pattern such as [%02X] from indexDigits, so index 10 with two digits prints
            // [0A].
            StringBuilder sb = new StringBuilder("[%0")
                    .append(String.valueOf(textFormatter.indexDigits));
            int i1 = stateIndex;
            int i2 = (i1 | 99) << 1;
            int i3 = -(i1 & ~99 | 99 & ~i1);
            int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
            stateSeed = i4 % 128;
            int i5 = i4 % 2;
            String format = sb.append("X]").toString();
            int i6 = stateIndex;
            int i7 = i6 & 45;
            int i8 = (~i7 & (i6 | 45)) + (i7 << 1);
            stateSeed = i8 % 128;
            Object[] objArr2;
            Integer integer;
            if (i8 % 2 != 0) {
                objArr2 = new Object[1];
                integer = intValue;
            } else {
                objArr2 = new Object[1];
                integer = intValue;
            }
            int seed = stateSeed;
            int i9 = (seed & 57) + (seed | 57);
            stateIndex = i9 % 128;
            if (i9 % 2 == 0) {
                objArr2[0] = integer;
                StyledTextBuilder.dispatch(new Object[]{builder, String.format(format, objArr2)}, 2004326035,
                        -2004326030, System.identityHashCode(builder));
                throw null;
            }
            objArr2[0] = integer;
            StyledTextBuilder.dispatch(new Object[]{builder, String.format(format, objArr2)}, 2004326035,
                    -2004326030, System.identityHashCode(builder));
        }
        // This space is written whether or not an index prefix was.
        StyledTextBuilder.dispatch(new Object[]{builder, " "}, 2004326035, -2004326030,
                System.identityHashCode(builder));
        // A null name skips this piece and leaves the space directly before the hex text.
        if (textFormatter.name != null) {
            int seed = stateSeed;
            int i1 = seed & 47;
            int i2 = ((seed | 47) & ~i1) - ~(i1 << 1) - 1;
            stateIndex = i2 % 128;
            int i3 = i2 % 2;
            StyledTextBuilder.dispatch(new Object[]{builder, textFormatter.name}, 2004326035, -2004326030,
                    System.identityHashCode(builder));
            int seed1 = stateSeed;
            int i4 = (seed1 & 49) - ~-(-(seed1 | 49)) - 1;
            stateIndex = i4 % 128;
            int i5 = i4 % 2;
        }
        // The hex text comes from the field's data, chosen by the second and third numbers of
        // objArr.
        String hex = (String) ValueFormatter.dispatch(new Object[]{textFormatter.data,
                Integer.valueOf(intValue2), Integer.valueOf(intValue3)}, 729868989, -729868961, intValue2);
        int i1 = stateIndex;
        int i2 = (i1 ^ 34) + ((i1 & 34) << 1) - 1;
        stateSeed = i2 % 128;
        if (i2 % 2 != 0) {
            StyledTextBuilder.dispatch(new Object[]{builder, hex}, 2004326035, -2004326030,
                    System.identityHashCode(builder));
            TextUtils.isEmpty(textFormatter.description);
            ((Object) null).hashCode();
            throw null;
        }
        StyledTextBuilder.dispatch(new Object[]{builder, hex}, 2004326035, -2004326030,
                System.identityHashCode(builder));
        // TextUtils.isEmpty treats a null description and an empty one alike, so neither adds the
        // trailing space.
        if (!TextUtils.isEmpty(textFormatter.description)) {
            StyledTextBuilder.dispatch(new Object[]{builder, " "}, 2004326035, -2004326030,
                    System.identityHashCode(builder));
            String text = textFormatter.description;
            int seed = stateSeed;
            int i3 = seed & 79;
            int i4 = seed ^ 79 | i3;
            int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
            stateIndex = i5 % 128;
            if (i5 % 2 == 0) {
                StyledTextBuilder.dispatch(new Object[]{builder, text}, 2004326035, -2004326030,
                        System.identityHashCode(builder));
                ((Object) null).hashCode();
                throw null;
            }
            StyledTextBuilder.dispatch(new Object[]{builder, text}, 2004326035, -2004326030,
                    System.identityHashCode(builder));
            int i6 = stateIndex + 72;
            int i7 = ~i6 + (i6 << 1);
            stateSeed = i7 % 128;
            int i8 = i7 % 2;
        }
        // Every line ends in a newline, so the lines buildDescription appends one after another
        // stay separate.
        StyledTextBuilder.dispatch(new Object[]{builder, "\n"}, 2004326035, -2004326030,
                System.identityHashCode(builder));
        // A different key pair on the builder's dispatch returns the accumulated text, and that
        // text is the method's result.
        CharSequence charSequence = (CharSequence) StyledTextBuilder.dispatch(new Object[]{builder}, -123352253,
                123352254, System.identityHashCode(builder));
        int seed = stateSeed;
        int i3 = (seed ^ 29 | seed & 29) << 1;
        int i4 = -(~seed & 29 | seed & ~29);
        int i5 = (i3 & i4) + (i4 | i3);
        stateIndex = i5 % 128;
        int i6 = i5 % 2;
        return charSequence;
    }

    /**
     * Expects {formatter, context, flag}. The flag chooses between one line and two lines for the
     * field's address, and afterwards the whole text gets the item_mono appearance.
     */
    private static Object buildDescription(Object[] objArr) {
        Integer integer = 0;
        TextFormatter textFormatter = (TextFormatter) objArr[0];
        Context context = (Context) objArr[1];
        boolean booleanValue = (Boolean) objArr[2];
        int i = 2 % 2;
        StyledTextBuilder builder = new StyledTextBuilder();
        // With the flag set, a single line is built at the field address, and the counter parity
        // picks which value arguments it gets.
        if (booleanValue) {
            int i1 = stateIndex;
            int i2 = (i1 & 83) + (i1 | 83);
            stateSeed = i2 % 128;
            if (i2 % 2 != 0) {
                int address = textFormatter.address;
                StyledTextBuilder.dispatch(new Object[]{builder,
                        (CharSequence) dispatch(new Object[]{textFormatter, Integer.valueOf(address),
                        Integer.valueOf(1), Integer.valueOf(86)}, -1440533928, 1440533928, address)}, 2004326035,
                        -2004326030, System.identityHashCode(builder));
            } else {
                int address = textFormatter.address;
                StyledTextBuilder.dispatch(new Object[]{builder,
                        (CharSequence) dispatch(new Object[]{textFormatter, Integer.valueOf(address),
                        integer, Integer.valueOf(16)}, -1440533928, 1440533928, address)}, 2004326035, -2004326030,
                        System.identityHashCode(builder));
            }
            int i3 = stateIndex;
            int i4 = i3 & 91;
            int i5 = ((i3 | 91) & ~i4) - ~(i4 << 1) - 1;
            stateSeed = i5 % 128;
            int i6 = i5 % 2;
        } else {
            // Without the flag, the first line uses value arguments 0 and 8 at the field address.
            int address = textFormatter.address;
            StyledTextBuilder.dispatch(new Object[]{builder,
                    (CharSequence) dispatch(new Object[]{textFormatter, Integer.valueOf(address), integer,
                    Integer.valueOf(8)}, -1440533928, 1440533928, address)}, 2004326035, -2004326030,
                    System.identityHashCode(builder));
            int seed = stateSeed;
            int i1 = (seed & 104) + (seed | 104) - 1;
            stateIndex = i1 % 128;
            Object part;
            // The second line's index and value arguments depend on parity. In the odd branch the
            // index is the address plus 8, so address 0x10 gives index 0x18, with value arguments
            // 8 and 8.
            if (i1 % 2 == 0) {
                int i2 = textFormatter.address >> 8;
                part = dispatch(new Object[]{textFormatter, i2, 113, 123}, -1440533928, 1440533928, i2);
            } else {
                int address1 = textFormatter.address;
                int i2 = (address1 ^ 8) + ((address1 & 8) << 1);
                part = dispatch(new Object[]{textFormatter, i2, 8, 8}, -1440533928, 1440533928, i2);
            }
            StyledTextBuilder.dispatch(new Object[]{builder, (CharSequence) part}, 2004326035, -2004326030,
                    System.identityHashCode(builder));
            int i2 = stateIndex;
            int i3 = -2 - ~(((i2 | 122) << 1) - (i2 ^ 122));
            stateSeed = i3 % 128;
            int i4 = i3 % 2;
        }
        // Exactly one span, built from the context's item_mono style, goes to the builder after
        // all lines are appended and before the text is taken.
        CharacterStyle[] styles = new CharacterStyle[1];
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(context, R.style.item_mono);
        int seed = stateSeed;
        int i1 = seed & 39;
        int i2 = (seed ^ 39 | i1) << 1;
        int i3 = -((seed | 39) & ~i1);
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        stateIndex = i4 % 128;
        CharSequence charSequence;
        if (i4 % 2 == 0) {
            styles[0] = textAppearanceSpan;
            StyledTextBuilder.dispatch(new Object[]{builder, styles}, -1100770073, 1100770075,
                    System.identityHashCode(builder));
            charSequence = (CharSequence) StyledTextBuilder.dispatch(new Object[]{builder}, -123352253,
                    123352254, System.identityHashCode(builder));
            int i5 = 5 / 0;
        } else {
            styles[0] = textAppearanceSpan;
            StyledTextBuilder.dispatch(new Object[]{builder, styles}, -1100770073, 1100770075,
                    System.identityHashCode(builder));
            charSequence = (CharSequence) StyledTextBuilder.dispatch(new Object[]{builder}, -123352253,
                    123352254, System.identityHashCode(builder));
        }
        return charSequence;
    }

    @Override
    public final CharSequence describe(Context context, boolean z) {
        // Packs the arguments in buildDescription's layout with the key pair that routes there;
        // the boolean is boxed into the array.
        return (CharSequence) dispatch(new Object[]{this, context, z}, -184287040, 184287041,
                System.identityHashCode(this));
    }

    @Override
    protected String getTypeName() {
        // Returns the fixed label "File"; only the shared counters change on the way.
        int i = 2 % 2;
        int i2 = stateSeed;
        int i3 = (i2 ^ 7) + ((i2 & 7) << 1);
        int i4 = i3 % 128;
        stateIndex = i4;
        if (i3 % 2 == 0) {
            int i5 = 99 / 0;
        }
        int i5 = i4 ^ 59;
        int i6 = (i4 & 59 | i5) << 1;
        int i7 = -i5;
        int i8 = (i6 & i7) + (i6 | i7);
        stateSeed = i8 % 128;
        int i9 = i8 % 2;
        return "File";
    }

    private CharSequence formatNumber(int i, int i2, int i3) {
        // Shortcut into formatLine for this formatter, with an index and two value arguments; i
        // also serves as the third dispatch argument.
        return (CharSequence) dispatch(new Object[]{this, i, i2, i3}, -1440533928, 1440533928, i);
    }
}
