# NTAG 5 switch (NfcV) for the card library's tests: configuration block 37h, GET RANDOM NUMBER,
# a SET PASSWORD that fails, and block 0 with the E2 capability container. Format: stubs/nfcdevice/ImageTag.java.
uid: 11 22 33 44 55 10 04 E0
tech: NfcV
cmd 02 C0 04 37 00: 00 00 30 00 00
cmd 02 B2 04: 00 12 34
cmd 02 B3 04 01 13 36 11 30: 01 0F
block 0: E2 40 00 01
