/*
 * Gathers the NDEF parts of a scanned tag as text and renders them as one block of subsection
 * markup. Each public method packs the receiver and its arguments into an Object array and calls
 * the static dispatch with a key pair. Dispatch picks one private Impl method, which reads that
 * array by position. The setters store text on the instance; four of them first turn an ActionList
 * into a String through ActionList.dispatch. buildReport then hands fixed markup pieces to
 * formatSectionsImpl, which writes a subsection for each non-empty content field in a fixed order
 * and fills missing titles with defaults, while two static counters shared by every instance are
 * stepped on the way.
 */
package tagscanner;

import android.text.TextUtils;

import core.ReportValue;
import core.TitleFormatter;
import o.ActionList;

/**
 * Collects the NDEF related parts of a tag and renders them as report subsections.
 */
public final class NdefInfo {
    // Two counters that the branch checks below keep stepping; they carry no report data.
    private static int branchState;
    /**
     * Starts at 1 while branchState starts at 0. Each update adds a non-negative amount and takes
     * % 128, so both stay between 0 and 127. clear does not reset either of them.
     */
    private static int branchCounter = 1;
    /**
     * Title of the CC subsection. If it is empty when ccContent is rendered, formatSectionsImpl
     * stores "NDEF Capability Container (CC)" in this field, so the default stays on the instance
     * after rendering.
     */
    private CharSequence ccTitle = null;
    /**
     * Only a non-empty value makes the CC subsection appear; the text goes through ReportValue
     * before it is appended.
     */
    private CharSequence ccContent = null;
    /**
     * String produced by ActionList.dispatch in setCcDetailsImpl, appended unchanged right after
     * the rendered CC content with no separator.
     */
    private CharSequence ccDetails = null;
    /**
     * Title of the alternate CC subsection; its value at render time also depends on ccTitle, as
     * worked out in formatSectionsImpl.
     */
    private CharSequence alternateCcTitle = null;
    /**
     * Decides on its own whether the alternate CC subsection is written; ccContent does not need
     * to be set.
     */
    private CharSequence alternateCcContent = null;
    /**
     * Appended raw after the alternate CC content, in the same way as ccDetails.
     */
    private CharSequence alternateCcDetails = null;
    /**
     * Replaced by "NDEF file content" when empty at render time, and the replacement is kept on
     * the instance.
     */
    private CharSequence fileContentTitle = null;
    /**
     * String from ActionList.dispatch, appended raw without a ReportValue step.
     */
    private CharSequence fileContent = null;
    /**
     * Replaced by "NDEF sector analysis" when empty at render time, and the replacement is kept on
     * the instance.
     */
    private CharSequence sectorAnalysisTitle = null;
    /**
     * Both gate and body of the sector analysis subsection; rendered through ReportValue.
     */
    private CharSequence sectorAnalysisContent = null;
    /**
     * Has no matching title field; its subsection always carries the fixed "Type 4 Tag File
     * Control Information (FCI)" title.
     */
    private CharSequence fciContent = null;
    /**
     * String from ActionList.dispatch, shown under the fixed title "Control TLVs".
     */
    private CharSequence controlTlvs = null;

    // Picks the implementation from the two keys; the third argument is passed along by every caller.
    public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
        int notI = ~i;
        int notI2 = ~i2;
        Object result;
        // The selector reduces to i + i2. The two groups weighted -948 combine to ~i | i2, and 948
        // times (i | ~i2) minus 948 times that equals 948 times (i - i2). That leaves -947i +
        // 949i2 + 948(i - i2), in which the i3 terms have cancelled out. For example, buildReport
        // passes 780725381 and -780725374, which sum to 7 and reach buildReportImpl.
        switch (i * -947 + i2 * 949 + (~(notI2 | i3) | notI) * -948 + ~(~i3 | (notI | notI2)) * -948 + (i | notI2) * 948) {
            case 1:
                result = setControlTlvsImpl(objArr);
                break;
            case 2:
                result = setCapabilityContainerImpl(objArr);
                break;
            case 3:
                result = formatSectionsImpl(objArr);
                break;
            case 4:
                result = setSectorAnalysisImpl(objArr);
                break;
            case 5:
                result = setFciContentImpl(objArr);
                break;
            case 6:
                result = setFileContentImpl(objArr);
                break;
            case 7:
                result = buildReportImpl(objArr);
                break;
            case 8:
                result = setAlternateCapabilityContainerImpl(objArr);
                break;
            case 9:
                result = clearImpl(objArr);
                break;
            case 10:
                result = setAlternateCcContentImpl(objArr);
                break;
            case 11:
                result = setAlternateCcDetailsImpl(objArr);
                break;
            // Any sum outside 1 to 11 lands here, including the 0 that setCcDetails passes. A new
            // entry point therefore needs its own case and a key pair whose sum avoids 0 and the
            // values already taken.
            default:
                result = setCcDetailsImpl(objArr);
                break;
        }
        // Setters return null; only buildReportImpl and formatSectionsImpl return a String, the
        // rendered text.
        return result;
    }

    /**
     * Supplies the markup pieces of a report: the subsection open tag up to the title attribute,
     * the end of that attribute, the content indent, and the closing tag.
     */
    private static Object buildReportImpl(Object[] objArr) {
        NdefInfo report = (NdefInfo) objArr[0];
        int zero = 2 % 2;
        int state = NdefInfo.branchState;
        // Works out to branchState + 0x53; from the initial 0 this stores 83 in branchCounter.
        int next = ((state ^ 0x53 | state & 0x53) << 1) - (~state & 0x53 | state & ~0x53);
        branchCounter = next % 128;
        int parity = next % 2;
        // The key pair sums to 3, the same as formatSections, so the report text comes straight
        // from formatSectionsImpl. With TitleFormatter output F and ReportValue output R, a CC
        // section without details comes out as two tabs, <subsection title=", F, a quote, >,
        // newline, three tabs, R, newline, two tabs, </subsection>, newline.
        String str = (String) dispatch(new Object[]{report, "\t\t<subsection title=\"", "\">\n",
                "\t\t\t", "\n\t\t</subsection>\n"}, -1715344039, 1715344042, System.identityHashCode(report));
        int state2 = NdefInfo.branchState;
        int and = state2 & 0x5b;
        int doubled = (state2 ^ 0x5b | and) << 1;
        int negated = -((state2 | 0x5b) & ~and);
        // Same shape as the first update: twice (s | 0x5b) minus (s ^ 0x5b) equals s + 0x5b.
        int next2 = (doubled ^ negated) + ((negated & doubled) << 1);
        branchCounter = next2 % 128;
        int parity2 = next2 % 2;
        return str;
    }

    /**
     * Reads the four markup pieces from objArr[1] to objArr[4] in that order, so every caller must
     * pass them in the same order.
     */
    private static Object formatSectionsImpl(Object[] objArr) {
        NdefInfo report = (NdefInfo) objArr[0];
        String openTag = (String) objArr[1];
        String titleEnd = (String) objArr[2];
        String contentIndent = (String) objArr[3];
        String closeTag = (String) objArr[4];
        int zero = 2 % 2;
        // Every subsection goes into this one builder; with all six content fields empty the
        // method returns an empty string.
        StringBuilder sb = new StringBuilder("");
        CharSequence ccContent = report.ccContent;
        int state = NdefInfo.branchState;
        int xor = state & ~0x63 | ~state & 0x63;
        int carry = (state & 0x63) << 1;
        // xor + carry is (s ^ 0x63) plus twice (s & 0x63), which equals s + 0x63.
        int next = (xor & carry) + (carry | xor);
        NdefInfo.branchCounter = next % 128;
        int parity = next % 2;
        // Content gates the section: a ccTitle or ccDetails set without ccContent writes nothing.
        if (!TextUtils.isEmpty(ccContent)) {
            int counter = NdefInfo.branchCounter;
            int next1 = (counter ^ 0x19) + ((counter & 0x19) << 1);
            NdefInfo.branchState = next1 % 128;
            int parity1 = next1 % 2;
            // The default goes into the instance field, not a local, so it also counts as a
            // non-empty ccTitle in the alternate title choice below. For example, with both titles
            // empty and both contents set, ccTitle becomes the default here, so the alternate
            // title is later set to null rather than to the default.
            if (TextUtils.isEmpty(report.ccTitle)) {
                int counter1 = NdefInfo.branchCounter;
                int and = counter1 & 0x3f;
                int or = -(-(counter1 | 0x3f));
                int next2 = (and & or) + (or | and);
                NdefInfo.branchState = next2 % 128;
                if (next2 % 2 != 0) {
                    report.ccTitle = "NDEF Capability Container (CC)";
                    throw null;
                }
                report.ccTitle = "NDEF Capability Container (CC)";
            }
            // Every title passes through TitleFormatter.format with the same key pair; the last
            // argument is the current time in milliseconds cut to its low 32 bits by the int cast.
            String title = (String) TitleFormatter.format(new Object[]{report.ccTitle},
                    -194685651, 194685683, (int) System.currentTimeMillis());
            int counter2 = NdefInfo.branchCounter;
            int next3 = (counter2 & ~0x73 | 0x73 & ~counter2) + ((counter2 & 0x73) << 1);
            NdefInfo.branchState = next3 % 128;
            int parity3 = next3 % 2;
            // Each section is appended in this order: open tag, formatted title, title end,
            // indent, content, optional details, close tag.
            sb.append(openTag);
            sb.append(title);
            sb.append(titleEnd);
            // Content goes through ReportValue before it is appended. The details appended below are
            // added as plain toString().
            ReportValue block = new ReportValue(report.ccContent.toString());
            int state1 = NdefInfo.branchState;
            int doubled = (state1 | 0x17) << 1;
            int negated = -(state1 & ~0x17 | ~state1 & 0x17);
            int next4 = (doubled ^ negated) + ((negated & doubled) << 1);
            NdefInfo.branchCounter = next4 % 128;
            if (next4 % 2 == 0) {
                sb.append(contentIndent);
                throw null;
            }
            sb.append(contentIndent);
            sb.append((String) ReportValue.render(new Object[]{block}, 2037143075, -2037143074,
                    System.identityHashCode(block)));
            CharSequence ccDetails = report.ccDetails;
            int next5 = NdefInfo.branchState + 53;
            NdefInfo.branchCounter = next5 % 128;
            if (next5 % 2 == 0) {
                TextUtils.isEmpty(ccDetails);
                ((Object) null).hashCode();
                throw null;
            }
            // TextUtils.isEmpty treats null and "" alike, so either value skips the details.
            if (!TextUtils.isEmpty(ccDetails)) {
                sb.append(report.ccDetails.toString());
                int state2 = NdefInfo.branchState;
                int next6 = (state2 & 0x75) + (state2 | 0x75);
                NdefInfo.branchCounter = next6 % 128;
                int parity6 = next6 % 2;
            }
            // The close tag is appended whether or not details were present.
            sb.append(closeTag);
            int next7 = NdefInfo.branchState + 33;
            NdefInfo.branchCounter = next7 % 128;
            if (next7 % 2 == 0) {
                int one = 4 / 4;
            }
        }
        // Checked independently of the CC block, so the alternate section can appear without a
        // main CC section.
        if (!TextUtils.isEmpty(report.alternateCcContent)) {
            int state3 = NdefInfo.branchState;
            int and3 = state3 & 0x45;
            int xor3 = (state3 | 0x45) & ~and3;
            int carry3 = -(-(and3 << 1));
            int next8 = ((xor3 | carry3) << 1) - (xor3 ^ carry3);
            NdefInfo.branchCounter = next8 % 128;
            if (next8 % 2 == 0) {
                TextUtils.isEmpty(report.alternateCcTitle);
                throw null;
            }
            // These labels pick the alternate title. With neither title set, the alternate gets
            // the CC default title. With the alternate title empty and ccTitle set, it is set to
            // null. With an alternate title supplied, it is kept.
            titleChosen: {
                checkCcTitle: {
                    if (TextUtils.isEmpty(report.alternateCcTitle)) {
                        int next9 = NdefInfo.branchState + 113;
                        NdefInfo.branchCounter = next9 % 128;
                        if (next9 % 2 == 0) {
                            boolean empty = TextUtils.isEmpty(report.ccTitle);
                            int fault = 45 / 0;
                            if (!empty) {
                                break checkCcTitle;
                            }
                        } else if (!TextUtils.isEmpty(report.ccTitle)) {
                            break checkCcTitle;
                        }
                        // Reached only when both titles are empty; like the CC default, this title
                        // is stored on the instance and stays after rendering.
                        report.alternateCcTitle = "NDEF Capability Container (CC)";
                        int counter3 = NdefInfo.branchCounter;
                        int and4 = counter3 & 0x67;
                        int or4 = -(-(counter3 | 0x67));
                        int next10 = (and4 & or4) + (or4 | and4);
                        NdefInfo.branchState = next10 % 128;
                        int parity10 = next10 % 2;
                        break titleChosen;
                    }
                }
                // Reached when an alternate title was supplied or ccTitle is non-empty. If the
                // alternate title is empty and ccTitle is non-empty, the alternate title becomes
                // null before formatting. A supplied alternate title is kept as given.
                if (TextUtils.isEmpty(report.alternateCcTitle) && !TextUtils.isEmpty(report.ccTitle)) {
                    int state4 = NdefInfo.branchState;
                    int and5 = state4 & 0x13;
                    int or5 = state4 ^ 0x13 | and5;
                    int next11 = (and5 ^ or5) + ((and5 & or5) << 1);
                    NdefInfo.branchCounter = next11 % 128;
                    if (next11 % 2 == 0) {
                        report.alternateCcTitle = null;
                        ((Object) null).hashCode();
                        throw null;
                    }
                    report.alternateCcTitle = null;
                    state4 += 23;
                    NdefInfo.branchCounter = state4 % 128;
                    int parity11 = state4 % 2;
                }
            }
            String alternateTitle = (String) TitleFormatter.format(new Object[]{report.alternateCcTitle},
                    -194685651, 194685683, (int) System.currentTimeMillis());
            sb.append(openTag);
            int state5 = NdefInfo.branchState;
            int xor6 = state5 ^ 0x4f;
            int carry6 = -(-((state5 & 0x4f) << 1));
            int next12 = ((xor6 | carry6) << 1) - (carry6 ^ xor6);
            NdefInfo.branchCounter = next12 % 128;
            if (next12 % 2 == 0) {
                sb.append(alternateTitle);
                sb.append(titleEnd);
                int fault = 54 / 0;
            } else {
                sb.append(alternateTitle);
                sb.append(titleEnd);
            }
            // Like the main CC block, content goes through ReportValue and the details are appended
            // raw right after it.
            ReportValue block = new ReportValue(report.alternateCcContent.toString());
            int counter4 = NdefInfo.branchCounter;
            int xor7 = counter4 ^ 3;
            int carry7 = -(-((counter4 & 3) << 1));
            int next13 = (xor7 ^ carry7) + ((carry7 & xor7) << 1);
            NdefInfo.branchState = next13 % 128;
            if (next13 % 2 != 0) {
                sb.append(contentIndent);
                throw null;
            }
            sb.append(contentIndent);
            sb.append((String) ReportValue.render(new Object[]{block}, 2037143075, -2037143074,
                    System.identityHashCode(block)));
            // Only a non-empty alternateCcDetails is appended; null and "" both skip it.
            if (!TextUtils.isEmpty(report.alternateCcDetails)) {
                int next14 = NdefInfo.branchCounter + 25;
                NdefInfo.branchState = next14 % 128;
                if (next14 % 2 != 0) {
                    sb.append(report.alternateCcDetails.toString());
                    throw null;
                }
                sb.append(report.alternateCcDetails.toString());
                int next15 = NdefInfo.branchState + 99;
                NdefInfo.branchCounter = next15 % 128;
                int parity15 = next15 % 2;
            }
            sb.append(closeTag);
            int counter5 = NdefInfo.branchCounter;
            int next16 = ((counter5 | 0x1e) << 1) - (counter5 ^ 0x1e) - 1;
            NdefInfo.branchState = next16 % 128;
            int parity16 = next16 % 2;
        }
        // This section always follows both CC sections, whichever of them were written.
        if (!TextUtils.isEmpty(report.controlTlvs)) {
            int counter6 = NdefInfo.branchCounter;
            int and8 = counter6 & 7;
            int or8 = counter6 ^ 7 | and8;
            int next17 = (and8 ^ or8) + ((or8 & and8) << 1);
            NdefInfo.branchState = next17 % 128;
            // The control TLV section always uses the fixed title "Control TLVs", since there is
            // no title field for it. Its content is appended as plain toString() without
            // ReportValue.
            String tlvTitle;
            if (next17 % 2 != 0) {
                tlvTitle = (String) TitleFormatter.format(new Object[]{"Control TLVs"},
                        -194685651, 194685683, (int) System.currentTimeMillis());
                sb.append(openTag);
                int fault = 9 / 0;
            } else {
                tlvTitle = (String) TitleFormatter.format(new Object[]{"Control TLVs"},
                        -194685651, 194685683, (int) System.currentTimeMillis());
                sb.append(openTag);
            }
            sb.append(tlvTitle);
            sb.append(titleEnd);
            int state6 = NdefInfo.branchState;
            int next18 = (state6 ^ 3) + ((state6 & 3) << 1);
            NdefInfo.branchCounter = next18 % 128;
            if (next18 % 2 == 0) {
                sb.append(contentIndent);
                CharSequence tlvs = report.controlTlvs;
                throw null;
            }
            sb.append(contentIndent);
            // No ReportValue step here, unlike the CC, FCI and sector analysis content.
            sb.append(report.controlTlvs.toString());
            sb.append(closeTag);
            int next19 = NdefInfo.branchCounter + 57;
            NdefInfo.branchState = next19 % 128;
            if (next19 % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
        }
        // The FCI section has a fixed title and no details part; its content goes through
        // ReportValue.
        if (!TextUtils.isEmpty(report.fciContent)) {
            int counter7 = NdefInfo.branchCounter;
            int xor9 = counter7 ^ 0x67;
            int doubled9 = (counter7 & 0x67 | xor9) << 1;
            int negated9 = -xor9;
            int next20 = (doubled9 ^ negated9) + ((doubled9 & negated9) << 1);
            NdefInfo.branchState = next20 % 128;
            int parity20 = next20 % 2;
            String fciTitle = (String) TitleFormatter.format(new Object[]{"Type 4 Tag File Control Information (FCI)"},
                    -194685651, 194685683, (int) System.currentTimeMillis());
            sb.append(openTag);
            sb.append(fciTitle);
            sb.append(titleEnd);
            ReportValue block = new ReportValue(report.fciContent.toString());
            int counter8 = NdefInfo.branchCounter;
            int next21 = (counter8 ^ 0x74) + ((counter8 & 0x74) << 1) - 1;
            NdefInfo.branchState = next21 % 128;
            int parity21 = next21 % 2;
            sb.append(contentIndent);
            String fciText = (String) ReportValue.render(new Object[]{block}, 2037143075, -2037143074,
                    System.identityHashCode(block));
            int state7 = NdefInfo.branchState;
            int and10 = state7 & 0x25;
            int next22 = and10 + (state7 ^ 0x25 | and10);
            NdefInfo.branchCounter = next22 % 128;
            if (next22 % 2 == 0) {
                sb.append(fciText).append(closeTag);
                ((Object) null).hashCode();
                throw null;
            }
            sb.append(fciText);
            sb.append(closeTag);
        }
        // Sector analysis section. As with CC, a missing title is replaced by a default that is
        // written back to the instance.
        if (!TextUtils.isEmpty(report.sectorAnalysisContent)) {
            int next23 = -2 - ~(NdefInfo.branchCounter + 22);
            NdefInfo.branchState = next23 % 128;
            int parity23 = next23 % 2;
            if (TextUtils.isEmpty(report.sectorAnalysisTitle)) {
                int next24 = NdefInfo.branchState + 23;
                int counter9 = next24 % 128;
                NdefInfo.branchCounter = counter9;
                if (next24 % 2 == 0) {
                    report.sectorAnalysisTitle = "NDEF sector analysis";
                    int fault = 52 / 0;
                } else {
                    report.sectorAnalysisTitle = "NDEF sector analysis";
                }
                counter9 += 76;
                int next25 = ~counter9 + (counter9 << 1);
                NdefInfo.branchState = next25 % 128;
                int parity25 = next25 % 2;
            }
            String sectorTitle = (String) TitleFormatter.format(new Object[]{report.sectorAnalysisTitle},
                    -194685651, 194685683, (int) System.currentTimeMillis());
            int state8 = NdefInfo.branchState;
            int and11 = state8 & 0x5b;
            int next26 = and11 + (state8 ^ 0x5b | and11);
            NdefInfo.branchCounter = next26 % 128;
            if (next26 % 2 == 0) {
                sb.append(openTag).append(sectorTitle);
                throw null;
            }
            sb.append(openTag);
            sb.append(sectorTitle);
            sb.append(titleEnd);
            // Content goes through ReportValue, and nothing is appended after it except the close
            // tag.
            ReportValue block = new ReportValue(report.sectorAnalysisContent.toString());
            int state9 = NdefInfo.branchState;
            int and12 = state9 & 0x4b;
            int next27 = ((state9 ^ 0x4b | and12) << 1) - ((state9 | 0x4b) & ~and12);
            NdefInfo.branchCounter = next27 % 128;
            if (next27 % 2 == 0) {
                sb.append(contentIndent);
                int fault = 20 / 0;
            } else {
                sb.append(contentIndent);
            }
            int state10 = NdefInfo.branchState;
            int next28 = ((state10 | 0x57) << 1) - (state10 ^ 0x57);
            NdefInfo.branchCounter = next28 % 128;
            int parity28 = next28 % 2;
            sb.append((String) ReportValue.render(new Object[]{block}, 2037143075, -2037143074,
                    System.identityHashCode(block)));
            sb.append(closeTag);
            int counter10 = NdefInfo.branchCounter;
            int and13 = counter10 & 0x19;
            int or13 = counter10 | 0x19;
            int next29 = (and13 ^ or13) + ((and13 & or13) << 1);
            NdefInfo.branchState = next29 % 128;
            int parity29 = next29 % 2;
            int and14 = counter10 & 0x5d;
            int or14 = counter10 ^ 0x5d | and14;
            int next30 = (and14 & or14) + (or14 | and14);
            NdefInfo.branchState = next30 % 128;
            int parity30 = next30 % 2;
        }
        // Last section. The file content is appended raw, like the control TLVs.
        if (!TextUtils.isEmpty(report.fileContent)) {
            int next31 = NdefInfo.branchCounter + 65;
            NdefInfo.branchState = next31 % 128;
            if (next31 % 2 != 0) {
                TextUtils.isEmpty(report.fileContentTitle);
                throw null;
            }
            // A title stored by setFileContent is used when it is non-empty; otherwise the default
            // is written back to the instance.
            if (TextUtils.isEmpty(report.fileContentTitle)) {
                int counter11 = NdefInfo.branchCounter;
                int next32 = ((counter11 | 0x46) << 1) - (counter11 ^ 0x46) - 1;
                NdefInfo.branchState = next32 % 128;
                if (next32 % 2 != 0) {
                    report.fileContentTitle = "NDEF file content";
                    int fault = 93 / 0;
                } else {
                    report.fileContentTitle = "NDEF file content";
                }
            }
            String fileTitle = (String) TitleFormatter.format(new Object[]{report.fileContentTitle},
                    -194685651, 194685683, (int) System.currentTimeMillis());
            int state11 = NdefInfo.branchState;
            int and15 = state11 & 0x37;
            int or15 = -(-(state11 ^ 0x37 | and15));
            int next33 = (and15 ^ or15) + ((or15 & and15) << 1);
            NdefInfo.branchCounter = next33 % 128;
            if (next33 % 2 == 0) {
                sb.append(openTag).append(fileTitle);
                throw null;
            }
            sb.append(openTag);
            sb.append(fileTitle);
            sb.append(titleEnd);
            int counter12 = NdefInfo.branchCounter;
            int and16 = counter12 & 0x39;
            int next34 = ((counter12 | 0x39) & ~and16) + (and16 << 1);
            NdefInfo.branchState = next34 % 128;
            int parity34 = next34 % 2;
            sb.append(contentIndent);
            if (!TextUtils.isEmpty(report.fileContent)) {
                int next35 = NdefInfo.branchState + 11;
                NdefInfo.branchCounter = next35 % 128;
                if (next35 % 2 == 0) {
                    sb.append(report.fileContent.toString());
                    ((Object) null).hashCode();
                    throw null;
                }
                sb.append(report.fileContent.toString());
                int counter13 = NdefInfo.branchCounter;
                int next36 = ((counter13 | 0x51) << 1) - (counter13 ^ 0x51);
                NdefInfo.branchState = next36 % 128;
                int parity36 = next36 % 2;
            }
            sb.append(closeTag);
            System.identityHashCode(report);
            System.identityHashCode(report);
        }
        // Sections come out in the order CC, alternate CC, control TLVs, FCI, sector analysis,
        // file content, whatever order the setters were called in.
        String result = sb.toString();
        // -2 - ~x equals x - 1, so this stores branchCounter + 113, reduced mod 128.
        int next37 = -2 - ~(NdefInfo.branchCounter + 114);
        NdefInfo.branchState = next37 % 128;
        int parity37 = next37 % 2;
        return result;
    }

    /**
     * Resets the stored text so the instance can describe another tag; the static counters keep
     * their values.
     */
    private static Object clearImpl(Object[] objArr) {
        NdefInfo report = (NdefInfo) objArr[0];
        int zero = 2 % 2;
        int counter = NdefInfo.branchCounter;
        int and = counter & 0xb;
        int doubled = (counter ^ 0xb | and) << 1;
        int negated = -(~and & (counter | 0xb));
        int next = ((doubled | negated) << 1) - (doubled ^ negated);
        branchState = next % 128;
        if (next % 2 != 0) {
            report.ccTitle = null;
            report.ccContent = null;
            int fault = 53 / 0;
        } else {
            // Fields become null rather than empty; TextUtils.isEmpty treats the two alike, so
            // cleared sections are skipped by formatSectionsImpl.
            report.ccTitle = null;
            report.ccContent = null;
        }
        int and2 = counter & 0x49;
        int or2 = counter ^ 0x49 | and2;
        int next2 = (and2 ^ or2) + ((and2 & or2) << 1);
        int state = branchState = next2 % 128;
        int parity2 = next2 % 2;
        report.ccDetails = null;
        report.alternateCcTitle = null;
        report.alternateCcContent = null;
        int next3 = state + 123;
        int counter3 = next3 % 128;
        NdefInfo.branchCounter = counter3;
        int parity3 = next3 % 2;
        report.sectorAnalysisTitle = null;
        report.sectorAnalysisContent = null;
        int next4 = (counter3 ^ 0x2b) + ((counter3 & 0x2b) << 1);
        int state4 = next4 % 128;
        branchState = state4;
        if (next4 % 2 == 0) {
            report.alternateCcDetails = null;
            report.fileContentTitle = null;
            report.fileContent = null;
            report.fciContent = null;
            report.controlTlvs = null;
            int and5 = state4 & 5;
            int next5 = (~and5 & (state4 | 5)) + (and5 << 1);
            NdefInfo.branchCounter = next5 % 128;
            if (next5 % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return null;
        }
        report.alternateCcDetails = null;
        report.fileContentTitle = null;
        report.fileContent = null;
        ((Object) null).hashCode();
        throw null;
    }

    /**
     * Stores title and content by reference, so a mutable CharSequence changed afterwards shows
     * its new text in the next buildReport.
     */
    private static Object setCapabilityContainerImpl(Object[] objArr) {
        NdefInfo report = (NdefInfo) objArr[0];
        CharSequence title = (CharSequence) objArr[1];
        CharSequence content = (CharSequence) objArr[2];
        int zero = 2 % 2;
        int counter = NdefInfo.branchCounter;
        // (c & 0x2e) + (c | 0x2e) equals c + 0x2e, so this stores branchCounter + 0x2d.
        int next = (counter & 0x2e) + (counter | 0x2e) - 1;
        int state = branchState = next % 128;
        int parity = next % 2;
        // A null or empty title is accepted here; formatSectionsImpl supplies the default at
        // render time.
        report.ccTitle = title;
        report.ccContent = content;
        int next2 = state + 75;
        NdefInfo.branchCounter = next2 % 128;
        int parity2 = next2 % 2;
        return null;
    }

    /**
     * Replaces only the alternate content and keeps any alternate title and details set earlier.
     */
    private static Object setAlternateCcContentImpl(Object[] objArr) {
        NdefInfo report = (NdefInfo) objArr[0];
        CharSequence content = (CharSequence) objArr[1];
        int zero = 2 % 2;
        int state = NdefInfo.branchState;
        int and = state & 0x6d;
        int or = -(-(state ^ 0x6d | and));
        int next = ((and | or) << 1) - (or ^ and);
        branchCounter = next % 128;
        int parity = next % 2;
        report.alternateCcContent = content;
        if (parity == 0) {
            int fault = 1 / 0;
        }
        return null;
    }

    /**
     * Sets the alternate title and content together; alternate details stay as they were.
     */
    private static Object setAlternateCapabilityContainerImpl(Object[] objArr) {
        NdefInfo report = (NdefInfo) objArr[0];
        CharSequence title = (CharSequence) objArr[1];
        CharSequence content = (CharSequence) objArr[2];
        int zero = 2 % 2;
        int counter = NdefInfo.branchCounter;
        int xor = counter ^ 0x19;
        int doubled = (counter & 0x19 | xor) << 1;
        int negated = -xor;
        int next = (doubled ^ negated) + ((doubled & negated) << 1);
        int state = next % 128;
        branchState = state;
        if (next % 2 != 0) {
            report.alternateCcTitle = title;
            report.alternateCcContent = content;
            int fault = 57 / 0;
        } else {
            report.alternateCcTitle = title;
            report.alternateCcContent = content;
        }
        int and = state & 0x51;
        int xor2 = ~and & (state | 0x51);
        int carry = -(-(and << 1));
        int next2 = (xor2 & carry) + (carry | xor2);
        NdefInfo.branchCounter = next2 % 128;
        int parity2 = next2 % 2;
        return null;
    }

    /**
     * Stores the string ActionList.dispatch returns for keys that sum to 1. A null or empty result
     * means the CC subsection is rendered without details.
     */
    private static Object setCcDetailsImpl(Object[] objArr) {
        NdefInfo report = (NdefInfo) objArr[0];
        ActionList data = (ActionList) objArr[1];
        int zero = 2 % 2;
        int state = NdefInfo.branchState;
        int and = state & 0x73;
        int next = ((state | 0x73) & ~and) + (and << 1);
        branchCounter = next % 128;
        int parity = next % 2;
        // The cast needs ActionList.dispatch to return a String or null.
        report.ccDetails = (String) ActionList.dispatch(new Object[]{data}, 232802819,
                -232802818, System.identityHashCode(data));
        int next2 = branchCounter + 11;
        NdefInfo.branchState = next2 % 128;
        if (next2 % 2 != 0) {
            int fault = 58 / 0;
        }
        return null;
    }

    /**
     * Sets the sector analysis title and content together; an empty title later becomes "NDEF
     * sector analysis".
     */
    private static Object setSectorAnalysisImpl(Object[] objArr) {
        NdefInfo report = (NdefInfo) objArr[0];
        CharSequence title = (CharSequence) objArr[1];
        CharSequence content = (CharSequence) objArr[2];
        int zero = 2 % 2;
        int next = branchCounter + 107;
        branchState = next % 128;
        if (next % 2 != 0) {
            report.sectorAnalysisTitle = title;
            report.sectorAnalysisContent = content;
            int fault = 18 / 0;
        } else {
            report.sectorAnalysisTitle = title;
            report.sectorAnalysisContent = content;
        }
        return null;
    }

    /**
     * Same conversion and key pair as setCcDetailsImpl; the result is stored for the alternate CC
     * section.
     */
    private static Object setAlternateCcDetailsImpl(Object[] objArr) {
        NdefInfo report = (NdefInfo) objArr[0];
        ActionList data = (ActionList) objArr[1];
        int zero = 2 % 2;
        int state = NdefInfo.branchState;
        int and = state & 0x7b;
        int or = -(-(state ^ 0x7b | and));
        int next = (and ^ or) + ((or & and) << 1);
        branchCounter = next % 128;
        int parity = next % 2;
        report.alternateCcDetails = (String) ActionList.dispatch(new Object[]{data}, 232802819,
                -232802818, System.identityHashCode(data));
        int state2 = NdefInfo.branchState;
        int sum = ((state2 | 0xc) << 1) - (state2 ^ 0xc);
        int next2 = ~sum + (sum << 1);
        branchCounter = next2 % 128;
        int parity2 = next2 % 2;
        return null;
    }

    /**
     * FCI content is stored as given; this section has no title or details to set.
     */
    private static Object setFciContentImpl(Object[] objArr) {
        NdefInfo report = (NdefInfo) objArr[0];
        CharSequence content = (CharSequence) objArr[1];
        int zero = 2 % 2;
        int counter = NdefInfo.branchCounter;
        int and = counter & 0x5f;
        int next = and + (counter ^ 0x5f | and);
        branchState = next % 128;
        int parity = next % 2;
        report.fciContent = content;
        if (parity != 0) {
            int fault = 89 / 0;
        }
        int xor = counter ^ 0x3d;
        int doubled = (counter & 0x3d | xor) << 1;
        int negated = -xor;
        int next2 = ((doubled | negated) << 1) - (negated ^ doubled);
        branchState = next2 % 128;
        if (next2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    /**
     * Uses the same ActionList key pair as setCcDetails and setFileContent, so all three store the
     * same kind of string from the given data.
     */
    private static Object setControlTlvsImpl(Object[] objArr) {
        NdefInfo report = (NdefInfo) objArr[0];
        ActionList data = (ActionList) objArr[1];
        int zero = 2 % 2;
        int next = NdefInfo.branchCounter + 71;
        branchState = next % 128;
        if (next % 2 != 0) {
            report.controlTlvs = (String) ActionList.dispatch(new Object[]{data},
                    232802819, -232802818, System.identityHashCode(data));
            ((Object) null).hashCode();
            throw null;
        }
        // The stored value is the String returned at this moment, so later changes to data do not
        // reach the report unless setControlTlvs is called again.
        report.controlTlvs = (String) ActionList.dispatch(new Object[]{data},
                232802819, -232802818, System.identityHashCode(data));
        int counter = NdefInfo.branchCounter;
        int xor = counter & ~0x13 | ~counter & 0x13;
        int carry = (counter & 0x13) << 1;
        int next2 = (xor & carry) + (carry | xor);
        branchState = next2 % 128;
        int parity2 = next2 % 2;
        return null;
    }

    /**
     * The title is stored as given. The content comes from ActionList, and an empty result leaves the
     * file section out.
     */
    private static Object setFileContentImpl(Object[] objArr) {
        NdefInfo report = (NdefInfo) objArr[0];
        CharSequence title = (CharSequence) objArr[1];
        ActionList data = (ActionList) objArr[2];
        int zero = 2 % 2;
        int counter = NdefInfo.branchCounter;
        int sum = (counter & 0x42) + (counter | 0x42);
        int next = ~sum + (sum << 1);
        NdefInfo.branchState = next % 128;
        if (next % 2 != 0) {
            report.fileContentTitle = title;
            report.fileContent = (String) ActionList.dispatch(new Object[]{data},
                    232802819, -232802818, System.identityHashCode(data));
            int fault = 82 / 0;
        } else {
            report.fileContentTitle = title;
            report.fileContent = (String) ActionList.dispatch(new Object[]{data},
                    232802819, -232802818, System.identityHashCode(data));
        }
        int state = NdefInfo.branchState;
        int and = state & 0x35;
        int next2 = and + (state ^ 0x35 | and);
        NdefInfo.branchCounter = next2 % 128;
        int parity2 = next2 % 2;
        return null;
    }

    /**
     * The keys sum to 1 and select setControlTlvsImpl; the ActionList is converted right away, not
     * at render time.
     */
    public final void setControlTlvs(final ActionList data) {
        dispatch(new Object[]{this, data}, 2133747419, -2133747418, System.identityHashCode(this));
    }

    /**
     * The keys sum to 6 and reach setFileContentImpl, which reads the title from objArr[1] and the
     * data from objArr[2].
     */
    public final void setFileContent(final CharSequence title, final ActionList data) {
        dispatch(new Object[]{this, title, data}, -943701331, 943701337, System.identityHashCode(this));
    }

    /**
     * The keys sum to 4 and select setSectorAnalysisImpl.
     */
    public final void setSectorAnalysis(CharSequence title, CharSequence content) {
        dispatch(new Object[]{this, title, content}, -532996057, 532996061, System.identityHashCode(this));
    }

    /**
     * The keys sum to 5 and select setFciContentImpl.
     */
    public final void setFciContent(CharSequence content) {
        dispatch(new Object[]{this, content}, 94303387, -94303382, System.identityHashCode(this));
    }

    /**
     * The keys sum to 9 and select clearImpl.
     */
    public final void clear() {
        dispatch(new Object[]{this}, -576229110, 576229119, System.identityHashCode(this));
    }

    /**
     * The keys sum to 11 and select setAlternateCcDetailsImpl.
     */
    public final void setAlternateCcDetails(final ActionList data) {
        dispatch(new Object[]{this, data}, 725556621, -725556610, System.identityHashCode(this));
    }

    /**
     * The keys sum to 0, which no case matches, so the default case runs setCcDetailsImpl.
     */
    public final void setCcDetails(final ActionList data) {
        dispatch(new Object[]{this, data}, 1730648875, -1730648875, System.identityHashCode(this));
    }

    /**
     * The keys sum to 2 and select setCapabilityContainerImpl.
     */
    public final void setCapabilityContainer(final CharSequence title, final CharSequence content) {
        dispatch(new Object[]{this, title, content}, 1883773591, -1883773589, System.identityHashCode(this));
    }

    /**
     * The keys sum to 8 and select setAlternateCapabilityContainerImpl.
     */
    public final void setAlternateCapabilityContainer(final CharSequence title, final CharSequence content) {
        dispatch(new Object[]{this, title, content}, 1495607292, -1495607284, System.identityHashCode(this));
    }

    /**
     * The keys sum to 10 and select setAlternateCcContentImpl.
     */
    public final void setAlternateCcContent(final CharSequence content) {
        dispatch(new Object[]{this, content}, -364237744, 364237754, System.identityHashCode(this));
    }

    /**
     * The keys sum to 7 and reach buildReportImpl, which supplies the tab-indented markup pieces;
     * its String result is returned as a CharSequence.
     */
    public final CharSequence buildReport() {
        return (CharSequence) dispatch(new Object[]{this}, 780725381, -780725374, System.identityHashCode(this));
    }

    /**
     * The keys sum to 3, the same route buildReportImpl takes, except that the caller picks the
     * four markup pieces.
     */
    private String formatSections(final String openTag, final String titleEnd, final String contentIndent, final String closeTag) {
        return (String) dispatch(new Object[]{this, openTag, titleEnd, contentIndent, closeTag}, -1715344039, 1715344042,
                System.identityHashCode(this));
    }
}
