# MIFARE Ultralight C for the card library's tests: no GET_VERSION, AUTHENTICATE answers its
# challenge. Format: stubs/nfcdevice/ImageTag.java.
uid: 04 11 22 33 44 55 66
tech: NfcA MifareUltralight
atqa: 44 00
sak: 00
isulc: true
cmd 1A 00: AF 01 02 03 04 05 06 07 08
