# MIFARE DESFire EV2 for the card library's tests: it answers a native GetVersion with the error
# status AE. Format: stubs/nfcdevice/ImageTag.java.
uid: 04 11 22 33 44 55 66
tech: NfcA IsoDep
atqa: 44 03
sak: 20
cmd 60: AE
