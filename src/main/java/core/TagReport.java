/*
 * Collects the text gathered from a tag scan into per-topic title and value fields and renders
 * them as one XML section holding a subsection per topic. Every public setter, and toXml, packs
 * its arguments into an Object array and calls dispatch, which picks a private handler from the
 * key and offset it is given. The handlers store values on the report, and doBuildXml wraps the
 * body built by doBuildSections in section markup. A topic with an empty value is left out of the
 * output, while the version and device subsections are appended every time. The originality-check
 * text is static, so one value is shared by all reports and is set or cleared only through the two
 * static methods.
 */
package core;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

public final class TagReport {
    /**
     * Last originality-check text accepted by doSetOriginalityCheck. Because it is static, one
     * value serves every TagReport. doClearOriginalityCheck resets it to null and clear() does not
     * touch it. doBuildSections prints it only when ReportSettings.isEnabled() also returns true.
     */
    private static CharSequence originalityCheck;
    // Counters that drive the opaque branch checks below.
    private static int flowState = 1;
    /**
     * Partner of flowState. Handlers read one of the pair, add a constant to it through bit
     * operations, and store the sum modulo 128 in the other. The parity of that sum is what the
     * handlers test. As a static int it starts at 0.
     */
    private static int flowCounter;
    /**
     * Title and text of the memory subsection. doBuildSections emits it only when memoryInfo is
     * non-empty, and replaces an empty memoryTitle with a fixed heading that it writes back into
     * this field.
     */
    private CharSequence memoryTitle = null;
    private CharSequence memoryInfo = null;
    /**
     * Title and value of the memory-size subsection. An empty title is replaced with a fixed
     * heading and written back in doBuildSections, just as memoryTitle is.
     */
    private CharSequence memorySizeTitle = null;
    private CharSequence memorySize = null;
    /**
     * IC and security-level values have no title fields, because doBuildSections gives their
     * subsections fixed headings.
     */
    private CharSequence icInfo = null;
    private CharSequence securityLevel = null;
    /**
     * DESFire heading and version text. A non-empty desfireTitle is appended as given, without the
     * TitleFormatter.format step that every other title goes through.
     */
    private CharSequence desfireTitle = null;
    private CharSequence desfireVersion = null;
    /**
     * Detail heading plus two strings produced by DetailSource.resolve. detailText and
     * detailSuffix are appended back to back without ReportValue.render, so any spacing between
     * them has to come from the resolved strings.
     */
    private CharSequence detailTitle = null;
    private String detailText = null;
    private String detailSuffix = null;
    /**
     * Formatted-subsection pair. Its value is wrapped in ReportValueVariant instead of ReportValue
     * before rendering.
     */
    private CharSequence formattedTitle = null;
    private CharSequence formattedValue = null;
    /**
     * Additional-subsection pair. A null or empty additionalValue hides the subsection, whatever
     * the title holds.
     */
    private CharSequence additionalTitle = null;
    private CharSequence additionalValue = null;
    /**
     * CPLC text, shown under a fixed heading. It has no title field.
     */
    private CharSequence cplcData = null;
    /**
     * JCOP heading and text. If the formatted jcopTitle comes out empty, a fixed heading is used
     * for that build only and this field is left unchanged.
     */
    private CharSequence jcopTitle = null;
    private CharSequence jcopInfo = null;
    /**
     * ATS heading and details. An empty formatted atsTitle falls back to a fixed heading locally,
     * the same way jcopTitle does.
     */
    private CharSequence atsTitle = null;
    private CharSequence atsDetails = null;
    /**
     * Extra and custom pairs have no fallback heading. Their titles are passed to
     * TitleFormatter.format exactly as stored, null included.
     */
    private CharSequence extraTitle = null;
    private CharSequence extraValue = null;
    private CharSequence customTitle = null;
    private CharSequence customValue = null;

    // Runs the handler that the key pair passed by the callers selects.
    public static Object dispatch(Object[] args, int key, int offset, int noise) {
        // The case selector below reduces to key + offset. The terms weighted -712 add up to ~key
        // plus the shared bits, and the term weighted 712 cancels them, leaving 712 * (key -
        // offset). So noise never affects which case runs. Int overflow wraps consistently, so the
        // identity holds even when the products overflow. Worked example for setDesfire:
        // -175891832 + 175891849 = 17, which selects doSetDesfire.
        int notOffset = ~offset;
        int notNoise = ~noise;
        int masked = ~(notNoise | key);
        Object result;
        switch (key * -711 + offset * 713 + (~(notOffset | key) | masked) * -712
                + (~(key | offset | noise) | ~(notOffset | notNoise | key)) * -712
                + (notOffset | masked) * 712) {
            case 1:
                result = doSetMemorySize(args);
                break;
            case 2:
                result = doSetAtsDetails(args);
                break;
            case 3:
                result = doSetDetailSuffix(args);
                break;
            case 4:
                result = doSetSecurityLevel(args);
                break;
            case 5:
                result = doSetAdditional(args);
                break;
            case 6:
                result = doSetFormatted(args);
                break;
            case 7:
                result = doSetMemorySizeTitled(args);
                break;
            case 8:
                result = doSetMemorySizeLabelled(args);
                break;
            case 9:
                result = doBuildXml(args);
                break;
            case 10:
                result = doSetIcInfo(args);
                break;
            case 11:
                result = doSetCplcData(args);
                break;
            case 12:
                result = doSetMemoryInfo(args);
                break;
            case 13:
                result = doSetJcop(args);
                break;
            case 14:
                result = doSetCustom(args);
                break;
            case 15:
                result = doSetDetail(args);
                break;
            case 16:
                result = doBuildSections(args);
                break;
            case 17:
                result = doSetDesfire(args);
                break;
            case 18:
                result = doSetOriginalityCheck(args);
                break;
            case 19:
                result = doSetJcopInfo(args);
                break;
            case 20:
                result = doSetMemory(args);
                break;
            case 21:
                result = doClear(args);
                break;
            case 22:
                result = doSetAts(args);
                break;
            case 23:
                result = doSetExtra(args);
                break;
            default:
                // Any key sum outside 1 to 23 lands here. clearOriginalityCheck passes 301973876
                // and -301973876, which sum to 0.
                result = doClearOriginalityCheck(args);
                break;
        }
        return result;
    }

    /**
     * Renders the whole report. It opens a tab-indented section element, gets the body from case
     * 16 (doBuildSections) using subsection markup as the four delimiters, then closes the
     * section. Each emitted topic therefore becomes a subsection element whose title attribute
     * holds the formatted title, followed by the value on its own indented line and the closing
     * tag. The result reflects the fields as they are at call time, plus the shared originality
     * text.
     */
    private static Object doBuildXml(Object[] args) {
        TagReport report = (TagReport) args[0];
        int i = 2 % 2;
        StringBuilder builder = new StringBuilder("\t<section>\n");
        int entryState = TagReport.flowState;
        int entryCommon = entryState & 0x3b;
        int entryUnion = -(-(entryState ^ 0x3b | entryCommon));
        // entrySum reduces to flowState + 0x3b, because doubling the OR of two operands and
        // subtracting their XOR gives their sum. Starting from flowState 1, it is 60, an even
        // value, so the path continues to the append below.
        int entrySum = ((entryCommon | entryUnion) << 1) - (entryUnion ^ entryCommon);
        flowCounter = entrySum % 128;
        if (entrySum % 2 != 0) {
            String sections = (String) dispatch(new Object[]{report, "\t\t<subsection title=\"", "\">\n",
                    "\t\t\t", "\n\t\t</subsection>\n"}, -1258817780, 1258817796, System.identityHashCode(report));
            ((Object) null).hashCode();
            throw null;
        }
        // The four strings are, in order, titleStart, titleEnd, indent and sectionEnd as
        // doBuildSections reads them from args[1] to args[4]. The key pair sums to 16.
        StringBuilder sectionBuilder = builder.append((String) dispatch(new Object[]{report,
                "\t\t<subsection title=\"", "\">\n", "\t\t\t", "\n\t\t</subsection>\n"}, -1258817780, 1258817796,
                System.identityHashCode(report))).append("\t</section>\n");
        int middleState = TagReport.flowState;
        int middleCommon = middleState & 0x5f;
        int middleUnion = -(-(middleState ^ 0x5f | middleCommon));
        // middleSum is flowState + 0x5f, because XOR plus the doubled AND is ordinary addition.
        // Only flowCounter changes, and the XML text is not affected.
        int middleSum = (middleCommon ^ middleUnion) + ((middleUnion & middleCommon) << 1);
        flowCounter = middleSum % 128;
        int middleParity = middleSum % 2;
        String xml = sectionBuilder.toString();
        int exitState = TagReport.flowState;
        int exitDiff = exitState ^ 0x5d;
        // exitSum is flowState + 0x5d. Subtracting ~-exitDiff and then 1 is the same as
        // subtracting exitDiff, which leaves 2 * (state | 0x5d) - (state ^ 0x5d).
        int exitSum = ((exitState & 0x5d | exitDiff) << 1) - ~-exitDiff - 1;
        flowCounter = exitSum % 128;
        if (exitSum % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return xml;
    }

    /**
     * Builds the body by walking the topics in a fixed order: memory, memory size, IC, security
     * level, ATS, detail, formatted, DESFire, additional, CPLC, JCOP, custom, extra and
     * originality check. The version and device subsections follow unconditionally. Each topic
     * present is written as titleStart, title, titleEnd, indent, value, sectionEnd. Because the
     * caller supplies those four delimiters, this method carries no XML knowledge of its own. A
     * topic is present when its value passes TextUtils.isEmpty as false, so null and empty are
     * both skipped.
     */
    private static Object doBuildSections(Object[] args) {
        TagReport report = (TagReport) args[0];
        String titleStart = (String) args[1];
        String titleEnd = (String) args[2];
        String indent = (String) args[3];
        String sectionEnd = (String) args[4];
        int i = 2 % 2;
        StringBuilder builder = new StringBuilder("");
        CharSequence memoryInfo = report.memoryInfo;
        int entryCounter = TagReport.flowCounter;
        int entryCommon = entryCounter & 0x35;
        // Like most of the counter updates in this method, entrySum is an addition written in bit
        // form: (a & b) + (a | b) equals a + b, so it is flowCounter + 0x35. For a counter of 10
        // it is 63, and flowState becomes 63.
        int entrySum = entryCommon + (entryCounter ^ 0x35 | entryCommon);
        TagReport.flowState = entrySum % 128;
        // The labelled block lets an empty memoryInfo jump past the whole memory subsection. Both
        // arms of the parity test check the same emptiness of the value captured above.
        memory: {
            if (entrySum % 2 == 0) {
                boolean empty = TextUtils.isEmpty(memoryInfo);
                int crash = 43 / 0;
                if (!!empty) {
                    break memory;
                }
            } else if (!!TextUtils.isEmpty(memoryInfo)) {
                break memory;
            }
            int state = TagReport.flowState;
            int both = state & 0x55;
            int either = -(-(state ^ 0x55 | both));
            int next = ((both | either) << 1) - (either ^ both);
            TagReport.flowCounter = next % 128;
            int parity = next % 2;
            // An empty memoryTitle gets a fixed heading. Because the heading is stored into the
            // report field, later builds, and any later reader of the field, see it instead of
            // null.
            if (!!TextUtils.isEmpty(report.memoryTitle)) {
                int step = TagReport.flowCounter + 53;
                TagReport.flowState = step % 128;
                if (step % 2 == 0) {
                    report.memoryTitle = "Memory Information";
                    int crash = 55 / 0;
                } else {
                    report.memoryTitle = "Memory Information";
                }
            }
            // Every heading in this method goes through TitleFormatter.format with the same key
            // pair, -194685651 and 194685683, and its result is appended as a String.
            String title = (String) TitleFormatter.format(new Object[]{report.memoryTitle},
                    -194685651, 194685683, (int) System.currentTimeMillis());
            builder.append(titleStart);
            builder.append(title);
            builder.append(titleEnd);
            // toString is called only after the emptiness check above, so it never runs on a null
            // value. Each value is wrapped in a ReportValue and turned into text by
            // ReportValue.render.
            ReportValue value = new ReportValue(report.memoryInfo.toString());
            builder.append(indent);
            builder.append((String) ReportValue.render(new Object[]{value}, 2037143075, -2037143074,
                    System.identityHashCode(value)));
            builder.append(sectionEnd);
        }
        // Memory size is emitted whenever its own value is present, independently of whether the
        // memory subsection above was written.
        if (!TextUtils.isEmpty(report.memorySize)) {
            int state = TagReport.flowState;
            // next is flowState + 0x19 by the same OR-doubling identity. For example, a flowState
            // of 63 gives 88.
            int next = ((state | 0x19) << 1) - (state ^ 0x19);
            TagReport.flowCounter = next % 128;
            int parity = next % 2;
            if (TextUtils.isEmpty(report.memorySizeTitle)) {
                int innerState = TagReport.flowState;
                int both = innerState & 0x5d;
                int either = -(-(innerState ^ 0x5d | both));
                int innerNext = ((both | either) << 1) - (either ^ both);
                int counterNow = TagReport.flowCounter = innerNext % 128;
                int innerParity = innerNext % 2;
                // The default heading is written back like memoryTitle, so on the next build the
                // title is already non-empty and this branch is skipped.
                report.memorySizeTitle = "MIFARE memory size";
                int step = counterNow + 105;
                TagReport.flowState = step % 128;
                int stepParity = step % 2;
            }
            builder.append(titleStart);
            builder.append((String) TitleFormatter.format(new Object[]{report.memorySizeTitle},
                    -194685651, 194685683, (int) System.currentTimeMillis()));
            builder.append(titleEnd);
            ReportValue value = new ReportValue(report.memorySize.toString());
            int counterState = TagReport.flowCounter;
            int shared = counterState & 0x33;
            // mixed is flowCounter + 0x33: the masked OR is the XOR, and adding the doubled AND
            // completes the sum.
            int mixed = (~shared & (counterState | 0x33)) + (shared << 1);
            TagReport.flowState = mixed % 128;
            String rendered;
            if (mixed % 2 == 0) {
                builder.append(indent);
                rendered = (String) ReportValue.render(new Object[]{value}, 2037143075, -2037143074,
                        System.identityHashCode(value));
                int crash = 33 / 0;
            } else {
                builder.append(indent);
                rendered = (String) ReportValue.render(new Object[]{value}, 2037143075, -2037143074,
                        System.identityHashCode(value));
            }
            builder.append(rendered);
            builder.append(sectionEnd);
        }
        // IC information uses a fixed heading, as security level and CPLC do further down, so no
        // caller-supplied title can change it.
        if (!TextUtils.isEmpty(report.icInfo)) {
            System.identityHashCode(report);
            System.identityHashCode(report);
            String title = (String) TitleFormatter.format(new Object[]{"IC Information"},
                    -194685651, 194685683, (int) System.currentTimeMillis());
            builder.append(titleStart);
            int state = TagReport.flowState;
            // next is flowState + 0x6d. From flowState 20 it is 129, an odd value, and flowCounter
            // becomes 1.
            int next = (state ^ 0x6d) + ((state & 0x6d) << 1);
            TagReport.flowCounter = next % 128;
            if (next % 2 != 0) {
                builder.append(title);
                int crash = 78 / 0;
            } else {
                builder.append(title);
            }
            builder.append(titleEnd);
            ReportValue value = new ReportValue(report.icInfo.toString());
            int counterState = TagReport.flowCounter;
            int shared = counterState & 0x4f;
            int either = counterState ^ 0x4f | shared;
            // Because either already contains shared, (shared & either) is shared and (either |
            // shared) is either, so mixed is flowCounter + 0x4f.
            int mixed = (shared & either) + (either | shared);
            TagReport.flowState = mixed % 128;
            int parity = mixed % 2;
            builder.append(indent);
            builder.append((String) ReportValue.render(new Object[]{value}, 2037143075, -2037143074,
                    System.identityHashCode(value)));
            int laterCounter = TagReport.flowCounter;
            int union = laterCounter | 0x21;
            int doubled = union << 1;
            // negated is minus the XOR of the counter and 0x21, so total below adds twice the OR
            // to it and comes to flowCounter + 0x21.
            int negated = -(~(laterCounter & 0x21) & union);
            int total = (doubled & negated) + (negated | doubled);
            TagReport.flowState = total % 128;
            int totalParity = total % 2;
            builder.append(sectionEnd);
            int finalState = TagReport.flowState;
            int finalSum = (finalState & 0x67) + (finalState | 0x67);
            TagReport.flowCounter = finalSum % 128;
            int finalParity = finalSum % 2;
        }
        // Security level has a fixed heading and prints whatever text setSecurityLevel last
        // stored.
        if (!TextUtils.isEmpty(report.securityLevel)) {
            String title = (String) TitleFormatter.format(new Object[]{"Security Level detected"},
                    -194685651, 194685683, (int) System.currentTimeMillis());
            builder.append(titleStart);
            int counterState = TagReport.flowCounter;
            // next is flowCounter + 0x52 - 1, that is flowCounter + 81.
            int next = ((counterState | 0x52) << 1) - (counterState ^ 0x52) - 1;
            TagReport.flowState = next % 128;
            int parity = next % 2;
            builder.append(title);
            builder.append(titleEnd);
            ReportValue value = new ReportValue(report.securityLevel.toString());
            int step = TagReport.flowCounter + 93;
            TagReport.flowState = step % 128;
            if (step % 2 == 0) {
                builder.append(indent);
                throw null;
            }
            builder.append(indent);
            builder.append((String) ReportValue.render(new Object[]{value}, 2037143075, -2037143074,
                    System.identityHashCode(value)));
            builder.append(sectionEnd);
            int laterStep = TagReport.flowState + 91;
            int laterCounter = laterStep % 128;
            TagReport.flowCounter = laterCounter;
            int laterParity = laterStep % 2;
            int total = (laterCounter & 0x4e) + (laterCounter | 0x4e) - 1;
            TagReport.flowState = total % 128;
            int totalParity = total % 2;
        }
        // The ATS heading is the formatted atsTitle. If that result is empty, including when only
        // setAtsDetails was ever called, a fixed heading is formatted instead. Unlike memoryTitle,
        // the fallback stays in this local and atsTitle keeps its value.
        if (!TextUtils.isEmpty(report.atsDetails)) {
            System.identityHashCode(report);
            System.identityHashCode(report);
            String title = (String) TitleFormatter.format(new Object[]{report.atsTitle},
                    -194685651, 194685683, (int) System.currentTimeMillis());
            int step = TagReport.flowCounter + 63;
            TagReport.flowState = step % 128;
            ats: {
                if (step % 2 == 0) {
                    boolean empty = TextUtils.isEmpty(title);
                    int crash = 2 / 0;
                    if (!empty) {
                        break ats;
                    }
                } else if (!TextUtils.isEmpty(title)) {
                    break ats;
                }
                int state = TagReport.flowState;
                int both = state & 0x5b;
                int doubled = (state ^ 0x5b | both) << 1;
                int negated = -((state | 0x5b) & ~both);
                // doubled plus negated is 2 * (state | 0x5b) - (state ^ 0x5b), so next is
                // flowState + 0x5b.
                int next = (doubled ^ negated) + ((negated & doubled) << 1);
                TagReport.flowCounter = next % 128;
                int parity = next % 2;
                title = (String) TitleFormatter.format(new Object[]{"ATS historical bytes details"},
                        -194685651, 194685683, (int) System.currentTimeMillis());
                int laterState = TagReport.flowState;
                int shared = laterState & 0x69;
                int either = laterState ^ 0x69 | shared;
                int total = (shared ^ either) + ((either & shared) << 1);
                TagReport.flowCounter = total % 128;
                int totalParity = total % 2;
            }
            builder.append(titleStart);
            builder.append(title);
            builder.append(titleEnd);
            ReportValue value = new ReportValue(report.atsDetails.toString());
            int counterState = TagReport.flowCounter;
            // mixed is flowCounter + 0x3a - 1, that is flowCounter + 57.
            int mixed = (counterState ^ 0x3a) + ((counterState & 0x3a) << 1) - 1;
            TagReport.flowState = mixed % 128;
            int mixedParity = mixed % 2;
            builder.append(indent);
            int laterCounter = TagReport.flowCounter;
            int laterMixed = (laterCounter ^ 3) + ((laterCounter & 3) << 1);
            TagReport.flowState = laterMixed % 128;
            if (laterMixed % 2 == 0) {
                builder.append((String) ReportValue.render(new Object[]{value}, 2037143075,
                        -2037143074, System.identityHashCode(value))).append(sectionEnd);
                throw null;
            }
            builder.append((String) ReportValue.render(new Object[]{value}, 2037143075, -2037143074,
                    System.identityHashCode(value)));
            builder.append(sectionEnd);
        }
        // The detail subsection is gated on detailText alone. Its text is appended verbatim, not
        // through ReportValue.render, and a non-empty detailSuffix follows it directly with no
        // separator.
        if (!TextUtils.isEmpty(report.detailText)) {
            int state = TagReport.flowState;
            int next = ((state | 0x35) << 1) - (state ^ 0x35);
            TagReport.flowCounter = next % 128;
            int parity = next % 2;
            String title = (String) TitleFormatter.format(new Object[]{report.detailTitle},
                    -194685651, 194685683, (int) System.currentTimeMillis());
            builder.append(titleStart);
            builder.append(title);
            builder.append(titleEnd);
            int step = TagReport.flowState + 95;
            TagReport.flowCounter = step % 128;
            int stepParity = step % 2;
            builder.append(indent);
            builder.append(report.detailText);
            int laterState = TagReport.flowState;
            int diff = laterState ^ 0x41;
            int carry = (laterState & 0x41) << 1;
            // total is diff + carry, the XOR plus the doubled AND, which is flowState + 0x41.
            int total = (diff & carry) + (carry | diff);
            TagReport.flowCounter = total % 128;
            if (total % 2 != 0) {
                boolean empty = TextUtils.isEmpty(report.detailSuffix);
                int crash = 31 / 0;
                if (!empty) {
                    builder.append(report.detailSuffix);
                }
            } else if (!TextUtils.isEmpty(report.detailSuffix)) {
                builder.append(report.detailSuffix);
            }
            builder.append(sectionEnd);
            int counterState = TagReport.flowCounter;
            int shared = counterState & 5;
            int exclusive = (counterState | 5) & ~shared;
            int doubled = -(-(shared << 1));
            // exclusive is the XOR and doubled is twice the AND, so mixed is flowCounter + 5.
            int mixed = (exclusive & doubled) + (exclusive | doubled);
            TagReport.flowState = mixed % 128;
            int mixedParity = mixed % 2;
        }
        // Formatted values have no default heading, so a null formattedTitle is passed to
        // TitleFormatter.format as it is.
        if (!TextUtils.isEmpty(report.formattedValue)) {
            int step = TagReport.flowState + 7;
            TagReport.flowCounter = step % 128;
            if (step % 2 != 0) {
                String title = (String) TitleFormatter.format(new Object[]{report.formattedTitle},
                        -194685651, 194685683, (int) System.currentTimeMillis());
                builder.append(titleStart);
                ((Object) null).hashCode();
                throw null;
            }
            String title = (String) TitleFormatter.format(new Object[]{report.formattedTitle},
                    -194685651, 194685683, (int) System.currentTimeMillis());
            builder.append(titleStart);
            builder.append(title);
            builder.append(titleEnd);
            // The value is wrapped in ReportValueVariant, yet it is still rendered through
            // ReportValue.render with the same key pair as the other values.
            ReportValueVariant variant = new ReportValueVariant(report.formattedValue.toString());
            builder.append(indent);
            String rendered = (String) ReportValue.render(new Object[]{variant}, 2037143075, -2037143074,
                    System.identityHashCode(variant));
            int counterState = TagReport.flowCounter;
            int flipped = counterState & ~9 | 9 & ~counterState;
            int carry = (counterState & 9) << 1;
            int mixed = (flipped ^ carry) + ((carry & flipped) << 1);
            TagReport.flowState = mixed % 128;
            int parity = mixed % 2;
            builder.append(rendered);
            builder.append(sectionEnd);
        }
        // A non-empty desfireTitle is used through toString without TitleFormatter.format. Only
        // the fallback heading goes through the formatter, so a caller-supplied title is written
        // without whatever that formatting adds.
        if (!TextUtils.isEmpty(report.desfireVersion)) {
            String title = report.desfireTitle != null ? report.desfireTitle.toString() : null;
            if (TextUtils.isEmpty(report.desfireTitle)) {
                title = (String) TitleFormatter.format(new Object[]{"DESFire version information"},
                        -194685651, 194685683, (int) System.currentTimeMillis());
                int counterState = TagReport.flowCounter;
                int union = counterState | 0x57;
                // next is 2 * (counter | 0x57) - (counter ^ 0x57) once the ~- pair is unwound,
                // that is flowCounter + 0x57.
                int next = (union << 1) - ~-(~(counterState & 0x57) & union) - 1;
                TagReport.flowState = next % 128;
                int parity = next % 2;
            }
            builder.append(titleStart);
            builder.append(title);
            builder.append(titleEnd);
            ReportValue value = new ReportValue(report.desfireVersion.toString());
            builder.append(indent);
            builder.append((String) ReportValue.render(new Object[]{value}, 2037143075, -2037143074,
                    System.identityHashCode(value)));
            builder.append(sectionEnd);
            System.identityHashCode(report);
            System.identityHashCode(report);
        }
        // The additional subsection uses its stored title, with no fallback, and an ordinary
        // ReportValue for its text.
        if (!TextUtils.isEmpty(report.additionalValue)) {
            String title = (String) TitleFormatter.format(new Object[]{report.additionalTitle},
                    -194685651, 194685683, (int) System.currentTimeMillis());
            builder.append(titleStart);
            int step = TagReport.flowCounter + 7;
            TagReport.flowState = step % 128;
            if (step % 2 == 0) {
                builder.append(title).append(titleEnd);
                ((Object) null).hashCode();
                throw null;
            }
            builder.append(title);
            builder.append(titleEnd);
            ReportValue value = new ReportValue(report.additionalValue.toString());
            builder.append(indent);
            String rendered = (String) ReportValue.render(new Object[]{value}, 2037143075, -2037143074,
                    System.identityHashCode(value));
            System.identityHashCode(report);
            System.identityHashCode(report);
            builder.append(rendered);
            builder.append(sectionEnd);
        }
        // CPLC text always appears under a fixed heading, and the stored value is rendered like
        // any other.
        if (!TextUtils.isEmpty(report.cplcData)) {
            int step = TagReport.flowCounter + 83;
            TagReport.flowState = step % 128;
            int stepParity = step % 2;
            String title = (String) TitleFormatter.format(new Object[]{"Card Production Life Cycle data (CPLC)"},
                    -194685651, 194685683, (int) System.currentTimeMillis());
            builder.append(titleStart);
            int state = TagReport.flowState;
            int shared = state & 0x69;
            int doubled = (state ^ 0x69 | shared) << 1;
            int negated = -(~shared & (state | 0x69));
            // next is flowState + 0x69 by the doubled-OR minus XOR identity.
            int next = (doubled ^ negated) + ((negated & doubled) << 1);
            TagReport.flowCounter = next % 128;
            if (next % 2 != 0) {
                builder.append(title);
                throw null;
            }
            builder.append(title);
            builder.append(titleEnd);
            ReportValue value = new ReportValue(report.cplcData.toString());
            builder.append(indent);
            builder.append((String) ReportValue.render(new Object[]{value}, 2037143075, -2037143074,
                    System.identityHashCode(value)));
            builder.append(sectionEnd);
            int laterState = TagReport.flowState;
            int total = ((laterState | 0x4f) << 1) - (laterState ^ 0x4f);
            TagReport.flowCounter = total % 128;
            int totalParity = total % 2;
        }
        // The JCOP heading falls back the same way as the ATS heading: the formatted jcopTitle is
        // used unless it is empty, and the fixed heading stays local.
        if (!TextUtils.isEmpty(report.jcopInfo)) {
            String title = (String) TitleFormatter.format(new Object[]{report.jcopTitle},
                    -194685651, 194685683, (int) System.currentTimeMillis());
            int counterState = TagReport.flowCounter;
            int shared = counterState & 9;
            int either = counterState ^ 9 | shared;
            int next = ((shared | either) << 1) - (either ^ shared);
            TagReport.flowState = next % 128;
            if (next % 2 == 0) {
                boolean empty = TextUtils.isEmpty(title);
                int crash = 87 / 0;
                if (empty) {
                    title = (String) TitleFormatter.format(new Object[]{"JCOP identification information"},
                            -194685651, 194685683, (int) System.currentTimeMillis());
                    System.identityHashCode(report);
                    System.identityHashCode(report);
                }
            } else if (TextUtils.isEmpty(title)) {
                title = (String) TitleFormatter.format(new Object[]{"JCOP identification information"},
                        -194685651, 194685683, (int) System.currentTimeMillis());
                System.identityHashCode(report);
                System.identityHashCode(report);
            }
            builder.append(titleStart);
            builder.append(title);
            builder.append(titleEnd);
            ReportValue value = new ReportValue(report.jcopInfo.toString());
            int step = TagReport.flowState + 17;
            TagReport.flowCounter = step % 128;
            if (step % 2 != 0) {
                builder.append(indent);
                ((Object) null).hashCode();
                throw null;
            }
            builder.append(indent);
            int laterCounter = TagReport.flowCounter;
            int both = laterCounter & 0x3b;
            int union = laterCounter | 0x3b;
            // Because union contains both, (both | union) is union and (union ^ both) is the XOR,
            // so total is flowCounter + 0x3b.
            int total = ((both | union) << 1) - (union ^ both);
            TagReport.flowState = total % 128;
            if (total % 2 == 0) {
                builder.append((String) ReportValue.render(new Object[]{value}, 2037143075,
                        -2037143074, System.identityHashCode(value))).append(sectionEnd);
                throw null;
            }
            builder.append((String) ReportValue.render(new Object[]{value}, 2037143075, -2037143074,
                    System.identityHashCode(value)));
            builder.append(sectionEnd);
        }
        // The custom and extra subsections below follow the plain pattern: their stored titles are
        // formatted without a fallback, and their values are rendered through ReportValue.
        if (!TextUtils.isEmpty(report.customValue)) {
            String title = (String) TitleFormatter.format(new Object[]{report.customTitle},
                    -194685651, 194685683, (int) System.currentTimeMillis());
            builder.append(titleStart);
            builder.append(title);
            builder.append(titleEnd);
            ReportValue value = new ReportValue(report.customValue.toString());
            int counterState = TagReport.flowCounter;
            // next is flowCounter + 1. Its parity is the opposite of the counter's parity.
            int next = (counterState ^ 1) + ((counterState & 1) << 1);
            TagReport.flowState = next % 128;
            if (next % 2 == 0) {
                builder.append(indent);
                int crash = 1 / 0;
            } else {
                builder.append(indent);
            }
            builder.append((String) ReportValue.render(new Object[]{value}, 2037143075, -2037143074,
                    System.identityHashCode(value)));
            builder.append(sectionEnd);
        }
        if (!TextUtils.isEmpty(report.extraValue)) {
            int counterState = TagReport.flowCounter;
            int shared = counterState & 0x53;
            // next is flowCounter + 0x53. The subtraction of ~-x and then 1 is just the
            // subtraction of x.
            int next = ((counterState ^ 0x53 | shared) << 1) - ~-((counterState | 0x53) & ~shared) - 1;
            TagReport.flowState = next % 128;
            if (next % 2 == 0) {
                String title = (String) TitleFormatter.format(new Object[]{report.extraTitle},
                        -194685651, 194685683, (int) System.currentTimeMillis());
                builder.append(titleStart);
                throw null;
            }
            String title = (String) TitleFormatter.format(new Object[]{report.extraTitle},
                    -194685651, 194685683, (int) System.currentTimeMillis());
            builder.append(titleStart);
            builder.append(title);
            builder.append(titleEnd);
            ReportValue value = new ReportValue(report.extraValue.toString());
            int step = TagReport.flowCounter + 103;
            TagReport.flowState = step % 128;
            if (step % 2 == 0) {
                builder.append(indent);
                throw null;
            }
            builder.append(indent);
            int laterCounter = TagReport.flowCounter;
            // total is twice the OR minus the XOR of laterCounter and 0x77, that is flowCounter +
            // 0x77.
            int total = ((laterCounter ^ 0x77 | laterCounter & 0x77) << 1)
                    - (~laterCounter & 0x77 | laterCounter & ~0x77);
            TagReport.flowState = total % 128;
            int totalParity = total % 2;
            builder.append((String) ReportValue.render(new Object[]{value}, 2037143075, -2037143074,
                    System.identityHashCode(value)));
            builder.append(sectionEnd);
            int finalCounter = TagReport.flowCounter;
            int doubled = (finalCounter ^ 0x23 | finalCounter & 0x23) << 1;
            int negated = -(~finalCounter & 0x23 | finalCounter & ~0x23);
            int finalSum = (doubled & negated) + (negated | doubled);
            TagReport.flowState = finalSum % 128;
            int finalParity = finalSum % 2;
        }
        // The originality subsection reads the static field, so it shows the last result stored by
        // any caller, not one tied to this report. It is written only when
        // ReportSettings.isEnabled() is also true.
        if (!TextUtils.isEmpty(originalityCheck)) {
            int counterState = TagReport.flowCounter;
            int shared = counterState & 0x51;
            int either = counterState ^ 0x51 | shared;
            int next = (shared ^ either) + ((either & shared) << 1);
            TagReport.flowState = next % 128;
            int parity = next % 2;
            if (ReportSettings.isEnabled()) {
                int state = TagReport.flowState;
                int both = state & 3;
                int step = both + (state ^ 3 | both);
                TagReport.flowCounter = step % 128;
                int stepParity = step % 2;
                String title = (String) TitleFormatter.format(new Object[]{"Originality Check (symmetric)"},
                        -194685651, 194685683, (int) System.currentTimeMillis());
                builder.append(titleStart);
                builder.append(title);
                builder.append(titleEnd);
                ReportValue value = new ReportValue(originalityCheck.toString());
                builder.append(indent);
                String rendered = (String) ReportValue.render(new Object[]{value}, 2037143075,
                        -2037143074, System.identityHashCode(value));
                int laterCounter = TagReport.flowCounter;
                int doubled = (laterCounter ^ 0x7b | laterCounter & 0x7b) << 1;
                int negated = -(~laterCounter & 0x7b | laterCounter & ~0x7b);
                int total = (doubled ^ negated) + ((negated & doubled) << 1);
                TagReport.flowState = total % 128;
                if (total % 2 == 0) {
                    builder.append(rendered).append(sectionEnd);
                    ((Object) null).hashCode();
                    throw null;
                }
                builder.append(rendered);
                builder.append(sectionEnd);
            }
        }
        // The version and device subsections are appended unconditionally, so a report whose
        // fields are all empty still yields these two.
        String versionTitle = (String) TitleFormatter.format(new Object[]{"TagInfo Version"},
                -194685651, 194685683, (int) System.currentTimeMillis());
        StringBuilder versionBuilder = builder.append(titleStart).append(versionTitle).append(titleEnd);
        // Fixed version line built from a label and a literal. It does not come from any report
        // field.
        StringBuilder versionText = new StringBuilder().append("Version :").append("6.0.0");
        ReportValue versionValue = new ReportValue(versionText.toString());
        StringBuilder deviceBuilder = versionBuilder.append(indent)
                .append((String) ReportValue.render(new Object[]{versionValue}, 2037143075, -2037143074,
                System.identityHashCode(versionValue))).append(sectionEnd);
        String deviceTitle = (String) TitleFormatter.format(new Object[]{"Device Info"},
                -194685651, 194685683, (int) System.currentTimeMillis());
        StringBuilder deviceSection = deviceBuilder.append(titleStart).append(deviceTitle).append(titleEnd);
        StringBuilder deviceText = new StringBuilder();
        int deviceCounter = TagReport.flowCounter;
        int deviceShared = deviceCounter & 1;
        int deviceSum = deviceShared + (deviceCounter ^ 1 | deviceShared);
        TagReport.flowState = deviceSum % 128;
        if (deviceSum % 2 == 0) {
            deviceText.append("Device Model :").append(Build.MANUFACTURER).append(" ( ").append(Build.MODEL);
            throw null;
        }
        // The device value spans two lines: manufacturer with the model in parentheses, then the
        // Android release string from Build.VERSION.RELEASE.
        StringBuilder deviceDetails = deviceText.append("Device Model :").append(Build.MANUFACTURER).append(" ( ")
                .append(Build.MODEL).append(" )\n").append("Android OS Version :").append(Build.VERSION.RELEASE);
        ReportValue deviceValue = new ReportValue(deviceDetails.toString());
        StringBuilder resultBuilder = deviceSection.append(indent)
                .append((String) ReportValue.render(new Object[]{deviceValue}, 2037143075, -2037143074,
                System.identityHashCode(deviceValue))).append(sectionEnd);
        int closeState = TagReport.flowState;
        // closeSum is flowState + 0xd. The first operand is the XOR written out by hand and the
        // second is the doubled AND.
        int closeSum = (closeState & ~0xd | ~closeState & 0xd)
                + ((closeState & 0xd) << 1);
        TagReport.flowCounter = closeSum % 128;
        int closeParity = closeSum % 2;
        String sections = resultBuilder.toString();
        int exitState = TagReport.flowState;
        int exitDiff = exitState ^ 0x77;
        int exitDoubled = (exitState & 0x77 | exitDiff) << 1;
        int exitNegated = -exitDiff;
        int exitSum = (exitDoubled ^ exitNegated) + ((exitDoubled & exitNegated) << 1);
        TagReport.flowCounter = exitSum % 128;
        int exitParity = exitSum % 2;
        return sections;
    }

    /**
     * Nulls every value field that gates a subsection, plus most titles. memorySizeTitle,
     * desfireTitle and jcopTitle keep their contents, so a later value-only setter such as
     * setJcopInfo or setMemorySizeValue reuses the old heading. The static originality text is not
     * touched and needs clearOriginalityCheck.
     */
    private static Object doClear(Object[] args) {
        TagReport report = (TagReport) args[0];
        int i = 2 % 2;
        int counter = TagReport.flowCounter;
        // memoryMix is flowCounter + 0x3f. With a counter of 10 it is 73, an odd value, so the
        // path continues to the full reset below.
        int memoryMix = ((counter | 0x3f) << 1) - (counter ^ 0x3f);
        flowState = memoryMix % 128;
        if (memoryMix % 2 == 0) {
            report.memoryTitle = null;
            report.memoryInfo = null;
            report.memorySize = null;
            throw null;
        }
        report.memoryTitle = null;
        report.memoryInfo = null;
        report.memorySize = null;
        report.icInfo = null;
        report.securityLevel = null;
        report.desfireVersion = null;
        int doubled = (counter | 0x55) << 1;
        int negated = -(counter ^ 0x55);
        // detailMix works out to 2 * (counter | 0x55) - (counter ^ 0x55), that is counter + 0x55.
        // It uses the counter read at entry, so from 10 it is 95.
        int detailMix = ((doubled | negated) << 1) - (negated ^ doubled);
        int detailState = detailMix % 128;
        flowState = detailState;
        int detailParity = detailMix % 2;
        report.detailTitle = null;
        report.detailText = null;
        report.detailSuffix = null;
        int formattedMix = (detailState & 0x77) + (detailState | 0x77);
        TagReport.flowCounter = formattedMix % 128;
        int formattedParity = formattedMix % 2;
        report.formattedTitle = null;
        report.formattedValue = null;
        report.additionalTitle = null;
        // additionalMix is detailState + 79. From 95 it is 174, and additionalCounter becomes 46.
        int additionalMix = detailState + 79;
        int additionalCounter = additionalMix % 128;
        TagReport.flowCounter = additionalCounter;
        int additionalParity = additionalMix % 2;
        report.additionalValue = null;
        report.cplcData = null;
        report.jcopInfo = null;
        int shared = additionalCounter & 0x29;
        int atsMix = shared + (additionalCounter ^ 0x29 | shared);
        flowState = atsMix % 128;
        int atsParity = atsMix % 2;
        report.atsTitle = null;
        report.atsDetails = null;
        report.extraTitle = null;
        int low = additionalCounter & 0xd;
        int exclusive = (additionalCounter | 0xd) & ~low;
        int carry = -(-(low << 1));
        // extraMix is additionalCounter + 0xd, built from the XOR plus the doubled AND. From 46 it
        // is 59.
        int extraMix = ((exclusive | carry) << 1) - (carry ^ exclusive);
        int extraState = extraMix % 128;
        flowState = extraState;
        // Worked trace: starting from flowCounter 10, extraMix is 59, which is odd, so this block
        // runs. exitMix is then 59 + 0x75 = 176, an even value, and the method returns null.
        if (extraMix % 2 != 0) {
            report.extraValue = null;
            report.customTitle = null;
            report.customValue = null;
            int exitMix = ((extraState | 0x75) << 1) - (extraState ^ 0x75);
            TagReport.flowCounter = exitMix % 128;
            if (exitMix % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return null;
        }
        report.extraValue = null;
        report.customTitle = null;
        report.customValue = null;
        ((Object) null).hashCode();
        throw null;
    }

    /**
     * Stores the title and value of the custom subsection, case 14. Both may be null, and a null
     * or empty value just hides the subsection at build time.
     */
    private static Object doSetCustom(Object[] args) {
        TagReport report = (TagReport) args[0];
        CharSequence title = (CharSequence) args[1];
        CharSequence value = (CharSequence) args[2];
        int i = 2 % 2;
        int state = TagReport.flowState;
        int shared = state & 0x55;
        // entry is shared - ~union - 1, which is shared + union, that is flowState + 0x55.
        int entry = shared - ~(state ^ 0x55 | shared) - 1;
        flowCounter = entry % 128;
        int entryParity = entry % 2;
        report.customTitle = title;
        report.customValue = value;
        int both = state & 0x25;
        int exclusive = ~both & (state | 0x25);
        int carry = both << 1;
        // exit is computed from the flowState read at entry, not from the flowCounter just
        // written: the XOR plus the doubled AND gives flowState + 0x25.
        int exit = (exclusive ^ carry) + ((carry & exclusive) << 1);
        flowCounter = exit % 128;
        if (exit % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Stores only the memory text, case 12. memoryTitle keeps whatever it held, and
     * doBuildSections supplies the fixed heading if it is empty.
     */
    private static Object doSetMemoryInfo(Object[] args) {
        TagReport report = (TagReport) args[0];
        CharSequence info = (CharSequence) args[1];
        int i = 2 % 2;
        int raised = flowCounter + 116;
        // ~raised + 2 * raised equals raised - 1, so entry is flowCounter + 116 - 1 = flowCounter
        // + 115.
        int entry = ~raised + (raised << 1);
        int state = flowState = entry % 128;
        int entryParity = entry % 2;
        report.memoryInfo = info;
        int exit = state + 109;
        flowCounter = exit % 128;
        if (exit % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Stores the memory title and text together, case 20. The long chain below derives two numbers
     * from this report's identity hash and compares them. On both sides of the comparison, both
     * fields are assigned before anything else happens.
     */
    private static Object doSetMemory(Object[] args) {
        TagReport report = (TagReport) args[0];
        CharSequence title = (CharSequence) args[1];
        CharSequence info = (CharSequence) args[2];
        int i = 2 % 2;
        int hash = System.identityHashCode(report);
        int notHash = ~hash;
        int inverted = ~hash & (notHash | hash);
        int cleared = ~(inverted & 0xdbeb7979 | 0xdbeb7979 ^ inverted);
        int masked = 0x8d2aca2b & hash;
        int outside = ~(masked | ~masked & (0x8d2aca2b | hash));
        int overlap = cleared & outside;
        int exclusive = (cleared | outside) & ~overlap;
        int scaled = (exclusive & overlap | exclusive ^ overlap) * 959;
        int scaledShared = 0x32c2c7d2 & scaled;
        int offset = scaledShared + (scaled ^ 0x32c2c7d2 | scaledShared);
        int offsetShared = offset & 0x28e3f3b9;
        int offsetUnion = -(-(0x28e3f3b9 ^ offset | offsetShared));
        int hashUnion = hash & 0xdbeb7979 | 0xdbeb7979 ^ hash;
        int notHashUnion = ~hashUnion;
        int notHashMasked = notHash & 0x8d2aca2b;
        int notHashExclusive = (notHash | 0x8d2aca2b) & ~notHashMasked;
        int notHashCombined = notHashExclusive & notHashMasked | notHashExclusive ^ notHashMasked;
        int notCombined = (notHashCombined | ~notHashCombined) & ~notHashCombined;
        int selected = hashUnion & notCombined | ~notCombined & notHashUnion;
        int neither = notHashUnion & notCombined;
        int leftSum = (offsetShared & offsetUnion) + (offsetUnion | offsetShared)
                - ~-~((selected & neither | selected ^ neither) * 959) - 1;
        int left = ~leftSum + (leftSum << 1);
        int hashAgain = System.identityHashCode(report);
        int product = -(-((0xeeb28a18 | hashAgain) * -50));
        int productFlipped = ~product & 0xee12b10 | 0xf11ed4ef & product;
        int productCarry = (product & 0xee12b10) << 1;
        int productSum = ((productFlipped | productCarry) << 1) - (productCarry ^ productFlipped);
        int xored = 0xb5dd77e7 ^ hashAgain;
        int anded = 0xb5dd77e7 & hashAgain;
        int ored = anded & xored | xored ^ anded;
        int notOred = ~ored;
        int notHashAgain = ~hashAgain;
        int lowMask = 0xa49922c7 & notHashAgain;
        int lowExclusive = ~lowMask & (0xa49922c7 | notHashAgain);
        int lowUnion = lowMask & lowExclusive | lowExclusive ^ lowMask;
        int highXor = lowUnion ^ 0xeeb28a18;
        int highAnd = lowUnion & 0xeeb28a18;
        int highUnion = highAnd & highXor | highXor ^ highAnd;
        int notHighUnion = ~highUnion;
        int difference = ored & notHighUnion | highUnion & notOred;
        int outsideBoth = notOred & notHighUnion;
        int scaledDifference = (difference & outsideBoth | difference ^ outsideBoth) * 50;
        int partial = (productSum ^ scaledDifference) + ((scaledDifference & productSum) << 1);
        int complement = (hashAgain | notHashAgain) & ~hashAgain;
        int complementUnion = 0xa49922c7 ^ complement | 0xa49922c7 & complement;
        int notComplementUnion = (complementUnion | ~complementUnion) & ~complementUnion;
        int widened = notComplementUnion & 0x11445520 | notComplementUnion ^ 0x11445520;
        int complementMasked = complement & 0xeeb28a18;
        int complementExclusive = (complement | 0xeeb28a18) & ~complementMasked;
        int complementCombined = complementExclusive & complementMasked | complementExclusive ^ complementMasked;
        int notComplementCombined = ~complementCombined;
        int chosen = complementCombined & widened | ~widened & notComplementCombined;
        int remaining = notComplementCombined & widened;
        int tail = -(-((chosen & remaining | chosen ^ remaining) * 50));
        if (left > (partial & tail) + (tail | partial)) {
            report.memoryTitle = title;
            report.memoryInfo = info;
            ((Object) null).hashCode();
            throw null;
        }
        report.memoryTitle = title;
        report.memoryInfo = info;
        int counter = TagReport.flowCounter;
        // flipped is the XOR and carry the doubled AND, so exit is flowCounter + 0x15.
        int flipped = counter & ~0x15 | ~counter & 0x15;
        int carry = (counter & 0x15) << 1;
        int exit = (flipped ^ carry) + ((carry & flipped) << 1);
        flowState = exit % 128;
        if (exit % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    /**
     * Stores only the memory-size value, case 1, reached from setMemorySizeValue. An existing
     * memorySizeTitle is kept, and if it is empty doBuildSections fills in and saves its fixed
     * heading.
     */
    private static Object doSetMemorySize(Object[] args) {
        TagReport report = (TagReport) args[0];
        CharSequence size = (CharSequence) args[1];
        int i = 2 % 2;
        int state = TagReport.flowState;
        int shared = state & 0x31;
        // The masked OR is the XOR, so entry is flowState + 0x31.
        int entry = ((state | 0x31) & ~shared) + (shared << 1);
        int counter = entry % 128;
        flowCounter = counter;
        int entryParity = entry % 2;
        report.memorySize = size;
        int both = counter & 0x19;
        // exit is the XOR plus the doubled AND of counter and 0x19, that is counter + 0x19.
        int exit = (~both & (counter | 0x19)) - ~(both << 1) - 1;
        TagReport.flowState = exit % 128;
        if (exit % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Case 8, reached from setMemorySizeEntry. It stores the same two fields as
     * doSetMemorySizeTitled, so the two public setters have the same effect on the report.
     */
    private static Object doSetMemorySizeLabelled(Object[] args) {
        TagReport report = (TagReport) args[0];
        CharSequence title = (CharSequence) args[1];
        CharSequence size = (CharSequence) args[2];
        int i = 2 % 2;
        int state = TagReport.flowState;
        int shared = state & 0x1b;
        int union = -(-(state ^ 0x1b | shared));
        // union equals flowState | 0x1b, so entry is (state & 0x1b) + (state | 0x1b), that is
        // flowState + 0x1b.
        int entry = (shared & union) + (union | shared);
        flowCounter = entry % 128;
        if (entry % 2 != 0) {
            report.memorySizeTitle = title;
            report.memorySize = size;
            int crash = 46 / 0;
        } else {
            report.memorySizeTitle = title;
            report.memorySize = size;
        }
        return null;
    }

    /**
     * Case 7, reached from setMemorySize. It stores the title and size for the memory-size
     * subsection.
     */
    private static Object doSetMemorySizeTitled(Object[] args) {
        TagReport report = (TagReport) args[0];
        CharSequence title = (CharSequence) args[1];
        CharSequence size = (CharSequence) args[2];
        int i = 2 % 2;
        int state = TagReport.flowState;
        int shared = state & 0x6f;
        int exclusive = (state | 0x6f) & ~shared;
        int carry = -(-(shared << 1));
        int entry = (exclusive ^ carry) + ((exclusive & carry) << 1);
        int counter = entry % 128;
        flowCounter = counter;
        int entryParity = entry % 2;
        report.memorySizeTitle = title;
        report.memorySize = size;
        // (counter & 7) + (counter | 7) is counter + 7. For example, 40 gives 47, an odd value,
        // which returns null.
        int exit = (counter & 7) + (counter | 7);
        TagReport.flowState = exit % 128;
        if (exit % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    /**
     * Stores the IC text, case 10. Its heading is fixed at build time.
     */
    private static Object doSetIcInfo(Object[] args) {
        TagReport report = (TagReport) args[0];
        CharSequence info = (CharSequence) args[1];
        int i = 2 % 2;
        int counter = TagReport.flowCounter;
        int shared = counter & 0x11;
        int exclusive = (counter | 0x11) & ~shared;
        int carry = shared << 1;
        // Twice the OR minus the XOR of exclusive and carry adds them, so entry is flowCounter +
        // 0x11.
        int entry = ((exclusive | carry) << 1) - (exclusive ^ carry);
        flowState = entry % 128;
        int entryParity = entry % 2;
        report.icInfo = info;
        if (entryParity == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    /**
     * Stores the security-level text, case 4, shown under a fixed heading.
     */
    private static Object doSetSecurityLevel(Object[] args) {
        TagReport report = (TagReport) args[0];
        CharSequence level = (CharSequence) args[1];
        int i = 2 % 2;
        int state = TagReport.flowState;
        int shared = state & 0x3f;
        int entry = ((state | 0x3f) & ~shared) + (shared << 1);
        int counter = entry % 128;
        flowCounter = counter;
        int entryParity = entry % 2;
        report.securityLevel = level;
        if (entryParity != 0) {
            throw null;
        }
        // exit is counter + 0x1c - 1, that is counter + 27, taken from the counter this handler
        // has just written.
        int exit = (counter & 0x1c) + (counter | 0x1c) - 1;
        TagReport.flowState = exit % 128;
        if (exit % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    /**
     * Stores the DESFire title and version, case 17. A non-empty title here is printed unformatted
     * by doBuildSections.
     */
    private static Object doSetDesfire(Object[] args) {
        TagReport report = (TagReport) args[0];
        CharSequence title = (CharSequence) args[1];
        CharSequence version = (CharSequence) args[2];
        int i = 2 % 2;
        int counter = TagReport.flowCounter;
        int entry = (counter ^ 0x67) + ((counter & 0x67) << 1);
        flowState = entry % 128;
        int entryParity = entry % 2;
        report.desfireTitle = title;
        report.desfireVersion = version;
        int shared = counter & 0x4f;
        int doubled = (counter ^ 0x4f | shared) << 1;
        int negated = -(~shared & (counter | 0x4f));
        // exit is 2 * (counter | 0x4f) - (counter ^ 0x4f), that is counter + 0x4f. It replaces the
        // flowState written from entry, so only this second value remains.
        int exit = (doubled & negated) + (doubled | negated);
        flowState = exit % 128;
        int exitParity = exit % 2;
        return null;
    }

    /**
     * Stores the extra title and value, case 23.
     */
    private static Object doSetExtra(Object[] args) {
        TagReport report = (TagReport) args[0];
        CharSequence title = (CharSequence) args[1];
        CharSequence value = (CharSequence) args[2];
        int i = 2 % 2;
        int state = TagReport.flowState;
        int shared = state & 0x4f;
        int entry = shared + (state ^ 0x4f | shared);
        int counter = entry % 128;
        flowCounter = counter;
        int entryParity = entry % 2;
        report.extraTitle = title;
        report.extraValue = value;
        // exit is twice the OR minus the hand-written XOR, that is counter + 0x71.
        int exit = ((counter ^ 0x71 | counter & 0x71) << 1) - (counter & ~0x71 | ~counter & 0x71);
        TagReport.flowState = exit % 128;
        if (exit % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Stores the detail heading, case 15, and resolves the DetailSource into detailText through
     * DetailSource.resolve. The resolved string, not the source, is kept, so later changes to the
     * source do not show up until this is called again. An empty result hides the detail
     * subsection.
     */
    private static Object doSetDetail(Object[] args) {
        TagReport report = (TagReport) args[0];
        CharSequence title = (CharSequence) args[1];
        DetailSource source = (DetailSource) args[2];
        int i = 2 % 2;
        int state = TagReport.flowState;
        // entry is the XOR plus the doubled AND, minus 1, that is flowState + 0x2a - 1 = flowState
        // + 41.
        int entry = (state ^ 0x2a) + ((state & 0x2a) << 1) - 1;
        flowCounter = entry % 128;
        int entryParity = entry % 2;
        report.detailTitle = title;
        report.detailText = (String) DetailSource.resolve(new Object[]{source}, 1059671975, -1059671974,
                System.identityHashCode(source));
        int exit = flowCounter + 57;
        TagReport.flowState = exit % 128;
        int exitParity = exit % 2;
        return null;
    }

    /**
     * Resolves a second DetailSource into detailSuffix, case 3, and leaves the heading and main
     * text alone. The suffix is printed only while detailText is non-empty.
     */
    private static Object doSetDetailSuffix(Object[] args) {
        TagReport report = (TagReport) args[0];
        DetailSource source = (DetailSource) args[1];
        int i = 2 % 2;
        int counter = TagReport.flowCounter;
        int shared = counter & 0x23;
        int union = counter | 0x23;
        int entry = (shared & union) + (union | shared);
        flowState = entry % 128;
        int entryParity = entry % 2;
        report.detailSuffix = (String) DetailSource.resolve(new Object[]{source},
                1059671975, -1059671974, System.identityHashCode(source));
        int laterCounter = TagReport.flowCounter;
        // exit is flowCounter + 0x60 - 1, that is flowCounter + 95.
        int exit = ((laterCounter | 0x60) << 1) - (laterCounter ^ 0x60) - 1;
        flowState = exit % 128;
        int exitParity = exit % 2;
        return null;
    }

    /**
     * Stores the formatted title and value, case 6.
     */
    private static Object doSetFormatted(Object[] args) {
        TagReport report = (TagReport) args[0];
        CharSequence title = (CharSequence) args[1];
        CharSequence value = (CharSequence) args[2];
        int i = 2 % 2;
        int counter = TagReport.flowCounter;
        int shared = counter & 0x31;
        // entry is 2 * (counter | 0x31) - (counter ^ 0x31) after the ~- pair cancels, that is
        // flowCounter + 0x31.
        int entry = ((counter ^ 0x31 | shared) << 1) - ~-((counter | 0x31) & ~shared) - 1;
        flowState = entry % 128;
        if (entry % 2 == 0) {
            report.formattedTitle = title;
            report.formattedValue = value;
            ((Object) null).hashCode();
            throw null;
        }
        report.formattedTitle = title;
        report.formattedValue = value;
        return null;
    }

    /**
     * Stores the additional title and value, case 5.
     */
    private static Object doSetAdditional(Object[] args) {
        TagReport report = (TagReport) args[0];
        CharSequence title = (CharSequence) args[1];
        CharSequence value = (CharSequence) args[2];
        int i = 2 % 2;
        int counter = TagReport.flowCounter;
        int shared = counter & 0x39;
        int doubled = (counter ^ 0x39 | shared) << 1;
        int negated = -(~shared & (counter | 0x39));
        int entry = (doubled & negated) + (doubled | negated);
        flowState = entry % 128;
        int entryParity = entry % 2;
        report.additionalTitle = title;
        report.additionalValue = value;
        // exit is flowCounter + 0x3f and overwrites the flowCounter + 0x39 stored just before,
        // both taken from the counter read at entry.
        int exit = (counter & 0x3f) + (counter | 0x3f);
        flowState = exit % 128;
        int exitParity = exit % 2;
        return null;
    }

    /**
     * Case 18. It records an originality-check result in the shared static field, but only when
     * the preference "try_oc" read through PreferenceStore.getPreferences is true. Context is used
     * for nothing except that preference lookup.
     */
    private static Object doSetOriginalityCheck(Object[] args) {
        Context context = (Context) args[0];
        CharSequence result = (CharSequence) args[1];
        int i = 2 % 2;
        int counter = TagReport.flowCounter;
        int flipped = counter & ~0x55 | ~counter & 0x55;
        int carry = (counter & 0x55) << 1;
        int entry = (flipped ^ carry) + ((carry & flipped) << 1);
        TagReport.flowState = entry % 128;
        int entryParity = entry % 2;
        // getBoolean with a default of false makes an absent preference behave like a disabled
        // one. Then nothing is stored, and any earlier result stays in place until
        // clearOriginalityCheck.
        if (PreferenceStore.getPreferences(context).getBoolean("try_oc", false)) {
            int checkCounter = TagReport.flowCounter;
            int raised = ((checkCounter | 0x1e) << 1) - (checkCounter ^ 0x1e);
            int check = ~raised + (raised << 1);
            TagReport.flowState = check % 128;
            int checkParity = check % 2;
            // A null or empty result, while the option is on, is replaced by a fixed success
            // message. The subsection then shows that message instead of being skipped.
            if (TextUtils.isEmpty(result)) {
                int defaultCounter = TagReport.flowCounter;
                int defaultMix = (defaultCounter ^ 0x49) + ((defaultCounter & 0x49) << 1);
                int defaultState = defaultMix % 128;
                TagReport.flowState = defaultState;
                int defaultParity = defaultMix % 2;
                int settle = (defaultState ^ 0x3d) - ~-(-((defaultState & 0x3d) << 1)) - 1;
                TagReport.flowCounter = settle % 128;
                int settleParity = settle % 2;
                result = "Originality Check Successful, IC produced by Example Semiconductors";
            }
            originalityCheck = result;
            int storeState = TagReport.flowState;
            int shared = storeState & 0x1b;
            int union = -(-(storeState ^ 0x1b | shared));
            // store is (shared & union) + (union | shared), which is flowState + 0x1b.
            int store = (shared & union) + (union | shared);
            TagReport.flowCounter = store % 128;
            int storeParity = store % 2;
        }
        int exit = TagReport.flowState + 69;
        TagReport.flowCounter = exit % 128;
        if (exit % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Resets the shared originality text to null. It is reached through the default case, so it is
     * also what any key sum without a matching case runs.
     */
    private static Object doClearOriginalityCheck(Object[] args) {
        int i = 2 % 2;
        int state = TagReport.flowState;
        int shared = state & 0x23;
        // entry is flowState + 0x23. The ~- pair turns the subtraction of the XOR plus one back
        // into a plain subtraction of the XOR.
        int entry = ((state ^ 0x23 | shared) << 1)
                - ~-((state | 0x23) & ~shared) - 1;
        int counter = entry % 128;
        flowCounter = counter;
        int entryParity = entry % 2;
        originalityCheck = null;
        if (entryParity != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int exit = (counter & 0xd) + (counter | 0xd);
        TagReport.flowState = exit % 128;
        int exitParity = exit % 2;
        return null;
    }

    /**
     * Stores the CPLC text, case 11.
     */
    private static Object doSetCplcData(Object[] args) {
        TagReport report = (TagReport) args[0];
        CharSequence data = (CharSequence) args[1];
        int i = 2 % 2;
        int counter = TagReport.flowCounter;
        int shared = counter & 0x75;
        int union = counter ^ 0x75 | shared;
        int entry = (shared ^ union) + ((shared & union) << 1);
        flowState = entry % 128;
        int entryParity = entry % 2;
        report.cplcData = data;
        int diff = counter ^ 0x75;
        int doubled = (counter & 0x75 | diff) << 1;
        int negated = -diff;
        // exit recomputes counter + 0x75, the same value as entry, through doubled OR minus XOR,
        // so flowState is written twice with one value.
        int exit = (doubled & negated) + (negated | doubled);
        flowState = exit % 128;
        if (exit % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Stores only the JCOP text, case 19. jcopTitle keeps its earlier value, and clear() does not
     * reset that title either.
     */
    private static Object doSetJcopInfo(Object[] args) {
        TagReport report = (TagReport) args[0];
        CharSequence info = (CharSequence) args[1];
        int i = 2 % 2;
        int state = TagReport.flowState;
        int entry = (state ^ 0x13) + ((state & 0x13) << 1);
        flowCounter = entry % 128;
        int entryParity = entry % 2;
        report.jcopInfo = info;
        int shared = state & 0x7d;
        int union = -(-(state ^ 0x7d | shared));
        // exit is flowState + 0x7d. It is taken from the flowState read at entry and replaces the
        // flowState + 0x13 stored just before.
        int exit = ((shared | union) << 1) - (shared ^ union);
        flowCounter = exit % 128;
        int exitParity = exit % 2;
        return null;
    }

    /**
     * Stores the JCOP title and text together, case 13.
     */
    private static Object doSetJcop(Object[] args) {
        TagReport report = (TagReport) args[0];
        CharSequence title = (CharSequence) args[1];
        CharSequence info = (CharSequence) args[2];
        int i = 2 % 2;
        int counter = TagReport.flowCounter;
        int shared = counter & 0xb;
        int union = counter ^ 0xb | shared;
        int entry = (shared ^ union) + ((shared & union) << 1);
        flowState = entry % 128;
        if (entry % 2 == 0) {
            report.jcopTitle = title;
            report.jcopInfo = info;
            int crash = 52 / 0;
        } else {
            report.jcopTitle = title;
            report.jcopInfo = info;
        }
        int both = counter & 0x61;
        int exit = ((counter ^ 0x61 | both) << 1) - (~both & (counter | 0x61));
        flowState = exit % 128;
        int exitParity = exit % 2;
        return null;
    }

    /**
     * Stores only the ATS details, case 2. atsTitle is left as it was, and an empty title falls
     * back to the fixed ATS heading at build time.
     */
    private static Object doSetAtsDetails(Object[] args) {
        TagReport report = (TagReport) args[0];
        CharSequence details = (CharSequence) args[1];
        int i = 2 % 2;
        int step = flowCounter + 1;
        flowState = step % 128;
        int stepParity = step % 2;
        report.atsDetails = details;
        if (stepParity == 0) {
            int crash = 97 / 0;
        }
        return null;
    }

    /**
     * Stores the ATS title and details together, case 22.
     */
    private static Object doSetAts(Object[] args) {
        TagReport report = (TagReport) args[0];
        CharSequence title = (CharSequence) args[1];
        CharSequence details = (CharSequence) args[2];
        int i = 2 % 2;
        int counter = TagReport.flowCounter;
        // step is flowCounter + 29. With a counter of 10 it is 39, an odd value, so the path
        // continues to the assignments below.
        int step = counter + 29;
        flowState = step % 128;
        if (step % 2 == 0) {
            report.atsTitle = title;
            report.atsDetails = details;
            throw null;
        }
        report.atsTitle = title;
        report.atsDetails = details;
        int shared = counter & 0x69;
        // exit reduces to shared + union, that is counter + 0x69. From 10 it is 115, an odd value,
        // which returns null.
        int exit = shared - ~-(-(counter ^ 0x69 | shared)) - 1;
        flowState = exit % 128;
        if (exit % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Key pair sums to 17, selecting doSetDesfire. The identity hash fills the noise slot, which
     * never affects the choice.
     */
    public final void setDesfire(CharSequence title, CharSequence version) {
        dispatch(new Object[]{this, title, version}, -175891832, 175891849,
                System.identityHashCode(this));
    }

    /**
     * Key pair sums to 7, selecting doSetMemorySizeTitled, which stores both the heading and the
     * size.
     */
    public final void setMemorySize(CharSequence title, CharSequence size) {
        dispatch(new Object[]{this, title, size}, 1282122678, -1282122671,
                System.identityHashCode(this));
    }

    /**
     * Key pair sums to 4, selecting doSetSecurityLevel.
     */
    public final void setSecurityLevel(CharSequence level) {
        dispatch(new Object[]{this, level}, -2106192374, 2106192378,
                System.identityHashCode(this));
    }

    /**
     * Key pair sums to 23, selecting doSetExtra.
     */
    public final void setExtra(CharSequence title, CharSequence value) {
        dispatch(new Object[]{this, title, value}, -473094647, 473094670,
                System.identityHashCode(this));
    }

    /**
     * Key pair sums to 14, selecting doSetCustom.
     */
    public final void setCustom(CharSequence title, CharSequence value) {
        dispatch(new Object[]{this, title, value}, -1310803510, 1310803524,
                System.identityHashCode(this));
    }

    /**
     * Key pair sums to 8, selecting doSetMemorySizeLabelled. That handler stores the same two
     * fields as the one setMemorySize reaches.
     */
    public final void setMemorySizeEntry(CharSequence title, CharSequence size) {
        dispatch(new Object[]{this, title, size}, 822905837, -822905829,
                System.identityHashCode(this));
    }

    /**
     * Key pair sums to 1, selecting doSetMemorySize, which changes only the size and keeps the
     * current heading.
     */
    public final void setMemorySizeValue(CharSequence size) {
        dispatch(new Object[]{this, size}, -994578766, 994578767,
                System.identityHashCode(this));
    }

    /**
     * Key pair sums to 20, selecting doSetMemory for the heading and text.
     */
    public final void setMemory(CharSequence title, CharSequence info) {
        dispatch(new Object[]{this, title, info}, 1737555698, -1737555678,
                System.identityHashCode(this));
    }

    /**
     * Key pair sums to 12, selecting doSetMemoryInfo, which changes only the text.
     */
    public final void setMemoryInfo(CharSequence info) {
        dispatch(new Object[]{this, info}, -1466900974, 1466900986,
                System.identityHashCode(this));
    }

    /**
     * Key pair sums to 15, selecting doSetDetail. The source is resolved once, here, rather than
     * at build time.
     */
    public final void setDetail(CharSequence title, DetailSource source) {
        dispatch(new Object[]{this, title, source}, 393265955, -393265940,
                System.identityHashCode(this));
    }

    /**
     * Key pair sums to 3, selecting doSetDetailSuffix.
     */
    public final void setDetailSuffix(DetailSource source) {
        dispatch(new Object[]{this, source}, 1625310281, -1625310278,
                System.identityHashCode(this));
    }

    /**
     * Key pair sums to 13, selecting doSetJcop.
     */
    public final void setJcop(CharSequence title, CharSequence info) {
        dispatch(new Object[]{this, title, info}, 1610301627, -1610301614,
                System.identityHashCode(this));
    }

    /**
     * Key pair sums to 19, selecting doSetJcopInfo, which leaves the heading unchanged.
     */
    public final void setJcopInfo(CharSequence info) {
        dispatch(new Object[]{this, info}, -622725928, 622725947,
                System.identityHashCode(this));
    }

    /**
     * Key pair sums to 10, selecting doSetIcInfo.
     */
    public final void setIcInfo(CharSequence info) {
        dispatch(new Object[]{this, info}, -836462850, 836462860,
                System.identityHashCode(this));
    }

    /**
     * Key pair sums to 6, selecting doSetFormatted.
     */
    public final void setFormatted(CharSequence title, CharSequence value) {
        dispatch(new Object[]{this, title, value}, 1996187778, -1996187772,
                System.identityHashCode(this));
    }

    /**
     * Key pair sums to 21, selecting doClear. The shared originality text survives it.
     */
    public final void clear() {
        dispatch(new Object[]{this}, 1194194430, -1194194409, System.identityHashCode(this));
    }

    /**
     * Key pair sums to 11, selecting doSetCplcData.
     */
    public final void setCplcData(CharSequence data) {
        dispatch(new Object[]{this, data}, -395015278, 395015289,
                System.identityHashCode(this));
    }

    /**
     * Key pair sums to 5, selecting doSetAdditional.
     */
    public final void setAdditional(CharSequence title, CharSequence value) {
        dispatch(new Object[]{this, title, value}, -1510564157, 1510564162,
                System.identityHashCode(this));
    }

    /**
     * Key pair sums to 22, selecting doSetAts.
     */
    public final void setAts(CharSequence title, CharSequence details) {
        dispatch(new Object[]{this, title, details}, 1125065881, -1125065859,
                System.identityHashCode(this));
    }

    /**
     * Key pair sums to 2, selecting doSetAtsDetails, which keeps the current ATS heading.
     */
    public final void setAtsDetails(CharSequence details) {
        dispatch(new Object[]{this, details}, 1273899928, -1273899926,
                System.identityHashCode(this));
    }

    /**
     * Key pair sums to 9, selecting doBuildXml. The returned text is the full section element,
     * built from this report's fields and the shared originality text.
     */
    public final CharSequence toXml() {
        return (CharSequence) dispatch(new Object[]{this}, -514744961, 514744970,
                System.identityHashCode(this));
    }

    /**
     * Static, because the result lands in the shared field. The pair sums to 18, selecting
     * doSetOriginalityCheck, and the time value only fills the noise slot.
     */
    public static void setOriginalityCheck(Context context, CharSequence result) {
        dispatch(new Object[]{context, result}, 1859420836, -1859420818,
                (int) System.currentTimeMillis());
    }

    /**
     * The pair sums to 0, which no case matches, so the default branch runs
     * doClearOriginalityCheck. An empty argument array is enough, because that handler reads no
     * arguments.
     */
    public static void clearOriginalityCheck() {
        dispatch(new Object[0], 301973876, -301973876, (int) System.currentTimeMillis());
    }

    /**
     * The pair sums to 16, selecting doBuildSections directly. It returns the same body that toXml
     * wraps, laid out with caller-chosen delimiters and without the outer section element.
     */
    private String buildSections(String titleStart, String titleEnd, String indent, String sectionEnd) {
        return (String) dispatch(new Object[]{this, titleStart, titleEnd, indent, sectionEnd}, -1258817780, 1258817796,
                System.identityHashCode(this));
    }
}
