# ICODE SLIX family tag (NfcV) for the card library's tests: blocks, GET RANDOM NUMBER and the
# SLIX-S / SLIX-L commands the tests send. Format: stubs/nfcdevice/ImageTag.java.
uid: 11 22 33 44 55 66 04 E0
tech: NfcV
block 5: 11 22 33 44
cmd 02 B2 04: 00 AB CD
cmd 02 B3 04 04 AA CF A8 C9: 00
cmd 02 B8 04 08 01: 00 11 05
cmd 26 B0 04 00 00 02: 00 01 02 03 04
