#!/bin/bash
# Unpacks the AARs, makes R.java and resources.ap_ with Debian's aapt (v1), and puts the AARs'
# classes on the class path (target/aar-classes, target/test-classes).
set -e
T=${T:-target}
# Unpacks once; later runs only remake R and resources.ap_.
mkdir -p $T/aar $T/gen-r $T/aar-classes $T/test-classes
RES_ARGS=(); PKGS=()
for f in $T/aars/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  if [ ! -f $T/aar/.done ]; then
    unzip -qo "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/aar-classes -x 'META-INF/*'
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/aar-classes -x 'META-INF/*'; done
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for f in $T/test-aars/*.aar; do
  [ -f $T/aar/.done ] && break
  d=$T/aar/test-$(basename "$f" .aar); unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/test-classes -x 'META-INF/*'
done
[ -f $T/aar/.done ] || python3 tools/fix_res.py $T/aar
touch $T/aar/.done


EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --custom-package com.ralvelor.taginfo \
  --extra-packages "$EXTRA" -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
  -I $T/framework/framework.jar -J $T/gen-r -F $T/resources.ap_.new
mv $T/resources.ap_.new $T/resources.ap_
