# MIFARE DESFire Light for the card library's tests: file 1 is a value file.
# Format: stubs/nfcdevice/ImageTag.java.
uid: 04 11 22 33 44 55 66
tech: NfcA IsoDep
atqa: 44 03
sak: 20
cmd 90 F5 00 00 01 01 00: 02 01 30 12 00 00 00 00 E8 03 00 00 64 00 00 00 03 91 00
