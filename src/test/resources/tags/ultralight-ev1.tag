# MIFARE Ultralight EV1 (MF0UL21) for the card library's tests. Format: stubs/nfcdevice/ImageTag.java.
uid: 04 11 22 33 44 55 66
tech: NfcA MifareUltralight
atqa: 44 00
sak: 00
cmd 60: 00 04 03 01 01 00 0E 03
page 0: 04 11 22 BF
page 1: 33 44 55 66
page 2: 44 48 00 00
page 3: 00 00 00 00
page 4: 01 02 03 04
page 5: 05 06 07 08
page 6: 09 0A 0B 0C
page 7: 0D 0E 0F 10
