/*
 * Maps numeric country codes to English names, and decodes an int whose low three hex digits spell
 * such a code in decimal. The static initializer fills one shared SparseArray, first with current
 * names and then with retired ones. getCountryName masks the input, turns it into hex text,
 * reparses that text as decimal and looks the result up. A code with no entry, or whose hex text
 * holds a digit from a to f, gives null and not an exception.
 */
package o;

import android.util.SparseArray;

public final class CountryCodes {

    /**
     * Filled once by the static block below and afterwards only read, by getCountryName. Keys are
     * the plain decimal numbers, not their hex-coded form, so key 840 is reached from the input
     * 0x840, which is the int 2112.
     */
    private static SparseArray<String> countryNames = new SparseArray<>();

    static {
        // Keys under 100 are reached from inputs with leading zero digits: 0x004 gives the hex
        // text "4", because toHexString drops leading zeros, and that text parses to 4.
        countryNames.put(4, "Afghanistan");
        // The order of the puts does not matter, because SparseArray keeps its keys sorted on
        // insertion; a second put with the same key would replace the earlier name.
        countryNames.put(8, "Albania");
        countryNames.put(10, "Antarctica");
        countryNames.put(12, "Algeria");
        countryNames.put(16, "American Samoa");
        countryNames.put(20, "Andorra");
        countryNames.put(24, "Angola");
        countryNames.put(28, "Antigua and Barbuda");
        countryNames.put(31, "Azerbaijan");
        countryNames.put(32, "Argentina");
        countryNames.put(36, "Australia");
        countryNames.put(40, "Austria");
        countryNames.put(44, "Bahamas");
        countryNames.put(48, "Bahrain");
        countryNames.put(50, "Bangladesh");
        countryNames.put(51, "Armenia");
        countryNames.put(52, "Barbados");
        countryNames.put(56, "Belgium");
        countryNames.put(60, "Bermuda");
        countryNames.put(64, "Bhutan");
        countryNames.put(68, "Bolivia, Plurinational State of");
        countryNames.put(70, "Bosnia and Herzegovina");
        countryNames.put(72, "Botswana");
        countryNames.put(74, "Bouvet Island");
        countryNames.put(76, "Brazil");
        countryNames.put(84, "Belize");
        countryNames.put(86, "British Indian Ocean Territory");
        countryNames.put(90, "Solomon Islands");
        countryNames.put(92, "Virgin Islands, British");
        countryNames.put(96, "Brunei Darussalam");
        // Key 100 needs the input 0x100, which is the int 256. Passing decimal 100 instead gives
        // 0x64, which is read as 64 and finds the entry for key 64.
        countryNames.put(100, "Bulgaria");
        countryNames.put(104, "Myanmar");
        countryNames.put(108, "Burundi");
        countryNames.put(112, "Belarus");
        countryNames.put(116, "Cambodia");
        countryNames.put(120, "Cameroon");
        countryNames.put(124, "Canada");
        countryNames.put(132, "Cape Verde");
        countryNames.put(136, "Cayman Islands");
        countryNames.put(140, "Central African Republic");
        countryNames.put(144, "Sri Lanka");
        countryNames.put(148, "Chad");
        countryNames.put(152, "Chile");
        // Example: 0x156 gives the hex text "156", which parses to 156 and finds this entry. Bits
        // above the low twelve are cleared first, so 0x1156 finds it too.
        countryNames.put(156, "China");
        countryNames.put(158, "Taiwan, Province of China");
        countryNames.put(162, "Christmas Island");
        countryNames.put(166, "Cocos (Keeling) Islands");
        countryNames.put(170, "Colombia");
        countryNames.put(174, "Comoros");
        countryNames.put(175, "Mayotte");
        countryNames.put(178, "Congo");
        // Keys 178 and 180 are neighbours with no 179 between them, so the input 0x179 finds no
        // entry and returns null.
        countryNames.put(180, "Congo, the Democratic Republic of the");
        countryNames.put(184, "Cook Islands");
        countryNames.put(188, "Costa Rica");
        countryNames.put(191, "Croatia");
        countryNames.put(192, "Cuba");
        countryNames.put(196, "Cyprus");
        countryNames.put(203, "Czech Republic");
        countryNames.put(204, "Benin");
        countryNames.put(208, "Denmark");
        countryNames.put(212, "Dominica");
        countryNames.put(214, "Dominican Republic");
        countryNames.put(218, "Ecuador");
        countryNames.put(222, "El Salvador");
        countryNames.put(226, "Equatorial Guinea");
        // Key 231 is a current entry, while 230 is added further down among the retired ones; both
        // stay in the map, so each input still resolves.
        countryNames.put(231, "Ethiopia");
        countryNames.put(232, "Eritrea");
        countryNames.put(233, "Estonia");
        countryNames.put(234, "Faroe Islands");
        countryNames.put(238, "Falkland Islands (Malvinas)");
        countryNames.put(239, "South Georgia and the South Sandwich Islands");
        countryNames.put(242, "Fiji");
        countryNames.put(246, "Finland");
        // Names are returned exactly as stored, accented letters and inverted forms such as the
        // one for key 68 included.
        countryNames.put(248, "Åland Islands");
        countryNames.put(250, "France");
        countryNames.put(254, "French Guiana");
        countryNames.put(258, "French Polynesia");
        countryNames.put(260, "French Southern Territories");
        countryNames.put(262, "Djibouti");
        countryNames.put(266, "Gabon");
        countryNames.put(268, "Georgia");
        countryNames.put(270, "Gambia");
        countryNames.put(275, "Palestinian Territory, Occupied");
        countryNames.put(276, "Germany");
        countryNames.put(288, "Ghana");
        countryNames.put(292, "Gibraltar");
        countryNames.put(296, "Kiribati");
        countryNames.put(300, "Greece");
        countryNames.put(304, "Greenland");
        countryNames.put(308, "Grenada");
        countryNames.put(312, "Guadeloupe");
        countryNames.put(316, "Guam");
        countryNames.put(320, "Guatemala");
        countryNames.put(324, "Guinea");
        countryNames.put(328, "Guyana");
        countryNames.put(332, "Haiti");
        countryNames.put(334, "Heard Island and McDonald Islands");
        countryNames.put(336, "Holy See (Vatican City State)");
        countryNames.put(340, "Honduras");
        countryNames.put(344, "Hong Kong");
        countryNames.put(348, "Hungary");
        countryNames.put(352, "Iceland");
        countryNames.put(356, "India");
        countryNames.put(360, "Indonesia");
        countryNames.put(364, "Iran, Islamic Republic of");
        countryNames.put(368, "Iraq");
        countryNames.put(372, "Ireland");
        countryNames.put(376, "Israel");
        countryNames.put(380, "Italy");
        countryNames.put(384, "Côte d'Ivoire");
        countryNames.put(388, "Jamaica");
        countryNames.put(392, "Japan");
        countryNames.put(398, "Kazakhstan");
        // Key 400 comes from 0x400, the int 1024. The int 400 is 0x190, which would look up key
        // 190; there is no such key, so it returns null.
        countryNames.put(400, "Jordan");
        countryNames.put(404, "Kenya");
        countryNames.put(408, "Korea, Democratic People's Republic of");
        countryNames.put(410, "Korea, Republic of");
        countryNames.put(414, "Kuwait");
        countryNames.put(417, "Kyrgyzstan");
        countryNames.put(418, "Lao People's Democratic Republic");
        countryNames.put(422, "Lebanon");
        countryNames.put(426, "Lesotho");
        countryNames.put(428, "Latvia");
        countryNames.put(430, "Liberia");
        countryNames.put(434, "Libyan Arab Jamahiriya");
        countryNames.put(438, "Liechtenstein");
        countryNames.put(440, "Lithuania");
        countryNames.put(442, "Luxembourg");
        countryNames.put(446, "Macao");
        countryNames.put(450, "Madagascar");
        countryNames.put(454, "Malawi");
        countryNames.put(458, "Malaysia");
        countryNames.put(462, "Maldives");
        countryNames.put(466, "Mali");
        countryNames.put(470, "Malta");
        countryNames.put(474, "Martinique");
        countryNames.put(478, "Mauritania");
        countryNames.put(480, "Mauritius");
        countryNames.put(484, "Mexico");
        countryNames.put(492, "Monaco");
        countryNames.put(496, "Mongolia");
        countryNames.put(498, "Moldova, Republic of");
        countryNames.put(499, "Montenegro");
        countryNames.put(500, "Montserrat");
        countryNames.put(504, "Morocco");
        countryNames.put(508, "Mozambique");
        countryNames.put(512, "Oman");
        countryNames.put(516, "Namibia");
        countryNames.put(520, "Nauru");
        countryNames.put(524, "Nepal");
        countryNames.put(528, "the Netherlands");
        // Current keys 531, 533, 534 and 535 sit between keys 530, 532 and 536, which are added
        // further down. All of them share one map, so each key resolves to its own name.
        countryNames.put(531, "Curaçao");
        countryNames.put(533, "Aruba");
        countryNames.put(534, "Sint Maarten (Dutch part)");
        countryNames.put(535, "Bonaire, Saint Eustatius and Saba");
        countryNames.put(540, "New Caledonia");
        countryNames.put(548, "Vanuatu");
        countryNames.put(554, "New Zealand");
        countryNames.put(558, "Nicaragua");
        countryNames.put(562, "Niger");
        countryNames.put(566, "Nigeria");
        countryNames.put(570, "Niue");
        countryNames.put(574, "Norfolk Island");
        countryNames.put(578, "Norway");
        countryNames.put(580, "Northern Mariana Islands");
        countryNames.put(581, "United States Minor Outlying Islands");
        countryNames.put(583, "Micronesia, Federated States of");
        countryNames.put(584, "Marshall Islands");
        countryNames.put(585, "Palau");
        countryNames.put(586, "Pakistan");
        countryNames.put(591, "Panama");
        countryNames.put(598, "Papua New Guinea");
        countryNames.put(600, "Paraguay");
        countryNames.put(604, "Peru");
        countryNames.put(608, "Philippines");
        countryNames.put(612, "Pitcairn");
        countryNames.put(616, "Poland");
        countryNames.put(620, "Portugal");
        countryNames.put(624, "Guinea-Bissau");
        countryNames.put(626, "Timor-Leste");
        countryNames.put(630, "Puerto Rico");
        countryNames.put(634, "Qatar");
        countryNames.put(638, "Réunion");
        countryNames.put(642, "Romania");
        // Key 643 here and key 810 further down are separate entries, so 0x643 and 0x810 return
        // different names.
        countryNames.put(643, "Russian Federation");
        countryNames.put(646, "Rwanda");
        countryNames.put(652, "Saint Barthélemy");
        countryNames.put(654, "Saint Helena, Ascension and Tristan da Cunha");
        countryNames.put(659, "Saint Kitts and Nevis");
        countryNames.put(660, "Anguilla");
        countryNames.put(662, "Saint Lucia");
        countryNames.put(663, "Saint Martin (French part)");
        countryNames.put(666, "Saint Pierre and Miquelon");
        countryNames.put(670, "Saint Vincent and the Grenadines");
        countryNames.put(674, "San Marino");
        countryNames.put(678, "Sao Tome and Principe");
        countryNames.put(682, "Saudi Arabia");
        countryNames.put(686, "Senegal");
        countryNames.put(688, "Serbia");
        countryNames.put(690, "Seychelles");
        countryNames.put(694, "Sierra Leone");
        countryNames.put(702, "Singapore");
        countryNames.put(703, "Slovakia");
        countryNames.put(704, "Viet Nam");
        countryNames.put(705, "Slovenia");
        countryNames.put(706, "Somalia");
        countryNames.put(710, "South Africa");
        countryNames.put(716, "Zimbabwe");
        countryNames.put(724, "Spain");
        countryNames.put(732, "Western Sahara");
        countryNames.put(736, "Sudan");
        countryNames.put(740, "Suriname");
        countryNames.put(744, "Svalbard and Jan Mayen");
        countryNames.put(748, "Swaziland");
        countryNames.put(752, "Sweden");
        countryNames.put(756, "Switzerland");
        countryNames.put(760, "Syrian Arab Republic");
        countryNames.put(762, "Tajikistan");
        countryNames.put(764, "Thailand");
        countryNames.put(768, "Togo");
        countryNames.put(772, "Tokelau");
        countryNames.put(776, "Tonga");
        countryNames.put(780, "Trinidad and Tobago");
        countryNames.put(784, "United Arab Emirates");
        countryNames.put(788, "Tunisia");
        countryNames.put(792, "Turkey");
        countryNames.put(795, "Turkmenistan");
        countryNames.put(796, "Turks and Caicos Islands");
        countryNames.put(798, "Tuvalu");
        countryNames.put(800, "Uganda");
        countryNames.put(804, "Ukraine");
        countryNames.put(807, "Macedonia, the former Yugoslav Republic of");
        countryNames.put(818, "Egypt");
        countryNames.put(826, "United Kingdom");
        countryNames.put(831, "Guernsey");
        countryNames.put(832, "Jersey");
        countryNames.put(833, "Isle of Man");
        countryNames.put(834, "Tanzania, United Republic of");
        countryNames.put(840, "United States");
        countryNames.put(850, "Virgin Islands, U.S.");
        countryNames.put(854, "Burkina Faso");
        countryNames.put(858, "Uruguay");
        countryNames.put(860, "Uzbekistan");
        countryNames.put(862, "Venezuela, Bolivarian Republic of");
        countryNames.put(876, "Wallis and Futuna");
        countryNames.put(882, "Samoa");
        countryNames.put(887, "Yemen");
        // A parsed key can only range from 0 to 999, because three hex digits that are all decimal
        // read at most 999. The largest key stored is 894, so inputs that parse to 895 through 999
        // return null.
        countryNames.put(894, "Zambia");

        //Historical codes
        countryNames.put(80, "British Antarctic Territory");
        // These retired keys go into the same map as the current ones, so a lookup cannot tell
        // them apart: 0x810 and 0x643 both return a plain name with no marker.
        countryNames.put(128, "Canton and Enderbury Islands");
        countryNames.put(200, "Czechoslovakia");
        countryNames.put(216, "Dronning Maud Land");
        countryNames.put(230, "Ethiopia (before Eritrea split away in 1993)");
        countryNames.put(249, "France, Metropolitan");
        countryNames.put(278, "German Democratic Republic");
        countryNames.put(280, "Germany, Federal Republic of (West Germany)");
        countryNames.put(396, "Johnston Island");
        countryNames.put(488, "Midway Islands");
        countryNames.put(530, "Netherlands Antilles (after Aruba split away in 1986)");
        countryNames.put(532, "Netherlands Antilles (before Aruba split away in 1986)");
        countryNames.put(536, "Neutral Zone");
        countryNames.put(582, "Pacific Islands, Trust Territory of the");
        countryNames.put(590, "Panama (before adding Panama Canal Zone in 1979)");
        countryNames.put(594, "Panama Canal Zone");
        countryNames.put(658, "Saint Kitts-Nevis-Anguilla");
        countryNames.put(698, "Sikkim");
        countryNames.put(714, "Viet-Nam, Republic of");
        countryNames.put(720, "Yemen, Democratic");
        countryNames.put(810, "USSR");
        countryNames.put(849, "U.S. Miscellaneous Pacific Islands");
        countryNames.put(872, "Wake Island");
        countryNames.put(886, "Yemen Arab Republic");
        countryNames.put(890, "Yugoslavia, Socialist Federal Republic of");
        // This is the last put of the initializer; from here on the map is complete and never
        // changes.
        countryNames.put(891, "Serbia and Montenegro (Yugoslavia, Federal Republic of)");
    }

    //The code is read as BCD: the hex digits of its low 12 bits are the decimal numeric code,
    //e.g. 0x840 stands for the United States.
    //Returns null for unknown codes or when a digit is not decimal.
    public static String getCountryName(int countryCode)
    {
        // Masking with 0xFFF also clears the sign bit, so a negative input still gives at most
        // three hex digits. toHexString uses lowercase letters, so -1 becomes "fff", which then
        // fails to parse.
        String first12Bits = Integer.toHexString(0xFFF & countryCode);
        // Stays null when parsing throws, so the empty catch below needs no assignment.
        String countryName = null;
        try
        {
            // Parses the hex text as base 10. The text "48a" from 0x48A throws
            // NumberFormatException and is swallowed. The text "0" from an input of 0 parses but
            // matches no key, and SparseArray.get returns null for a missing key.
            countryName = countryNames.get(Integer.parseInt(first12Bits, 10));
        }catch(NumberFormatException e){}


        return countryName;
    }
}
