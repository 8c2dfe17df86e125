# An NTAG213 as stubs/tags/ntag213-uri.tag, whose originality signature (READ_SIG 3C 00) is made
# over its UID with a test key on secp128r1, public key
# 048805294509F993DD1C8699BA74E4A836073B05DCCD8A49D410AC7E41FB253057: the online originality check
# stand-in (stubs/ocservice) finds it genuine when it holds that key. Format: see stubs/nfcdevice/ImageTag.java.
uid: 04 5A 3B 12 C4 6D 80
tech: NfcA MifareUltralight Ndef
atqa: 44 00
sak: 00
ndef: D1 01 0C 55 04 65 78 61 6D 70 6C 65 2E 6F 72 67
ndef-type: 2
ndef-max: 137
cmd 60: 00 04 04 02 01 00 0F 03
cmd 3C00: 34 C3 04 BE B3 5D 07 B6 DD 7E F9 45 C2 F7 72 0E BB DE 1C 8C B0 BB 8E 88 55 0C 1D 8B 68 0F AD 2D
page 0: 04 5A 3B ED
page 1: 12 C4 6D 80
page 2: 3B 48 00 00
page 3: E1 10 12 00
page 4: 03 10 D1 01
page 5: 0C 55 04 65
page 6: 78 61 6D 70
page 7: 6C 65 2E 6F
page 8: 72 67 FE 00
page 9: 00 00 00 00
page 10: 00 00 00 00
page 11: 00 00 00 00
page 12: 00 00 00 00
page 13: 00 00 00 00
page 14: 00 00 00 00
page 15: 00 00 00 00
page 16: 00 00 00 00
page 17: 00 00 00 00
page 18: 00 00 00 00
page 19: 00 00 00 00
page 20: 00 00 00 00
page 21: 00 00 00 00
page 22: 00 00 00 00
page 23: 00 00 00 00
page 24: 00 00 00 00
page 25: 00 00 00 00
page 26: 00 00 00 00
page 27: 00 00 00 00
page 28: 00 00 00 00
page 29: 00 00 00 00
page 30: 00 00 00 00
page 31: 00 00 00 00
page 32: 00 00 00 00
page 33: 00 00 00 00
page 34: 00 00 00 00
page 35: 00 00 00 00
page 36: 00 00 00 00
page 37: 00 00 00 00
page 38: 00 00 00 00
page 39: 00 00 00 00
page 40: 00 00 00 BD
page 41: 04 00 00 FF
page 42: 00 05 00 00
page 43: 00 00 00 00
page 44: 00 00 00 00
