# MIFARE Ultralight for the card library's tests: answers neither GET_VERSION nor AUTHENTICATE.
# Format: stubs/nfcdevice/ImageTag.java.
uid: 04 11 22 33 44 55 66
tech: NfcA MifareUltralight
atqa: 44 00
sak: 00
