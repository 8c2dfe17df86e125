#!/bin/bash
# Compiles src/main/java less the first-commit files listed in tools/kept-out.txt, with stubs/ and
# the generated R classes, into $OUT (default target/classes, with the AARs' classes).
# Usage: [OUT=dir] tools/compile.sh [CLASSPATH|-] [--prune]   (without a class path: target/cp.txt)
# --prune adds each src/main/java file that fails to the list until the rest compiles.
T=${T:-target}; LIST=tools/kept-out.txt; OUT=${OUT:-$T/classes}
if [ -n "$1" ] && [ "$1" != - ]; then CP="$1"; echo "$CP" > $T/cp.txt; else CP=$(cat $T/cp.txt); fi
while true; do
  rm -rf "$OUT"; mkdir -p "$OUT"; cp -r $T/aar-classes/. "$OUT"/
  find src/main/java stubs $T/gen-r -name '*.java' 2>/dev/null | sort | grep -vxF -f <(grep -v '^#' $LIST; echo /none) > "$OUT.sources"
  javac -d "$OUT" -cp "$OUT:$CP" -encoding UTF-8 --release 17 -nowarn -proc:none \
    -implicit:none -sourcepath "" -Xmaxerrs 100000 -Xlint:none -XDshould-stop.ifError=FLOW @"$OUT.sources" > "$OUT.log" 2>&1
  rc=$?
  if [ $rc = 0 ] || [ "$2" != --prune ]; then break; fi
  bad=$(grep -oP '^src/main/java/[^:]+\.java(?=:[0-9]+: error)' "$OUT.log" | sort -u)
  if [ -z "$bad" ]; then break; fi
  echo "$bad" >> $LIST; sort -u -o $LIST $LIST
  echo "pruned $(echo "$bad" | wc -l) files"
done
grep -A2 ': error' "$OUT.log" | head -300
tail -1 "$OUT.log"
exit $rc
