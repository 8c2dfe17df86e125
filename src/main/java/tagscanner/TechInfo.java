/*
 * Collects up to six text blocks about a scanned tag's technologies and memory, and renders them
 * as one section element with a subsection for each non-empty block. Every public method packs its
 * arguments into an Object array and calls dispatch with two keys whose sum picks one private
 * worker. The setters store into the instance fields and return null. getSection reaches
 * buildSection, which calls dispatch again to reach buildBody. Titles go through
 * TitleFormatter.format, the three CharSequence blocks through ReportValue.render, and the three
 * memory blocks are converted by ActionList.dispatch when they are set; the two static counters
 * are shared by all instances and rewritten on every call.
 */
package tagscanner;

import android.text.TextUtils;

import core.ReportValue;
import core.TitleFormatter;
import o.ActionList;

/**
 * buildBody fixes the order of subsections in the output, whatever order the setters are called
 * in; calling a setter again replaces the value stored earlier.
 */
public final class TechInfo {
    /**
     * Static, so every TechInfo and every call reads and rewrites it together with write_wait_cnt;
     * it starts at 1 and write_wait_cnt starts at 0.
     */
    private static int read_wait_cnt = 1;
    private static int write_wait_cnt;
    /**
     * Filled by setFirstText (key sum 8) and rendered first, under the formatted title
     * Technologies Supported.
     */
    private CharSequence firstText = null;
    /**
     * Filled by setThirdText, whose key sum 4 reaches applySecondText; rendered under Android
     * Technology Information.
     */
    private CharSequence secondText = null;
    /**
     * Filled by setSecondText, whose key sum 5 reaches applyThirdText; rendered under Detailed
     * Protocol Information.
     */
    private CharSequence thirdText = null;
    /**
     * Set to Memory Content together with optionText, then passed through TitleFormatter.format as
     * the title of that subsection.
     */
    private CharSequence labelText = null;
    /**
     * Text from ActionList.dispatch, stored by setNotifyText (key sum 0, the default case); its
     * subsection appears only when this field is non-empty, whatever labelText holds.
     */
    private String optionText = null;
    /**
     * Text from ActionList.dispatch, stored by setFourthText (key sum 2); rendered under MIFARE
     * Memory Content.
     */
    private String fourthText = null;
    /**
     * Text from ActionList.dispatch, stored by setLabelAndOption (key sum 3); rendered last, under
     * the title held in extraText.
     */
    private String notifyText = null;
    /**
     * Title for the notifyText subsection. buildBody fills it with the formatted DESFire Memory
     * Content title the first time it is needed and then keeps it; setLabelAndOption and clear
     * reset it to null, so the next build formats it again.
     */
    private String extraText = null;

    /**
     * Chooses one worker by the selector below and returns its result: the whole section string
     * for case 1, the subsection body for case 7, and null from the field-setting cases. The hash
     * argument cancels out of the selector, so the callers' identity hash codes never affect the
     * choice. Example: setFirstText passes 842272139 and -842272131, which sum to 8 and reach
     * applyFirstText; a pair summing to 0, or to anything outside 1..8, falls to
     * applyLabelAndOption.
     */
    public static Object dispatch(Object[] args, int first, int second, int hash) {
        int notFirst = ~first;
        int mixed = second | hash;
        Object result;
        // The selector evaluates to first + second.
        switch (first * -464 + second * -929 + (~mixed | notFirst) * -465 + (second | ~(hash | notFirst)) * 930 + (notFirst | mixed) * 465) {
            // Reached from getSection, whose keys sum to 1.
            case 1:
                result = buildSection(args);
                break;
            case 2:
                result = applyFourthText(args);
                break;
            case 3:
                result = applyNotifyText(args);
                break;
            case 4:
                result = applySecondText(args);
                break;
            case 5:
                result = applyThirdText(args);
                break;
            case 6:
                result = clearAll(args);
                break;
            // Reached from formatSubsection and from the nested call in buildSection, both with
            // keys summing to 7.
            case 7:
                result = buildBody(args);
                break;
            case 8:
                result = applyFirstText(args);
                break;
            // The sum 0 from setNotifyText lands here, as would any sum outside 1..8.
            default:
                result = applyLabelAndOption(args);
                break;
        }
        return result;
    }

    /**
     * Sets all eight fields to null, so a following getSection yields only the empty section
     * wrapper until a setter runs again; reached from clear with key sum 6.
     */
    private static Object clearAll(Object[] args) {
        TechInfo section = (TechInfo) args[0];
        int zero = 2 % 2;
        int state = read_wait_cnt;
        int sum = (state & 0x71) + (state | 0x71);
        int next = sum % 128;
        write_wait_cnt = next;
        if (sum % 2 != 0) {
            section.firstText = null;
            section.secondText = null;
            section.thirdText = null;
            int trap = 14 / 0;
        } else {
            section.firstText = null;
            section.secondText = null;
            section.thirdText = null;
        }
        section.labelText = null;
        section.optionText = null;
        section.fourthText = null;
        int toggled = next & ~5 | ~next & 5;
        int carry = (next & 5) << 1;
        int total = (toggled & carry) + (toggled | carry);
        read_wait_cnt = total % 128;
        if (total % 2 == 0) {
            section.notifyText = null;
            section.extraText = null;
            ((Object) null).hashCode();
            throw null;
        }
        section.notifyText = null;
        section.extraText = null;
        int common = next & 0x11;
        int doubled = (next ^ 0x11 | common) << 1;
        int negated = -(~common & (next | 0x11));
        int after = (doubled ^ negated) + ((doubled & negated) << 1);
        read_wait_cnt = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Wraps the body from buildBody in a section element. The nested dispatch (sum 7) hands
     * buildBody this instance plus four pieces of subsection markup: the opening tag up to its
     * title attribute value, the end of that tag, a three-tab indent, and the closing tag.
     */
    private static Object buildSection(Object[] args) {
        TechInfo section = (TechInfo) args[0];
        int zero = 2 % 2;
        StringBuilder builder = new StringBuilder("\t<section>\n");
        int state = write_wait_cnt;
        int common = state & 0x6b;
        int merged = state ^ 0x6b | common;
        int sum = (common ^ merged) + ((merged & common) << 1);
        read_wait_cnt = sum % 128;
        int parity = sum % 2;
        // With only fourthText set, the result reads: a tab and the section open tag; two tabs and
        // a subsection open tag titled with the formatted MIFARE title; three tabs and the memory
        // text; two tabs and the subsection close; a tab and the section close, each on its own
        // line.
        builder.append((String) dispatch(new Object[]{section, "\t\t<subsection title=\"", "\">\n", "\t\t\t",
                "\n\t\t</subsection>\n"}, -639380932, 639380939, System.identityHashCode(section)));
        builder.append("\t</section>\n");
        int middle = write_wait_cnt;
        int step = (middle ^ 0x69) + ((middle & 0x69) << 1);
        read_wait_cnt = step % 128;
        if (step % 2 == 0) {
            builder.toString();
            ((Object) null).hashCode();
            throw null;
        }
        String text = builder.toString();
        int tail = write_wait_cnt;
        int tailCommon = tail & 0x33;
        int tailMerged = -(-(tail ^ 0x33 | tailCommon));
        int tailSum = (tailCommon ^ tailMerged) + ((tailMerged & tailCommon) << 1);
        read_wait_cnt = tailSum % 128;
        if (tailSum % 2 == 0) {
            int trap = 38 / 0;
        }
        return text;
    }

    /**
     * Appends one subsection for each non-empty block, in the fixed order firstText, secondText,
     * thirdText, optionText, fourthText, notifyText. Each subsection is open + title + titleEnd +
     * indent + value + close, with nothing between subsections beyond what close supplies. An
     * instance whose blocks are all empty yields the empty string.
     */
    private static Object buildBody(Object[] args) {
        TechInfo section = (TechInfo) args[0];
        String open = (String) args[1];
        String titleEnd = (String) args[2];
        String indent = (String) args[3];
        String close = (String) args[4];
        int zero = 2 % 2;
        StringBuilder builder = new StringBuilder("");
        int start = read_wait_cnt;
        int startCommon = start & 0x5b;
        int startShifted = (start ^ 0x5b | startCommon) << 1;
        int startNegated = -((start | 0x5b) & ~startCommon);
        int startSum = (startShifted & startNegated) + (startNegated | startShifted);
        write_wait_cnt = startSum % 128;
        int startParity = startSum % 2;
        // TextUtils.isEmpty is true for null and for zero length, so a block that was never set,
        // or was set to empty text, adds nothing.
        if (!TextUtils.isEmpty(section.firstText)) {
            System.identityHashCode(section);
            System.identityHashCode(section);
            // This title is formatted again on every build rather than stored, unlike the DESFire
            // title further down.
            String label = (String) TitleFormatter.format(new Object[]{"Technologies Supported"},
                    -194685651, 194685683, (int) System.currentTimeMillis());
            builder.append(open);
            int state = read_wait_cnt;
            int sum = ((state | 0x77) << 1) - ~-(state & ~0x77 | 0x77 & ~state) - 1;
            write_wait_cnt = sum % 128;
            if (sum % 2 != 0) {
                builder.append(label).append(titleEnd);
                throw null;
            }
            builder.append(label);
            builder.append(titleEnd);
            // The three CharSequence fields go through ReportValue before being appended.
            // optionText, fourthText and notifyText are appended as stored.
            ReportValue value = new ReportValue(section.firstText.toString());
            int next = write_wait_cnt;
            int nextCommon = next & 0x73;
            int nextMerged = -(-(next ^ 0x73 | nextCommon));
            int nextSum = (nextCommon ^ nextMerged) + ((nextMerged & nextCommon) << 1);
            read_wait_cnt = nextSum % 128;
            if (nextSum % 2 == 0) {
                builder.append(indent);
                throw null;
            }
            builder.append(indent);
            builder.append((String) ReportValue.render(new Object[]{value}, 2037143075, -2037143074,
                    System.identityHashCode(value)));
            builder.append(close);
            int last = write_wait_cnt;
            int lastCommon = last & 0x21;
            int lastMerged = -(-(last ^ 0x21 | lastCommon));
            int lastSum = ((lastCommon | lastMerged) << 1) - (lastCommon ^ lastMerged);
            read_wait_cnt = lastSum % 128;
            if (lastSum % 2 == 0) {
                int trap = 93 / 0;
            }
            last += 121;
            read_wait_cnt = last % 128;
            int parity = last % 2;
        }
        if (!TextUtils.isEmpty(section.secondText)) {
            int state = read_wait_cnt;
            int common = state & 0x4b;
            int sum = ((state | 0x4b) & ~common) + (common << 1);
            write_wait_cnt = sum % 128;
            int parity = sum % 2;
            String label = (String) TitleFormatter.format(new Object[]{"Android Technology Information"},
                    -194685651, 194685683, (int) System.currentTimeMillis());
            builder.append(open);
            int next = write_wait_cnt;
            int nextSum = ((next ^ 0x63 | next & 0x63) << 1) - ~-(next & ~0x63 | 0x63 & ~next) - 1;
            read_wait_cnt = nextSum % 128;
            if (nextSum % 2 == 0) {
                builder.append(label);
                ((Object) null).hashCode();
                throw null;
            }
            builder.append(label);
            builder.append(titleEnd);
            ReportValue value = new ReportValue(section.secondText.toString());
            int mid = read_wait_cnt;
            int midToggled = mid ^ 0x7b;
            int midSum = ((mid & 0x7b | midToggled) << 1) - ~-midToggled - 1;
            write_wait_cnt = midSum % 128;
            int midParity = midSum % 2;
            builder.append(indent);
            int late = write_wait_cnt;
            int lateSum = (late ^ 0x33) + ((late & 0x33) << 1);
            read_wait_cnt = lateSum % 128;
            if (lateSum % 2 == 0) {
                builder.append((String) ReportValue.render(new Object[]{value}, 2037143075,
                        -2037143074, System.identityHashCode(value)));
                builder.append(close);
                int trap = 93 / 0;
            } else {
                builder.append((String) ReportValue.render(new Object[]{value}, 2037143075,
                        -2037143074, System.identityHashCode(value)));
                builder.append(close);
            }
            int last = write_wait_cnt;
            int lastSum = (last & ~0x6b | ~last & 0x6b) + ((last & 0x6b) << 1);
            read_wait_cnt = lastSum % 128;
            if (lastSum % 2 == 0) {
                int ratio = 5 / 2;
            }
        }
        // The thirdText block follows the same open, title, indent, rendered value and close order
        // as the two blocks above it.
        if (!TextUtils.isEmpty(section.thirdText)) {
            System.identityHashCode(section);
            System.identityHashCode(section);
            String label = (String) TitleFormatter.format(new Object[]{"Detailed Protocol Information"},
                    -194685651, 194685683, (int) System.currentTimeMillis());
            builder.append(open);
            System.identityHashCode(section);
            System.identityHashCode(section);
            builder.append(label);
            builder.append(titleEnd);
            ReportValue value = new ReportValue(section.thirdText.toString());
            int state = write_wait_cnt;
            int sum = (state ^ 0x37) + ((state & 0x37) << 1);
            read_wait_cnt = sum % 128;
            int parity = sum % 2;
            builder.append(indent);
            String formatted = (String) ReportValue.render(new Object[]{value}, 2037143075, -2037143074,
                    System.identityHashCode(value));
            int next = write_wait_cnt;
            int nextToggled = next & ~7 | ~next & 7;
            int nextCarry = -(-((next & 7) << 1));
            int nextSum = ((nextToggled | nextCarry) << 1) - (nextCarry ^ nextToggled);
            read_wait_cnt = nextSum % 128;
            int nextParity = nextSum % 2;
            builder.append(formatted);
            builder.append(close);
            int last = read_wait_cnt;
            int lastSum = ((last | 0x2d) << 1) - (last ^ 0x2d);
            write_wait_cnt = lastSum % 128;
            int lastParity = lastSum % 2;
        }
        // Only optionText decides whether this subsection appears. labelText, set alongside it to
        // Memory Content, becomes the formatted title, and optionText itself is appended without
        // ReportValue.
        if (!TextUtils.isEmpty(section.optionText)) {
            int state = read_wait_cnt;
            int sum = (state ^ 0x5f) + ((state & 0x5f) << 1);
            write_wait_cnt = sum % 128;
            int parity = sum % 2;
            String label = (String) TitleFormatter.format(new Object[]{section.labelText},
                    -194685651, 194685683, (int) System.currentTimeMillis());
            builder.append(open);
            int next = read_wait_cnt + 91;
            write_wait_cnt = next % 128;
            if (next % 2 != 0) {
                builder.append(label).append(titleEnd);
                throw null;
            }
            builder.append(label);
            builder.append(titleEnd);
            builder.append(indent);
            builder.append(section.optionText);
            int mid = read_wait_cnt;
            int midSum = (mid ^ 0x3f) + ((mid & 0x3f) << 1);
            write_wait_cnt = midSum % 128;
            int midParity = midSum % 2;
            builder.append(close);
            int last = read_wait_cnt;
            int lastSum = ((last ^ 0x19 | last & 0x19) << 1) - (~last & 0x19 | last & ~0x19);
            write_wait_cnt = lastSum % 128;
            int lastParity = lastSum % 2;
        }
        // fourthText is appended as stored, under the fixed MIFARE Memory Content title.
        if (!TextUtils.isEmpty(section.fourthText)) {
            int state = write_wait_cnt;
            int sum = (state & ~0x19 | ~state & 0x19) + ((state & 0x19) << 1);
            read_wait_cnt = sum % 128;
            String label;
            if (sum % 2 == 0) {
                label = (String) TitleFormatter.format(new Object[]{"MIFARE Memory Content"},
                        -194685651, 194685683, (int) System.currentTimeMillis());
                builder.append(open);
                int trap = 98 / 0;
            } else {
                label = (String) TitleFormatter.format(new Object[]{"MIFARE Memory Content"},
                        -194685651, 194685683, (int) System.currentTimeMillis());
                builder.append(open);
            }
            builder.append(label);
            builder.append(titleEnd);
            int next = read_wait_cnt;
            int nextSum = ((next | 0x12) << 1) - (next ^ 0x12) - 1;
            write_wait_cnt = nextSum % 128;
            int nextParity = nextSum % 2;
            builder.append(indent);
            String memory = section.fourthText;
            int mid = write_wait_cnt;
            int midSum = ((mid | 0x16) << 1) - (mid ^ 0x16) - 1;
            read_wait_cnt = midSum % 128;
            if (midSum % 2 == 0) {
                builder.append(memory);
                builder.append(close);
                int trap = 52 / 0;
            } else {
                builder.append(memory);
                builder.append(close);
            }
            int last = read_wait_cnt + 5;
            write_wait_cnt = last % 128;
            int lastParity = last % 2;
        }
        // The title of the notifyText subsection comes from extraText rather than from a fresh
        // format call.
        if (!TextUtils.isEmpty(section.notifyText)) {
            int state = write_wait_cnt + 23;
            read_wait_cnt = state % 128;
            if (state % 2 == 0) {
                TextUtils.isEmpty(section.extraText);
                ((Object) null).hashCode();
                throw null;
            }
            // Filling extraText here changes the instance while it is being read, so later builds
            // reuse this title until setLabelAndOption or clear resets it.
            if (TextUtils.isEmpty(section.extraText)) {
                section.extraText = (String) TitleFormatter.format(new Object[]{"DESFire Memory Content"},
                        -194685651, 194685683, (int) System.currentTimeMillis());
                int fill = write_wait_cnt;
                int fillSum = (fill & ~0x41 | ~fill & 0x41) + ((fill & 0x41) << 1);
                read_wait_cnt = fillSum % 128;
                int fillParity = fillSum % 2;
            }
            builder.append(open);
            String label = section.extraText;
            int next = write_wait_cnt;
            int nextSum = ((next | 1) << 1) - ~-(next ^ 1) - 1;
            read_wait_cnt = nextSum % 128;
            if (nextSum % 2 == 0) {
                builder.append(label).append(titleEnd);
                throw null;
            }
            builder.append(label);
            builder.append(titleEnd);
            int mid = write_wait_cnt;
            int midCommon = mid & 0x6b;
            int midSum = ((mid | 0x6b) & ~midCommon) + (midCommon << 1);
            read_wait_cnt = midSum % 128;
            int midParity = midSum % 2;
            builder.append(indent);
            String memory = section.notifyText;
            int late = read_wait_cnt;
            int lateCommon = late & 5;
            int lateMerged = late ^ 5 | lateCommon;
            int lateSum = (lateCommon & lateMerged) + (lateMerged | lateCommon);
            write_wait_cnt = lateSum % 128;
            if (lateSum % 2 != 0) {
                builder.append(memory).append(close);
                ((Object) null).hashCode();
                throw null;
            }
            builder.append(memory);
            builder.append(close);
            int last = write_wait_cnt;
            int lastSum = (last & 0x1c) + (last | 0x1c) - 1;
            int lastCounter = lastSum % 128;
            read_wait_cnt = lastCounter;
            int lastParity = lastSum % 2;
            int finalCommon = lastCounter & 0x59;
            int finalSum = finalCommon + (lastCounter ^ 0x59 | finalCommon);
            write_wait_cnt = finalSum % 128;
            int finalParity = finalSum % 2;
        }
        String body = builder.toString();
        int end = read_wait_cnt + 5;
        write_wait_cnt = end % 128;
        if (end % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return body;
    }

    /**
     * Keeps the reference it is given; conversion through ReportValue happens only when buildBody
     * runs, so a mutable CharSequence that is changed afterwards shows its later content.
     */
    private static Object applyFirstText(Object[] args) {
        TechInfo section = (TechInfo) args[0];
        CharSequence text = (CharSequence) args[1];
        int zero = 2 % 2;
        int state = write_wait_cnt;
        int common = state & 0x61;
        int merged = -(-(state ^ 0x61 | common));
        int sum = (common & merged) + (merged | common);
        int next = sum % 128;
        read_wait_cnt = next;
        int parity = sum % 2;
        section.firstText = text;
        int after = (next & 5) + (next | 5);
        write_wait_cnt = after % 128;
        int afterParity = after % 2;
        return null;
    }

    /**
     * Reached by setThirdText (sum 4); stores into secondText under the same rule as
     * applyFirstText.
     */
    private static Object applySecondText(Object[] args) {
        TechInfo section = (TechInfo) args[0];
        CharSequence text = (CharSequence) args[1];
        int zero = 2 % 2;
        int state = write_wait_cnt;
        int sum = (state & 0x61) + (state | 0x61);
        int next = sum % 128;
        read_wait_cnt = next;
        int parity = sum % 2;
        section.secondText = text;
        int common = next & 0x6f;
        int merged = next ^ 0x6f | common;
        int after = (common & merged) + (common | merged);
        write_wait_cnt = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    /**
     * Reached by setNotifyText (sum 0). The memory list is converted to a String here, so later
     * changes to that list reach getSection only if this setter runs again.
     */
    private static Object applyLabelAndOption(Object[] args) {
        TechInfo section = (TechInfo) args[0];
        ActionList memory = (ActionList) args[1];
        int zero = 2 % 2;
        int state = write_wait_cnt;
        int sum = ((state | 0x78) << 1) - (state ^ 0x78) - 1;
        read_wait_cnt = sum % 128;
        if (sum % 2 == 0) {
            section.labelText = "Memory Content";
            section.optionText = (String) ActionList.dispatch(new Object[]{memory}, 232802819,
                    -232802818, System.identityHashCode(memory));
            ((Object) null).hashCode();
            throw null;
        }
        section.labelText = "Memory Content";
        section.optionText = (String) ActionList.dispatch(new Object[]{memory}, 232802819,
                -232802818, System.identityHashCode(memory));
        int after = read_wait_cnt + 5;
        write_wait_cnt = after % 128;
        int parity = after % 2;
        return null;
    }

    /**
     * Reached by setFourthText (sum 2); the memory text is converted to a String at once and
     * stored in fourthText.
     */
    private static Object applyFourthText(Object[] args) {
        TechInfo section = (TechInfo) args[0];
        ActionList memory = (ActionList) args[1];
        int zero = 2 % 2;
        int sum = -2 - ~(write_wait_cnt + 8);
        read_wait_cnt = sum % 128;
        int parity = sum % 2;
        section.fourthText = (String) ActionList.dispatch(new Object[]{memory},
                232802819, -232802818, System.identityHashCode(memory));
        int state = write_wait_cnt;
        int after = (state & 0x15) + (state | 0x15);
        read_wait_cnt = after % 128;
        if (after % 2 == 0) {
            int trap = 8 / 0;
        }
        return null;
    }

    /**
     * Reached by setLabelAndOption (sum 3). Nulling extraText first makes the next buildBody
     * format the DESFire title again for the new notifyText.
     */
    private static Object applyNotifyText(Object[] args) {
        TechInfo section = (TechInfo) args[0];
        ActionList memory = (ActionList) args[1];
        int zero = 2 % 2;
        int state = read_wait_cnt;
        int sum = (state & ~0x2d | ~state & 0x2d) - ~-(-((state & 0x2d) << 1)) - 1;
        write_wait_cnt = sum % 128;
        int parity = sum % 2;
        section.extraText = null;
        section.notifyText = (String) ActionList.dispatch(new Object[]{memory}, 232802819,
                -232802818, System.identityHashCode(memory));
        int next = read_wait_cnt;
        int toggled = next ^ 0x7d;
        int carry = -(-((next & 0x7d) << 1));
        int after = (toggled & carry) + (carry | toggled);
        write_wait_cnt = after % 128;
        int afterParity = after % 2;
        return null;
    }

    /**
     * Reached by setSecondText (sum 5); stores into thirdText.
     */
    private static Object applyThirdText(Object[] args) {
        TechInfo section = (TechInfo) args[0];
        CharSequence text = (CharSequence) args[1];
        int zero = 2 % 2;
        int state = write_wait_cnt;
        int sum = ((state | 0x1f) << 1) - (state ^ 0x1f);
        read_wait_cnt = sum % 128;
        int parity = sum % 2;
        section.thirdText = text;
        int after = ((state | 0x35) << 1) - (state ^ 0x35);
        read_wait_cnt = after % 128;
        if (after % 2 == 0) {
            int trap = 72 / 0;
        }
        return null;
    }

    /**
     * Stores text as the Technologies Supported block; null or empty text drops that subsection
     * from the output.
     */
    public final void setFirstText(CharSequence text) {
        dispatch(new Object[]{this, text}, 842272139, -842272131, System.identityHashCode(this));
    }

    /**
     * Fills thirdText, the Detailed Protocol Information block, which is rendered third.
     */
    public final void setSecondText(CharSequence text) {
        dispatch(new Object[]{this, text}, -1485787145, 1485787150, System.identityHashCode(this));
    }

    /**
     * Fills fourthText from memory; it is rendered under MIFARE Memory Content.
     */
    public final void setFourthText(ActionList memory) {
        dispatch(new Object[]{this, memory}, -48204112, 48204114, System.identityHashCode(this));
    }

    /**
     * Fills optionText from memory and sets labelText to Memory Content.
     */
    public final void setNotifyText(ActionList memory) {
        dispatch(new Object[]{this, memory}, 925023377, -925023377, System.identityHashCode(this));
    }

    /**
     * Fills notifyText from memory and drops the stored DESFire title.
     */
    public final void setLabelAndOption(ActionList memory) {
        dispatch(new Object[]{this, memory}, -888611428, 888611431, System.identityHashCode(this));
    }

    /**
     * Resets every block and every title, the stored DESFire title included.
     */
    public final void clear() {
        dispatch(new Object[]{this}, -281282014, 281282020, System.identityHashCode(this));
    }

    /**
     * Fills secondText, the Android Technology Information block, which is rendered second.
     */
    public final void setThirdText(CharSequence text) {
        dispatch(new Object[]{this, text}, -227167578, 227167582, System.identityHashCode(this));
    }

    /**
     * Returns the whole section, wrapper included, built again from the current fields on each
     * call.
     */
    public final CharSequence getSection() {
        return (CharSequence) dispatch(new Object[]{this}, -255803782, 255803783, System.identityHashCode(this));
    }

    /**
     * Produces the same subsections as the inner part of getSection, but with caller-chosen markup
     * for the open, title end, indent and close pieces and without the section wrapper.
     */
    private String formatSubsection(String open, String titleEnd, String indent, String close) {
        return (String) dispatch(new Object[]{this, open, titleEnd, indent, close}, -639380932, 639380939, System.identityHashCode(this));
    }
}
