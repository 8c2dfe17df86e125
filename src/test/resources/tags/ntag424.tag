# NTAG 424 DNA for the card library's tests: it holds no file 2.
# Format: stubs/nfcdevice/ImageTag.java.
uid: 04 11 22 33 44 55 66
tech: NfcA IsoDep
atqa: 44 00
sak: 20
cmd 90 F5 00 00 01 02 00: 91 F0
